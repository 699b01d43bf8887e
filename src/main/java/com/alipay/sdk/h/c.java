/*
 * Runnable that dismisses the owner's e when one exists, ignoring any exception the dismissal
 * throws; a null e is left alone.
 */
package com.alipay.sdk.h;

final class c
implements Runnable {
    final a_2 a;

    c(a_2 owner) {
        this.a = owner;
    }

    @Override
    public final void run() {
        if (this.a.e != null) {
            try {
                this.a.e.dismiss();
            }
            catch (Exception exception) {}
        }
    }
}
