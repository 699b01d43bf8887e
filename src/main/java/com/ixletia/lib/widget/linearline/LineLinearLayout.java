/*
 * A row holding a label, an image and a bottom line, each styled straight from the LineLinear XML
 * attributes as they are read. The constructor inflates ui_line_linear into itself, keeps the
 * three children, registers the row as its own click listener, then runs initAttrs. Nothing is
 * stored besides the child views, so attributes absent from XML leave whatever the inflated layout
 * sets.
 */
package com.ixletia.lib.widget.linearline;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixletia.lib.R;

/**
 * 带下划线的布局，包含文字和可选的图片
 * 该组件还没有写完
 */
public class LineLinearLayout extends LinearLayout implements View.OnClickListener{
    private TextView textView;
    private View lineView;
    private ImageView imageView;
    private View.OnClickListener clickListener;

    public LineLinearLayout(Context context) {
        this(context, null);
    }

    public LineLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View targetView = View.inflate(context, R.layout.ui_line_linear, this);

        textView = (TextView) targetView.findViewById(R.id.text);
        imageView = (ImageView) targetView.findViewById(R.id.image);
        lineView = targetView.findViewById(R.id.line);

        setOnClickListener(this);

        initAttrs(context, attrs, defStyleAttr);
    }

    /**
     * Walks only the attributes present in XML, so each branch's default argument is rarely used;
     * text size and image size arrive as pixels.
     */
    private void initAttrs(Context context, AttributeSet attrs, int defStyleAttr) {
        Resources resources = context.getResources();
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.LineLinear, defStyleAttr, 0);

        int n = typedArray.getIndexCount();
        for (int i = 0; i < n; i++) {
            int attr = typedArray.getIndex(i);
            if (attr == R.styleable.LineLinear_lText) {
                String lText = typedArray.getString(attr);
                textView.setText(lText);
            } else if (attr == R.styleable.LineLinear_lTextColor) {
                int lTextColor = typedArray.getColor(attr, context.getResources().getColor(R.color.color_text));
                textView.setTextColor(lTextColor);
            } else if (attr == R.styleable.LineLinear_lTextSize) {
                // Pixels are passed with COMPLEX_UNIT_PX so the size is not scaled a second time.
                int lTextSize = typedArray.getDimensionPixelSize(attr, (int)resources.getDimension(R.dimen.text_normal));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, lTextSize);
            } else if (attr == R.styleable.LineLinear_lShowLine) {
                boolean showLine = typedArray.getBoolean(attr, true);
                lineView.setVisibility(showLine ? VISIBLE : GONE);
            } else if (attr == R.styleable.LineLinear_lSrc) {
                Drawable lSrc = typedArray.getDrawable(attr);
                imageView.setImageDrawable(lSrc);
            } else if (attr == R.styleable.LineLinear_lSrcSize) {
                // Changes the image's existing layout params in place and makes the image square,
                // e.g. 24px gives 24 by 24.
                int lSrcSize = typedArray.getDimensionPixelSize(attr, (int)resources.getDimension(R.dimen.img_width_small));
                ViewGroup.LayoutParams params = imageView.getLayoutParams();
                params.width = lSrcSize;
                params.height = lSrcSize;
                imageView.setLayoutParams(params);
            } else if (attr == R.styleable.LineLinear_lSrcVisible) {
                // 0 shows the image, 1 hides it but keeps its space, and 2 removes it from layout;
                // any other number leaves the visibility unchanged.
                int visible = typedArray.getInteger(attr, 0);
                switch (visible) {
                    case 0:
                        imageView.setVisibility(VISIBLE);
                        break;
                    case 1:
                        imageView.setVisibility(INVISIBLE);
                        break;
                    case 2:
                        imageView.setVisibility(GONE);
                        break;
                }
            } else if (attr == R.styleable.LineLinear_lineMargin) {
                // The line gets new RelativeLayout params: full width, 1px tall and pinned to the
                // parent bottom, where -1 is RelativeLayout.TRUE for addRule. They only take
                // effect if the line's parent in the inflated layout is a RelativeLayout.
                int lineMargin = typedArray.getInteger(attr, 0);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 1);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
                int margin = (int) resources.getDimension(R.dimen.common_margin);
                // Margins use common_margin: 0 gives none, 1 a left margin, 2 a right margin and 3
                // both, e.g. 3 with a 16px common_margin yields 16, 0, 16, 0. Other values keep
                // the zero margins that new params start with.
                switch (lineMargin) {
                    case 0:
                        params.setMargins(0,0,0,0);
                        break;
                    case 1:
                        params.setMargins(margin,0,0,0);
                        break;
                    case 2:
                        params.setMargins(0,0,margin,0);
                        break;
                    case 3:
                        params.setMargins(margin,0,margin,0);
                        break;
                }
                lineView.setLayoutParams(params);
            }
        }
        typedArray.recycle();
    }

    @Override
    public void onClick(View v) {

        if (clickListener != null){

        }

    }
}
