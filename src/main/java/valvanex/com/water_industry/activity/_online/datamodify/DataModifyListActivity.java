/*
 * Lists the water meters bound to the logged-in user, so that the user can choose one whose
 * details to change. Each time the screen resumes, getData first shows any meters stored in
 * Temp_Data.mWatermeter_infoBeans, then always asks the server again by user id. The reply
 * replaces both the adapter's list and that shared store. The show* methods swap between the list
 * and a loading or failure overlay whose image also acts as the retry button.
 */
package valvanex.com.water_industry.activity._online.datamodify;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONException;

import java.util.ArrayList;

import valvanex.com.water_industry.R;
import valvanex.com.water_industry.activity.BaseActivity;
import valvanex.com.water_industry.adapter.User_Info_ChgAdapter;
import valvanex.com.water_industry.bean.Watermeter_infoBean;
import valvanex.com.water_industry.bean.servinfosBean;
import valvanex.com.water_industry.net.DataTask;
import valvanex.com.water_industry.util.Data_request;
import valvanex.com.water_industry.util.Temp_Data;
import valvanex.com.water_industry.util.parseJson;
import valvanex.com.water_industry.util.storage.UserStorage;

/**
 * @Description: 资料修改列表
 */
public class DataModifyListActivity extends BaseActivity implements View.OnClickListener {


    private RelativeLayout noDataLayout;
    private LinearLayout noDataLoading;
    private LinearLayout noDataImage;
    private TextView noDataText;

    private ListView listView;
    private User_Info_ChgAdapter adapter;
    /**
     * The adapter keeps this object, so getData only clears and refills it.
     */
    private ArrayList<Watermeter_infoBean> meterList = new ArrayList<Watermeter_infoBean>();

    private TextView nameText, phoneText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user__info_chg_list);
        setBarUI("资料修改", 4);

        // 获取控件
        listView = (ListView) findViewById(R.id.User_info_lv);
        adapter = new User_Info_ChgAdapter(this, meterList);
        listView.setAdapter(adapter);
        noDataImage = (LinearLayout) findViewById(R.id.nodata_img);
        noDataImage.setOnClickListener(this);
        noDataLoading = (LinearLayout) findViewById(R.id.nodata_L);
        noDataLayout = (RelativeLayout) findViewById(R.id.nodata_R);
        noDataText = (TextView) findViewById(R.id.nodata_tv);
        nameText = (TextView) findViewById(R.id.name);
        phoneText = (TextView) findViewById(R.id.phone);
    }

    @Override
    protected void onResume() {
        super.onResume();
        getData();
    }

    public void getData() {
        // Cached meters are shown at once so the screen is not blank while the request below runs;
        // with no cache the spinner is shown instead.
        if (Temp_Data.mWatermeter_infoBeans.size() != 0) {
            noDataLayout.setVisibility(View.GONE);
            meterList.clear();
            meterList.addAll(Temp_Data.mWatermeter_infoBeans);
            adapter.notifyDataSetChanged();
        } else {
            showLoading();
        }
        // The request is sent even when cached data was shown, so the list and the cache are
        // refreshed on every resume.
        new DataTask(this) {
            @Override
            protected String doInBackground(String... params) {

                return Data_request.servMessage_ServInfoByUserid(UserStorage.getUserId(DataModifyListActivity.this));
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                try {
                    // If parsing throws here, meterList has not been cleared yet and keeps its
                    // previous contents.
                    servinfosBean tempsbean = parseJson.parse_servinfosBean(result);

                    meterList.clear();
                    meterList.addAll(tempsbean.getServInfos());
                    // An empty reply also empties the shared cache, so the next visit starts with
                    // the spinner and not with stale meters.
                    if (meterList.size() == 0) {
                        Temp_Data.mWatermeter_infoBeans.clear();
                        showError("您还没有绑定水表！");
                    } else {
                        showList();
                        Temp_Data.mWatermeter_infoBeans.clear();
                        Temp_Data.mWatermeter_infoBeans.addAll(meterList);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    showLoadError();
                }

                // This runs after success and after a parse error alike, so the adapter always
                // matches meterList.
                adapter.notifyDataSetChanged();
            }
        }.execute("");
    }

    /**
     * 显示数据加载失败
     */
    private void showLoadError() {
        listView.setVisibility(View.GONE);
        noDataLayout.setVisibility(View.VISIBLE);
        noDataImage.setVisibility(View.VISIBLE);
        noDataImage.setClickable(true);
        noDataLoading.setVisibility(View.GONE);
        noDataText.setText("数据获取出错！点击重试");
    }

    /**
     * 显示数据加载失败
     */
    private void showError(String message) {
        listView.setVisibility(View.GONE);
        noDataLayout.setVisibility(View.VISIBLE);
        noDataImage.setVisibility(View.VISIBLE);
        noDataImage.setClickable(true);
        noDataLoading.setVisibility(View.GONE);
        noDataText.setText(message);
    }

    /**
     * 显示加载中……
     */
    private void showLoading() {
        // The overlay goes over the list here, and listView's visibility is left as it was.
        noDataLayout.setVisibility(View.VISIBLE);
        noDataImage.setVisibility(View.GONE);
        noDataImage.setClickable(false);
        noDataLoading.setVisibility(View.VISIBLE);
    }

    /**
     * 显示水表列表
     */
    private void showList() {
        noDataLayout.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.nodata_img:
                // The retry tap uses the same check as getData, showing the spinner only when
                // there is no cache, and then reloads.
                if (Temp_Data.mWatermeter_infoBeans.size() <= 0)
                    showLoading();
                else noDataLayout.setVisibility(View.GONE);
                getData();
                break;
        }

    }


}
