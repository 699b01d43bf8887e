/*
 * Checks the toast helpers and the activity navigation helpers through Robolectric shadows. The
 * toast tests read the custom view of the latest toast, where the image's visibility tells the
 * success form apart from the plain one. The navigator test reads the intent that was started, the
 * pending transition animations, and the result the shadow activity recorded.
 */
package com.ixletia.lib.util.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.ixletia.lib.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ToastAndNavigatorTest {

    @Test
    public void toastsShowTheirTextWithOrWithoutTheStateIcon() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        ToastUtil.showSuccess(activity, "保存成功");
        // getLatestToast returns only the most recent toast, so each check must come right after
        // its own show call.
        View view = ShadowToast.getLatestToast().getView();
        assertEquals("保存成功", ((TextView) view.findViewById(R.id.text)).getText().toString());
        // The success form shows the state icon; showNone hides it with GONE, not INVISIBLE.
        assertEquals(View.VISIBLE, view.findViewById(R.id.image).getVisibility());

        ToastUtil.showNone(activity, "提示");
        view = ShadowToast.getLatestToast().getView();
        assertEquals("提示", ((TextView) view.findViewById(R.id.text)).getText().toString());
        assertEquals(View.GONE, view.findViewById(R.id.image).getVisibility());

        ToastUtil.show(activity, "普通");
        // The plain form is checked by its text only, through showedToast, without reading a
        // custom view.
        assertTrue(ShadowToast.showedToast("普通"));
    }

    @Test
    public void navigatorOpensWithSlideAndFinishesWithResult() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ShadowActivity shadow = shadowOf(activity);

        // Opening records the started intent along with the slide-in and slide-out animations as
        // the pending transition.
        ActivityNavigator.openActivityWithTrans(activity, Activity.class);
        assertEquals(Activity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        assertEquals(R.anim.trans_next_in, shadow.getPendingTransitionEnterAnimationResourceId());
        assertEquals(R.anim.trans_next_out, shadow.getPendingTransitionExitAnimationResourceId());

        Intent data = new Intent().putExtra("k", "v");
        // Finishing sets both the result code and the data, so the shadow holds both after the
        // activity finishes.
        ActivityNavigator.finishActivityWithResult(activity, data, Activity.RESULT_OK);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals("v", shadow.getResultIntent().getStringExtra("k"));
    }
}
