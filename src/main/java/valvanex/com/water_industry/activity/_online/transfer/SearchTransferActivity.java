/*
 * Looks up an account number typed by the user, decides from the server's replies whether the
 * account may be transferred, and routes to the next screen. StartSearch checks the input, then a
 * DataTask fetches the account info in the background and, only when at least one account matches,
 * the unpaid-usage data. Both raw JSON replies are kept in fields that onPostExecute and onClick
 * parse again. onPostExecute fills the header, balance, bill list and result text and shows
 * transferButton, arrearsButton or neither, and onClick passes either the bills or the first
 * matching account to the next screen.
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

import java.text.DecimalFormat;
import java.util.ArrayList;

import valvanex.com.water_industry.R;
import valvanex.com.water_industry.activity.BaseActivity;
import valvanex.com.water_industry.activity._waterfeepay.PayPageActivity;
import valvanex.com.water_industry.adapter.Payment_ListViewAdapter;
import valvanex.com.water_industry.bean.Searchtemp_Watermeter_infoBean;
import valvanex.com.water_industry.bean.usagetInfoBean;
import valvanex.com.water_industry.bean.usagetInfosBean;
import valvanex.com.water_industry.net.DataTask;
import valvanex.com.water_industry.net.NetworkSTATE;
import valvanex.com.water_industry.util.Data_request;
import valvanex.com.water_industry.util.parseJson;

public class SearchTransferActivity extends BaseActivity implements View.OnClickListener {
    private android.widget.ListView billListView;
    private android.widget.EditText searchInput;
    private Payment_ListViewAdapter adapter;
    /**
     * Raw JSON replies written by the background task and parsed again on the UI thread and in
     * onClick; both are empty until a search has run.
     */
    String searchInfoJson = "", unpaidUsageJson = "";
    /**
     * Backing list handed to the adapter; results are cleared and refilled in place so the adapter
     * keeps seeing the same list object.
     */
    private ArrayList<usagetInfoBean> usageInfos = new ArrayList<>();
    private Button searchButton, arrearsButton, transferButton;
    private TextView servCodeView, servNameView, servAddressView;
    private TextView resultView, balanceView;
    private LinearLayout servCodeLayout, balanceLayout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_per_meter_tran);
        setBarUI("过户查询");
        billListView = (ListView) findViewById(R.id.bill_lv);
        searchInput = (EditText) findViewById(R.id.SearchEt);
        searchButton = (Button) findViewById(R.id.searchbtn);

        adapter = new Payment_ListViewAdapter(this, usageInfos, "");
        billListView.setAdapter(adapter);
        arrearsButton = (Button) findViewById(R.id.jqqk);
        arrearsButton.setOnClickListener(this);

        transferButton = (Button) findViewById(R.id.gh);
        transferButton.setOnClickListener(this);


        servCodeView = (TextView) findViewById(R.id.servcode);
        servNameView = (TextView) findViewById(R.id.servname);
        servAddressView = (TextView) findViewById(R.id.servaddress);
        resultView = (TextView) findViewById(R.id.res_tv);
        servCodeLayout = (LinearLayout) findViewById(R.id.serv_code_res_L);

        balanceView = (TextView) findViewById(R.id.balance);
        balanceLayout = (LinearLayout) findViewById(R.id.balance_L);
    }

    /**
     * Takes a View, so it can serve as a click handler. Blank input puts an error on the field,
     * and when offline nothing happens at all.
     */
    public void StartSearch(View v) {
        if (searchInput.getText().toString().trim().equals("")) {
            searchInput.setError("请输入户号搜索");
            searchInput.requestFocus();
        } else {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(searchInput.getWindowToken(), 0); //隐藏键盘
            if (NetworkSTATE.isNetworkConnected(this)) {
                // Disabled so a second search cannot start while one runs; it is re-enabled in
                // both onCancelled and onPostExecute.
                searchButton.setClickable(false);
                new DataTask("获取数据中...", this) {
                    @Override
                    protected String doInBackground(String... strings) {
                        // Runs off the UI thread; the reply goes into the field because
                        // onPostExecute reads it after this method returns.
                        searchInfoJson = Data_request.searchInfo(searchInput.getText().toString().trim());
                        String status;
                        ArrayList<Searchtemp_Watermeter_infoBean> tempbeans
                                = parseJson.parse_Searchtemp_servinfosBean(searchInfoJson).getServInfo();
                        // An empty account list returns "0" and skips the unpaid-usage request, so
                        // unpaidUsageJson keeps whatever an earlier search stored.
                        if (tempbeans.size() == 0) {
                            status = "0";  //查询信息内容为0 说明此类户号不存在
                        } else {
                            unpaidUsageJson = Data_request.getUnPaymentUsage(searchInput.getText().toString().trim());
                            status = "1";
                        }
                        return status;
                    }

                    @Override
                    protected void onCancelled() {
                        super.onCancelled();
                        searchButton.setClickable(true);
                    }

                    @Override
                    protected void onPostExecute(String s) {
                        super.onPostExecute(s);
                        Log.i("search", s);
                        searchButton.setClickable(true);
                        try {
                            if (s.equals("0")) {
                                servCodeLayout.setVisibility(View.GONE);
                                billListView.setVisibility(View.GONE);
                                resultView.setGravity(Gravity.CENTER);
                                resultView.setVisibility(View.VISIBLE);
                                resultView.setText("该户号不存在");
                                transferButton.setVisibility(View.GONE);
                            } else {
                                // Any status other than "0" reaches the balance logic below, but
                                // only "1" fills the header, from the first matching account.
                                if (s.equals("1")) {
                                    servCodeLayout.setVisibility(View.VISIBLE);
                                    ArrayList<Searchtemp_Watermeter_infoBean> tempbeans
                                            = parseJson.parse_Searchtemp_servinfosBean(searchInfoJson).getServInfo();
                                    servCodeView.setText(tempbeans.get(0).getServ_code());
                                    // The name is masked by HideName before display.
                                    servNameView.setText(HideName(tempbeans.get(0).getServ_name()));
                                    servAddressView.setText(tempbeans.get(0).getServ_address());
                                    transferButton.setVisibility(View.VISIBLE);
                                }
                                usagetInfosBean bean = parseJson.parse_usagetInfosBean(unpaidUsageJson);
                                // The balance defaults to 0 when it cannot be parsed; a null or
                                // non-numeric value makes parseFloat throw, and the account is
                                // then treated as having no balance.
                                float balancef = 0;
                                try {
                                    balancef = Float.parseFloat(bean.getBalance());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // Two decimals are always shown, e.g. 12.5 becomes "12.50"; the
                                // balance row is visible only for a positive amount.
                                balanceView.setText(new DecimalFormat("0.00").format(balancef) + "元");
                                balanceLayout.setVisibility(balancef > 0 ? View.VISIBLE : View.GONE);

                                usageInfos.clear();
                                usageInfos.addAll(bean.getUsagetInfo());
                                billListView.setVisibility(bean.getUsagetInfo().size() == 0 ? View.GONE : View.VISIBLE);
                                resultView.setVisibility(View.VISIBLE);
                                resultView.setGravity(Gravity.CENTER);
                                // Zero balance and no bills allows the transfer; any positive
                                // balance blocks it and hides arrearsButton; zero balance with
                                // bills shows arrearsButton. The last branch is reached only for a
                                // negative or NaN balance, where arrearsButton follows whether
                                // bills exist.
                                if (balancef == 0 && bean.getUsagetInfo().size() == 0) {
                                    resultView.setText("该户号无未缴记录、预缴费账户无余额，可以过户");
                                    transferButton.setVisibility(View.VISIBLE);
                                    arrearsButton.setVisibility(View.GONE);
                                } else if (balancef > 0 && bean.getUsagetInfo().size() == 0) {
                                    resultView.setText("该户号的预缴费账户有余额，请至柜面办理过户");
                                    transferButton.setVisibility(View.GONE);
                                    arrearsButton.setVisibility(View.GONE);
                                } else if (balancef > 0 && bean.getUsagetInfo().size() != 0) {
                                    resultView.setText("该户号的预缴费账户有余额，请至柜面办理过户");
                                    transferButton.setVisibility(View.GONE);
                                    arrearsButton.setVisibility(View.GONE);
                                } else if (balancef == 0 && bean.getUsagetInfo().size() != 0) {
                                    resultView.setText("该账户中还有未缴水费，请缴清后再过户");
                                    transferButton.setVisibility(View.GONE);
                                    arrearsButton.setVisibility(View.VISIBLE);
                                } else {
                                    resultView.setText("该账户中还有未缴水费，请缴清后再过户");
                                    transferButton.setVisibility(View.GONE);
                                    arrearsButton.setVisibility(bean.getUsagetInfo().size() != 0 ? View.VISIBLE : View.GONE);
                                }

                                // Tells the list to redraw now that usageInfos has been refilled.
                                adapter.notifyDataSetChanged();
                            }
                        } catch (JSONException e) {
                            transferButton.setVisibility(View.GONE);
                            e.printStackTrace();
                        }
                    }
                }.execute("");
            }
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.jqqk:
                // Sends the current unpaid bills and the account code as shown on screen to the
                // payment page.
                startActivity(new Intent(this, PayPageActivity.class).
                        putExtra("beans", usageInfos).
                        putExtra("serv_code", servCodeView.getText().toString().trim()));
                break;
            case R.id.gh:
                // Parses the stored account JSON again rather than reading the views and takes the
                // first match, so it expects a search that returned status "1".
                ArrayList<Searchtemp_Watermeter_infoBean> tempbeans
                        = parseJson.parse_Searchtemp_servinfosBean(searchInfoJson).getServInfo();
                startActivity(new Intent(this, AddTransferApplyActivity.class)
                        .putExtra("ord_type", "18")
                        .putExtra("serv_code", tempbeans.get(0).getServ_code())
                        .putExtra("address", tempbeans.get(0).getServ_address())
                        .putExtra("subscribe_type", getIntent().getStringExtra("subscribe_type"))
                );
                // Closes the search screen so going back from the application screen skips it.
                finish();
                break;
        }
    }

    /**
     * Keeps the first character and replaces each remaining one with '*', e.g. "Alice" becomes
     * "A****"; names shorter than two characters become a single "*". A null name throws on the
     * length call.
     */
    public String HideName(String name) {
        String Name = "";
        if (name.length() < 2) {
            Name = "*";
        } else {
            Name = name.substring(0, 1);
            for (int i = 1; i < name.length(); i++) {
                Name += "*";
            }
        }
        return Name;

    }
}
