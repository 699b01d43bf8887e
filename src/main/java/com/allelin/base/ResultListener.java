/*
 * Callback interface that receives a single string result from an operation.
 */
package com.allelin.base;

/**
 * 结果的回调
 * 
 */
public interface ResultListener {
    public void onResult(String result);
}
