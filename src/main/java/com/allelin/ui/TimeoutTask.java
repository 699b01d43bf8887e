/*
 * Runs on the Timer's background thread and only posts message 0, leaving all UI work to the
 * handler.
 */
package com.allelin.ui;

import java.util.TimerTask;

class TimeoutTask extends TimerTask {
    final LoadingDialog owner;

    TimeoutTask(LoadingDialog loadingDialog) {
        super();
        owner = loadingDialog;
    }

    public void run() {
        owner.handler.sendEmptyMessage(0);
    }
}
