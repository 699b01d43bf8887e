/*
 * Runs the popup keyboard of one DalreLiaEdit. The constructor inflates the keyboard and a key
 * table and binds each tagged key to the listeners. It keeps the options map the field passed in,
 * so setters called later still count, and getOption fills in defaults for absent keys. show()
 * measures and opens the popup, scrolls the field or reveals the display line, and starts an
 * IdleTimeoutThread that hide() stops; onTimeout also calls hide(). appendCilperTextAddBack stores
 * one cipher per character in cipherLetters, which getCipherText, getCipherLength and inputMatches
 * read and clearInput empties.
 */
package cn.dalrelia.smk;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * The keyboard of one DalreLiaEdit, shown in a popup at the bottom of the field's window.
 * Its keys are the views of the key tables (layouts smk_keys_*) that carry a String tag;
 * KeyClickListener reads the tags. Typed characters are kept here one cipher each
 * (DalreLiaEncrypt, session key); the field and the display line only show them.
 */
public final class SecureKeyboard extends TimeoutHost {
	/** IS_REORDER bit: shuffle the character keys after each key press. */
	static final int REORDER_MASK = 1;

	/** the keyboard's own display line */
	EditText editText;
	/** the DalreLiaEdit */
	EditOperations editOperations;
	/** the display line */
	EditOperations maskOperations;
	/**
	 * Bound to the main looper, so whatever is posted to it runs on the UI thread that owns the
	 * views.
	 */
	Handler handler = new Handler(Looper.getMainLooper());
	/**
	 * The pending thread that will mask the last shown character; cancelMaskThread uses its type
	 * to decide whether the field (EditMaskThread) or the display line is masked.
	 */
	Thread maskThread;
	/** shift works as caps lock */
	boolean useCapsLock = false;
	boolean shiftOn = false;
	boolean capsLockOn = false;
	/**
	 * Volatile, so a write from one thread, such as the reset in hide(), is seen by the other
	 * threads that read it.
	 */
	volatile boolean isLongPressing = false;
	View keyboardView;

	private DalreLiaEdit edit;
	private Map<KeyboardOption, Object> options;
	/**
	 * One cipher per typed character, in typing order; its size is the input length, and backspace
	 * removes its last entry.
	 */
	private List<String> cipherLetters = new ArrayList<String>();
	private ViewGroup keyTable;
	private PopupWindow window;
	private PopupWindow previewWindow;
	private IdleTimeoutThread idleThread;
	private KeyClickListener clickListener;
	private KeyLongClickListener longClickListener;
	private KeyTouchListener touchListener;
	private TouchReleaseListener releaseListener;
	private SecureRandom random = new SecureRandom();

