/*
 * Callback that receives one string entered or chosen in a dialog.
 */
package com.allelin.ui;

/**
 * 回调
 * 
 */
public interface InputCallback {
    public void onInput(String input);
}
