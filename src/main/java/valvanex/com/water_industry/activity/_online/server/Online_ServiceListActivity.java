/*
 * Lists the user's earlier complaints and leads into filing a new one. Each onResume reloads the
 * history in the background through getData. getData replaces repairList, updates sum, and
 * switches the screen between the loading, failure and list states using showLoading, showFailure
 * and showList. The title-bar add button appears after a successful load and opens
 * Online_AddServiceActivity only while sum is below 3.
 */
package valvanex.com.water_industry.activity._online.server;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONException;
import com.ixletia.lib.widget.refresh.RefreshLayout;

import java.util.ArrayList;

import valvanex.com.water_industry.R;
import valvanex.com.water_industry.activity.BaseActivity;
import valvanex.com.water_industry.adapter.tousuListViewAdapter;
import valvanex.com.water_industry.bean.RepairListBean;
import valvanex.com.water_industry.bean.repairModelBean;
import valvanex.com.water_industry.net.DataTask;
import valvanex.com.water_industry.util.Data_request;
import valvanex.com.water_industry.util.IntentUtil;
import valvanex.com.water_industry.util.parseJson;
import valvanex.com.water_industry.util.storage.UserStorage;

/**
 * 在线客服
 */
public class Online_ServiceListActivity extends BaseActivity implements View.OnClickListener
{
    private RefreshLayout refreshLayout;
    private ListView listView;

    /**
     * Backing list shared with tousuListViewAdapter. getData changes it in place and then notifies
     * the adapter, so the list object is never replaced.
     */
    private ArrayList<repairModelBean> repairList = new ArrayList<>();
    private tousuListViewAdapter adapter;

    private LinearLayout failLayout;
    private LinearLayout loadingLayout;
    private RelativeLayout dataLayout;
    private TextView errorTv;

    /**
     * Set from the server's sum on each load. Submit_Press allows a new complaint only while it is
     * below 3.
     */
    private  int sum = 0;//当前提交数

    private LinearLayout callLayout;
    private TextView hotlineTv;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_tousu_list);
        setBarUI("在线客服",View.INVISIBLE);
        // The title-bar action shows an add icon. getData makes it visible after a successful
        // load.
        titlesubmit.setBackgroundResource(R.drawable.add);

        failLayout = (LinearLayout) findViewById(R.id.ll_get_data_fail);
        failLayout.setOnClickListener(this);
        loadingLayout = (LinearLayout) findViewById(R.id.ll_getting_data);
        dataLayout = (RelativeLayout) findViewById(R.id.rl_get_data);
        errorTv = (TextView) findViewById(R.id.error_tv);

        refreshLayout = (RefreshLayout) findViewById(R.id.swipe_layout);

        listView = (ListView) findViewById(R.id.lv);
        adapter = new tousuListViewAdapter(this, repairList);
        listView.setAdapter(adapter);

        hotlineTv = (TextView) findViewById(R.id.hotline);
        hotlineTv.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG); //设置下划线

        //底部拨打客服热线
        callLayout = (LinearLayout) findViewById(R.id.Call_L);
        callLayout.setVisibility(View.VISIBLE);
        callLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                IntentUtil.Call_service_Intent(Online_ServiceListActivity.this);
            }
        });
        Button yuebill = (Button) findViewById(R.id.jbfw);
        yuebill.setVisibility(View.GONE);
        // Pull to refresh reloads the whole history, the same as onResume.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
        {
            @Override
            public void onRefresh()
            {
                getData(0);
            }
        });
    }

    private void showLoadFailure()
    {
        showFailure("数据获取出错！点击重试");
    }

    /**
     * Failure state: hides the list and refresh layout and shows the message in the clickable fail
     * area, so a tap retries. It also stops any refresh spinner.
     */
    private void showFailure(String msg)
    {
        listView.setVisibility(View.GONE);
        dataLayout.setVisibility(View.VISIBLE);
        failLayout.setVisibility(View.VISIBLE);
        failLayout.setClickable(true);
        loadingLayout.setVisibility(View.GONE);
        errorTv.setText(msg);
        refreshLayout.setVisibility(View.GONE);
        refreshLayout.setRefreshing(false);
    }

    /**
     * Loading state: only the loading indicator is visible, and the fail area cannot be tapped.
     */
    private void showLoading()
    {
        listView.setVisibility(View.GONE);
        refreshLayout.setVisibility(View.GONE);
        refreshLayout.setRefreshing(false);
        dataLayout.setVisibility(View.VISIBLE);
        failLayout.setVisibility(View.GONE);
        failLayout.setClickable(false);
        loadingLayout.setVisibility(View.VISIBLE);
    }

    /**
     * List state: hides the loading and failure container, shows the list and stops the refresh
     * spinner.
     */
    private void showList()
    {
        dataLayout.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
        refreshLayout.setVisibility(View.VISIBLE);
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.ll_get_data_fail:
                getData(0);
                break;
            case R.id.nodata_img:
                getData(0);
                break;
            case R.id.error_tv:
                getData(0);
                break;
        }
    }

    private int page = 0;

    /**
     * 数据获取加载
     */
    public void getData(final int act)
    {
        if (repairList.size() != 0)
            dataLayout.setVisibility(View.GONE);
        else
            showLoading();
        new DataTask(this)
        {
            @Override
            protected String doInBackground(String... arg0)
            {
                return Data_request.oa_findHistory(UserStorage.getUserId(Online_ServiceListActivity.this), "T");
            }

            @Override
            protected void onPostExecute(String result)
            {
                super.onPostExecute(result);
                try
                {
                    // On success the list is replaced, not appended to. Only fastjson's
                    // JSONException is caught here: it shows the retry screen and returns before
                    // the adapter is notified.
                    RepairListBean tempsbean = parseJson.parse_repairModelBean(result);
                    repairList.clear();
                    repairList.addAll(tempsbean.getHistoryList());
                    sum = tempsbean.getSum();
                    titlesubmit.setVisibility(View.VISIBLE);
                    // An empty history reuses the failure view with a no-records message, which
                    // also makes a tap on it reload.
                    if(repairList.size()==0){
                        showFailure("没有记录");
                    }else {
                        showList();
                    }
                } catch (JSONException e)
                {
                    e.printStackTrace();
                    showLoadFailure();
                    return;
                }
                adapter.notifyDataSetChanged();
            }
        }.execute("");
    }

    @Override
    public void Submit_Press(View v)
    {
        super.Submit_Press(v);
        if(sum<3)
            startActivity(new Intent(this,Online_AddServiceActivity.class));
        else
            Toast.makeText(this,"尚有三条未处理记录，无法新增报修",Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onResume()
    {
        // Reloads on every return to this screen, including the first start and the return from
        // the add screen, so a new complaint shows up and sum stays current.
        super.onResume();
        getData(0);
    }
}
