/*
 * Consumes the back key so it cannot close the dialog; any other key returns false and gets
 * default handling.
 */
package com.alipay.sdk.h;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * 对话框只能通过按钮关闭：吞掉返回键
 */
final class e implements DialogInterface.OnKeyListener {

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
}
