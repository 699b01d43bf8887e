/*
 * Entry screen built on AbsActiviy: inflateLayout gives the HomeMenu class by full name in
 * menuName and sets the layout, and initViews supplies the container view.
 */
package valvanex.com.water_industry.activity;

import android.view.ViewGroup;

import com.android.hcframe.AbsActiviy;

import valvanex.com.water_industry.R;

/**
 * 启动页：承载首页菜单 HomeMenu
 */
public class MainActivity extends AbsActiviy {

    @Override
    protected void inflateLayout() {
        menuName = "valvanex.com.water_industry.pager.HomeMenu";
        setContentView(R.layout.activity_main);
    }

    @Override
    protected void initViews() {
        container = (ViewGroup) findViewById(R.id.main_container);
    }

    @Override
    protected void initData() {
    }
}
