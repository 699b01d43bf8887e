/*
 * Plain data holder for one slide: image URL, title and an extra string.
 */
package valvanex.com.water_industry.Banner;

/**
 * 轮播图的一项
 */
public class BannerItem {
    public String imageUrl;
    public String title;
    public String extra;
}
