/*
 * Shows the prepaid account screen for the selected bound water meter: a header with name, house
 * number and account number, the owed amount, the balance, and a list of account records fetched
 * from the server. Every per-meter value is read from and written back to
 * Temp_Data.mWatermeter_infoBeans at selectedIndex, so the header, getData and the getSumUnPay
 * callback all depend on that one index. onCreate builds the views and a hidden
 * paymentInfoFragment1. onResume and the meter chooser pass the service code to that fragment and
 * reload the records. The recharge button checks the holder's identity type before opening
 * PayPageActivity.
 */
package valvanex.com.water_industry.activity._waterfeepay;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.android.hcframe.ToastUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.json.JSONObject;

import valvanex.com.water_industry.R;
import valvanex.com.water_industry.activity.BaseActivity;
import valvanex.com.water_industry.adapter.PerAccountAdapter;
import valvanex.com.water_industry.bean.PerAccountBean;
import valvanex.com.water_industry.fragment.paymentInfoFragment1;
import valvanex.com.water_industry.net.DataTask;
import valvanex.com.water_industry.net.NetworkSTATE;
import valvanex.com.water_industry.util.Data_request;
import valvanex.com.water_industry.util.Temp_Data;
import valvanex.com.water_industry.util.parseJson;
import valvanex.com.water_industry.view.serv_code_selectDialog;

/**
 * 费用缴纳页面
 */
