/*
 * Callback interface with the same single-string onResult shape as ResultListener.
 */
package com.allelin.base;

/**
 * 结果的回调
 * 
 */
public interface ResultCallback {
    
    public void onResult(String result);
}