	SecureKeyboard(DalreLiaEdit edit, Map<KeyboardOption, Object> options) {
		this.edit = edit;
		this.options = options;
		this.activity = edit.context;
		NativeLibLoader.loadLibrary(edit.getContext());

		// The listeners must exist before showKeyTable below, because bindKeys attaches them to
		// the keys it finds.
		clickListener = new KeyClickListener(this);
		longClickListener = new KeyLongClickListener(this);
		touchListener = new KeyTouchListener(this);
		releaseListener = new TouchReleaseListener(this);

		Context context = edit.getContext();
		keyboardView = LayoutInflater.from(context).inflate(getResId("layout", "smk_keyboard"), null);
		editText = (EditText) keyboardView.findViewById(getResId("id", "smk_display"));
		keyTable = (ViewGroup) keyboardView.findViewById(getResId("id", "smk_keys"));
		editOperations = new EditOperationsImpl(edit);
		maskOperations = new EditTextOperator(this);
		// IS_NUMPAD picks the starting table; the number and special tables are reached only
		// through changeKeyTable.
		showKeyTable((Boolean) getOption(KeyboardOption.IS_NUMPAD) ? "smk_keys_numpad" : "smk_keys_letter");

		window = new PopupWindow(keyboardView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		window.setAnimationStyle((Integer) AnimationParams.getAnimParam());
		window.setTouchInterceptor(new OutsideTouchListener(this));
	}

	/**
	 * A stored value wins; an absent option gets the default below, e.g. MAX_LENGTH 16 and
	 * IS_ENCRYPT true, and options without a default, such as the regexes, the cipher key and the
	 * show and hide actions, give null.
	 */
	public Object getOption(KeyboardOption option) {
		Object value = options.get(option);
		if (value != null) {
			return value;
		}
		switch (option) {
		case IS_NEED_TEXTVIEW:
		case IS_PASSWORD_NEED_SHOW:
		case IS_ENCRYPT:
			return Boolean.TRUE;
		case IS_NUMPAD:
		case IS_WATCH_OUTSIDE:
		case IS_CLIP:
		case IS_BUTTON_NEED_PRESS:
		case IS_BUTTON_NEED_PRESS_ANIM:
			return Boolean.FALSE;
		case MAX_LENGTH:
			return Integer.valueOf(16);
		case IS_REORDER:
			return Integer.valueOf(0);
		default:
			return null;
		}
	}

	public void setOption(KeyboardOption option, Object value) {
		options.put(option, value);
	}

	boolean isShowing() {
		return window.isShowing();
	}

	/** height of the keyboard as last measured for show() */
	int getHeight() {
		return keyboardView.getMeasuredHeight();
	}

	/**
	 * Returns at once when already showing, so a second touch neither starts another idle thread
	 * nor reruns the show actions.
	 */
	void show() {
		if (window.isShowing()) {
			return;
		}
		// With IS_CLIP, the clipboard's primary clip is replaced by empty text, so nothing copied
		// earlier can be pasted.
		if ((Boolean) getOption(KeyboardOption.IS_CLIP)) {
			ClipboardManager clipboard = (ClipboardManager) edit.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
			clipboard.setPrimaryClip(ClipData.newPlainText("", ""));
		}
		window.setOutsideTouchable((Boolean) getOption(KeyboardOption.IS_WATCH_OUTSIDE));
		editText.setVisibility(View.GONE);
		// Measured at the screen width with unbounded height before showing, so getHeight, which
		// DalreLiaEdit uses for its scroll offset, is valid for this show.
		keyboardView.measure(View.MeasureSpec.makeMeasureSpec(edit.getResources().getDisplayMetrics().widthPixels, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		window.showAtLocation(edit.getRootView(), Gravity.BOTTOM | Gravity.LEFT, 0, 0);
		// The display line was hidden above; with IS_NEED_TEXTVIEW the field scrolls from a reset
		// offset of -1, otherwise the display line is shown at once.
		if ((Boolean) getOption(KeyboardOption.IS_NEED_TEXTVIEW)) {
			edit.scrollOffset = -1;
			editOperations.scrollToCursor();
		} else {
			notifyScroll(true);
		}
		// A new idle thread for each show; hide() interrupts it and drops the reference.
		idleThread = new IdleTimeoutThread(this);
		idleThread.setDaemon(true);
		idleThread.start();
		runActions(KeyboardOption.KEYBOARD_SHOW_ACTION);
	}

	public void hide() {
		// This cleanup runs even when the popup is already closed, so a leftover mask thread or
		// preview is still ended.
		isLongPressing = false;
		cancelMaskThread();
		releaseKeyPreview(null);
		if (idleThread != null) {
			idleThread.interrupt();
			idleThread = null;
		}
		if (!window.isShowing()) {
			return;
		}
		window.dismiss();
		// Only the IS_NEED_TEXTVIEW path scrolled in show(), so only it has a scroll to undo.
		if ((Boolean) getOption(KeyboardOption.IS_NEED_TEXTVIEW)) {
			editOperations.cancelScroll();
		}
		runActions(KeyboardOption.KEYBOARD_HIDE_ACTION);
	}

	@Override
	void onTimeout() {
		hide();
	}

	/**
	 * Told whether the field stays covered by the keyboard (no scrolling): the display line
	 * then shows the input.
	 */
	void notifyScroll(boolean covered) {
		editText.setVisibility(covered ? View.VISIBLE : View.GONE);
	}

	void changeKeyTable(String tag) {
		// Any other tag brings back the letter table.
		if ("changenumber".equals(tag)) {
			showKeyTable("smk_keys_number");
		} else if ("changespecial".equals(tag)) {
			showKeyTable("smk_keys_special");
		} else {
			showKeyTable("smk_keys_letter");
		}
	}

	private void showKeyTable(String layoutName) {
		// The preview and the old keys go first; every new table starts with shift and caps lock
		// off.
		releaseKeyPreview(null);
		keyTable.removeAllViews();
		LayoutInflater.from(keyTable.getContext()).inflate(getResId("layout", layoutName), keyTable, true);
		shiftOn = false;
		capsLockOn = false;
		bindKeys(keyTable);
		// Only bit 0 of IS_REORDER counts: 1 or 3 shuffles, 0 or 2 does not.
		if ((((Integer) getOption(KeyboardOption.IS_REORDER)).intValue() & REORDER_MASK) != 0) {
			reorderKeys();
		}
	}

	/**
	 * Walks the view tree depth first; only leaves with a String tag become keys, and backspace
	 * gets the long-click and release listeners instead of the touch listener.
	 */
	private void bindKeys(View view) {
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				bindKeys(group.getChildAt(i));
			}
		} else if (view.getTag() instanceof String) {
			view.setOnClickListener(clickListener);
			if ("backspace".equals(view.getTag())) {
				view.setOnLongClickListener(longClickListener);
				view.setOnTouchListener(releaseListener);
			} else {
				view.setOnTouchListener(touchListener);
			}
		}
	}

	/** the keys that type one character (not the space bar) */
	private List<TextView> charKeys(View view, List<TextView> keys) {
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				charKeys(group.getChildAt(i), keys);
			}
		} else if (view instanceof TextView && view.getTag() instanceof String) {
			String tag = (String) view.getTag();
			// Single-character tags only, so multi-character tags such as "shift" and "backspace"
			// are left out; the space bar is excluded by hand.
			if (tag.length() == 1 && !tag.equals(" ")) {
				keys.add((TextView) view);
			}
		}
		return keys;
	}

	private void setKey(TextView key, String tag) {
		key.setTag(tag);
		key.setText(tag);
	}

	private void markShiftKey(boolean upperCase) {
		View shift = keyTable.findViewWithTag("shift");
		if (shift != null) {
			shift.setSelected(upperCase);
		}
	}

	/** Shift: letter keys change case. */
	void adjustShiftState() {
		// Each letter flips its own case, and upperCase ends as the last letter's new case: "a"
		// becomes "A" and gives true. With no letter keys it stays false and shift is unmarked.
		boolean upperCase = false;
		for (TextView key : charKeys(keyTable, new ArrayList<TextView>())) {
			String tag = (String) key.getTag();
			char c = tag.charAt(0);
			if (Character.isLetter(c)) {
				upperCase = !Character.isUpperCase(c);
				setKey(key, upperCase ? tag.toUpperCase() : tag.toLowerCase());
			}
		}
		markShiftKey(upperCase);
	}

	/**
	 * Shift when it works as caps lock: the letter keys show capitals; while caps lock is being
	 * switched on the one-shot shift is dropped, so the capitals stay after a letter.
	 */
	void setShiftOption() {
		for (TextView key : charKeys(keyTable, new ArrayList<TextView>())) {
			String tag = (String) key.getTag();
			if (Character.isLetter(tag.charAt(0))) {
				setKey(key, tag.toUpperCase());
			}
		}
		if (!capsLockOn) {
			shiftOn = false;
		}
		markShiftKey(true);
	}

	void reorderKeys() {
		List<TextView> keys = charKeys(keyTable, new ArrayList<TextView>());
		List<String> tags = new ArrayList<String>();
		for (TextView key : keys) {
			tags.add((String) key.getTag());
		}
		// SecureRandom shuffles the tags; the keys keep their places and take other tags and
		// texts, so the set of characters is unchanged.
		Collections.shuffle(tags, random);
		for (int i = 0; i < keys.size(); i++) {
			setKey(keys.get(i), tags.get(i));
		}
	}

	boolean isValidInput(String key) {
		String regex = (String) getOption(KeyboardOption.INPUT_REGEX);
		// Without INPUT_REGEX every key is accepted; String.matches requires the whole key to
		// match.
		return regex == null || key.matches(regex);
	}

	void appendCilperTextAddBack(String key) {
		// Each character is encrypted with its position, the list size before adding: the first
		// gets 0, the third 2.
		cipherLetters.add(DalreLiaEncrypt.Encrypt(key, cipherLetters.size()));
	}

	void deleteLastCipherLetter() {
		// With an empty list nothing happens, so a backspace with no input changes nothing here.
		if (!cipherLetters.isEmpty()) {
			cipherLetters.remove(cipherLetters.size() - 1);
		}
	}

	private String joinedCipherLetters() {
		StringBuilder joined = new StringBuilder();
		for (String letter : cipherLetters) {
			joined.append(letter);
		}
		return joined.toString();
	}

	/** the input encrypted with CIPHER_KEY (or the session key when none is set) */
	String getCipherText() {
		String key = (String) getOption(KeyboardOption.CIPHER_KEY);
		if (key == null) {
			key = DalreLiaEncrypt.getKey();
		}
		return DalreLiaEncrypt.getCipherText(joinedCipherLetters(), key);
	}

	int getCipherLength() {
		return cipherLetters.size();
	}

	boolean inputMatches(String regex) {
		return DalreLiaEncrypt.Decrypt2(joinedCipherLetters()).matches(regex);
	}

	void clearInput() {
		cancelMaskThread();
		cipherLetters.clear();
		maskOperations.clearText();
	}

	/** Ends a pending mask thread and masks its character now. */
	void cancelMaskThread() {
		// The field is cleared before the interrupt, so a repeated call finds no thread; a thread
		// that has already ended is not masked again.
		Thread thread = maskThread;
		maskThread = null;
		if (thread != null && thread.isAlive()) {
			thread.interrupt();
			if (thread instanceof EditMaskThread) {
				editOperations.maskText();
			} else {
				maskOperations.maskText();
			}
		}
	}

	void showKeyPreview(String key, int x, int y, int width, int height) {
		releaseKeyPreview(null);
		previewWindow = new PopupWindow(new TipView(keyboardView.getContext(), key, width, height), width, height);
		previewWindow.setTouchable(false);
		previewWindow.setClippingEnabled(false);
		// Centred on x with its bottom edge at y: x 200, width 80, height 100 and y 500 give a
		// top-left of 160, 400. With clipping off it can reach above the keyboard.
		previewWindow.showAtLocation(keyboardView, Gravity.NO_GRAVITY, x - width / 2, y - height);
	}

	void releaseKeyPreview(String key) {
		if (previewWindow != null) {
			previewWindow.dismiss();
			previewWindow = null;
		}
	}

	/**
	 * Only a List value runs; each element is cast to OnActionListener and run in list order.
	 */
	private void runActions(KeyboardOption option) {
		Object actions = getOption(option);
		if (actions instanceof List) {
			for (Object action : (List<?>) actions) {
				((OnActionListener) action).doActionFunction();
			}
		}
	}

	/**
	 * Looked up by name in the app's package; an unknown name gives 0.
	 */
	private int getResId(String type, String name) {
		Context context = edit.getContext();
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}
}
