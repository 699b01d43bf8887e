/*
 * Builds three custom widgets and checks what they apply. TextCheckBox shows its unchecked text at
 * first, and a click switches the text, the checkbox state and the value passed to the listener;
 * the test also checks that text size and colour are non-zero when only the two texts are given.
 * LineLinearLayout maps a text, an image visibility and a line margin name onto its child views.
 * EasyProgress has its private paint read by reflection to see the effect of its setters.
 */
package com.ixletia.lib.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixletia.lib.R;
import com.ixletia.lib.widget.checkbox.TextCheckBox;
import com.ixletia.lib.widget.linearline.LineLinearLayout;
import com.ixletia.lib.widget.progressbar.EasyProgress;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {
    private Activity activity;

    @Before
    public void setUp() {
        // A fresh, fully set-up activity for each test supplies the themed context the widgets
        // inflate with.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void textCheckBoxWithOnlyItsTextsIsReadableAndToggles() {
        // Only the two texts are given, so every other attribute falls back to the widget's
        // defaults.
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.checkedText, "已开通")
                .addAttribute(R.attr.noCheckedText, "未开通")
                .build();
        TextCheckBox box = new TextCheckBox(activity, attrs);
        final List<Boolean> clicks = new ArrayList<Boolean>();
        box.setDOnClickListener(new TextCheckBox.ValueClickListener<Boolean>() {
            @Override
            public void onclick(Boolean checked) {
                clicks.add(checked);
            }
        });
        TextView text = (TextView) box.findViewById(R.id.text);
        assertEquals("未开通", text.getText().toString());
        // A size above zero and a non-zero alpha show that defaults were applied even without size
        // or colour attributes.
        assertTrue(text.getTextSize() > 0);
        assertNotEquals(0, Color.alpha(text.getCurrentTextColor()));
        assertEquals(View.VISIBLE, box.findViewById(R.id.line).getVisibility());

        // One click toggles to checked, shows the checked text and passes true to the listener.
        box.performClick();
        assertEquals("已开通", text.getText().toString());
        assertTrue(((CheckBox) box.findViewById(R.id.checkbox)).isChecked());
        assertNotEquals(0, Color.alpha(text.getCurrentTextColor()));
        assertEquals(Boolean.TRUE, clicks.get(0));
    }

    @Test
    public void lineLinearLayoutAppliesItsAttributes() {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.lText, "关于我们")
                .addAttribute(R.attr.lSrcVisible, "gone")
                .addAttribute(R.attr.lineMargin, "start")
                .build();
        LineLinearLayout row = new LineLinearLayout(activity, attrs);
        assertEquals("关于我们", ((TextView) row.findViewById(R.id.text)).getText().toString());
        assertEquals(View.GONE, row.findViewById(R.id.image).getVisibility());
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) row.findViewById(R.id.line).getLayoutParams();
        // The left margin must equal the common_margin dimension truncated to int, and the right
        // margin must stay 0.
        assertEquals((int) activity.getResources().getDimension(R.dimen.common_margin), params.leftMargin);
        assertEquals(0, params.rightMargin);
    }

    @Test
    public void easyProgressSettersChangeTheArcPaint() throws Exception {
        EasyProgress progress = new EasyProgress(activity);
        progress.setArcColor(Color.RED);
        progress.setBorderWidth(12);
        // The name passed here must match the private field; if that field is renamed, this lookup
        // throws NoSuchFieldException.
        Field field = EasyProgress.class.getDeclaredField("paint");
        field.setAccessible(true);
        Paint paint = (Paint) field.get(progress);
        assertEquals(Color.RED, paint.getColor());
        // The border width is stored as the paint's stroke width.
        assertEquals(12f, paint.getStrokeWidth(), 0f);
    }
}
