/*
 * Callback for a dialog action button that carries no data.
 */
package com.allelin.ui;

public interface ConfirmCallback {
    void onConfirm();
}
