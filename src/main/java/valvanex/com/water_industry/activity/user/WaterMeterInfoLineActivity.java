/*
 * Shows one meter account's current-period usage and a three-year usage curve as two fragments
 * stacked in one container, with a radio group switching which one is visible. onCreate requires a
 * serializable bean extra and reads an optional show extra: 1 opens on the curve, anything else on
 * current usage. It adds both fragments, then starts one DataTask. That task fetches current usage
 * and three yearly step lists in the background, then hands the parsed results to the fragments.
 * Each handoff has its own error guard, so one failure does not block the other.
 */
package valvanex.com.water_industry.activity.user;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;

import java.util.Calendar;
import java.util.HashMap;

import valvanex.com.water_industry.R;
import valvanex.com.water_industry.activity.BaseActivity;
import valvanex.com.water_industry.bean.Water_ConsumptionBean;
import valvanex.com.water_industry.bean.Watermeter_infoBean;
import valvanex.com.water_industry.bean.usagetInfoBean;
import valvanex.com.water_industry.fragment.UseWaterFragment;
import valvanex.com.water_industry.fragment.UseYearWaterFragmentLine;
import valvanex.com.water_industry.net.DataTask;
import valvanex.com.water_industry.net.NetworkSTATE;
import valvanex.com.water_industry.util.Data_request;
import valvanex.com.water_industry.util.parseJson;

/**
 * 用水信息：本期用水（show=0）及近三年用水曲线（show=1）
 */
public class WaterMeterInfoLineActivity extends BaseActivity {

    private Watermeter_infoBean meterInfo;
    private UseWaterFragment useWaterFragment;
    private UseYearWaterFragmentLine yearWaterFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_water_meter_info_line);
        setBarUI("用水信息", 4);

        // The bean extra must be present: without it meterInfo is null and the next lines throw.
        meterInfo = (Watermeter_infoBean) getIntent().getSerializableExtra("bean");
        int show = getIntent().getIntExtra("show", 0);
        ((TextView) findViewById(R.id.meter_serv_code)).setText("户号：" + meterInfo.getServ_code());
        ((TextView) findViewById(R.id.meter_serv_name)).setText(meterInfo.getServ_name());

        useWaterFragment = new UseWaterFragment();
        yearWaterFragment = new UseYearWaterFragmentLine();
        FragmentManager fm = getFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // After a configuration change the framework restores fragments under these tags; removing
        // them in the same transaction stops a second copy from being stacked in the container.
        for (String tag : new String[]{"use_water", "year_water"}) {
            Fragment old = fm.findFragmentByTag(tag);
            if (old != null) {
                ft.remove(old);
            }
        }
        // Both fragments stay added and only their visibility changes, so each keeps its data
        // across tab switches. show 1 hides the current-usage fragment; any other value hides the
        // curve.
        ft.add(R.id.meter_info_container, useWaterFragment, "use_water")
                .add(R.id.meter_info_container, yearWaterFragment, "year_water")
                .hide(show == 1 ? useWaterFragment : yearWaterFragment)
                .commit();
        // Runs the add immediately so both fragments are in place now rather than on a later pass
        // of the main loop.
        fm.executePendingTransactions();

        RadioGroup tabGroup = (RadioGroup) findViewById(R.id.meter_info_rg);
        // Checked before the listener is attached, so this initial selection does not start a
        // second transaction.
        tabGroup.check(show == 1 ? R.id.rb_year_usage : R.id.rb_this_usage);
        tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_year_usage) {
                    getFragmentManager().beginTransaction().hide(useWaterFragment).show(yearWaterFragment).commit();
                } else {
                    getFragmentManager().beginTransaction().hide(yearWaterFragment).show(useWaterFragment).commit();
                }
            }
        });

        getData();
    }

    /**
     * 本期用水及近三年阶梯用水
     */
    private void getData() {
        // Offline, nothing is requested and neither fragment receives data.
        if (!NetworkSTATE.isNetworkConnected(this)) {
            return;
        }
        new DataTask("查询数据...", this) {
            // These fields are filled in doInBackground and read in onPostExecute, which runs
            // after it.
            private String thisUsageJson = "";
            private HashMap<String, String> yearJsons = new HashMap<>();

            @Override
            protected String doInBackground(String... params) {
                String servCode = meterInfo.getServ_code();
                thisUsageJson = Data_request.getThisUsage(servCode);
                // For a current year Y the loop asks for Y-2, Y-1 and Y, keys each reply by the
                // year's text, and requests the span from Y-01-01 to Y-12-31. The curve therefore
                // covers three calendar years ending with the current one.
                int year = Calendar.getInstance().get(Calendar.YEAR);
                for (int y = year - 2; y <= year; y++) {
                    yearJsons.put("" + y, Data_request.usagestep_getStepList(servCode, y + "-01-01", y + "-12-31"));
                }
                return "";
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                // Stops if the user left while the requests were running, so the fragments are not
                // updated on a closing screen.
                if (isFinishing()) {
                    return;
                }
                try {
                    usagetInfoBean usage = JSON.parseObject(thisUsageJson, usagetInfoBean.class);
                    useWaterFragment.setData(usage, meterInfo);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(WaterMeterInfoLineActivity.this, "本期用水获取错误！", Toast.LENGTH_SHORT).show();
                }
                try {
                    HashMap<String, Water_ConsumptionBean> beans = new HashMap<>();
                    // One year that fails to parse aborts the whole loop, so AddData is skipped
                    // even if the other years parsed.
                    for (String y : yearJsons.keySet()) {
                        beans.put(y, parseJson.parse_Water_ConsumptionBean(yearJsons.get(y)));
                    }
                    yearWaterFragment.AddData(beans);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(WaterMeterInfoLineActivity.this, "用水曲线获取错误！", Toast.LENGTH_SHORT).show();
                }
            }
        }.execute("");
    }
}
