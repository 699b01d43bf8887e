/*
 * Turns server JSON text into the app's bean types, mostly through fastjson. The list parsers copy
 * the result into a new ArrayList and add nothing when parseArray gives null, so callers get an
 * empty list instead of null. The single-object parsers return fastjson's result directly.
 * parse_servinfosBean and parse_t_orderList first extract one inner field, then parse that field
 * as an array.
 */
package valvanex.com.water_industry.util;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import valvanex.com.water_industry.bean.PerAccountBean;
import valvanex.com.water_industry.bean.Per_acct_operBean;
import valvanex.com.water_industry.bean.RepairListBean;
import valvanex.com.water_industry.bean.Searchtemp_servinfosBean;
import valvanex.com.water_industry.bean.Water_ConsumptionBean;
import valvanex.com.water_industry.bean.Watermeter_infoBean;
import valvanex.com.water_industry.bean.newsBeanListBean;
import valvanex.com.water_industry.bean.ordBusinessMidEditList;
import valvanex.com.water_industry.bean.prizeBean;
import valvanex.com.water_industry.bean.servinfosBean;
import valvanex.com.water_industry.bean.t_order;
import valvanex.com.water_industry.bean.usagetInfosBean;

public class parseJson {

    /**
     * Expects the JSON to be a top-level array of news items.
     */
    public static ArrayList<newsBeanListBean.newsBean>  parse_newsBean_list(String json){
        ArrayList<newsBeanListBean.newsBean> newsBeans = new ArrayList<>();
        List<newsBeanListBean.newsBean>  newsBean_list = JSON.parseArray(json, newsBeanListBean.newsBean.class);
        if (newsBean_list!=null){
            newsBeans.addAll(newsBean_list);
        }
        return newsBeans;
    }


    /**
     * Expects an object with a "servInfos" field that holds the array of water-meter beans.
     */
    public static servinfosBean parse_servinfosBean(String json){

        servinfosBean model=new servinfosBean();
        com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(json);
        // The field is read back as text, then parsed again as a list of Watermeter_infoBean.
        String str_model=  jsonObject.getString("servInfos");
        List<Watermeter_infoBean> servInfos = JSON.parseArray(str_model,Watermeter_infoBean.class);
        if (servInfos!=null){
            // Adds to the list held by the new model, so the result is empty when the field is
            // absent or holds no array.
            model.getServInfos().addAll(servInfos);
        }

        return model;
    }



    /**
     * The parsers from here to parse_Water_ConsumptionBean map the whole JSON onto one bean and
     * return fastjson's result as it is.
     */
    public static RepairListBean parse_repairModelBean(String json) {
        RepairListBean repairModelBean = JSON.parseObject(json, RepairListBean.class);
        return repairModelBean;
    }

    public static Searchtemp_servinfosBean parse_Searchtemp_servinfosBean(String json) {
        Searchtemp_servinfosBean model = JSON.parseObject(json, Searchtemp_servinfosBean.class);
        return model;
    }


    public static usagetInfosBean parse_usagetInfosBean(String json) {
        usagetInfosBean model = JSON.parseObject(json, usagetInfosBean.class);
        return model;
    }

    public static Water_ConsumptionBean parse_Water_ConsumptionBean(String json) {
        Water_ConsumptionBean model = JSON.parseObject(json, Water_ConsumptionBean.class);
        return model;
    }


    /**
     * Expects a top-level array of accounts.
     */
    public static ArrayList<PerAccountBean> parse_peraccountbeans(String json) {
        ArrayList<PerAccountBean> peraccountbeans=new ArrayList<>();
        List<PerAccountBean> peraccountbean = JSON.parseArray(json, PerAccountBean.class);
        if (peraccountbean!=null){
            peraccountbeans.addAll(peraccountbean);
        }
        return peraccountbeans;
    }


    /**
     * Expects a top-level array of account operation records.
     */
    public static ArrayList<Per_acct_operBean> parse_peracctoperbeans(String json) {
        ArrayList<Per_acct_operBean> peracctopers=new ArrayList<>();
        List<Per_acct_operBean> peracctoperbean = JSON.parseArray(json, Per_acct_operBean.class);
        if (peracctoperbean!=null){
            peracctopers.addAll(peracctoperbean);
        }
        return peracctopers;
    }


    /**
     * This and parse_ordBusinessMidEditList return the value from JSON.parseObject, not the object
     * built on the line before.
     */
    public static prizeBean parse_prizeBean(String json) {
        prizeBean prizeBean=new prizeBean();
        prizeBean = JSON.parseObject(json, prizeBean.class);
        return prizeBean;
    }


    public static ordBusinessMidEditList parse_ordBusinessMidEditList(String json) {
        ordBusinessMidEditList ordBusinessMidEditList=new ordBusinessMidEditList();
        ordBusinessMidEditList = JSON.parseObject(json, ordBusinessMidEditList.class);
        return ordBusinessMidEditList;
    }

    /**
     * Uses org.json to reach the "datalist" field and then fastjson to parse that field.
     */
    public static ArrayList<t_order> parse_t_orderList(String json) throws JSONException {
        // Malformed text throws JSONException to the caller.
        JSONObject jsonObject = new JSONObject(json);

        ArrayList<t_order> bean=new ArrayList<>();


        // getString throws JSONException if "datalist" is missing. A datalist that parses to null
        // leaves the returned list empty.
        List<t_order> datalist = JSON.parseArray(jsonObject.getString("datalist"), t_order.class);
        if (datalist!=null){
            bean.addAll(datalist);
        }

        return bean;
    }
}
