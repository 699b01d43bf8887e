/*
 * Collects a phone number and password, checks them locally, then sends them with the device IMEI
 * to the server from a DataTask. If the JSON reply has code 0, it saves the returned user id and
 * token plus the entered credentials in UserStorage. It also marks Temp_Data as logged in, empties
 * the cached meter list, sets Firstlogin and closes. Any other reply, or a parse failure, keeps
 * the screen open and shows a toast.
 */
package valvanex.com.water_industry.activity.user;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import com.android.hcframe.ToastUtil;

import org.json.JSONObject;

import valvanex.com.water_industry.R;
import valvanex.com.water_industry.activity.BaseActivity;
import valvanex.com.water_industry.net.DataTask;
import valvanex.com.water_industry.net.NetworkSTATE;
import valvanex.com.water_industry.util.Data_request;
import valvanex.com.water_industry.util.Temp_Data;
import valvanex.com.water_industry.util.storage.UserStorage;

/**
 * 用户登录
 */
public class LoginHCActivity extends BaseActivity {

    /**
     * 本次启动已手动登录（首页不再用保存的账号自动登录）
     */
    public static boolean Firstlogin = false;

    private EditText phoneEdit;
    private EditText passwordEdit;
    /**
     * Its checked state is read only when a login succeeds, and is then stored as the auto-login
     * preference.
     */
    private CheckBox autoLoginBox;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        setBarUI("用户登录", 4);

        phoneEdit = (EditText) findViewById(R.id.login_phone);
        passwordEdit = (EditText) findViewById(R.id.login_password);
        autoLoginBox = (CheckBox) findViewById(R.id.login_auto);
        // Prefilled from UserStorage, so a returning user sees the last saved number.
        phoneEdit.setText(UserStorage.getPhoneNum(this));
        Button loginBtn = (Button) findViewById(R.id.login_btn);
        loginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
    }

    private void login() {
        // The phone is trimmed but the password is not, so spaces around a password are sent as
        // typed, while a phone of only spaces counts as empty.
        final String phone = phoneEdit.getText().toString().trim();
        final String password = passwordEdit.getText().toString();
        if (phone.equals("")) {
            phoneEdit.setError("请输入手机号码");
            phoneEdit.requestFocus();
            return;
        }
        if (password.equals("")) {
            passwordEdit.setError("请输入密码");
            passwordEdit.requestFocus();
            return;
        }
        // With no connection the method returns without sending a request and without showing a
        // message of its own here.
        if (!NetworkSTATE.isNetworkConnected(this)) {
            return;
        }
        new DataTask("正在登录...", this) {

            @Override
            protected String doInBackground(String... params) {
                return Data_request.HClogin_action(phone, password, ToastUtil.getIMEI(LoginHCActivity.this));
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                try {
                    JSONObject object = new JSONObject(result);
                    // There are three reply shapes. Code 0 is success. Any other code shows the
                    // server's msg, which is empty text if msg is absent. No code at all shows
                    // content, or the fixed error text if content is missing. For example
                    // {"code":1,"msg":"x"} shows x and stays on this screen.
                    if (object.has("code") && object.getInt("code") == 0) {
                        // A success reply lacking body, user_id or token throws at the first
                        // missing key and ends in the catch block; values already written by
                        // earlier lines stay stored.
                        JSONObject body = object.getJSONObject("body");
                        UserStorage.setUserId(LoginHCActivity.this, body.getString("user_id"));
                        UserStorage.setToken(LoginHCActivity.this, body.getString("token"));
                        // The typed phone number doubles as user name and link name; no separate
                        // name is taken from the reply.
                        UserStorage.setUserName(LoginHCActivity.this, phone);
                        UserStorage.setLinkName(LoginHCActivity.this, phone);
                        UserStorage.setPhoneNum(LoginHCActivity.this, phone);
                        UserStorage.setPassword(LoginHCActivity.this, password);
                        UserStorage.setLogin(LoginHCActivity.this, true);
                        UserStorage.setAutoLogin(LoginHCActivity.this, autoLoginBox.isChecked());

                        Temp_Data.islogin = true;
                        Temp_Data.mWatermeter_infoBeans.clear();
                        Firstlogin = true;
                        Toast.makeText(LoginHCActivity.this, "登录成功", Toast.LENGTH_SHORT).show();
                        finish();
                    } else if (object.has("code")) {
                        Toast.makeText(LoginHCActivity.this, object.optString("msg"), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(LoginHCActivity.this, object.optString("content", "登录验证错误"), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(LoginHCActivity.this, "登录验证错误", Toast.LENGTH_SHORT).show();
                }
            }
        }.execute("");
    }
}
