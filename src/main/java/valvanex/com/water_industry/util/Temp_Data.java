/*
 * Holds app-wide static state: the login flag, version strings, the default service code and the
 * list of water-meter beans. It also keeps three fixed step prices and a list of FAQ questions.
 * selectindex and getWater_bean both scan mWatermeter_infoBeans by serv code, so they only work
 * once that list has been filled.
 */
package valvanex.com.water_industry.util;

import java.util.ArrayList;

import valvanex.com.water_industry.bean.Watermeter_infoBean;

public class Temp_Data {
    public static boolean islogin = false;
    public static String newversion = "";
    public static String apkpath = "";
    public static String version = "0.9";
    public static String index_def_servcode = "";
    public static ArrayList<Watermeter_infoBean> mWatermeter_infoBeans = new ArrayList<>();
    /**
     * Builds a new list on each call, so callers may change the list they get.
     */
    public static ArrayList<String> lv1list() {
        ArrayList<String> Stringlist=new ArrayList<>();
        Stringlist.add("1、目前杭州市的供水水价组成？");
        Stringlist.add("2、杭州有哪些供水营业网点？");
        Stringlist.add("3、水费有哪些缴费方式？");
        Stringlist.add("4、我家里实际用水人口超过4人，如何办理增加阶梯基本水量？");
        Stringlist.add("5、为什么有时候自来水像牛奶一样？");
        Stringlist.add("6、用户家中水小、无水可能存在哪些原因？");
        Stringlist.add("7、家里用水情况没有变化，但这次水表用水量大幅增加，是否水表故障，怎么处理解决？");
        Stringlist.add("8、办理过户、更名需要哪些资料？怎么办理？");
        return Stringlist;
    }

    /**
     * Returns the position of the first bean whose serv code equals index_def_servcode. If nothing
     * matches, or the list is empty, it returns 0, which cannot be told apart from a match at the
     * first bean.
     */
    public static int selectindex() {
        int index=0;
        for (int i = 0; i < mWatermeter_infoBeans.size(); i++) {
            if(index_def_servcode.equals(mWatermeter_infoBeans.get(i).getServ_code())){
                index=i;
                break;
            }
        }
        return index;
    }


    /**
     * Fixed unit prices for the three step tiers. They are float values.
     */
    public static final float step1_price = 2.90f;
    public static final float step2_price = 3.85f;
    public static final float step3_price = 6.70f;

    /**
     * 通过缴费码得到户号
     */
    public static Watermeter_infoBean getWater_bean(String serv_code){
        Watermeter_infoBean watermeter_infoBean = null;
        for (int i = 0; i < mWatermeter_infoBeans.size(); i++) {
            if (serv_code.equals(mWatermeter_infoBeans.get(i).getServ_code())) {
                watermeter_infoBean=mWatermeter_infoBeans.get(i);
                break;
            }
        }
        return watermeter_infoBean;
    }
}
