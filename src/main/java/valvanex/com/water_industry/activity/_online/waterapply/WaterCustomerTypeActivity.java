/*
 * Shows the water connection application menu, and each of its three buttons opens an application
 * list. The multi-house button opens its own list activity, and the other two open one shared
 * activity that is told which customer kind to show.
 */
package valvanex.com.water_industry.activity._online.waterapply;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import valvanex.com.water_industry.R;
import valvanex.com.water_industry.activity.BaseActivity;
import valvanex.com.water_industry.activity._online.datamodify.DataModifyHistoryListActivity;

public class WaterCustomerTypeActivity extends BaseActivity implements View.OnClickListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jie_shui_list);
        setBarUI("接水申请");
        findViewById(R.id.dczz).setOnClickListener(this);
        findViewById(R.id.grkh).setOnClickListener(this);
        findViewById(R.id.dwkh).setOnClickListener(this);

    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dczz:
                // Sends "ord_type" as "01". The two buttons below instead send the key
                // "order_type" with "1" or "2", which selects the list they open.
                this.startActivity(new Intent(this, DataModifyHistoryListActivity.class).putExtra("ord_type", "01"));
                break;
            case R.id.grkh:
                this.startActivity(new Intent(this, PersonOrUnitWaterApplyListActivity.class).putExtra("order_type", "1"));
                break;
            case R.id.dwkh:
                this.startActivity(new Intent(this, PersonOrUnitWaterApplyListActivity.class).putExtra("order_type", "2"));
                break;
        }
    }
}
