/*
 * Callback told when a loading dialog times out, with a message.
 */
package com.allelin.ui;

public interface TimeoutListener {
    void onTimeOut(String msg);
}
