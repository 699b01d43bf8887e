/*
 * Robolectric tests that pin down two dialogs. An alert given a title, a message and two labeled
 * listeners must ignore Back and close only when a button is clicked. A loading dialog must appear
 * once even when requested twice, and disappear afterwards.
 */
package com.alipay.sdk.h;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

    @Test
    public void alertShowsBothButtonsAndOnlyTheirClicksCloseIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Each listener records its label, so the list shows which buttons fired and in what
        // order.
        final List<String> clicked = new ArrayList<String>();
        DialogInterface.OnClickListener cancel = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                clicked.add("取消");
            }
        };
        DialogInterface.OnClickListener ok = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                clicked.add("确定");
            }
        };

        AlertDialog dialog = (AlertDialog) d.a(activity, "提示", "是否退出支付？", "取消", cancel, "确定", ok);
        assertTrue(dialog.isShowing());

        // Both halves of the Back press are sent, since a dialog acts on the key-up of a tracked
        // key-down; idling lets any posted dismissal run before the check.
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("back does not close it", dialog.isShowing());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Only the positive listener may have run, which also means Back did not trigger the
        // cancel listener.
        assertEquals("[确定]", clicked.toString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void loadingDialogShowsOnceAndDismisses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        a_2 loading = new a_2(activity);

        loading.a();
        // The second request must not stack another dialog, hence the count of shown dialogs is
        // exactly one.
        loading.a();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown.isShowing());
        assertEquals(1, ShadowDialog.getShownDialogs().size());

        loading.b();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(shown.isShowing());
    }
}