public class WaterFeePayActivity extends BaseActivity implements View.OnClickListener, paymentInfoFragment1.FeeSumListener {
    private ListView accountList;
    private PerAccountAdapter accountAdapter;
    /**
     * Backing list handed to accountAdapter; it is changed in place and followed by
     * notifyDataSetChanged, so it must not be swapped for another list.
     */
    private ArrayList<PerAccountBean> accountBeans = new ArrayList<>();
    private paymentInfoFragment1 paymentInfoFragment;
    private TextView houseNoText;
    private LinearLayout serviceChooseLayout;
    private TextView balanceText;
    private TextView owedText;
    private ImageView rechargeButton;
    private RadioGroup switchGroup;
    /**
     * Index into Temp_Data.mWatermeter_infoBeans; it stays -1 until onCreate copies
     * Temp_Data.selectindex(), and later lookups use it instead of calling selectindex() again.
     */
    private int selectedIndex = -1;
    private TextView emptyView;
    /**
     * Two fixed decimals, e.g. 13.5 is shown as "13.50".
     */
    private DecimalFormat amountFormat;
    /**
     * Shared tail for the recharge refusal toasts.
     */
    private String identityHint = "请至资料修改完善您的真实有效身份证件信息后，再进行充值";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_per__account);
        setBarUI("水费缴纳", 4);
        // With no bound meters there is nothing to index, so the activity closes before any view
        // or fragment is set up.
        if (Temp_Data.mWatermeter_infoBeans.size() == 0) {
            Toast.makeText(this, "未绑定户号", Toast.LENGTH_SHORT).show();
            finish();
        } else {
            amountFormat = new DecimalFormat("0.00");
            accountList = (ListView) findViewById(R.id.account_list);
            houseNoText = (TextView) findViewById(R.id.tv_house_no);
            serviceChooseLayout = (LinearLayout) findViewById(R.id.serv_choose);
            serviceChooseLayout.setOnClickListener(this);
            balanceText = (TextView) findViewById(R.id.balance);
            rechargeButton = (ImageView) findViewById(R.id.chongzhi);
            rechargeButton.setOnClickListener(this);
            owedText = (TextView) findViewById(R.id.qianfei);
            // Owed amount is unpaid plus late fee, summed in hundredths and divided back: "12.50"
            // and "1.25" give 1250 + 125 = 1375, shown as "13.75元"; Float.parseFloat throws on a
            // non-numeric string.
            float qianf = Float.parseFloat(Temp_Data.mWatermeter_infoBeans.get(Temp_Data.selectindex()).getUnpay_amount()) * 100 +
                    Float.parseFloat(Temp_Data.mWatermeter_infoBeans.get(Temp_Data.selectindex()).getLate_fee()) * 100;
            owedText.setText(amountFormat.format(qianf / 100) + "元");
            switchGroup = (RadioGroup) findViewById(R.id.qiehuan);
            // Checked before the listener is attached, so this first selection fires no callback
            // while paymentInfoFragment is still null.
            switchGroup.check(R.id.zhxx);
            switchGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup radioGroup, int id) {
                    FragmentManager fm = getFragmentManager();
                    FragmentTransaction transaction = fm.beginTransaction();

                    // One tab shows the record list and the other shows the fragment; both stay in
                    // the layout and only their visibility is toggled.
                    switch (id) {
                        case R.id.zhxx:
                            accountList.setVisibility(View.VISIBLE);
                            transaction.hide(paymentInfoFragment);
                            break;
                        case R.id.qfxx:
                            accountList.setVisibility(View.GONE);
                            transaction.show(paymentInfoFragment);
                            break;
                    }

                    transaction.commit();
                }
            });
            balanceText.setText(amountFormat.format(Float.parseFloat(Temp_Data.mWatermeter_infoBeans.get(Temp_Data.selectindex()).getBalance())) + "元");
            accountAdapter = new PerAccountAdapter(this, accountBeans);
            accountList.setAdapter(accountAdapter);
            FragmentManager fm = getFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            // A fragment under the same tag can already exist when the framework restores state
            // after recreation; removing it keeps a single instance, so the field refers to the
            // one the tabs show and hide.
            Fragment old = fm.findFragmentByTag("payment_info");
            if (old != null) {
                transaction.remove(old);
            }
            paymentInfoFragment = new paymentInfoFragment1();
            transaction.add(R.id.contain_F, paymentInfoFragment, "payment_info");
            // Added hidden to match the list tab checked above.
            transaction.hide(paymentInfoFragment);
            transaction.commit();
            selectedIndex = Temp_Data.selectindex();
            houseNoText.setText(Temp_Data.mWatermeter_infoBeans.get(selectedIndex).getServ_name() + "\n户号：" + Temp_Data.mWatermeter_infoBeans.get(selectedIndex).getServ_code() +
                    "\n账号：" + Temp_Data.mWatermeter_infoBeans.get(selectedIndex).getAcct_no());
            // Footer shown only when a load returns no records; it is built once so getData can
            // remove and re-add the same view.
            emptyView = new TextView(this);
            emptyView.setGravity(Gravity.CENTER);
            emptyView.setText("无变更记录");
            emptyView.setPadding(0, 15, 0, 15);
            emptyView.setTextSize(18);
            emptyView.setTextColor(Color.BLACK);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first start and on every return, e.g. from PayPageActivity, so the fragment and
        // the records are refreshed each time.
        paymentInfoFragment.setserv_code(Temp_Data.mWatermeter_infoBeans.get(selectedIndex).getServ_code(), true);
        getData(Temp_Data.mWatermeter_infoBeans.get(selectedIndex).getServ_code());
    }

    public void getData(final String serv_code) {
        // Old rows are cleared before the request so the previous meter's records do not show
        // while loading; without a network the list simply stays empty.
        accountBeans.clear();
        accountAdapter.notifyDataSetChanged();
        if (NetworkSTATE.isNetworkConnected(this)) {
            new DataTask("获取数据...", this) {
                @Override
                protected String doInBackground(String... params) {
                    return Data_request.selectPreAcctOperInfo(serv_code);
                }

                @Override
                protected void onPostExecute(String result) {
                    super.onPostExecute(result);
                    // Removed first so repeated loads do not stack a second footer.
                    accountList.removeFooterView(emptyView);
                    try {
                        // Expects a JSON object with a datalist string and a balance value; the
                        // balance is also stored back into the shared bean so the chooser later
                        // shows the fresh figure.
                        ArrayList<PerAccountBean> tempbean = parseJson.parse_peraccountbeans(new JSONObject(result).getString("datalist"));
                        balanceText.setText(amountFormat.format(Float.parseFloat(new JSONObject(result).getString("balance"))) + "元");
                        Temp_Data.mWatermeter_infoBeans.get(selectedIndex).setBalance(new JSONObject(result).getString("balance"));
                        accountBeans.clear();
                        accountBeans.addAll(tempbean);
                        accountAdapter.notifyDataSetChanged();
                        if (accountBeans.size() <= 0) {
                            accountList.addFooterView(emptyView);
                            // The adapter is set again after adding the footer so the list is
                            // rebuilt with the footer included.
                            accountList.setAdapter(accountAdapter);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtil.showToast(WaterFeePayActivity.this, "返回数据错误");
                        owedText.setText("");
                        balanceText.setText("-元");
                    }

                }
            }.execute("");
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.serv_choose:
                // Dialog builder subclassed inline; click receives the chosen position in the
                // meter list.
                valvanex.com.water_industry.view.serv_code_selectDialog.Builder builder = new valvanex.com.water_industry.view.serv_code_selectDialog.Builder(this) {
                    @Override
                    public void click(int position) {
                        // Choosing the current meter does nothing; otherwise the header, owed
                        // amount and balance are redrawn at once from cached bean values, then the
                        // fragment and the records are refreshed from the server.
                        if (position != selectedIndex) {
                            selectedIndex = position;
                            houseNoText.setText(Temp_Data.mWatermeter_infoBeans.get(selectedIndex).getServ_name() + "\n户号：" + Temp_Data.mWatermeter_infoBeans.get(selectedIndex).getServ_code() +
                                    "\n账号：" + Temp_Data.mWatermeter_infoBeans.get(selectedIndex).getAcct_no());
                            float qianf = Float.parseFloat(Temp_Data.mWatermeter_infoBeans.get(selectedIndex).getUnpay_amount()) * 100 +
                                    Float.parseFloat(Temp_Data.mWatermeter_infoBeans.get(selectedIndex).getLate_fee()) * 100;
                            owedText.setText(amountFormat.format(qianf / 100) + "元");
                            balanceText.setText(amountFormat.format(Float.parseFloat(Temp_Data.mWatermeter_infoBeans.get(selectedIndex).getBalance())) + "元");
                            paymentInfoFragment.setserv_code(Temp_Data.mWatermeter_infoBeans.get(selectedIndex).getServ_code(), true);
                            getData(Temp_Data.mWatermeter_infoBeans.get(selectedIndex).getServ_code());
                        }
                    }
                };
                builder.create().show();
                break;
            case R.id.chongzhi:
                // 个人认证判断
                String iden_type = Temp_Data.mWatermeter_infoBeans.get(selectedIndex).getIden_type();
                String iden = Temp_Data.mWatermeter_infoBeans.get(selectedIndex).getIden_no();
                // An identity card opens the recharge page only with a 15- or 18-character number,
                // two other types go straight through, two are refused with the completion hint,
                // and any remaining type gets the real-name message.
                if (iden_type.equals("身份证")) {
                    if (iden.length() == 15 || iden.length() == 18) {
                        // Recharge opens PayPageActivity with an empty bean list, amount 0, type 2
                        // and the selected service code.
                        startActivity(new Intent(WaterFeePayActivity.this, PayPageActivity.class)
                                .putExtra("beans",new ArrayList())
                                .putExtra("serv_code", Temp_Data.mWatermeter_infoBeans.get(selectedIndex).getServ_code())
                                .putExtra("amount", 0)
                                .putExtra("type", 2));
                    } else {
                        ToastUtil.showToast(WaterFeePayActivity.this, "您的身份证件位数不正确," + identityHint);
                    }
                } else if (iden_type.equals("军官证") || iden_type.equals("护照")) {
                    startActivity(new Intent(WaterFeePayActivity.this, PayPageActivity.class)
                            .putExtra("beans", new ArrayList())
                            .putExtra("serv_code", Temp_Data.mWatermeter_infoBeans.get(selectedIndex).getServ_code())
                            .putExtra("amount", 0)
                            .putExtra("type", 2));
                } else if (iden_type.equals("虚拟证件") || iden_type.equals("暂住证")) {
                    ToastUtil.showToast(WaterFeePayActivity.this, identityHint);
                } else {
                    ToastUtil.showToast(WaterFeePayActivity.this, "预缴费充值只支持个人实名认证");
                }
                break;
        }
    }

    @Override
    public void getSumUnPay(float latefee, float unpay) {
        owedText.setText(amountFormat.format(latefee + unpay) + "元");
        Temp_Data.mWatermeter_infoBeans.get(selectedIndex).setUnpay_amount(unpay + "");
        Temp_Data.mWatermeter_infoBeans.get(selectedIndex).setLate_fee(latefee + "");
    }
}
