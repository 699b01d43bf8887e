/*
 * Shows one household account's details, taken from the intent extra "bean", and keeps it in step
 * with the shared Temp_Data.mWatermeter_infoBeans list each time the screen resumes. Each resume
 * also asks the server for change orders on the account, and the answer sets noPendingChange.
 * While no order is pending, tapping the address, telephone or non-ID-card identity row opens
 * WaterContractActivity with ord_type "20". The mobile row always opens ChgPhoneActivity, and the
 * name row only shows a toast naming the transfer function. The toolbar button opens the change
 * history with the order list from the last query.
 */
package valvanex.com.water_industry.activity._online.datamodify;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONException;

import java.util.ArrayList;

import valvanex.com.water_industry.R;
import valvanex.com.water_industry.activity.BaseActivity;
import valvanex.com.water_industry.activity.contract.WaterContractActivity;
import valvanex.com.water_industry.bean.Watermeter_infoBean;
import valvanex.com.water_industry.bean.ordBusinessMidEdit;
import valvanex.com.water_industry.bean.ordBusinessMidEditList;
import valvanex.com.water_industry.net.DataTask;
import valvanex.com.water_industry.net.NetworkSTATE;
import valvanex.com.water_industry.util.Data_request;
import valvanex.com.water_industry.util.StringUtil;
import valvanex.com.water_industry.util.Temp_Data;
import valvanex.com.water_industry.util.parseJson;

