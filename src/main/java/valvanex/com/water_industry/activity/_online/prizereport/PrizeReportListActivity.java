/*
 * Shows the current user's prize reports in a list, with pull-to-refresh, load-more, and loading
 * or error placeholders. Every fetch goes through getData. It is called from onResume when the
 * list is empty, from the refresh and load listeners, and from a tap on the failure placeholder.
 * getData checks the network, then runs a DataTask. The task queries in the background by the
 * stored phone number, then on the UI thread parses the reply, fills the reports list that backs
 * the adapter, and switches the screen between content and error state. The title-bar button opens
 * the add-report screen, and the explain button opens a local HTML page.
 */
package valvanex.com.water_industry.activity._online.prizereport;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixletia.lib.widget.refresh.RefreshLayout;

import java.util.ArrayList;

import valvanex.com.water_industry.R;
import valvanex.com.water_industry.activity.BaseActivity;
import valvanex.com.water_industry.activity.contract.Water_contractShow2Activity;
import valvanex.com.water_industry.adapter.prizeListViewAdapter;
import valvanex.com.water_industry.bean.jbBean;
import valvanex.com.water_industry.bean.prizeBean;
import valvanex.com.water_industry.net.DataTask;
import valvanex.com.water_industry.net.NetworkSTATE;
import valvanex.com.water_industry.util.Data_request;
import valvanex.com.water_industry.util.parseJson;
import valvanex.com.water_industry.util.storage.UserStorage;

public class PrizeReportListActivity  extends BaseActivity implements View.OnClickListener {

    private RefreshLayout refreshLayout;
    private ListView listView;
    /**
     * The adapter is built on this same list instance, so rows must be changed in place and
     * followed by notifyDataSetChanged, not replaced with a new list.
     */
    private ArrayList<jbBean> reports = new ArrayList<>();
    private prizeListViewAdapter adapter;
    private LinearLayout failLayout;
    private LinearLayout loadingLayout;
    private RelativeLayout dataLayout;
    private TextView errorText;
    private int pageNo = 0;
    private Button explainButton;
    private Boolean loading = false;
    private int pageSize = 0;

    @Override
    protected void onResume() {
        super.onResume();
        // Fetches only when nothing is shown, so returning from another screen keeps the existing
        // rows without a new request.
        if (reports.size() == 0 && !loading) {
            getData(0);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online__repair_list);
        setBarUI("有奖举报",4);
        // The title-bar submit button becomes an add icon, and a tap on it ends up in
        // Submit_Press.
        titlesubmit.setBackgroundResource(R.drawable.add);
        titlesubmit.setVisibility(View.VISIBLE);

        failLayout = (LinearLayout) findViewById(R.id.ll_get_data_fail);
        // Tapping the failure placeholder retries through onClick.
        failLayout.setOnClickListener(this);
        loadingLayout = (LinearLayout) findViewById(R.id.ll_getting_data);
        dataLayout = (RelativeLayout) findViewById(R.id.rl_get_data);
        errorText = (TextView) findViewById(R.id.error_tv);

        refreshLayout = (RefreshLayout) findViewById(R.id.swipe_layout);
        listView = (ListView) findViewById(R.id.lv);
        adapter = new prizeListViewAdapter(this, reports);
        listView.setAdapter(adapter);
        setRefreshListeners();

        explainButton = (Button) findViewById(R.id.jbfw);
        explainButton.setOnClickListener(this);

    }

