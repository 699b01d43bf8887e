/*
 * Sets the visibility of each view in an array from the value at the same index in a parallel int
 * array.
 */
package valvanex.com.water_industry.util;

import android.view.View;

/**
 * 视图类
 */
public class ViewUtil {

    /**
     * 单独设置一组view的可见状态：如单独第1个设置成可见，第2个设成不见
     * @param views  要处理的视图集合
     * @param visibles  v相应设置的可见状态
     */
    public static void setViewVisible(View[] views,int[] visibles){
        // Null or empty arrays are ignored.
        if (views==null||views.length<=0||visibles==null||visibles.length<=0){
            return;
        }else {
            // The loop runs over views.length, so visibles must be at least as long, and every
            // view must be non-null.
            for (int i = 0; i < views.length; i++) {
                View v=views[i];
                int visible=visibles[i];
                v.setVisibility(visible);
            }
        }
    }
}
