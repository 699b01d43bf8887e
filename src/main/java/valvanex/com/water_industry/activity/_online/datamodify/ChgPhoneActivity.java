/*
 * Changes the mobile number bound to the service account named by the "serv_code" extra.
 * sendSMS(View) asks the server for an SMS code of type "3". When that succeeds, a 180-second
 * countdown runs on the send button. The change button's click checks the input and then runs
 * ChgNum in the background: it verifies the code, updates the number and refreshes the shared
 * Temp_Data meter list. Each outcome is reduced to JSON with "flag" and "content", which
 * onPostExecute shows as a toast; on success it closes the screen. The countdown is cancelled in
 * onDestroy.
 */
package valvanex.com.water_industry.activity._online.datamodify;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.ixletia.lib.util.charset.ValidateUtil;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import valvanex.com.water_industry.R;
import valvanex.com.water_industry.activity.BaseActivity;
import valvanex.com.water_industry.bean.Watermeter_infoBean;
import valvanex.com.water_industry.net.DataTask;
import valvanex.com.water_industry.net.NetworkSTATE;
import valvanex.com.water_industry.util.Action;
import valvanex.com.water_industry.util.Data_request;
import valvanex.com.water_industry.util.Temp_Data;
import valvanex.com.water_industry.util.parseJson;
import valvanex.com.water_industry.util.storage.UserStorage;

/**
 * 变更手机号码界面
 */
public class ChgPhoneActivity extends BaseActivity implements View.OnClickListener{

    private EditText phoneEdit;
    private EditText checkCodeEdit;
    private Button changeButton; // 修改手机号码按钮
    /**
     * The "" default lets the equality check in onClick run when no "phone" extra is given. An
     * empty entry then equals it and is reported as unchanged.
     */
    private String oldPhone="";
    private String servCode;

