/*
 * Shows a menu of four transfer options and opens the matching screen for each tap. Three options
 * open DataModifyHistoryListActivity with ord_type "18" and their own gjtype and subscribe_type
 * extras, while the fourth opens PersonOrUnitWaterApplyListActivity with order_type "3".
 */
package valvanex.com.water_industry.activity._online.transfer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import valvanex.com.water_industry.R;
import valvanex.com.water_industry.activity.BaseActivity;
import valvanex.com.water_industry.activity._online.datamodify.DataModifyHistoryListActivity;
import valvanex.com.water_industry.activity._online.waterapply.PersonOrUnitWaterApplyListActivity;

public class TransferTypeActivity extends BaseActivity implements View.OnClickListener{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guo_hu_list);
        setBarUI("用户过户");
        // All four views share the one onClick handler below, whose switch on the view id picks
        // the target.
        findViewById(R.id.dczz).setOnClickListener(this);
        findViewById(R.id.grkh).setOnClickListener(this);
        findViewById(R.id.dwkh).setOnClickListener(this);
        findViewById(R.id.gczh).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.dczz:
                startActivity(new Intent(this,DataModifyHistoryListActivity.class)
                        .putExtra("ord_type","18")
                        .putExtra("gjtype","g_dczz")
                        .putExtra("subscribe_type","3"));
                break;
            case R.id.grkh:
                startActivity(new Intent(this,DataModifyHistoryListActivity.class)
                        .putExtra("ord_type","18")
                        .putExtra("gjtype","g_grkh")
                        .putExtra("subscribe_type","1"));
                break;
            case R.id.gczh:
                startActivity(new Intent(this,DataModifyHistoryListActivity.class)
                        .putExtra("ord_type","18")
                        .putExtra("gjtype","g_gczh")
                        .putExtra("subscribe_type","2"));
                break;
            // This branch uses the key order_type, not ord_type as the other three do.
            case R.id.dwkh:
                startActivity(new Intent(this, PersonOrUnitWaterApplyListActivity.class)
                        .putExtra("order_type", "3"));
                break;
        }
    }

}
