/*
 * Runnable that builds the owner's e from f on first run, then shows it unless already showing;
 * any exception from showing is ignored.
 */
package com.alipay.sdk.h;

final class b
implements Runnable {
    final a_2 a;

    b(a_2 owner) {
        this.a = owner;
    }

    @Override
    public final void run() {
        // Built lazily, so a later run reuses the same instance instead of building another.
        if (this.a.e == null) {
            this.a.e = this.a.new a_3(this.a.f);
        }
        try {
            if (!this.a.e.isShowing()) {
                this.a.e.show();
            }
        }
        catch (Exception exception) {
        }
    }
}
