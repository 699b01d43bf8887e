/*
 * Collects a unit customer's ownership-transfer application, checks it on the device and posts it
 * to the server on a background task. onCreate binds the form and reads the "order_type" extra. A
 * tap on insertBtn runs checkdata and, only if that passes, insert. insert runs a DataTask whose
 * doInBackground sends the string built by getData through Data_request.oa_onePotInsert, and whose
 * onPostExecute reads the JSON reply. On success the returned order id is shown, every input is
 * locked and the submit button becomes a close button.
 */
package valvanex.com.water_industry.activity._online.transfer;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

import valvanex.com.water_industry.R;
import valvanex.com.water_industry.activity.BaseActivity;
import valvanex.com.water_industry.net.DataTask;
import valvanex.com.water_industry.net.NetworkSTATE;
import valvanex.com.water_industry.util.Data_request;
import valvanex.com.water_industry.util.storage.UserStorage;

public class AddTransferUnitApplyActivity extends BaseActivity implements View.OnClickListener{
    protected EditText tvNewName, tvOldName, tvHouseNo, identityNo, linkName, telphone, address, orderApply, userPass, userPassAgain;
    protected TextView orderId, newNameText;
    private Button insertBtn, finishBtn;
    /**
     * Read from the "order_type" intent extra and appended to the request without encoding; if the
     * extra is missing, string concatenation writes the text "null".
     */
    protected String orderType;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pre_transfer_acceptance_add);
        orderType = getIntent().getStringExtra("order_type");
        tvNewName = (EditText) findViewById(R.id.new_name);
        tvOldName = (EditText) findViewById(R.id.old_name);
        tvHouseNo = (EditText) findViewById(R.id.tv_house_no);
        identityNo = (EditText) findViewById(R.id.identity_no);
        linkName = (EditText) findViewById(R.id.link_name);
        telphone = (EditText) findViewById(R.id.telphone);
        address = (EditText) findViewById(R.id.address);
        orderApply = (EditText) findViewById(R.id.order_apply);
        userPass = (EditText) findViewById(R.id.user_pass);
        userPassAgain = (EditText) findViewById(R.id.user_pass_again);
        orderId = (TextView) findViewById(R.id.order_id);
        newNameText = (TextView) findViewById(R.id.new_name_tv);
        insertBtn = (Button) findViewById(R.id.insertBtn);
        insertBtn.setOnClickListener(this);
        finishBtn = (Button) findViewById(R.id.finishBtn);
        finishBtn.setOnClickListener(this);
        // Hidden from the start; after a successful submit, insertBtn is relabelled and rewired to
        // close the screen instead, so the finishBtn case in onClick only matters if this button
        // is made visible.
        finishBtn.setVisibility(View.GONE);
        setBarUI("单位客户过户申请", 0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.insertBtn:
                // Validation gates the request, so no request is sent while a required field is
                // empty or the password checks fail.
                if (checkdata()) insert();
                break;
            case R.id.finishBtn:
                finish();
                break;
        }
    }

    /**
     * Checks fields in a fixed order and stops at the first failure, putting the error message and
     * focus on that field; returns true only when every check passes. Values are trimmed first, so
     * input made only of spaces counts as empty. The password must be at least 6 characters after
     * trimming: "abc12" (5) fails. A mismatch with the second entry is reported on userPass, not
     * on userPassAgain.
     */
    public boolean checkdata() {
        if (tvNewName.getText().toString().trim().equals("")) {
            tvNewName.setError("请填写新户名");
            tvNewName.requestFocus();
        } else if (tvOldName.getText().toString().trim().equals("")) {
            tvOldName.setError("请填写原户名");
            tvOldName.requestFocus();
        } else if (tvHouseNo.getText().toString().trim().equals("")) {
            tvHouseNo.setError("请填写户号");
            tvHouseNo.requestFocus();
        } else if (identityNo.getText().toString().trim().equals("")) {
            identityNo.setError("请填写组织机构代码");
            identityNo.requestFocus();
        } else if (address.getText().toString().trim().equals("")){
            address.setError("请填写地址");
            address.requestFocus();
        } else if (linkName.getText().toString().trim().equals("")) {
            linkName.setError("请填写联系人");
            linkName.requestFocus();
        } else if (telphone.getText().toString().trim().equals("")) {
            telphone.setError("请填写联系电话");
            telphone.requestFocus();
        } else if (orderApply.getText().toString().trim().equals("")) {
            orderApply.setError("请填写申请理由及要求");
            orderApply.requestFocus();
        } else if (userPass.getText().toString().trim().length() < 6) {
            userPass.setError("密码太短");
            userPass.requestFocus();
        } else if (!userPass.getText().toString().trim().equals(userPassAgain.getText().toString().trim())) {
            userPass.setError("两次密码输入不一致");
            userPass.requestFocus();
        } else {
            return true;
        }
        return false;
    }

    public void insert() {
        // With no network connection the method returns without sending anything or showing a
        // message.
        if (NetworkSTATE.isNetworkConnected(this)) {
            new DataTask("提交数据...",this) {
                @Override
                protected String doInBackground(String... arg0) {
                    String str = Data_request.oa_onePotInsert(getData());
                    return str;
                }
                @Override
                protected void onPostExecute(String result) {
                    super.onPostExecute(result);
                    try {
                        JSONObject resJO = new JSONObject(result);
                        JSONObject infoJO = resJO.getJSONObject("infoMessage");
                        // The boolean "result" picks the branch. Both branches toast the server's
                        // "error" text, which on success serves as the confirmation message.
                        boolean success = infoJO.getBoolean("result");
                        if (success) {
                            orderId.setText(infoJO.getString("order_id"));
                            orderId.setTextSize(24);
                            // Locking every input after a successful submit keeps the shown order
                            // id consistent with what was sent.
                            tvNewName.setEnabled(false);
                            tvOldName.setEnabled(false);
                            tvHouseNo.setEnabled(false);
                            identityNo.setEnabled(false);
                            linkName.setEnabled(false);
                            telphone.setEnabled(false);
                            address.setEnabled(false);
                            orderApply.setEnabled(false);
                            userPass.setEnabled(false);
                            userPassAgain.setEnabled(false);
                            insertBtn.setText("完    成");
                            // Replacing the listener means a second tap closes the screen instead
                            // of calling insert again, so the same form is not submitted twice.
                            insertBtn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    finish();
                                }
                            });
                            Toast.makeText(AddTransferUnitApplyActivity.this, infoJO.getString("error"), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(AddTransferUnitApplyActivity.this, infoJO.getString("error"), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        // Reached on malformed JSON or when a key such as "infoMessage" or
                        // "order_id" is missing. The form stays editable, so the user can submit
                        // again.
                        e.printStackTrace();
                        Toast.makeText(AddTransferUnitApplyActivity.this, "服务器返回数据错误，请重试", Toast.LENGTH_SHORT).show();
                    }
                }
            }.execute("");
        }
    }

    /**
     * Builds the request body as key=value pairs joined by '&'. Free-text fields (new and old
     * name, contact, address, reason) are URL-encoded twice: "A B" becomes "A+B" and then "A%2BB".
     * Code-like fields (house number, organisation code, phone, password) are encoded once. The
     * stored app phone and orderType are appended as they are.
     */
    public String getData() {
        String str = "";
        try {
            str = "t_order.new_name=" + URLEncoder.encode(URLEncoder.encode(tvNewName.getText().toString().trim(), "UTF-8"), "UTF-8")
                    + "&t_order.old_name=" + URLEncoder.encode(URLEncoder.encode(tvOldName.getText().toString().trim(), "UTF-8"), "UTF-8")
                    + "&t_order.serv_code=" + URLEncoder.encode(tvHouseNo.getText().toString().trim(), "UTF-8")
                    + "&t_order.identity_no=" + URLEncoder.encode(identityNo.getText().toString().trim(), "UTF-8")
                    + "&t_order.link_name=" + URLEncoder.encode(URLEncoder.encode(linkName.getText().toString().trim(), "UTF-8"), "UTF-8")
                    + "&t_order.telphone=" + URLEncoder.encode(telphone.getText().toString().trim(), "UTF-8")
                    + "&t_order.address=" + URLEncoder.encode(URLEncoder.encode(address.getText().toString().trim(), "UTF-8"), "UTF-8")
                    + "&t_order.order_apply=" + URLEncoder.encode(URLEncoder.encode(orderApply.getText().toString().trim(), "UTF-8"), "UTF-8")
                    + "&t_order.user_pass=" + URLEncoder.encode(userPass.getText().toString().trim(), "UTF-8")
                    + "&t_order.app_phone=" + UserStorage.getPhoneNum(this)
                    + "&t_order.order_type=" + orderType
                    + "&option=insert";
        } catch (UnsupportedEncodingException e) {
            // If encoding fails, str keeps its initial value and that is what gets sent.
            e.printStackTrace();
        }
        return str;
    }
}
