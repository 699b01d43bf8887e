/*
 * Builds and immediately shows an AlertDialog with a title, a message and up to two buttons. A
 * button is added only when both its label and its listener are present. On API level 11 and
 * newer, pos goes to the positive slot and neg to the negative slot; on older levels the two swap
 * slots. The shown dialog cannot be cancelled by touching outside it and gets an e instance as its
 * key listener. If showing fails, the error is swallowed and the dialog is still returned. The
 * private overload applies the same button rule but returns the unfinished builder.
 */
package com.alipay.sdk.h;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.text.TextUtils;

public final class d {
    /**
     * Checked once at class load: true on API level 11 or newer, and it decides which slot each
     * button goes in.
     */
    private static boolean a = Build.VERSION.SDK_INT >= 11;

    public static Dialog a(Context context, String title, String message, String neg, DialogInterface.OnClickListener listener1, String pos, DialogInterface.OnClickListener listener2) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // For example, on API 10 a call with neg "Cancel" and pos "OK" puts Cancel in the positive
        // slot and OK in the negative slot.
        if (d.a) {
            if (!(TextUtils.isEmpty(pos) || listener2 == null)) {
                builder.setPositiveButton(pos, listener2);
            }
            if (!(TextUtils.isEmpty(neg) || listener1 == null)) {
                builder.setNegativeButton(neg, listener1);
            }
        } else {
            if (!(TextUtils.isEmpty(neg) || listener1 == null)) {
                builder.setPositiveButton(neg, listener1);
            }
            if (!(TextUtils.isEmpty(pos) || listener2 == null)) {
                builder.setNegativeButton(pos, listener2);
            }
        }
        builder.setTitle(title);
        builder.setMessage(message);
        Dialog dialog = builder.create();
        // Touching outside the dialog does not close it; only its buttons or the key listener can
        // act on it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(new e());
        try {
            dialog.show();
            return dialog;
        }
        catch (Throwable throwable) {
            // The dialog is returned even when show threw, so the caller always gets a non-null
            // reference to it.
            return dialog;
        }
    }

    /**
     * Applies the same API-level button placement as the public method but sets no title or
     * message, leaving the caller to finish and create the dialog.
     */
    private static AlertDialog.Builder a(Context context, String neg, DialogInterface.OnClickListener listener1, String pos, DialogInterface.OnClickListener listener2) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (d.a) {
            if (!(TextUtils.isEmpty(pos) || listener2 == null)) {
                builder.setPositiveButton(pos, listener2);
            }
            if (!(TextUtils.isEmpty(neg) || listener1 == null)) {
                builder.setNegativeButton(neg, listener1);
            }
            return builder;
        }
        if (!(TextUtils.isEmpty(neg) || listener1 == null)) {
            builder.setPositiveButton(neg, listener1);
        }
        if (!(TextUtils.isEmpty(pos) || listener2 == null)) {
            builder.setNegativeButton(pos, listener2);
        }
        return builder;
    }
}
