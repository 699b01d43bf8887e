/*
 * Runs the work of a() and b() as tasks b and c posted to a main-looper handler, so callers on any
 * thread can use them. The tasks get this instance, which holds the context f and the dialog field
 * e. Dialog a_3 is an untitled row of a spinner and a label.
 */
package com.alipay.sdk.h;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载框：a() 显示，b() 关闭（都在主线程执行）
 */
public final class a_2 {
    a_3 e;
    Context f;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public a_2(Context context) {
        this.f = context;
    }

    public final void a() {
        this.handler.post(new b(this));
    }

    public final void b() {
        this.handler.post(new c(this));
    }

    final class a_3 extends Dialog {

        a_3(Context context) {
            super(context);
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Not cancelable, so the back key and touches outside do not close it.
            setCancelable(false);
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.HORIZONTAL);
            // The padding values are pixels, not dp.
            layout.setPadding(40, 30, 40, 30);
            layout.addView(new ProgressBar(context));
            TextView textView = new TextView(context);
            textView.setText("正在加载...");
            textView.setPadding(30, 0, 0, 0);
            layout.addView(textView);
            setContentView(layout);
        }
    }
}
