/*
 * Shows a user's business records in a pull-to-refresh list, for the kind of record chosen by the
 * "ord_type" extra: "01" and "18" records are fetched by phone number, and "20" records start from
 * a list passed in the Intent and are refetched by service code. getData runs the request on a
 * DataTask, parses the reply and then refills or extends the same dataList the adapter reads. The
 * show* methods swap the overlay (loading, error) and the list. The title-bar add button and an
 * extra contract button depend on the record type and, for "18", on "subscribe_type". dataList and
 * isLoading are shared between the lifecycle callbacks and the network callback.
 */
package valvanex.com.water_industry.activity._online.datamodify;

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

import com.alibaba.fastjson.JSONException;
import com.ixletia.lib.widget.refresh.RefreshLayout;

import java.util.ArrayList;

import valvanex.com.water_industry.R;
import valvanex.com.water_industry.activity.BaseActivity;
import valvanex.com.water_industry.activity.contract.WaterContractActivity;
import valvanex.com.water_industry.activity.contract.Water_contractShow2Activity;
import valvanex.com.water_industry.adapter.InfoChgRecordListViewAdapter;
import valvanex.com.water_industry.bean.ordBusinessMidEdit;
import valvanex.com.water_industry.bean.ordBusinessMidEditList;
import valvanex.com.water_industry.net.DataTask;
import valvanex.com.water_industry.net.NetworkSTATE;
import valvanex.com.water_industry.util.Data_request;
import valvanex.com.water_industry.util.parseJson;
import valvanex.com.water_industry.util.storage.UserStorage;

/**
 * @Description: 资料修改历史记录列表
 */
