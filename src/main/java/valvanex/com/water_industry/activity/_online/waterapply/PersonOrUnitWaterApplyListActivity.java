/*
 * Lists the user's water-connection or unit-transfer applications. The kind of application comes
 * from the "order_type" intent extra ("1", "2" or "3"). That value sets the title, the notice
 * button's text and target, the filter sent with the request, and which add screen opens. onResume
 * starts a load through getData. The parsed response replaces the contents of orders, which is the
 * same list the adapter displays. showLoading, showError and showList switch between the loading
 * view, the error or empty view in dataLayout, and the list inside refreshLayout.
 */
package valvanex.com.water_industry.activity._online.waterapply;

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

import com.alibaba.fastjson.JSONException;
import com.ixletia.lib.widget.refresh.RefreshLayout;

import java.util.ArrayList;

import valvanex.com.water_industry.R;
import valvanex.com.water_industry.activity.BaseActivity;
import valvanex.com.water_industry.activity._online.transfer.AddTransferUnitApplyActivity;
import valvanex.com.water_industry.activity.contract.Water_contractShow2Activity;
import valvanex.com.water_industry.adapter.pre_accListViewAdapter;
import valvanex.com.water_industry.bean.t_order;
import valvanex.com.water_industry.net.DataTask;
import valvanex.com.water_industry.util.Data_request;
import valvanex.com.water_industry.util.parseJson;
import valvanex.com.water_industry.util.storage.UserStorage;

/**个人单位接水申请  ,单位过户申请
 */
public class PersonOrUnitWaterApplyListActivity extends BaseActivity implements View.OnClickListener{

