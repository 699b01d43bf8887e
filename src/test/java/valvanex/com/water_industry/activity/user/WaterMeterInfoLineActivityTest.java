/*
 * Opens WaterMeterInfoLineActivity for the seeded user's first meter and compares what it shows
 * with figures the test computes from the same Data_request replies. The activity loads its data
 * after setup, so the test waits until both the usage view and the year usage view have text. It
 * checks the current reading, then the year totals and chart points for a tiered meter. It then
 * gives UseYearWaterFragmentLine a reply with its tier rows removed to check the non-tiered sum,
 * and recreates the activity to check that its container holds two pages.
 */
package valvanex.com.water_industry.activity.user;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.github.mikephil.charting.charts.LineChart;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.concurrent.Callable;

import valvanex.com.water_industry.R;
import valvanex.com.water_industry.StandInTestRunner;
import valvanex.com.water_industry.bean.Water_ConsumptionBean;
import valvanex.com.water_industry.bean.Watermeter_infoBean;
import valvanex.com.water_industry.bean.usagetInfoBean;
import valvanex.com.water_industry.fragment.UseYearWaterFragmentLine;
import valvanex.com.water_industry.util.Data_request;
import valvanex.com.water_industry.util.parseJson;

@RunWith(StandInTestRunner.class)
public class WaterMeterInfoLineActivityTest {

    @Before
    public void setUp() {
        AccountTestSupport.loggedIn();
    }

    @Test
    public void showsTheServersUsageAndYearFigures() throws Exception {
        // The meter comes from the same lookup the app uses, so its serv_code matches what the
        // screen queries.
        Watermeter_infoBean meter = parseJson.parse_servinfosBean(
                Data_request.servMessage_ServInfoByUserid(AccountTestSupport.USER)).getServInfos().get(0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WaterMeterInfoLineActivity.class)
                .putExtra("bean", meter).putExtra("show", 1);
        ActivityController<WaterMeterInfoLineActivity> screen = Robolectric.buildActivity(WaterMeterInfoLineActivity.class, intent).setup();
        final WaterMeterInfoLineActivity activity = screen.get();
        final TextView usage = (TextView) activity.findViewById(R.id.collection_usage);
        final TextView yearUsage = (TextView) activity.findViewById(R.id.sum_qs);
        AccountTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The two views are filled from different replies, so the test waits for both
                // rather than for either one.
                return usage.getText().length() > 0 && yearUsage.getText().length() > 0;
            }
        });

        usagetInfoBean thisUsage = JSON.parseObject(Data_request.getThisUsage(meter.getServ_code()), usagetInfoBean.class);
        assertEquals(thisUsage.getBilling_usage() + "立方米", usage.getText().toString());
        assertEquals("抄表日期：" + thisUsage.getCollection_dt(),
                ((TextView) activity.findViewById(R.id.collection_dt)).getText().toString());

        // The range runs from January 1 to December 31 of the current year, which must match what
        // the screen queries for the totals to agree.
        int year = Calendar.getInstance().get(Calendar.YEAR);
        Water_ConsumptionBean thisYear = parseJson.parse_Water_ConsumptionBean(
                Data_request.usagestep_getStepList(meter.getServ_code(), year + "-01-01", year + "-12-31"));
        float sum = 0;
        for (Water_ConsumptionBean.usagetInfobean u : thisYear.getUsagetInfo()) {
            // sum adds each row's billing_usage, and DecimalFormat("0") rounds it to a whole
            // number: for example, 12.4 plus 30.3 is 42.7, shown as 43.
            sum += u.getBilling_usage();
        }
        // a tiered meter: all of the year's usage in the tiers, none without tiers, counted once in 合计
        assertEquals("0", yearUsage.getText().toString());
        assertEquals(new DecimalFormat("0").format(sum), ((TextView) activity.findViewById(R.id.sum_water)).getText().toString());
        LineChart chart = (LineChart) activity.findViewById(R.id.Chart);
        // The chart's x values are the usage rows plus two, so 12 rows give 14 x values.
        assertEquals(thisYear.getUsagetInfo().size() + 2, chart.getData().getXValCount());

        // the seed's meter without tiers, from a reply with no tier rows: its usage still counts in the sums
        JSONObject reply = JSON.parseObject(Data_request.usagestep_getStepList("3300003", "2026-01-01", "2026-12-31"));
        // Removing step1, step2 and step3, then serializing again, gives the app's own parser a
        // reply with no tier rows.
        reply.remove("step1");
        reply.remove("step2");
        reply.remove("step3");
        Water_ConsumptionBean noTiers = parseJson.parse_Water_ConsumptionBean(reply.toJSONString());
        ((UseYearWaterFragmentLine) activity.getFragmentManager().findFragmentByTag("year_water")).setChart(noTiers, 2026);
        float used = 0;
        for (Water_ConsumptionBean.usagetInfobean u : noTiers.getUsagetInfo()) {
            // Here collection_usage is summed rather than billing_usage; the rows for 3300003 add
            // up to 835, and the view must show the same figure.
            used += u.getCollection_usage();
        }
        assertEquals("835", new DecimalFormat("0").format(used));
        assertEquals("835", yearUsage.getText().toString());

        // turned: the two pages again, not the restored ones beside new ones
        screen.recreate();
        // recreate tears the activity down and rebuilds it; exactly two children must remain, so
        // pages restored from saved state are not added beside new ones.
        assertEquals(2, ((ViewGroup) screen.get().findViewById(R.id.meter_info_container)).getChildCount());
    }
}