public class HouseNumDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Account shown on screen. It starts as the intent extra and is swapped in onResume for the
     * Temp_Data entry with the same serv_code, so values changed by other screens appear on
     * return.
     */
    private Watermeter_infoBean meterInfo;
    private TextView servCodeText, servNameText, servAddressText, ticketNoText,
            steelNoText, serviceClassNameText, dateActivatedText, linkMobileText, linkTelephoneText,
            idenTypeText, idenNoText;
    private LinearLayout servNameLayout, servAddressLayout, chgLinkTelLayout, chgLinkMobileLayout, chgIdenLayout;
    private ImageView chgIdenArrow;

    /**
     * Change orders from the last successful query, handed to the history screen by Submit_Press.
     * It is cleared and refilled only when a query reports success.
     */
    private ArrayList<ordBusinessMidEdit> ordBusinessList = new ArrayList<>();
    /**
     * Starts true, so taps are allowed before the first query returns. It turns false once any
     * order has status 1 or 2.
     */
    private boolean noPendingChange = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_water_meter_detail);
        setBarUI("户号信息", 0);
        setSubmitBtnImg(R.drawable.iconfont_defaultbanbenxiugaijilu);
        // setData and every click branch dereference this without a null check, so the launching
        // screen must supply the extra.
        meterInfo = (Watermeter_infoBean) getIntent().getSerializableExtra("bean");


        servCodeText = findViewById(R.id.serv_code_tv);
        servNameText = findViewById(R.id.serv_name_tv);
        servAddressText = findViewById(R.id.serv_address_tv);
        ticketNoText = findViewById(R.id.ticket_no_tv);
        steelNoText = findViewById(R.id.steel_no_tv);
        linkTelephoneText = findViewById(R.id.link_telephone_tv);
        linkMobileText = findViewById(R.id.link_mobile_tv);
        idenTypeText = findViewById(R.id.iden_type);
        idenNoText = findViewById(R.id.iden_no);
        serviceClassNameText = findViewById(R.id.service_class_name_tv);
        dateActivatedText = findViewById(R.id.date_activated_tv);
        chgLinkTelLayout = findViewById(R.id.chg_link_tel);
        chgLinkTelLayout.setOnClickListener(this);
        chgLinkMobileLayout = findViewById(R.id.chg_link_mobile);
        chgLinkMobileLayout.setOnClickListener(this);
        chgIdenLayout = findViewById(R.id.chg_iden);
        chgIdenLayout.setOnClickListener(this);
        servNameLayout = findViewById(R.id.serv_name_l);
        servNameLayout.setOnClickListener(this);
        servAddressLayout = findViewById(R.id.serv_address_l);
        servAddressLayout.setOnClickListener(this);
        chgIdenArrow = findViewById(R.id.chg_iden_arrow);

        // setData writes into the views bound above, so it has to run after all the findViewById
        // calls.
        setData();

    }

    /**
     * Copies meterInfo's fields into the text views. For an ID card the number is masked by
     * StringUtil.HideStringIden and the edit arrow is hidden; if masking throws, the raw number is
     * shown instead. Other identity types show the raw number with the arrow visible, which
     * matches onClick allowing identity edits only for those types.
     */
    public void setData() {
        servCodeText.setText(meterInfo.getServ_code());
        servNameText.setText(meterInfo.getServ_name());
        servAddressText.setText(meterInfo.getServ_address());
        ticketNoText.setText(meterInfo.getTicket_no());
        steelNoText.setText(meterInfo.getSteel_no());
        linkTelephoneText.setText(meterInfo.getLink_telephone());
        linkMobileText.setText(meterInfo.getLink_mobile());
        idenTypeText.setText(meterInfo.getIden_type() + ":");

        // Throws if the identity type is null, since equals is called on it.
        if (meterInfo.getIden_type().equals("身份证")) {
            try {
                chgIdenArrow.setVisibility(View.GONE);
                idenNoText.setText(StringUtil.HideStringIden(meterInfo.getIden_no()));
            }catch (Exception e ){
                e.printStackTrace();
                idenNoText.setText(meterInfo.getIden_no());
            }

        } else {
            chgIdenArrow.setVisibility(View.VISIBLE);
            idenNoText.setText(meterInfo.getIden_no());
        }

        serviceClassNameText.setText(meterInfo.getService_class_name());
        dateActivatedText.setText(meterInfo.getDate_activated());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Linear search by serv_code. If several entries match, the last one wins; if none match,
        // meterInfo keeps its current value.
        for (int i = 0; i < Temp_Data.mWatermeter_infoBeans.size(); i++) {
            if (meterInfo.getServ_code().equals(Temp_Data.mWatermeter_infoBeans
                    .get(i).getServ_code())) {
                meterInfo = Temp_Data.mWatermeter_infoBeans.get(i);
            }
        }
        setData();
        // Re-queries pending orders on every return to this screen, so a change submitted
        // elsewhere blocks new ones once the answer arrives.
        getData(0);
    }

    @Override
    public void onClick(View v) {
        // A null trade type makes every tap do nothing. A trade type containing neither accepted
        // category gets the refusal toast, whichever row was tapped.
        if (meterInfo.getTrade_type_name() != null) {
            if (meterInfo.getTrade_type_name().contains("一户一表") || meterInfo.getTrade_type_name().contains("村户表")) {
                switch (v.getId()) {
                    case R.id.serv_name_l:
                        String l_type;
                        // An exact match picks the suffix that names the transfer sub-function.
                        // "一户一表" gives "-多层住宅", "一户一表(高层)" gives "-高层住户", and any other type that
                        // passed the contains check, such as one containing "村户表", gives "-个人客户".
                        if (meterInfo.getTrade_type_name().equals("一户一表")) {
                            l_type = "-多层住宅";
                        } else if (meterInfo.getTrade_type_name().equals("一户一表(高层)")) {
                            l_type = "-高层住户";
                        } else {
                            l_type = "-个人客户";
                        }
                        Toast.makeText(HouseNumDetailActivity.this, "修改户名请走 用户过户" + l_type + " 功能", Toast.LENGTH_LONG).show();

                        break;
                    case R.id.serv_address_l:
                        // Reads the flag left by the most recent query. A tap made before the
                        // query in onResume finishes sees the previous value.
                        if (noPendingChange) {
                            Intent intent = new Intent(HouseNumDetailActivity.this, WaterContractActivity.class).putExtra("bean", meterInfo).putExtra("ord_type", "20");
                            startActivity(intent);
                        } else {
                            Toast.makeText(HouseNumDetailActivity.this, "有正在受理的修改，暂时无法新增修改", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case R.id.chg_link_tel:
                        if (noPendingChange) {
                            Intent intent = new Intent(HouseNumDetailActivity.this, WaterContractActivity.class).putExtra("bean", meterInfo).putExtra("ord_type", "20");
                            startActivity(intent);
                        } else {
                            Toast.makeText(HouseNumDetailActivity.this, "有正在受理的修改，暂时无法新增修改", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case R.id.chg_link_mobile:
                        // This row has no pending-order check. It passes the current mobile
                        // number, a type key and serv_code to ChgPhoneActivity.
                        startActivity(new Intent(HouseNumDetailActivity.this, ChgPhoneActivity.class)
                                .putExtra("phone", meterInfo.getLink_mobile()).putExtra("type", "link_mobile")
                                .putExtra("serv_code", meterInfo.getServ_code()));
                        break;
                    case R.id.chg_iden:
                        // an ID card number cannot be changed here
                        if (!meterInfo.getIden_type().equals("身份证")) {
                            if (noPendingChange) {
                                Intent intent = new Intent(HouseNumDetailActivity.this, WaterContractActivity.class).putExtra("bean", meterInfo).putExtra("ord_type", "20");
                                startActivity(intent);
                            } else {
                                Toast.makeText(HouseNumDetailActivity.this, "有正在受理的修改，暂时无法新增修改", Toast.LENGTH_SHORT).show();
                            }
                        }
                        break;
                }
            } else {
                Toast.makeText(HouseNumDetailActivity.this, "暂不受理一户一表或村户表以外的用户", Toast.LENGTH_SHORT).show();
            }

        }

    }

    @Override
    public void Submit_Press(View v) {
        startActivity(new Intent(HouseNumDetailActivity.this, DataModifyHistoryListActivity.class)
                .putExtra("servcode", meterInfo.getServ_code())
                .putExtra("ord_type", "20").putExtra("list", ordBusinessList));
    }

    /**
     * Runs only while NetworkSTATE reports a connection; otherwise nothing is fetched and
     * noPendingChange keeps its value. The request runs in doInBackground off the UI thread, and
     * parsing and state updates run in onPostExecute on the UI thread.
     */
    public void getData(int type) {
        if (NetworkSTATE.isNetworkConnected(HouseNumDetailActivity.this)) {
            new DataTask("数据获取中", HouseNumDetailActivity.this) {

                protected String doInBackground(String... arg0) {
                    return Data_request.ordBusinessMid_select(meterInfo.getServ_code());
                }

                protected void onPostExecute(String result) {
                    super.onPostExecute(result);
                    Log.i("one_meter_list", result);
                    try {
                        ordBusinessMidEditList tempsbean = parseJson.parse_ordBusinessMidEditList(result);
                        // On a false flag the server's content text is shown as a toast, and both
                        // the list and noPendingChange stay as they were.
                        if (tempsbean.isFlag()) {
                            ordBusinessList.clear();
                            ordBusinessList.addAll(tempsbean.getDatalist());
                            noPendingChange = true;
                            if (ordBusinessList.size() != 0) {
                                // status 1 or 2 means a change is still being processed
                                for (int i = 0; i < ordBusinessList.size(); i++) {
                                    if (ordBusinessList.get(i).getSts().equals("1") ||
                                            ordBusinessList.get(i).getSts().equals("2")) {
                                        noPendingChange = false;
                                        // One pending order is enough, so the scan stops there.
                                        // For statuses ["3","2","1"] it stops at index 1.
                                        break;
                                    }
                                }
                            } else {
                                // An empty order list lifts the block.
                                noPendingChange = true;
                            }

                        } else {
                            Toast.makeText(HouseNumDetailActivity.this, tempsbean.getContent(), Toast.LENGTH_SHORT).show();
                        }

                    } catch (JSONException e) {
                        // A parse failure is only logged, and the previous list and flag stay in
                        // effect.
                        e.printStackTrace();
                    }

                }

            }.execute("");
        }
    }
}