public class DataModifyHistoryListActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout failLayout;
    private LinearLayout loadingLayout;
    /**
     * dataContainer holds both the loading and failure panels and takes the place of refreshLayout
     * while either is shown; failLayout doubles as the retry button.
     */
    private RelativeLayout dataContainer;
    private TextView errorText;
    /**
     * Decides the title, which request getData sends, the contract button and whether the add
     * button appears; "20" also needs servCode.
     */
    private String ordType;
    private String servCode;
    private RefreshLayout refreshLayout;
    private ListView listView;
    private InfoChgRecordListViewAdapter adapter;

    /**
     * The adapter keeps this exact list object, so refreshes change it in place with clear and
     * addAll rather than assigning a new list.
     */
    private ArrayList<ordBusinessMidEdit> dataList = new ArrayList<>();


    private int pageIndex = 0;
    /**
     * Set when the background request starts and cleared when it finishes, so onResume does not
     * start a second first-page load while one is running.
     */
    private Boolean isLoading = false;
    private int pageCount = 0;

    @Override
    protected void onResume() {
        super.onResume();
        // The first visit with nothing loaded fetches page data; returning with records already
        // present, such as a "20" list from the Intent, only shows the list.
        if (dataList.size() == 0 && !isLoading) {
            getData(0);
        } else {
            showList();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online__repair_list);
        ordType = getIntent().getStringExtra("ord_type");
        if (ordType.equals("01")) {
            setBarUI("接水申请", 4);
        } else if (ordType.equals("18")) {
            setBarUI("过户受理", 4);
        } else if (ordType.equals("20")) {
            setBarUI("资料修改记录", 4);
            servCode = getIntent().getStringExtra("servcode");
            // This assignment happens before the adapter is built, so the adapter reads the
            // passed-in list and not the empty one created with the field.
            dataList = (ArrayList<ordBusinessMidEdit>) getIntent().getSerializableExtra("list");
        } else finish();
        titlesubmit.setBackgroundResource(R.drawable.add);
        // 获取控件
        failLayout = (LinearLayout) findViewById(R.id.ll_get_data_fail);
        failLayout.setOnClickListener(this);
        loadingLayout = (LinearLayout) findViewById(R.id.ll_getting_data);
        dataContainer = (RelativeLayout) findViewById(R.id.rl_get_data);
        errorText = (TextView) findViewById(R.id.error_tv);
        refreshLayout = (RefreshLayout) findViewById(R.id.swipe_layout);
        listView = (ListView) findViewById(R.id.lv);
        // 设置适配器
        adapter = new InfoChgRecordListViewAdapter(this, dataList);
        listView.setAdapter(adapter);
        // 初始化刷新等控件
        initRefresh();

        // Contract button: "01", and "18" with subscribe_type "1" or "3", show the supply
        // contract; "18" with "2" shows the second meter reading contract; any other case hides
        // it.
        if (ordType.equals("01")) {
            ((Button) findViewById(R.id.jbfw)).setText("供用水合同查看");
        } else if (ordType.equals("18")) {
            String subscribe_type = getIntent().getStringExtra("subscribe_type");
            if (subscribe_type.equals("3")) {
                ((Button) findViewById(R.id.jbfw)).setText("供用水合同查看");
            } else if (subscribe_type.equals("2")) {
                ((Button) findViewById(R.id.jbfw)).setText("二次抄表合同查看");
            } else if (subscribe_type.equals("1")) {
                ((Button) findViewById(R.id.jbfw)).setText("供用水合同查看");
            } else {
                ((Button) findViewById(R.id.jbfw)).setVisibility(View.GONE);
            }
        } else ((Button) findViewById(R.id.jbfw)).setVisibility(View.GONE);
        ((Button) findViewById(R.id.jbfw)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each label set above opens the viewer with a bundled HTML asset; subscribe_type
                // "1" and "3" share a label but open different files.
                if (ordType.equals("01")) {
                    startActivity(new Intent(DataModifyHistoryListActivity.this, Water_contractShow2Activity.class).putExtra("file", "file:///android_asset/dcyhybht.html").putExtra("title", "供用水合同"));
                } else if (ordType.equals("18")) {
                    String subscribe_type = getIntent().getStringExtra("subscribe_type");
                    if (subscribe_type.equals("3")) {
                        startActivity(new Intent(DataModifyHistoryListActivity.this, Water_contractShow2Activity.class).putExtra("file", "file:///android_asset/dcyhybht.html").putExtra("title", "供用水合同"));
                    } else if (subscribe_type.equals("1")) {
                        startActivity(new Intent(DataModifyHistoryListActivity.this, Water_contractShow2Activity.class).putExtra("file", "file:///android_asset/grkhht.html").putExtra("title", "供用水合同"));
                    } else if (subscribe_type.equals("2")) {
                        startActivity(new Intent(DataModifyHistoryListActivity.this, Water_contractShow2Activity.class).putExtra("file", "file:///android_asset/gcyhybht.html").putExtra("title", "二次抄表合同查看"));
                    }
                }
            }
        });
    }

    private void initRefresh() {
        // Pulling down reloads with type 0 (replace) and pulling up with type 1 (append).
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

    /**
     * 显示数据加载失败
     */
    private void showLoadError() {
        showError("数据获取出错！点击重试");
    }

    /**
     * 显示数据加载失败
     */
    private void showError(String message) {
        // Hides the list and shows the failure panel, and makes it clickable so that a tap retries
        // through onClick.
        refreshLayout.setVisibility(View.GONE);
        dataContainer.setVisibility(View.VISIBLE);
        failLayout.setVisibility(View.VISIBLE);
        failLayout.setClickable(true);
        loadingLayout.setVisibility(View.GONE);
        errorText.setText(message);
    }

    /**
     * 显示加载中……
     */
    private void showLoading() {
        refreshLayout.setVisibility(View.GONE);
        dataContainer.setVisibility(View.VISIBLE);
        failLayout.setVisibility(View.GONE);
        failLayout.setClickable(false);
        loadingLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 显示记录列表
     */
    private void showList() {
        // Hiding dataContainer takes both the loading and failure panels away together.
        dataContainer.setVisibility(View.GONE);
        refreshLayout.setVisibility(View.VISIBLE);
    }


    @Override
    public void onClick(View v) {
        // Either id triggers a full reload with type 0.
        switch (v.getId()) {
            case R.id.ll_get_data_fail:
                getData(0);
                break;
            case R.id.error_tv:
                getData(0);
                break;
        }

    }

    /*获取受理记录列表数据，type为0时刷新，为1时加载更多*/
    public void getData(final int type) {
        // With no connection nothing is sent, and the message goes in the same retry panel.
        if (!NetworkSTATE.isNetworkConnected(this)) {
            showError("网络不通，请检查网络设置");
        } else {
            // 已有数据时直接隐藏提示，否则显示加载中
            if (dataList.size() != 0)
                dataContainer.setVisibility(View.GONE);
            else
                showLoading();
            // 获取数据
            new DataTask(this) {
                @Override
                protected String doInBackground(String... params) {
                    isLoading = true;
                    // "18" sends phone, type and subscribe_type; "01" sends phone and type; every
                    // other type, in practice "20", sends only servCode.
                    return ordType.equals("18") ? Data_request.ordBusinessMid_select(UserStorage.getPhoneNum(DataModifyHistoryListActivity.this), ordType, getIntent().getStringExtra("subscribe_type")) :
                            ordType.equals("01") ? Data_request.ordBusinessMid_select(UserStorage.getPhoneNum(DataModifyHistoryListActivity.this), ordType) : Data_request.ordBusinessMid_select(servCode);
                }

                @Override
                protected void onPostExecute(String result) {
                    isLoading = false ;

                    super.onPostExecute(result);
                    Log.i("one_meter_list", result);
                    try {

                        ordBusinessMidEditList tempsbean = parseJson.parse_ordBusinessMidEditList(result);
                        // A reply flagged as failed shows the server's content text and returns
                        // before the list or the refresh indicators are touched.
                        if (!tempsbean.isFlag()) {
                            showError(tempsbean.getContent());
                            return;
                        }
                        // Type 0 replaces and type 1 appends: with 5 records shown and a reply of
                        // 3, a refresh leaves 3 and a load-more leaves 8.
                        if (type == 0) dataList.clear();
                        dataList.addAll(tempsbean.getDatalist());

                        // The add button in the title bar appears only after a successful load,
                        // and never for "20".
                        if (!ordType.equals("20"))
                            titlesubmit.setVisibility(View.VISIBLE);

                        // Only the indicator of the gesture that started this request is stopped.
                        if (type == 0)
                            refreshLayout.setRefreshing(false);
                        else refreshLayout.setLoading(false);

                        // Load-more is turned off after every successful parse.
                        refreshLayout.setLoadMoreEnable(false);

                        // An empty result, even after a refresh, is shown as the error panel and
                        // not as an empty list.
                        if (dataList.size() == 0) showError("没有受理记录");
                        else showList();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // A parse failure shows the tap-to-retry text and skips the adapter
                        // refresh below.
                        showLoadError();
                        return;
                    }

                    adapter.notifyDataSetChanged();
                }
            }.execute("");
        }
    }

    @Override
    public void Submit_Press(View view) {
        super.Submit_Press(view);
        // "18" also passes subscribe_type and gjtype on to the contract form; every other type
        // passes only ord_type.
        if (ordType.equals("18"))
            startActivity(new Intent(this, WaterContractActivity.class).putExtra("ord_type", ordType).
                    putExtra("subscribe_type", getIntent().getStringExtra("subscribe_type")).
                    putExtra("gjtype", getIntent().getStringExtra("gjtype")));
        else startActivity(new Intent(this, WaterContractActivity.class).putExtra("ord_type", ordType));
    }

}
