/*
 * Shows one application record, passed in as a serialized t_order under "bean", and lets the user
 * look a record up again by acceptance number and password. onCreate takes the order type from the
 * record for the title, prefills the number field and attaches a GRKH_JSSQ_YSLFragment under the
 * tag "ysl". onResume pushes the current order's fields into that fragment. A successful search
 * replaces order with the first returned record and pushes it to the same fragment, so later
 * resumes show the searched record.
 */
package valvanex.com.water_industry.activity._online.waterapply;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Toast;

import java.util.ArrayList;

import valvanex.com.water_industry.R;
import valvanex.com.water_industry.activity.BaseActivity;
import valvanex.com.water_industry.bean.t_order;
import valvanex.com.water_industry.fragment.GRKH_JSSQ_YSLFragment;
import valvanex.com.water_industry.net.DataTask;
import valvanex.com.water_industry.util.Data_request;
import valvanex.com.water_industry.util.parseJson;

/**
 * 个人接水申请查看和接水申请提交 复用
 */
public class Pre_acceptanceActivity extends BaseActivity implements View.OnClickListener{

    private EditText orderIdInput;
    private EditText passwordInput;
    private Button searchButton;
    private FrameLayout container;
    private Fragment fragment;
    private t_order order;
    private String orderType;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pre_acceptance);
        // The "bean" extra must hold a t_order, and the order type is read from it; values outside
        // 1–3 leave the title unset.
        order= (t_order) getIntent().getSerializableExtra("bean");
        orderType=order.getOrder_type();
        if(orderType.equals("1")){
            setBarUI("个人接水申请",4);
        }else if(orderType.equals("2")){
            setBarUI("单位接水申请",4);
        }else if(orderType.equals("3")){
            setBarUI("单位过户申请",4);
        }
        orderIdInput= (EditText) findViewById(R.id.order_id);
        // Prefilled from the passed record, so a search only needs the password typed.
        orderIdInput.setText(order.getOrder_id());
        passwordInput= (EditText) findViewById(R.id.user_pass);
        searchButton= (Button) findViewById(R.id.search_btn);
        searchButton.setOnClickListener(this);
        container= (FrameLayout) findViewById(R.id.container_L);
        fragment = new GRKH_JSSQ_YSLFragment();
        FragmentManager fm = getFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // Any fragment already under "ysl", such as one restored by the FragmentManager after the
        // activity was recreated, is removed in the same transaction so only the new instance sits
        // in container_L.
        Fragment old = fm.findFragmentByTag("ysl");
        if (old != null) {
            transaction.remove(old);
        }

        transaction.add(R.id.container_L,fragment,"ysl");
        transaction.show(fragment);

        transaction.commit();
    }

    @Override
    protected void onResume() {
        // This runs on every resume, so the fragment is refilled from whatever order currently
        // holds: the passed record or the last search result.
        super.onResume();
        ((GRKH_JSSQ_YSLFragment)fragment).addData(order.getNew_name(),order.getTelphone(),order.getAddress()
                ,order.getOrder_status(),order.getOrder_id(),order.getOrder_type(),order.getIdentity_no());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.search_btn:
                new DataTask("查询中...", this) {
                    @Override
                    protected String doInBackground(String... arg0) {
                        // The password and number are trimmed, and orderType from the passed
                        // record is sent along with them.
                        return Data_request.oa_onePotSelect(passwordInput.getText().toString().trim(),
                                orderIdInput.getText().toString().trim(), orderType);
                    }

                    @Override
                    protected void onPostExecute(String result) {
                        super.onPostExecute(result);
                        try {
                            ArrayList<t_order> found = parseJson.parse_t_orderList(result);
                            // An empty list means nothing matched; order and the fragment keep the
                            // previous record.
                            if (found.size() == 0) {
                                Toast.makeText(Pre_acceptanceActivity.this, "受理编号或密码错误", Toast.LENGTH_SHORT).show();
                            } else {
                                // Only the first match is used; any further records are ignored.
                                order = found.get(0);
                                ((GRKH_JSSQ_YSLFragment) fragment).addData(order.getNew_name(), order.getTelphone(), order.getAddress()
                                        , order.getOrder_status(), order.getOrder_id(), order.getOrder_type(), order.getIdentity_no());
                            }
                        } catch (Exception e) {
                            // An exception from parsing or from addData lands here and is reported
                            // as a server data error.
                            e.printStackTrace();
                            Toast.makeText(Pre_acceptanceActivity.this, "服务器返回数据错误，请重试", Toast.LENGTH_SHORT).show();
                        }
                    }
                }.execute("");
                break;
        }
    }
}
