package valvanex.com.water_industry.activity._online.waterapply;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

import valvanex.com.water_industry.R;
import valvanex.com.water_industry.activity.BaseActivity;
import valvanex.com.water_industry.bean.t_order;
import valvanex.com.water_industry.fragment.GRKH_JSSQ_YSLFragment;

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
        orderIdInput.setText(order.getOrder_id());
        passwordInput= (EditText) findViewById(R.id.user_pass);
        searchButton= (Button) findViewById(R.id.search_btn);
        searchButton.setOnClickListener(this);
        container= (FrameLayout) findViewById(R.id.container_L);
        fragment = new GRKH_JSSQ_YSLFragment();
        FragmentManager fm = getFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();

        transaction.add(R.id.container_L,fragment);
        transaction.show(fragment);

        transaction.commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        ((GRKH_JSSQ_YSLFragment)fragment).addData(order.getNew_name(),order.getTelphone(),order.getAddress()
                ,order.getOrder_status(),order.getOrder_id(),order.getOrder_type(),order.getIdentity_no());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.search_btn:
                break;
        }
    }
}
