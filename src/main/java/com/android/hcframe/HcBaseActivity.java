/*
 * Base activity that keeps the ActivityStack in step with its lifecycle. It adds itself on create
 * and removes itself on destroy. It also removes itself when Back is pressed, so the stack drops
 * it before destruction finishes.
 */
package com.android.hcframe;

import android.app.Activity;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.KeyEvent;

import com.android.hcframe.push.ActivityStack;

public class HcBaseActivity extends Activity{
	
    private long lastKeyTime= 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().setFormat(PixelFormat.RGBA_8888);
        ActivityStack.getInstance().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        // Removed before the framework's teardown, so the stack never holds an activity that is
        // already destroyed.
        ActivityStack.getInstance().removeActivity(this);
        super.onDestroy();
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
        
        case KeyEvent.KEYCODE_BACK:
            // Only the press of Back removes the activity from the stack; the key event still goes
            // to super, so the normal Back handling runs.
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                ActivityStack.getInstance().removeActivity(this);
            }
            break;
        }
        return super.onKeyDown(keyCode, event);
    }
}
