/*
 * Callback that receives two strings at once, named storage and backup.
 */
package com.allelin.ui;

/**
 * 回调
 * 
 */
public interface DoubleInputCallback {
    void onInputs(String storage, String backup);
}
