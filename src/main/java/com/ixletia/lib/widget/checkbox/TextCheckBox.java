/*
 * A row showing one label whose text, color and size switch between a checked and an unchecked
 * set, next to a CheckBox and an optional line below. The constructor inflates ui_text_checkbox
 * into itself, takes the three child views and makes the whole row its own click listener. It then
 * reads the XML attributes and applies the initial state. The inner CheckBox holds the live state:
 * setChecked styles the label and updates the box, and onClick reads the box to toggle it.
 */
package com.ixletia.lib.widget.checkbox;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixletia.lib.R;

/**
 * 带状态提升的文本CheckBox
 */
public class TextCheckBox extends LinearLayout implements View.OnClickListener{
    /**
     * Either text stays null when its attribute is absent, and TextView shows null as empty text.
     */
    private String checkedText;//选中文字
    private String noCheckedText;//默认文字

    private int checkedTextColor;//选中时字的颜色
    private int noCheckedTextColor;//默认字的颜色

    /**
     * Sizes are in pixels and are applied with COMPLEX_UNIT_PX, so they are not scaled again.
     */
    private int checkedTextSize;//选中字体大小
    private int noCheckedTextSize;//默认字体大小

    /**
     * Holds only the initial state from the checked attribute. The parameter of setChecked shadows
     * it, so later toggles do not update this field.
     */
    private boolean checked = false;//默认未选中
    private boolean showLine;//是否显示下划线

    private ValueClickListener<Boolean> clickListener;

    private TextView textView;
    private CheckBox checkBox;
    private View lineView;

    public TextCheckBox(Context context) {
        this(context, null);
    }

    public TextCheckBox(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        View targetView = View.inflate(context, R.layout.ui_text_checkbox, this);

        textView = (TextView) targetView.findViewById(R.id.text);
        checkBox = (CheckBox) targetView.findViewById(R.id.checkbox);
        lineView = targetView.findViewById(R.id.line);

        setOnClickListener(this);

        initAttrs(context, attrs, defStyleAttr);
    }


    private void initAttrs(Context context, AttributeSet attrs, int defStyleAttr) {

        // Defaults are set first so that any attribute missing from XML keeps them. getDimension
        // returns pixels, and the int cast drops the fraction.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.TextCheckBox, defStyleAttr, 0);
        checkedTextColor = context.getResources().getColor(R.color.color_text);
        noCheckedTextColor = Color.GRAY;
        checkedTextSize = (int) context.getResources().getDimension(R.dimen.text_normal);
        noCheckedTextSize = (int) context.getResources().getDimension(R.dimen.text_small);
        showLine = true;
        int n = typedArray.getIndexCount();
        for (int i = 0; i < n; i++) {
            int attr = typedArray.getIndex(i);
            if (attr == R.styleable.TextCheckBox_checkedText) {
                checkedText = typedArray.getString(attr);
            } else if (attr == R.styleable.TextCheckBox_noCheckedText) {
                noCheckedText = typedArray.getString(attr);
            } else if (attr == R.styleable.TextCheckBox_checkedTextColor) {
                checkedTextColor = typedArray.getColor(attr, context.getResources().getColor(R.color.color_text));
            } else if (attr == R.styleable.TextCheckBox_noCheckedTextColor) {
                noCheckedTextColor = typedArray.getColor(R.styleable.TextCheckBox_noCheckedTextColor, Color.GRAY);
            } else if (attr == R.styleable.TextCheckBox_checkedTextSize) {
                checkedTextSize = typedArray.getDimensionPixelSize(R.styleable.TextCheckBox_checkedTextSize, (int) context.getResources().getDimension(R.dimen.text_normal));
            } else if (attr == R.styleable.TextCheckBox_noCheckedTextSize) {
                noCheckedTextSize = typedArray.getDimensionPixelSize(R.styleable.TextCheckBox_noCheckedTextSize, (int) context.getResources().getDimension(R.dimen.text_small));
            } else if (attr == R.styleable.TextCheckBox_checked) {
                checked = typedArray.getBoolean(R.styleable.TextCheckBox_checked, false);
            } else if (attr == R.styleable.TextCheckBox_showLine) {
                showLine = typedArray.getBoolean(R.styleable.TextCheckBox_showLine, true);
            }
        }
        // Applies the parsed state once all attributes are read, so the label gets the right style
        // whatever order the attributes come in.
        setChecked(checked);
        typedArray.recycle();
    }


    /**
     * Works from the given value alone: each call rewrites the label style, text and checkbox
     * state, and reapplies the line visibility from showLine.
     */
    public void setChecked(boolean checked) {
        if (checked) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, checkedTextSize);
            textView.setTextColor(checkedTextColor);
            textView.setText(checkedText);
        } else {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, noCheckedTextSize);
            textView.setTextColor(noCheckedTextColor);
            textView.setText(noCheckedText);
        }
        checkBox.setChecked(checked);
        lineView.setVisibility(showLine ? VISIBLE : GONE);
    }


    @Override
    public void onClick(View v) {
        // Clicks toggle the row only while a listener is set; with none, clicks are ignored. The
        // listener gets the new state, e.g. an unchecked box becomes checked and receives true.
        if (clickListener != null) {
            boolean checked = checkBox.isChecked();
            setChecked(!checked);
            clickListener.onclick(checked ? false : true);
        }
    }


    /**
     * Passing null turns click toggling off again.
     */
    public void setDOnClickListener(ValueClickListener<Boolean> listener) {
        this.clickListener = listener;
    }

    public interface ValueClickListener<T> {
        void onclick(T t);
    }
}
