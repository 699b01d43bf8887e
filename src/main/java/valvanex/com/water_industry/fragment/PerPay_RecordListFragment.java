/*
 * Lists prepaid account operation records for the water meter currently selected in Temp_Data,
 * inside a pull-to-refresh list with a load-more footer. loadPage fetches the records on a
 * background DataTask, then either replaces the list (type 0) or appends to it (type 1), and
 * toggles load-more by page size. A shared placeholder area switches between loading, empty and
 * error states. The loading flag and pageIndex are shared state between onResume and each load.
 */
package valvanex.com.water_industry.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.ixletia.lib.widget.refresh.RefreshLayout;

import java.util.ArrayList;

import valvanex.com.water_industry.R;
import valvanex.com.water_industry.adapter.PeracctpoerAdapter;
import valvanex.com.water_industry.bean.Per_acct_operBean;
import valvanex.com.water_industry.net.DataTask;
import valvanex.com.water_industry.net.NetworkSTATE;
import valvanex.com.water_industry.util.Data_request;
import valvanex.com.water_industry.util.Temp_Data;
import valvanex.com.water_industry.util.parseJson;

public class PerPay_RecordListFragment  extends Fragment implements View.OnClickListener{
    private RefreshLayout refreshLayout;
    private ListView listView;
    private ArrayList<Per_acct_operBean> records = new ArrayList<>();
    private PeracctpoerAdapter adapter;
    private LinearLayout noDataImage,noDataLayout;
    private TextView noDataText;
    private RelativeLayout noDataContainer;
    // 是否正在加载中
    private Boolean loading = false;
    // 当前页
    private int pageIndex = 0;

    public PerPay_RecordListFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_water__info,container, false);
        noDataImage = ((LinearLayout) view.findViewById(R.id.nodata_img));
        noDataImage.setOnClickListener(this);
        noDataLayout = ((LinearLayout) view.findViewById(R.id.nodata_L));
        noDataContainer = ((RelativeLayout) view.findViewById(R.id.nodata_R));
        noDataText = ((TextView) view.findViewById(R.id.nodata_tv));
        refreshLayout = ((RefreshLayout) view.findViewById(R.id.swipe_layout));
        listView = (ListView) view.findViewById(R.id.lv);
        // The list stays hidden until showList runs after the first non-empty result; until then
        // the placeholder area covers the screen.
        refreshLayout.setVisibility(View.GONE);
        adapter = new PeracctpoerAdapter(getActivity(),records);
        listView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Without a network connection the spinner is stopped straight away, so it does
                // not spin forever.
                if (NetworkSTATE.isNetworkConnected(getActivity())){
                    loadPage(0);
                } else {
                    refreshLayout.setRefreshing(false);
                }
            }
        });
        refreshLayout.setOnLoadListener(new RefreshLayout.OnLoadListener() {
            @Override
            public void onLoad() {
                if (NetworkSTATE.isNetworkConnected(getActivity())){
                    loadPage(1);
                } else {
                    refreshLayout.setLoading(false);
                }
            }
        });
        return view;
    }
    @Override
    public void onResume() {
        super.onResume();
        // Only reload when no records are loaded and no load is running
        if (records.size() == 0 && !loading) {
            showLoading();
            loadPage(0);
        }
    }

    /**
     * type 0 restarts from the first page and type 1 moves to the next one. loading stays true
     * until onPostExecute runs.
     */
    private void loadPage(final int type) {
        loading = true;
        if (type == 0)
            pageIndex = 0;
        else
            pageIndex ++ ;
        new DataTask(getActivity()) {
            @Override
            protected String doInBackground(String... arg0) {
                // The request is built from the service code of the meter at
                // Temp_Data.selectindex(), so that index must be valid in mWatermeter_infoBeans.
                return Data_request.selectPreAcctOperInfo(Temp_Data.mWatermeter_infoBeans.get(Temp_Data.selectindex()).getServ_code());
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                loading = false;
                // On a refresh, the old records are cleared only when the reply arrives, so the
                // previous list stays visible while the request is running.
                if (type == 0){
                    refreshLayout.setRefreshing(false);
                    records.clear();
                } else
                    refreshLayout.setLoading(false);

                try {
                    // The records are read from the datalist field of the reply. Only fastjson's
                    // JSONException is caught here.
                    ArrayList<Per_acct_operBean> tempnewsBean = parseJson.parse_peracctoperbeans(JSON.parseObject(result).getString("datalist"));
                    records.addAll(tempnewsBean);
                    if (records.size() == 0){
                        showMessage("无数据，点击重试");
                    }else {
                        showList();
                        // A page shorter than 10 items is treated as the last one. For example, 7
                        // items turn load-more off, while 10 items keep it on.
                        if (tempnewsBean.size() < 10) {
                            refreshLayout.setLoadMoreEnable(false);
                        } else {
                            refreshLayout.setLoadMoreEnable(true);
                        }
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                    // A failed load-more undoes its increment, so the next attempt asks for the
                    // same page again.
                    if (type !=0)
                        pageIndex--;
                    showError();
                }
                // This runs on every path, including errors, so the adapter always reflects what
                // is in records.
                adapter.notifyDataSetChanged();
            }
        }.execute("");
    }

    /**
     * Show error view
     */
    private void showError(){
        noDataContainer.setVisibility(View.VISIBLE);
        noDataImage.setVisibility(View.VISIBLE);
        noDataImage.setClickable(true);
        noDataLayout.setVisibility(View.GONE);
        noDataText.setText("数据获取出错！点击重试");
    }
    /**
     * Same state as showError, but with caller-supplied text; the visible image stays clickable,
     * so a tap retries through onClick.
     */
    private void showMessage(String message){
        noDataContainer.setVisibility(View.VISIBLE);
        noDataImage.setVisibility(View.VISIBLE);
        noDataImage.setClickable(true);
        noDataLayout.setVisibility(View.GONE);
        noDataText.setText(message);
    }
    /**
     * Making the retry image unclickable while loading stops taps from starting a second load at
     * the same time.
     */
    private void showLoading(){
        noDataContainer.setVisibility(View.VISIBLE);
        noDataImage.setVisibility(View.GONE);
        noDataImage.setClickable(false);
        noDataLayout.setVisibility(View.VISIBLE);
    }
    private void showList(){
        noDataContainer.setVisibility(View.GONE);
        refreshLayout.setVisibility(View.VISIBLE);
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.nodata_img:
                showLoading();
                loadPage(0);
                break;
        }
    }
}
