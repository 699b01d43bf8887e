package cn.dalrelia.smk;

import java.util.EnumMap;
import java.util.Map;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

/**
 * Password field typed through its own SecureKeyboard instead of the system input method.
 * Configure it with the setters, then call initDalreLiaKeyBoard(); the keyboard opens when the
 * field gets focus or a touch. The field shows the input masked; getOutput1() gives it encrypted.
 */
public class DalreLiaEdit extends EditText {
    private static String license;

    SecureKeyboard keyboard;
    /** the activity the field is in */
    Context context;
    boolean scrollLocked = false;
    boolean scrollEnabled = false;
    View scrollView;
    int scrollOffset = -1;
    private Map<KeyboardOption, Object> options = new EnumMap<KeyboardOption, Object>(KeyboardOption.class);

    public DalreLiaEdit(Context context) {
        super(context);
        this.context = findActivity(context);
    }

    public DalreLiaEdit(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = findActivity(context);
    }

    public DalreLiaEdit(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = findActivity(context);
    }

    private static Context findActivity(Context context) {
        Context c = context;
        while (!(c instanceof Activity) && c instanceof ContextWrapper && ((ContextWrapper) c).getBaseContext() != null) {
            c = ((ContextWrapper) c).getBaseContext();
        }
        return c instanceof Activity ? c : context;
    }

    public static void setLicense(String license) {
        DalreLiaEdit.license = license;
    }

    /**
     * Real-time input sync: "backspace", "*" or the typed key. The keyboard has already put the
     * input into the field; this package has no further listener for it.
     */
    public static void synKeyboardInput(String input) {
    }

    public void setMatchRegex(String regex) {
        options.put(KeyboardOption.MATCH_REGEX, regex);
    }

    public void setCipherKey(String key) {
        options.put(KeyboardOption.CIPHER_KEY, key);
    }

    public void setEncrypt(boolean encrypt) {
        options.put(KeyboardOption.IS_ENCRYPT, Boolean.valueOf(encrypt));
    }

    public void setWatchOutside(boolean watch) {
        options.put(KeyboardOption.IS_WATCH_OUTSIDE, Boolean.valueOf(watch));
    }

    public void setMaxLength(int maxLength) {
        options.put(KeyboardOption.MAX_LENGTH, Integer.valueOf(maxLength));
    }

    public void useNumberPad(boolean numberPad) {
        options.put(KeyboardOption.IS_NUMPAD, Boolean.valueOf(numberPad));
    }

    public void setClip(boolean clip) {
        options.put(KeyboardOption.IS_CLIP, Boolean.valueOf(clip));
    }

    public void needScrollView(boolean need) {
        scrollEnabled = need;
    }

    public void setScrollView(View view) {
        scrollView = view;
    }

    public void initDalreLiaKeyBoard() {
        if (keyboard != null) {
            keyboard.hide();
        }
        keyboard = new SecureKeyboard(this, options);
        if (Build.VERSION.SDK_INT >= 21) {
            setShowSoftInputOnFocus(false);
        }
        setLongClickable(false);
        setCustomSelectionActionModeCallback(new NoOpActionModeCallback(this));
    }

    /** the input encrypted with the cipher key */
    public String getOutput1() {
        if (keyboard == null || !(Boolean) keyboard.getOption(KeyboardOption.IS_ENCRYPT)) {
            return getText().toString();
        }
        return keyboard.getCipherText();
    }

    /** length of the input */
    public int getOutput3() {
        if (keyboard == null || !(Boolean) keyboard.getOption(KeyboardOption.IS_ENCRYPT)) {
            return getText().length();
        }
        return keyboard.getCipherLength();
    }

    /** whether the input matches the match regex (no regex: no match) */
    public boolean checkMatch() {
        String regex = (String) options.get(KeyboardOption.MATCH_REGEX);
        if (regex == null) {
            return false;
        }
        if (keyboard == null || !(Boolean) keyboard.getOption(KeyboardOption.IS_ENCRYPT)) {
            return getText().toString().matches(regex);
        }
        return keyboard.inputMatches(regex);
    }

    public void clear() {
        if (keyboard != null) {
            keyboard.clearInput();
        }
        setText("");
    }

    /** how far the field's bottom lies below the top of the keyboard (negative: above it) */
    int getCursorScrollOffset() {
        int[] location = new int[2];
        getLocationOnScreen(location);
        Rect frame = new Rect();
        getWindowVisibleDisplayFrame(frame);
        return location[1] + getHeight() - (frame.bottom - keyboard.getHeight());
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        if (keyboard == null) {
            return;
        }
        if (focused) {
            post(new ShowKeyboardTask(this));
        } else {
            keyboard.hide();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = super.onTouchEvent(event);
        if (keyboard != null && event.getAction() == MotionEvent.ACTION_UP) {
            if (!isFocused()) {
                requestFocus();
            }
            if (isFocused()) {
                keyboard.show();
            }
        }
        return handled;
    }

    @Override
    protected void onDetachedFromWindow() {
        if (keyboard != null) {
            keyboard.hide();
        }
        super.onDetachedFromWindow();
    }
}
