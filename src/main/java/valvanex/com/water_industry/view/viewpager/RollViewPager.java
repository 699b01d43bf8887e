/*
 * A ViewPager with no behavior of its own: both constructors only pass through, and the second
 * allows inflation from a layout with attributes.
 */
package valvanex.com.water_industry.view.viewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 首页户号卡片的ViewPager
 */
public class RollViewPager extends ViewPager {

    public RollViewPager(Context context) {
        super(context);
    }

    public RollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
