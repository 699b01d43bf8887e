package com.allelin.hzbankpaysdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cn.dalrelia.smk.DalreLiaEdit;

/** Driving the SDK's screens in tests: views by name, the secure keyboard, waiting for replies. */
final class PayScreens {
    private PayScreens() {
    }

    static View view(Activity a, String name) {
        return a.findViewById(id(name));
    }

    static void setText(Activity a, String name, String text) {
        ((TextView) view(a, name)).setText(text);
    }

    static String text(Activity a, String name) {
        return ((TextView) view(a, name)).getText().toString();
    }

    static void click(Activity a, String name) {
        view(a, name).performClick();
        idle();
    }

    /** Types keys (the keyboard's key tags) into a secure-keyboard field. */
    static void type(Activity a, String name, String... keys) {
        DalreLiaEdit edit = (DalreLiaEdit) view(a, name);
        edit.requestFocus();
        idle();
        View keyboard = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        for (String key : keys) {
            keyboard.findViewWithTag(key).performClick();
            idle();
        }
    }

    /** Waits for the request's reply to start the next screen, checks it and builds it. */
    static <T extends Activity> T next(Activity from, Class<T> expected) throws Exception {
        Intent intent = waitForStart(from);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    static Intent waitForStart(Activity from) throws Exception {
        for (int i = 0; i < 500; i++) {
            idle();
            Intent next = shadowOf(from).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(20);
        }
        fail("no activity started");
        return null;
    }

    /** The showing dialog whose "content" or "content_tv" text is text. */
    static Dialog waitForDialogWith(String text) throws Exception {
        for (int i = 0; i < 500; i++) {
            idle();
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing() && (text.equals(textOf(d, "content")) || text.equals(textOf(d, "content_tv")))) {
                    return d;
                }
            }
            Thread.sleep(20);
        }
        fail("no dialog showing " + text);
        return null;
    }

    private static String textOf(Dialog d, String name) {
        View v = d.findViewById(id(name));
        return v instanceof TextView ? ((TextView) v).getText().toString() : null;
    }

    static int id(String name) {
        Context app = RuntimeEnvironment.getApplication();
        return app.getResources().getIdentifier(name, "id", app.getPackageName());
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
