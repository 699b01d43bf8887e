/*
 * Shows the list of banks supported for payment. On creation it binds the header and tab views,
 * derives the direct-type parameter from PayConfig.accountPay, and posts a bank-list request
 * through the base activity's request helper, with a callback object that is given this activity.
 * refreshAdapter deduplicates bankItems and installs a fresh BankListAdapter on the list view. The
 * first tab reapplies those items, and the second tab only shows a toast.
 */
package com.allelin.hzbankpaysdk;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.allelin.model.BankInfo;
import com.allelin.base.BaseActivity;
import com.allelin.ui.MessageUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BraveRoListActivity extends BaseActivity implements View.OnClickListener {
    private ImageView headBackIcon;
    private TextView titleView;
    private TextView backTextView;
    private TextView card1View;
    private TextView card2View;
    private ImageView line1;
    private ImageView line2;
    private ListView bankList;
    /**
     * Created empty in initData and later replaced by refreshAdapter with its deduplicated copy.
     */
    List bankItems;
    private List cardList;
    private BankListAdapter adapter;
    private String directType;

    private void bindCardViews() {
        card1View = (TextView) findViewById(ResourceHelper.getResourceId(getBaseContext(), "id", "card1_tv"));
        card2View = (TextView) findViewById(ResourceHelper.getResourceId(getBaseContext(), "id", "card2_tv"));
        line1 = (ImageView) findViewById(ResourceHelper.getResourceId(getBaseContext(), "id", "line1"));
        line2 = (ImageView) findViewById(ResourceHelper.getResourceId(getBaseContext(), "id", "line2"));
        bankList = (ListView) findViewById(ResourceHelper.getResourceId(getBaseContext(), "id", "bank_lv"));
    }

    private void bindListeners() {
        card1View.setOnClickListener(this);
        card2View.setOnClickListener(this);
    }

    /**
     * Keeps the first occurrence of each element in its original order, comparing with equals via
     * contains, so [A, B, A] becomes [A, B]. The scan is quadratic in list size, and each kept
     * element is cast to BankInfo, so any other element type throws ClassCastException.
     */
    private List removeDuplicates(List list) {
        List array = new ArrayList<>();
        for (int index = 0; index < list.size(); index++) {
            if (!array.contains(list.get(index))) {
                array.add((BankInfo) list.get(index));
            }
        }
        return array;
    }

    /**
     * A new adapter is built on every call rather than updating the old one. The adapter field
     * stays null until this first runs, which is why onClick checks it.
     */
    final void refreshAdapter() {
        bankItems = removeDuplicates(bankItems);
        adapter = new BankListAdapter(this);
        adapter.setItems(bankItems);
        bankList.setAdapter(adapter);
    }

    private void bindViews() {
        headBackIcon = (ImageView) findViewById(ResourceHelper.getResourceId(getApplication(), "id", "head_back"));
        titleView = (TextView) findViewById(ResourceHelper.getResourceId(getApplication(), "id", "head_title"));
        backTextView = (TextView) findViewById(ResourceHelper.getResourceId(getApplication(), "id", "back_tv"));
        headBackIcon.setOnClickListener(new BankListBackClickListener(this));
        backTextView.setOnClickListener(new BankListCloseClickListener(this));
        titleView.setText("支持银行列表");
    }

    private void queryBankList() {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("reqseq", PayConfig.reqSeq);
        params.put("banktype", "2");
        params.put("direct", directType);
        params.put("txntype", "2005");
        params.put("chanid", "002");

        activity.show();
        activity.requestPost("https://pay.example/quickpay/sdkPay.do", params, new BankListCallback(this));
    }

    private void initData() {
        bankItems = new ArrayList<>();
        cardList = new ArrayList<>();
        // When accountPay is true the bank-list request sends direct=1; otherwise it sends
        // direct=2.
        if (PayConfig.accountPay) {
            directType = "1";
        } else {
            directType = "2";
        }
    }

    @Override
    public void onClick(View v) {
        // Selecting the first tab gives its label and underline the highlight color and turns the
        // second tab gray. It then pushes the current bankItems back into the adapter, if one
        // exists yet.
        if (v == card1View) {
            card1View.setTextColor(Color.parseColor("#03aa5d"));
            card2View.setTextColor(Color.parseColor("#666666"));
            line1.setBackgroundColor(Color.parseColor("#03aa5d"));
            line2.setBackgroundColor(Color.parseColor("#666666"));
            if (adapter != null) {
                adapter.setItems(bankItems);
            }
        } else if (v == card2View) {
            MessageUtil.showShortToast(this, "暂不支持信用卡");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceHelper.getResourceId(getApplication(), "layout", "hz_activity_bank_list"));
        bindViews();
        bindCardViews();
        bindListeners();
        // initData must run before queryBankList because the request reads directType. The view
        // binders must follow setContentView so findViewById can resolve the ids.
        initData();
        queryBankList();
    }

}
