/*
 * Shows the signed-in phone number and sends taps on four rows to a handler. Three rows open other
 * screens, and the logout row opens a confirmation dialog. Confirming runs a background logout
 * request through DataTask. When it completes, the stored account, the shared login flag, the
 * cached meter list, the default service code and LoginHCActivity.Firstlogin are all reset, and
 * the screen closes. logout is only reached from that dialog.
 */
package valvanex.com.water_industry.activity.set;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.android.hcframe.ToastUtil;

import valvanex.com.water_industry.R;
import valvanex.com.water_industry.activity.BaseActivity;
import valvanex.com.water_industry.activity.user.LoginHCActivity;
import valvanex.com.water_industry.net.DataTask;
import valvanex.com.water_industry.util.Data_request;
import valvanex.com.water_industry.util.Temp_Data;
import valvanex.com.water_industry.util.storage.UserStorage;

/**
 * 设置
 */
public class SettingsActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        setBarUI("设置", 4);

        TextView accountText = (TextView) findViewById(R.id.set_account_tv);
        // Read once in onCreate, so the label is not refreshed if the stored number changes while
        // this screen is open.
        accountText.setText("当前账号：" + UserStorage.getPhoneNum(this));
        findViewById(R.id.set_push).setOnClickListener(this);
        findViewById(R.id.set_feedback).setOnClickListener(this);
        findViewById(R.id.set_sms).setOnClickListener(this);
        Button logoutBtn = (Button) findViewById(R.id.set_logout);
        logoutBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each case matches a view id registered in onCreate; any other id falls through with no
        // action.
        switch (v.getId()) {
            case R.id.set_push:
                startActivity(new Intent(this, PushManageActivity.class));
                break;
            case R.id.set_feedback:
                startActivity(new Intent(this, FeedbackActivity.class));
                break;
            case R.id.set_sms:
                startActivity(new Intent(this, AboutSmsOpenActivity.class));
                break;
            case R.id.set_logout:
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("提示");
                builder.setMessage("确认退出登录么？");
                // The positive button carries the cancel label and only dismisses. The negative
                // button carries the confirm label and is the only path that ends the session.
                builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.setNegativeButton("确认", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        logout();
                    }
                });
                builder.create().show();
                break;
        }
    }

    /**
     * 退出登录：通知服务器，清除本地账号
     */
    private void logout() {
        // The progress text goes to DataTask. Each callback calls super first so the base task's
        // own handling runs before this code.
        new DataTask("正在退出...", this) {
            @Override
            protected String doInBackground(String... params) {
                return Data_request.logout(ToastUtil.getIMEI(SettingsActivity.this));
            }

            @Override
            protected void onPostExecute(String result) {
                // The server's result string is not inspected: local storage and the Temp_Data
                // fields are cleared whatever the request returned, including an error reply.
                super.onPostExecute(result);
                UserStorage.clear(SettingsActivity.this);
                Temp_Data.islogin = false;
                Temp_Data.mWatermeter_infoBeans.clear();
                Temp_Data.index_def_servcode = "";
                // Resetting Firstlogin undoes the flag LoginHCActivity sets on a successful login.
                LoginHCActivity.Firstlogin = false;
                Toast.makeText(SettingsActivity.this, "已退出登录", Toast.LENGTH_SHORT).show();
                finish();
            }
        }.execute("");
    }
}
