/*
 * Builds a fixed list of ten service points, each given as a name, a street line and two decimal
 * numbers passed straight into LocateBean.
 */
package valvanex.com.water_industry.util;

import java.util.ArrayList;

import valvanex.com.water_industry.bean.LocateBean;

public class LocationTestData {
    public static ArrayList<LocateBean> getLocationBeans(){
        // A new list is created on every call, so a caller may change the returned list without
        // affecting later calls.
        ArrayList<LocateBean> beans = new ArrayList<>();

        beans.add(new LocateBean("上城区行政服务中心", "示例路1号示例大厦3-5层",30.239433,120.194608));
        beans.add(new LocateBean("丁桥营业厅", "示例路2号",30.360705,120.244744));
        beans.add(new LocateBean("三墩营业厅", "示例路3号", 30.335164,120.099257));
        beans.add(new LocateBean("下沙营业厅", "示例路4号", 30.310794,120.362077));
        beans.add(new LocateBean("转塘营业厅", "示例路5号", 30.171072, 120.089954));
        beans.add(new LocateBean("市民之家办事窗口", "示例路6号", 30.253574, 120.217413));
        beans.add(new LocateBean("朝晖路营业厅", "示例路7号", 30.293902, 120.166226));
        beans.add(new LocateBean("体育场路营业厅", "示例路8号", 30.275713, 120.175991));
        beans.add(new LocateBean("蒋村营业厅", "示例路9号", 30.292686, 120.096543));
        beans.add(new LocateBean("建国南路营业厅", "示例路10号", 30.248022, 120.184409));

        return beans;
    }
}
