/*
 * Banner that adds no behavior to SimpleImageBanner and only passes both constructor forms through
 * to it.
 */
package valvanex.com.water_industry.Banner;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 首页广告轮播
 */
public class ADSimpleImageBanner extends SimpleImageBanner {

    public ADSimpleImageBanner(Context context) {
        super(context);
    }

    public ADSimpleImageBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