    private ListView listView;
    private RefreshLayout refreshLayout;
    private TextView hotline;
    private pre_accListViewAdapter adapter;
    private TextView errorText;
    private LinearLayout failLayout;
    private LinearLayout loadingLayout;
    private RelativeLayout dataLayout;
    private Button noticeButton;//个人接水须知 或者单位接水须知
    /**
     * The adapter holds this list by reference, so getData refills it in place with clear then
     * addAll; assigning a new list would leave the adapter showing the old one.
     */
    private ArrayList<t_order> orders= new ArrayList<>();
    /**
     * The shown code only ever reads this value (in onResume), so each resume, including a return
     * from an add screen, shows the loading view and requests the list again.
     */
    private Boolean loaded=false;
    /**
     * The extra must be present, because every use calls orderType.equals and a missing extra
     * fails in onCreate. Values other than 1–3 match no branch, leaving the title, the notice text
     * and the add action unset.
     */
    private String orderType;//1:个人接水申请，2：单位接水申请 ，3：单位过户申请
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online__repair_list);
         orderType=getIntent().getStringExtra("order_type");
        if(orderType.equals("1")){
            setBarUI("个人接水申请",0);
        }else if(orderType.equals("2")){
            setBarUI("单位接水申请",0);
        }else if(orderType.equals("3")){
            setBarUI("单位过户申请",0);
        }
        // titlesubmit is the add button from BaseActivity; getData makes it visible once a
        // response parses successfully.
        titlesubmit.setBackgroundResource(R.drawable.add);

        failLayout = (LinearLayout) findViewById(R.id.ll_get_data_fail);
        failLayout.setOnClickListener(this);
        loadingLayout = (LinearLayout) findViewById(R.id.ll_getting_data);
        dataLayout = (RelativeLayout) findViewById(R.id.rl_get_data);
        errorText = (TextView) findViewById(R.id.error_tv);
        refreshLayout = (RefreshLayout) findViewById(R.id.swipe_layout);
        listView = (ListView) findViewById(R.id.lv);

        adapter = new pre_accListViewAdapter(this,orders);
        listView.setAdapter(adapter);

        hotline=  (TextView) findViewById(R.id.hotline);
        hotline.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);

        noticeButton= (Button) findViewById(R.id.jbfw);
        if(orderType.equals("1")){
            noticeButton.setText("个人接水须知");
        }else if(orderType.equals("2")){
            noticeButton.setText("单位接水须知");
        }else if(orderType.equals("3")){
            noticeButton.setText("单位过户须知");
        }

       noticeButton.setOnClickListener(this);
    }
    private void showLoadError(){
        showError("数据获取出错！点击重试");
    }
    /**
     * Hides the list and shows the fail layout with the given text. The layout is made clickable
     * so a tap reaches onClick and retries getData. It serves both failed loads and empty results.
     */
    private void showError(String text){
        refreshLayout.setVisibility(View.GONE);
        refreshLayout.setRefreshing(false);

        dataLayout.setVisibility(View.VISIBLE);
        failLayout.setVisibility(View.VISIBLE);
        failLayout.setClickable(true);
        loadingLayout.setVisibility(View.GONE);
        errorText.setText(text);
    }

    /**显示loading页面*/
    private void showLoading(){
        dataLayout.setVisibility(View.VISIBLE);
        failLayout.setVisibility(View.GONE);
        failLayout.setClickable(false);
        loadingLayout.setVisibility(View.VISIBLE);
        refreshLayout.setVisibility(View.GONE);
        refreshLayout.setRefreshing(false);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData(0);
            }
        });
    }

    /**显示列表*/
    private void showList(){
        dataLayout.setVisibility(View.GONE);
        refreshLayout.setVisibility(View.VISIBLE);
        refreshLayout.setRefreshing(false);
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.nodata_img:
            case R.id.error_tv:
            case R.id.ll_get_data_fail:
                getData(0);
                break;
            // Maps the order type to a bundled asset HTML file and a title, which are passed to
            // Water_contractShow2Activity; any other type opens nothing.
            case R.id.jbfw:
                if( orderType.equals("1")){
                    startActivity(new Intent(this,Water_contractShow2Activity.class).putExtra("file","file:///android_asset/grkhxzjsxz.html").putExtra("title","个人接水须知"));
                }else if( orderType.equals("2")){
                    startActivity(new Intent(this,Water_contractShow2Activity.class).putExtra("file","file:///android_asset/dwkhxzjsxz.html").putExtra("title","单位接水须知"));
                }else if( orderType.equals("3")){
                    startActivity(new Intent(this,Water_contractShow2Activity.class).putExtra("file","file:///android_asset/dwkhghgmxz.html").putExtra("title","单位过户须知"));
                }
                break;
        }
    }
    /**
     * If records are already held, only the status layout is hidden; with no records, the loading
     * view is shown instead.
     */
    public void getData(int pageSize) {
        if(orders.size()!=0){
            dataLayout.setVisibility(View.GONE);
        }else{
            showLoading();
        }
        new DataTask(this) {
            @Override
            protected String doInBackground(String... arg0) {
                // The stored phone number and orderType select which user's applications, and of
                // which kind, are fetched.
                return Data_request.oa_orderList(UserStorage.getPhoneNum(PersonOrUnitWaterApplyListActivity.this),orderType);
            }

            // 请求相应后的处理
            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                try {
                    // parse_t_orderList can throw either fastjson's or org.json's JSONException,
                    // and both are caught below. When parsing throws, orders and the adapter keep
                    // their previous data and only the error view changes.
                    ArrayList<t_order> tempsbean = parseJson.parse_t_orderList(result);
                    orders.clear();
                    orders.addAll(tempsbean);
                    titlesubmit.setVisibility(View.VISIBLE);
                    // An empty result goes through the error view with a no-records message, so
                    // tapping it retries the load.
                    if(orders.size()==0){
                        showError("没有预受理记录");
                    }else{
                        showList();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    showLoadError();

                    return;
                } catch (org.json.JSONException e) {
                    e.printStackTrace();
                    showLoadError();
                    return;
                }


                // This is reached only after a successful parse, because both catch blocks return
                // early.
                adapter.notifyDataSetChanged();


            }
        }.execute("");

    }

    /**添加单位接水或者过户申请*/
    @Override
    public void Submit_Press(View v){
        super.Submit_Press(v);
        // Types 1 and 2 share one application form and type 3 opens the transfer form; each
        // receives orderType as order_type.
        if(orderType.equals("1")|| orderType.equals("2")){
            Intent intent =new Intent(this,AddPersonOrMultiWaterApplyActivity.class).putExtra("order_type",orderType);
            startActivity(intent);
        }else if(orderType.equals("3")){
            Intent intent=new Intent(PersonOrUnitWaterApplyListActivity.this, AddTransferUnitApplyActivity.class).putExtra("order_type",orderType);
            startActivity(intent);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(!loaded){
            showLoading();
            getData(0);
        }
    }
}