    private Button sendButton;
    private TimeCountUtil timeCountUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chg_phone);
        setBarUI("修改号码");
        phoneEdit=(EditText)findViewById(R.id.phone);
        oldPhone=getIntent().getStringExtra("phone");
        if(oldPhone!=null){
            phoneEdit.setText(oldPhone);
        }
        changeButton=(Button)findViewById(R.id.chgphone_btn);
        // Only the change button uses this listener, so onClick does not check which view was
        // tapped.
        changeButton.setOnClickListener(this);
        checkCodeEdit=(EditText)findViewById(R.id.checkSMS_edt);
        sendButton= (Button) findViewById(R.id.sendSMS_btn);
        servCode=getIntent().getStringExtra("serv_code");
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops onTick and onFinish from touching the button after the screen is gone.
        if (timeCountUtil != null) {
            timeCountUtil.cancel();
            timeCountUtil = null;
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // The checks run in order and stop at the first failure, which puts the error and the
        // focus on that field. For example, re-entering the old number fails here before its
        // format is checked.
        if(phoneEdit.getText().toString().trim().equals(oldPhone)){
            phoneEdit.setError("新号码和原号码一致");
            phoneEdit.requestFocus();
            return;
        }
        if (ValidateUtil.isMobileNO(phoneEdit.getText().toString().trim())==false) {
            phoneEdit.setError("请填写正确的手机号码");
            phoneEdit.requestFocus();
            return;
        }
        // Only the length is checked here, so any entry of six or more characters passes; the code
        // itself is verified by the server in ChgNum.
        if (checkCodeEdit.getText().toString().trim().length()<6) {
            checkCodeEdit.setError("请输入正确的验证码");
            checkCodeEdit.requestFocus();
            return;
        }
        // With no network the click does nothing and shows no message.
        if (NetworkSTATE.isNetworkConnected(this)) {
            ChgNum();

        }
    }

    public void ChgNum(){
        new DataTask(ChgPhoneActivity.this){
            @Override
            protected String doInBackground(String... arg0) {
                String res="";
                String result=Data_request.checkCode("3", phoneEdit.getText().toString().trim(), checkCodeEdit.getText().toString().trim());
                try {
                    JSONObject ob=new JSONObject(result);
                    // A code of 0 means the SMS code was accepted; any other value uses the
                    // server's "msg" as the error text.
                    if(ob.getInt("code")==0){
                        String str_re= Data_request.servMessage_updateMobile(servCode, phoneEdit.getText().toString().trim());
                        JSONObject obj=new JSONObject(str_re);
                        if(obj.getBoolean("flag")==false){
                            res= Action.makeErrorJson(obj.getString("content"));
                        }else{
                            String re= Data_request.servMessage_ServInfoByUserid(UserStorage.getUserId(ChgPhoneActivity.this));
                            ArrayList<Watermeter_infoBean> templist=parseJson.parse_servinfosBean(re).getServInfos();
                            // The shared list is replaced only when the refreshed list is
                            // non-empty; an empty result keeps the cached meters, and success is
                            // still reported.
                            if (templist.size()>0) {
                                Temp_Data.mWatermeter_infoBeans.clear();
                                Temp_Data.mWatermeter_infoBeans.addAll(templist);
                            }
                            res= Action.makeSuccesJson("");
                        }
                    }else{
                        res= Action.makeErrorJson(ob.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    res= Action.makeErrorJson("短信验证错误");
                } catch (com.alibaba.fastjson.JSONException e) {
                    e.printStackTrace();
                    res= Action.makeErrorJson("");
                }
                return res;
            }
            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                try {
                    JSONObject ob=new JSONObject(result);
                    // A false flag toasts the server or error text and keeps the form; true
                    // confirms the change and closes the screen.
                    if(ob.getBoolean("flag")==false){
                        Toast.makeText(ChgPhoneActivity.this, ob.getString("content"), Toast.LENGTH_SHORT).show();
                    }else{
                        Toast.makeText(ChgPhoneActivity.this, "手机号码修改成功", Toast.LENGTH_SHORT).show();
                        ChgPhoneActivity.this.finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(ChgPhoneActivity.this, "服务端返回数据错误", Toast.LENGTH_SHORT).show();
                }
            }
        }.execute("");
    }


    /**
     * 发送验证码
     */
    public void sendSMS(View v){
        if (NetworkSTATE.isNetworkConnected(this)) {
            // The button is disabled before the request so repeated taps cannot send several
            // codes. It is turned back on when the request fails; on success it stays off while
            // the countdown runs.
            sendButton.setClickable(false);
            sendSMS();
        }
    }
    /**
     * 网络请求
     */
    public void sendSMS( ){
        new DataTask("获取验证码...",ChgPhoneActivity.this){
            @Override
            protected String doInBackground(String... arg0) {
                // Uses the same type "3" that ChgNum passes to checkCode.
                String re= Data_request.getCode("3", phoneEdit.getText().toString().trim());
                return re;
            }
            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                try {
                    JSONObject mObject=new JSONObject(result);
                    // A response without "code" shows nothing and leaves the button unclickable.
                    if (mObject.has("code")) {
                        if (mObject.getInt("code")==0) {
                            Toast.makeText(ChgPhoneActivity.this, "验证短信已发送", Toast.LENGTH_SHORT).show();
                            // 180000 ms is three minutes; each 1000 ms tick relabels the button
                            // with the whole seconds left.
                            timeCountUtil = new TimeCountUtil(ChgPhoneActivity.this, 180000, 1000, sendButton);//1000ms一秒，初始化CountDown
                            timeCountUtil.start();
                        }else{
                            Toast.makeText(ChgPhoneActivity.this, mObject.getString("msg"), Toast.LENGTH_SHORT).show();
                            sendButton.setClickable(true);
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    sendButton.setClickable(true);
                }
            }
        }.execute("");
    }
    /**
     * 内部类CountDownTimer
     */
    public class TimeCountUtil extends  CountDownTimer{
        private Activity activity;
        private Button button;
        public TimeCountUtil(Activity mActivity, long millisInFuture, long countDownInterval,Button btn) {//参数依次为总时长,和计时的时间间隔
            super(millisInFuture, countDownInterval);
            this.activity=mActivity;
            this.button=btn;
        }

        @SuppressLint("NewApi")
        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            button.setClickable(false);//防止重复点击
            // Integer division drops the fraction: for example, 59500 ms left gives 59500 / 1000 =
            // 59, shown as "59秒后重发".
            button.setText(millisUntilFinished / 1000 + "秒后重发");
            Spannable span = new SpannableString(button.getText().toString());//获取按钮的文字
            button.setText(span);

        }

        @SuppressLint("NewApi")
        @Override
        public void onFinish() {
            button.setText("重发校验码");
            button.setClickable(true);
            // The gray color is set only when the countdown ends, after the text reset and
            // clickability are restored.
            button.setTextColor( getResources().getColor(R.color.txt_gray));
        }
    }
}
