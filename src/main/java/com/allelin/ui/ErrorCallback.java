/*
 * Callback reporting a failure with an integer code and a message.
 */
package com.allelin.ui;

public interface ErrorCallback {
    void onFailure(int errCode, String errMsg);
}
