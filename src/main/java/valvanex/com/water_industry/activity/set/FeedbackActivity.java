/*
 * Lets the signed-in user type feedback and submit it. A text watcher shows how many of 200
 * characters remain. feedback() checks the input and connectivity, then sendFeedback() posts the
 * text with the stored phone number in a background task. A successful JSON reply opens a
 * thank-you dialog whose OK button closes the screen.
 */
package valvanex.com.water_industry.activity.set;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

import valvanex.com.water_industry.R;
import valvanex.com.water_industry.activity.BaseActivity;
import valvanex.com.water_industry.net.DataTask;
import valvanex.com.water_industry.net.NetworkSTATE;
import valvanex.com.water_industry.util.Data_request;
import valvanex.com.water_industry.util.storage.UserStorage;

public class FeedbackActivity extends BaseActivity {

    private EditText feedbackContents;
    private Button submitButton;
    private TextView wordCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        setBarUI("意见反馈");

        feedbackContents = (EditText) findViewById(R.id.feedback_contents);
        feedbackContents.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2,
                                      int arg3) {
                // Shows 200 minus the current length; for example, 35 typed characters show 165.
                // wordCount is assigned after this watcher is added, which works because the
                // callback runs only on later edits.
                wordCount.setText("" + (200 - arg0.length()));
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        wordCount = (TextView) findViewById(R.id.wordcount);
        // Starts at the full allowance because the watcher does not fire for the initially empty
        // field.
        wordCount.setText("200");
    }

    /**
     * Whitespace-only input counts as empty and gets an inline error with focus. When the device
     * is offline, nothing is sent.
     */
    public void feedback(View v) {
        if (feedbackContents.getText().toString().trim().equals("")) {
            feedbackContents.setError("未填写意见");
            feedbackContents.requestFocus();
        } else if (NetworkSTATE.isNetworkConnected(this)) {
            this.sendFeedback();
        }
    }

    public void sendFeedback() {
        new DataTask("提交数据...", this) {

            @Override
            protected String doInBackground(String... arg0) {
                // Trims the text and removes every ASCII space, so " a b " is sent as "ab".
                // Returns the raw response string.
                return Data_request.mobilefeedback(
                        UserStorage.getPhoneNum(FeedbackActivity.this), feedbackContents
                                .getText().toString().trim().replace(" ", ""));
            };

            @Override
            protected void onPostExecute(String result) {

                super.onPostExecute(result);
                JSONObject jSONObject;
                try {
                    jSONObject = new JSONObject(result);

                    // A false flag shows the server's "content" text and keeps the screen open for
                    // another try.
                    if (!jSONObject.getBoolean("flag")) {
                        Toast.makeText(FeedbackActivity.this,
                                jSONObject.getString("content"), Toast.LENGTH_SHORT)
                                .show();
                    } else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(
                                FeedbackActivity.this);
                        builder.setTitle("提交成功");
                        builder.setMessage("感谢您的反馈");
                        builder.setPositiveButton("确定",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int whichButton) {
                                        finish();
                                    }
                                });
                        builder.show();
                    }
                } catch (JSONException e) {
                    Toast.makeText(FeedbackActivity.this, "服务器返回数据错误",
                            Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            }
        }.execute("");

    }
}
