/*
 * Menu entry for the home page: createPage ignores the tag and returns a new HomePager built on
 * the given activity and container.
 */
package valvanex.com.water_industry.pager;

import android.app.Activity;
import android.view.ViewGroup;

import com.android.hcframe.ResourceManager;
import com.android.hcframe.menu.AbstractMenu;

public class HomeMenu extends AbstractMenu{
    @Override
    public ResourceManager createPage(String tag, Activity context, ViewGroup content) {
        return new HomePager(context, content);
    }
}
