/*
 * Robolectric tests of the secure-keyboard field DalreLiaEdit, set up by DalreLiaConfig inside a
 * vertical layout on a resumed activity. Keys are pressed by their view tags on the field's popup
 * keyboard, and the main looper is idled so posted work runs. The tests then check the masked
 * text, the length (getOutput3), the cipher (getOutput1), the match rule, page scrolling and the
 * lifetime of the IdleTimeoutThread that focusing starts.
 */
package cn.dalrelia.smk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import com.allelin.ui.DalreLiaConfig;

@RunWith(RobolectricTestRunner.class)
public class DalreLiaEditTest {
    private ActivityController<Activity> controller;
    private LinearLayout layout;

    @Before
    public void setUp() {
        controller = Robolectric.buildActivity(Activity.class).setup();
        layout = new LinearLayout(controller.get());
        layout.setOrientation(LinearLayout.VERTICAL);
        controller.get().setContentView(layout);
    }

    /** the screen closes, so no key's mask thread outlives the test */
    @After
    public void tearDown() {
        // The backspace test destroys the activity itself, so this guard avoids a second destroy.
        if (!controller.get().isDestroyed()) {
            controller.pause().stop().destroy();
        }
    }

    /** a field set up by the pay SDK for its trade passwords */
    private DalreLiaEdit addField() {
        DalreLiaEdit edit = new DalreLiaEdit(controller.get());
        DalreLiaConfig.setupTradePassword(edit);
        layout.addView(edit);
        return edit;
    }

    /**
     * Runs the tasks queued on the main looper; without this, effects posted there would not yet
     * be visible to the asserts.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void focus(DalreLiaEdit edit) {
        edit.requestFocus();
        idle();
        assertTrue(edit.keyboard.isShowing());
    }

    private static void press(DalreLiaEdit edit, String... tags) {
        for (String tag : tags) {
            edit.keyboard.keyboardView.findViewWithTag(tag).performClick();
        }
        idle();
    }

    /**
     * Counts live IdleTimeoutThread instances across the whole JVM, so callers compare against a
     * baseline instead of expecting zero.
     */
    private static int liveIdleThreads() {
        int count = 0;
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread instanceof IdleTimeoutThread && thread.isAlive()) {
                count++;
            }
        }
        return count;
    }

    @Test
    public void typedPasswordIsMaskedAndTheSameInputGivesTheSameCipher() throws Exception {
        DalreLiaEdit password = addField();
        DalreLiaEdit confirm = addField();

        focus(password);
        // Tags are keys, not characters: changenumber switches to digits, so six characters,
        // ab1234, are entered. The last one stays visible until the 700 ms wait lets the mask
        // replace it.
        press(password, "a", "b", "changenumber", "1", "2", "3", "4");
        assertEquals("*****4", password.getText().toString());
        Thread.sleep(700);
        idle();
        assertEquals("******", password.getText().toString());
        assertEquals(6, password.getOutput3());
        assertTrue(password.checkMatch());
        String cipher = password.getOutput1();
        assertFalse(cipher.contains("ab1234"));

        focus(confirm);
        assertFalse(password.keyboard.isShowing());
        press(confirm, "a", "b", "changenumber", "1", "2", "3", "5");
        // ab1235 gives a different cipher from ab1234. Backspace drops the field to five
        // characters, and typing 4 restores ab1234, whose cipher must equal the first field's, so
        // the cipher depends on the input alone and not on the field or the edit history.
        assertNotEquals(cipher, confirm.getOutput1());
        press(confirm, "backspace");
        assertEquals(5, confirm.getOutput3());
        press(confirm, "4");
        assertEquals(cipher, confirm.getOutput1());

        // Six digits alone must fail the match rule that ab1234 passed.
        confirm.clear();
        press(confirm, "1", "2", "3", "4", "5", "6");
        assertFalse(confirm.checkMatch());
    }

    @Test
    public void shiftTypesOneCapitalAndCapsLockKeepsThem() {
        DalreLiaEdit edit = addField();
        edit.setMatchRegex("Aab");
        focus(edit);
        // Shift swaps the letter keys to capitals, so the A tag exists. It lasts for one letter
        // only, which is why the following a types lower case and Aab matches.
        press(edit, "shift");
        assertNotNull(edit.keyboard.keyboardView.findViewWithTag("A"));
        press(edit, "A", "a", "b");
        assertTrue(edit.checkMatch());

        edit.clear();
        edit.setMatchRegex("ABc");
        // With caps lock on, the first shift holds capitals for A and B until the second shift
        // releases them for c.
        edit.keyboard.useCapsLock = true;
        press(edit, "shift", "A", "B", "shift", "c");
        assertTrue(edit.checkMatch());
    }

    @Test
    public void numberPadTakesSixDigitsAndThePageScrollsAboveTheKeyboard() {
        View spacer = new View(controller.get());
        // The 400 px spacer pushes the field down, so showing the keyboard has to move the
        // registered scroll view, making scrollY greater than zero.
        layout.addView(spacer, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 400));
        DalreLiaEdit edit = new DalreLiaEdit(controller.get());
        DalreLiaConfig.setupNumericPassword(edit);
        edit.needScrollView(true);
        edit.setScrollView(layout);
        layout.addView(edit);
        idle();

        focus(edit);
        assertTrue(layout.getScrollY() > 0);
        // Seven digits are pressed, but the numeric setup keeps only six; done hides the keyboard
        // and returns the scroll to zero.
        press(edit, "1", "2", "3", "4", "5", "6", "7");
        assertEquals(6, edit.getOutput3());
        press(edit, "done");
        assertFalse(edit.keyboard.isShowing());
        assertEquals(0, layout.getScrollY());
    }

    @Test
    public void backspaceRepeatsWhileHeldAndThreadsEndWithTheScreen() throws Exception {
        DalreLiaEdit edit = addField();
        // The baseline is taken first, because threads from earlier tests or other fields may
        // still be alive.
        int idleThreads = liveIdleThreads();
        focus(edit);
        assertEquals(idleThreads + 1, liveIdleThreads());
        press(edit, "a", "b", "c");
        // A long click on backspace keeps deleting, and 450 ms is enough to clear the three
        // letters.
        edit.keyboard.keyboardView.findViewWithTag("backspace").performLongClick();
        Thread.sleep(450);
        idle();
        assertEquals(0, edit.getOutput3());
        assertEquals("", edit.getText().toString());

        // Destroying the screen must hide the keyboard and end the long press, and within 100 ms
        // the field's thread must die, bringing the count back to the baseline.
        controller.pause().stop().destroy();
        assertFalse(edit.keyboard.isShowing());
        assertFalse(edit.keyboard.isLongPressing);
        Thread.sleep(100);
        assertEquals(idleThreads, liveIdleThreads());
    }
}
