/*
 * ImageView that loads a remote image through Glide. It shows a caller-supplied resource while the
 * image loads and when loading fails.
 */
package valvanex.com.water_industry.image;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * 加载网络图片的ImageView（Glide）
 */
public class SmartImageView extends ImageView {

    public SmartImageView(Context context) {
        super(context);
    }

    public SmartImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmartImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 加载url的图片，无地址或加载失败时显示fallbackResource
     */
    public void setImageUrl(String url, int fallbackResource) {
        // A null or empty URL skips Glide entirely and shows the fallback at once. The same
        // resource is also used as the placeholder and error image below.
        if (url == null || url.equals("")) {
            setImageResource(fallbackResource);
            return;
        }
        Glide.with(getContext()).load(url).placeholder(fallbackResource).error(fallbackResource).into(this);
    }
}
