/*
 * Main-thread side of LoadingDialog's timeout; on message 0 it notifies the listener with a
 * timeout text and then closes the dialog.
 */
package com.allelin.ui;

import android.os.Handler;
import android.os.Message;

class TimeoutHandler extends Handler {
    final LoadingDialog owner;

    TimeoutHandler(LoadingDialog loadingDialog) {
        super();
        owner = loadingDialog;
    }

    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                owner.listener.onTimeOut("数据加载超时，网络出现异常");
                owner.hide();
                break;
        }
    }
}