    private void setRefreshListeners() {

        // Pull-down passes 0, which replaces the list, and load-more passes 1, which appends to
        // it.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData(0);
            }
        });
        refreshLayout.setOnLoadListener(new RefreshLayout.OnLoadListener() {
            @Override
            public void onLoad() {
                getData(1);

            }
        });
    }

    private void showLoadError() {
        showErrorState("数据获取出错！点击重试");
    }

    /**
     * Hides the list and shows the placeholder with the message, and makes the failure layout
     * clickable so a tap retries.
     */
    private void showErrorState(String str) {
        refreshLayout.setVisibility(View.GONE);
        refreshLayout.setRefreshing(false);
        dataLayout.setVisibility(View.VISIBLE);
        failLayout.setVisibility(View.VISIBLE);
        failLayout.setClickable(true);
        loadingLayout.setVisibility(View.GONE);
        errorText.setText(str);
    }

    /**
     * The failure layout is made unclickable here, so a tap while loading cannot start a second
     * request.
     */
    private void showLoadingState() {
        refreshLayout.setVisibility(View.GONE);
        refreshLayout.setRefreshing(false);
        dataLayout.setVisibility(View.VISIBLE);
        failLayout.setVisibility(View.GONE);
        failLayout.setClickable(false);
        loadingLayout.setVisibility(View.VISIBLE);
    }

    private void showContentState() {
        dataLayout.setVisibility(View.GONE);
        refreshLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Each retry branch reloads as a refresh (type 0), so the list is replaced, not
            // appended.
            case R.id.ll_get_data_fail: {
                getData(0);
                break;
            }
            case R.id.nodata_img: {
                getData(0);
                break;
            }
            case R.id.error_tv: {
                getData(0);
                break;
            }
            case R.id.jbfw: {
                // The asset page URL and the screen title are passed as extras to the viewer
                // activity.
                startActivity(new Intent(this, Water_contractShow2Activity.class).putExtra("file", "file:///android_asset/jbsm.html").putExtra("title", "举报说明"));
                break;
            }
        }
    }

    /**
     * 0刷新    1加载
     */
    public void getData(final int type) {


        // When rows already exist, only the placeholder layer is hidden so the list stays visible
        // during the fetch; with no rows, the full loading placeholder is shown.
        if (reports.size() != 0) {
            dataLayout.setVisibility(View.GONE);
        } else {
            showLoadingState();
        }

        // Offline, both the refresh and load indicators are stopped, and the error placeholder
        // appears only if there is nothing to show.
        if (!NetworkSTATE.isNetworkConnected(this)) {
            refreshLayout.setRefreshing(false);
            refreshLayout.setLoading(false);
            if (reports.size() == 0) {
                showLoadError();
            }
            return;
        }
        new DataTask(this) {
            @Override
            protected String doInBackground(String... arg0) {
                String temp = "";
                // The request carries only the stored phone number, with no page or type, so
                // refresh and load-more fetch the same data.
                temp = Data_request.mobilereportinfo_select(UserStorage.getPhoneNum(PrizeReportListActivity.this));
                return temp;
            }

            @Override
            protected void onPostExecute(String result) {
                // Runs on the UI thread after the background request, so views and the shared list
                // can be touched here.
                loading = false;
                super.onPostExecute(result);
                Log.i("prize", result);

                try {

                    prizeBean tempsbean = parseJson.parse_prizeBean(result);
                    // A false flag shows the server's content text as the error, and the list is
                    // left unchanged.
                    if (!tempsbean.isFlag()) {
                        showErrorState(tempsbean.getContent());
                        return;
                    }
                    // Refresh clears before adding. For example, with 5 rows shown and 3 returned,
                    // a refresh leaves 3 rows, while a load-more gives 8.
                    if (type == 0) {
                        reports.clear();
                    }
                    reports.addAll(tempsbean.getDatalist());

                    if (reports.size() == 0) {
                        showErrorState("无举报记录");
                    } else {
                        showContentState();
                    }
                    if (type == 0) {
                        refreshLayout.setRefreshing(false);
                    } else {
                        refreshLayout.setLoading(false);
                    }
                    // Load-more is switched off after every successful response, so the footer
                    // load does not fire again.
                    refreshLayout.setLoadMoreEnable(false);
                } catch (Exception e) {
                    e.printStackTrace();
                    showLoadError();
                    return;
                }

                adapter.notifyDataSetChanged();

            }

        }.execute("");
    }
    @Override
    public void Submit_Press(View v) {
        super.Submit_Press(v);
        // Opens the screen for adding a new report.
        startActivity(new Intent(PrizeReportListActivity.this, AddReportPrizeActivity.class));
    }
}
