/*
 * Shows one meter account and checks whether it has unpaid bills before an ownership transfer may
 * start. onCreate takes the Watermeter_infoBean from the "bean" extra, fills the account labels
 * (with the holder's name masked) and hides the search controls. onResume runs StartSearch each
 * time the screen returns to the foreground. StartSearch fetches unpaid usage in the background
 * and then shows either the transfer button (no bills) or the bill list and pay button. onClick
 * passes the bills to PayPageActivity, or opens AddTransferApplyActivity with a subscribe type
 * derived from the trade type name.
 */
package valvanex.com.water_industry.activity._online.transfer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONException;

import java.util.ArrayList;

import valvanex.com.water_industry.R;
import valvanex.com.water_industry.activity.BaseActivity;
import valvanex.com.water_industry.activity._waterfeepay.PayPageActivity;
import valvanex.com.water_industry.adapter.Payment_ListViewAdapter;
import valvanex.com.water_industry.bean.Watermeter_infoBean;
import valvanex.com.water_industry.bean.usagetInfoBean;
import valvanex.com.water_industry.bean.usagetInfosBean;
import valvanex.com.water_industry.net.DataTask;
import valvanex.com.water_industry.net.NetworkSTATE;
import valvanex.com.water_industry.util.Data_request;
import valvanex.com.water_industry.util.parseJson;

public class PerMeterTran1Activity extends BaseActivity implements View.OnClickListener {
    private LinearLayout servCodeResLayout;
    private EditText searchEdit;
    private Watermeter_infoBean meterInfo;
    private Button searchButton;
    private TextView servCodeText, servNameText, servAddressText, resultText;
    /**
     * The same list instance is given to paymentAdapter, so results are copied in with
     * clear/addAll and then notifyDataSetChanged, rather than by assigning a new list.
     */
    private ArrayList<usagetInfoBean> usageList = new ArrayList<>();;
    private Payment_ListViewAdapter paymentAdapter;
    private ListView billListView;
    private Button queryButton, transferButton;
    /**
     * Holds the raw reply from getUnPaymentUsage. doInBackground writes it and always returns "1",
     * and onPostExecute parses this field rather than its result argument.
     */
    String usage_unpayment = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_per_meter_tran);
        setBarUI("过户查询");
        meterInfo = (Watermeter_infoBean) getIntent().getSerializableExtra("bean");
        billListView = (ListView) findViewById(R.id.bill_lv);
        searchEdit = (EditText) findViewById(R.id.SearchEt);
        // The account comes from the intent, so the search input and button stay hidden;
        // StartSearch still uses them for the keyboard token and clickability.
        searchEdit.setVisibility(View.GONE);
        searchButton = (Button) findViewById(R.id.searchbtn);
        searchButton.setVisibility(View.GONE);
        paymentAdapter = new Payment_ListViewAdapter(this, usageList, "");
        billListView.setAdapter(paymentAdapter);
        queryButton = (Button) findViewById(R.id.jqqk);
        queryButton.setOnClickListener(this);
        transferButton = (Button) findViewById(R.id.gh);
        transferButton.setOnClickListener(this);
        servCodeText = (TextView) findViewById(R.id.servcode);
        servCodeText.setText(meterInfo.getServ_code());
        servNameText = (TextView) findViewById(R.id.servname);
        servNameText.setText(HideName(meterInfo.getServ_name()));
        servAddressText = (TextView) findViewById(R.id.servaddress);
        servAddressText.setText(meterInfo.getServ_address());
        resultText = (TextView) findViewById(R.id.res_tv);
        servCodeResLayout = (LinearLayout) findViewById(R.id.serv_code_res_L);
        servCodeResLayout.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Because the query runs on every resume, coming back from PayPageActivity after paying
        // re-queries the account and can switch the screen to the transfer button.
        StartSearch();
    }

    public void StartSearch() {
        // 隐藏软键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);

        if (NetworkSTATE.isNetworkConnected(this)) {
            // Disabled while the query runs; only onCancelled turns it back on.
            searchButton.setClickable(false);
            new DataTask("获取数据中...",this) {
                @Override
                protected String doInBackground(String... arg0) {
                    usage_unpayment = Data_request.getUnPaymentUsage(meterInfo.getServ_code());
                    return "1";
                }
                @Override
                protected void onCancelled() {
                    super.onCancelled();
                    searchButton.setClickable(true);
                }
                @Override
                protected void onPostExecute(String result) {
                    super.onPostExecute(result);
                    Log.i("search",result);
                    try {
                        usagetInfosBean usageInfos = parseJson.parse_usagetInfosBean(usage_unpayment);
                        // An empty unpaid list means the account can be transferred. The old list
                        // contents are not cleared on this path, but the list view is hidden.
                        if (usageInfos.getUsagetInfo().size() == 0) {
                            billListView.setVisibility(View.GONE);
                            resultText.setVisibility(View.VISIBLE);
                            resultText.setText("该户号无未缴记录,可以过户");
                            resultText.setGravity(Gravity.CENTER);
                            transferButton.setVisibility(View.VISIBLE);
                            queryButton.setVisibility(View.GONE);
                        } else {
                            usageList.clear();
                            usageList.addAll(usageInfos.getUsagetInfo());
                            billListView.setVisibility(View.VISIBLE);
                            resultText.setGravity(Gravity.CENTER);
                            resultText.setVisibility(View.VISIBLE);
                            resultText.setText("该账户中还有未缴水费，请缴清后再过户");
                            transferButton.setVisibility(View.GONE);
                            queryButton.setVisibility(View.VISIBLE);
                        }
                        paymentAdapter.notifyDataSetChanged();
                    } catch (JSONException e) {
                        // A parse failure shows the error text but leaves both buttons as they
                        // were, which after the first load is their layout default.
                        e.printStackTrace();
                        resultText.setVisibility(View.VISIBLE);
                        resultText.setText("数据获取出错！");
                        resultText.setGravity(Gravity.CENTER);
                    }
                }
            }.execute("");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.jqqk:
                // usageList is an ArrayList and therefore Serializable, so it is passed whole
                // under "beans".
                startActivity(new Intent(this, PayPageActivity.class).putExtra("beans", usageList)
                        .putExtra("serv_code", servCodeText.getText().toString().trim()));
                break;
            case R.id.gh:
                String subscribe_type;
                // Maps the trade type name to a code with exact string matches: "一户一表" gives "3",
                // "一户一表(高层)" gives "2", and any other value, including a near match with extra
                // spaces, gives "1".
                if(meterInfo.getTrade_type_name().equals("一户一表")){
                    subscribe_type="3";
                }else if(meterInfo.getTrade_type_name().equals("一户一表(高层)")){
                    subscribe_type="2";
                }else{
                    subscribe_type="1";
                }
                startActivity(new Intent(this, AddTransferApplyActivity.class).putExtra("ord_type","18")
                        .putExtra("serv_code", meterInfo.getServ_code())
                        .putExtra("address", meterInfo.getServ_address())
                        .putExtra("subscribe_type",subscribe_type));
                // This screen is closed so that Back from the application form does not return to
                // it.
                finish();
                break;
        }
    }

    /**
     * Masks a name by keeping its first character and writing one '*' for each remaining
     * character: "张三丰" becomes "张**". A name shorter than 2 characters, including an empty one,
     * becomes a single "*".
     */
    public String HideName(String pname){
        String str;
        if(pname.length()<2){
            str="*";
        }else{
            str=pname.substring(0,1);
            for(int i=1;i<pname.length();i++){
                str+="*";
            }
        }
        return str;
    }
}
