/*
 * Image carousel that shows each BannerItem in the inherited data list as a SmartImageView loading
 * that item's imageUrl.
 */
package valvanex.com.water_industry.Banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.flyco.banner.widget.Banner.base.BaseBanner;

import valvanex.com.water_industry.R;
import valvanex.com.water_industry.image.SmartImageView;

/**
 * 图片轮播
 */
public class SimpleImageBanner extends BaseBanner<BannerItem, SimpleImageBanner> {

    public SimpleImageBanner(Context context) {
        super(context);
    }

    public SimpleImageBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public View onCreateItemView(int position) {
        // A fresh view is created on every call and cropped to fill its bounds.
        SmartImageView imageView = new SmartImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // position must be a valid index into mDatas, the base banner's data list; the launcher
        // icon is passed as SmartImageView's second argument.
        imageView.setImageUrl(mDatas.get(position).imageUrl, R.drawable.ic_launcher);
        return imageView;
    }
}
