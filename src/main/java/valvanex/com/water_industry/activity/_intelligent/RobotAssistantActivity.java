/*
 * A chat screen that answers typed keywords from a server. onCreate seeds the list with a greeting
 * that lists sample topics. The send button appends the user's text as an outgoing ChatEntity and
 * then, unless the trimmed text is all digits, fetches answers on a DataTask background thread.
 * The reply's datalist items are joined into one incoming entity that also carries the first
 * item's image path. The ChatAdapter renders the chatEntities list, so every add is followed by
 * notifyDataSetChanged and a scroll to the last row.
 */
package valvanex.com.water_industry.activity._intelligent;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import valvanex.com.water_industry.R;
import valvanex.com.water_industry.activity.BaseActivity;
import valvanex.com.water_industry.chat.ChatAdapter;
import valvanex.com.water_industry.chat.ChatEntity;
import valvanex.com.water_industry.net.DataTask;
import valvanex.com.water_industry.net.NetworkSTATE;
import valvanex.com.water_industry.util.Data_request;

public class RobotAssistantActivity extends BaseActivity {

	private Button sendButton = null;
	private EditText messageInput = null;
	private ListView chatListView = null;
	private List<ChatEntity> chatEntities = null;
	private ChatAdapter chatAdapter = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chat);

		// Keeps the keyboard hidden when the screen first opens.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		setBarUI("智能助手", 4);
		messageInput = (EditText) findViewById(R.id.et_sendmessage);
		messageInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View view, boolean hasFocus) {
				if (hasFocus){
					// Jumps to a fixed row position when the input gains focus, not to the list's
					// actual last row.
					chatListView.setSelection(130);
				}
			}
		});

		sendButton = (Button) findViewById(R.id.btn_send);
		chatListView = (ListView) findViewById(R.id.listview);

		chatEntities = new ArrayList<>();
		ChatEntity chatEntity = new ChatEntity();
		chatEntity.setComeMsg(true);
		chatEntity.setContent("您好，机器人助手为您服务，输入关键字，为您解答：\n" +
				"1.目前杭州市的供水水价组成\n" +
				"2.杭州有哪些供水营业网点\n" +
				"3.水费有哪些缴费方式\n" +
				"4.家里实际用水人口超过4人，如何办理增加阶梯基本水量\n" +
				"5.为什么有时候自来水像牛奶一样\n" +
				"6.用户家中水小、无水可能存在哪些原因\n" +
				"7.家里用水情况没有变化，但这次水表用水量大幅增加，是否水表故障，怎么处理解决\n" +
				"8.办理过户、更名需要哪些资料？怎么办理？\n");
		chatEntity.setChatTime("");
		chatEntity.setImg_path("");
		chatEntities.add(chatEntity);
		// set adapter
		chatAdapter = new ChatAdapter(this, chatEntities);
		chatListView.setAdapter(chatAdapter);

		sendButton.setOnClickListener(new SendClickListener());
		messageInput.clearFocus();
	}

	/**
	 * The user's message is added and shown before the keyword check. Digit-only input therefore
	 * still appears in the chat but gets no answer, and the field is not cleared in that case.
	 */
	private void sendMessage() {
		ChatEntity chatEntity = new ChatEntity();
		Date now = new Date();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		chatEntity.setChatTime(sdf.format(now));
		chatEntity.setContent(messageInput.getText().toString());
		chatEntity.setComeMsg(false);
		chatEntities.add(chatEntity);
		chatAdapter.notifyDataSetChanged();
		chatListView.setSelection(chatEntities.size() - 1);
		String keyword = messageInput.getText().toString().trim();
		if (isNumeric(keyword)) {
			Toast.makeText(this, "请输入关键字", Toast.LENGTH_SHORT).show();
		}else {
			// The untrimmed text is sent to the server; only the digit check uses the trimmed
			// keyword.
			searchAnswer(messageInput.getText().toString());
			messageInput.setText("");
		}
	}

	public boolean isNumeric(String str) {
		// [0-9]* also matches the empty string, so text made only of spaces trims to "" and is
		// treated as numeric.
		Pattern pattern = Pattern.compile("[0-9]*");
		Matcher isNum = pattern.matcher(str);

		return isNum.matches();
	}

	private void searchAnswer(final String search_key){
		new DataTask(this) {
			@Override
			protected String doInBackground(String... params) {
				return Data_request.questionanswer(search_key);
			}

			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				try {
					JSONObject ob=new JSONObject(result);
					// When flag is false, the reply carries an error text in content, which is
					// shown as a toast.
					boolean flag=ob.getBoolean("flag");
					if(flag){
						JSONArray array = ob.getJSONArray("datalist");
						String contents = "";
						for (int i=0; i < array.length(); i++){
							// Items are joined with a newline between them but none after the
							// last, so three items a, b, c give "a\nb\nc".
							contents = contents + array.getJSONObject(i).getString("content");
							if (i != array.length() - 1)
								contents += "\n";
						}
						ChatEntity chatEntity = new ChatEntity();
						Date now = new Date();
						SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
						chatEntity.setChatTime(sdf.format(now));
						chatEntity.setContent(contents);
//设置图片路径
						chatEntity.setImg_path(array.getJSONObject(0).getString("img_path"));
						chatEntity.setComeMsg(true);
						chatEntities.add(chatEntity);
						chatAdapter.notifyDataSetChanged();
						chatListView.setSelection(chatEntities.size() - 1);
					}else{
						String content=ob.getString("content");
						Toast.makeText(RobotAssistantActivity.this,content,Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					// Missing keys or malformed reply text also end up here.
					e.printStackTrace();
					Toast.makeText(RobotAssistantActivity.this, "数据获取出错！", Toast.LENGTH_SHORT).show();
				}
			}
		}.execute("");
	}

	private class SendClickListener implements View.OnClickListener {
		public void onClick(View v) {
			// Emptiness is checked on the raw text, so spaces alone pass this test and reach the
			// digit check in sendMessage.
			if (!messageInput.getText().toString().equals("")) {
				if(!NetworkSTATE.isNetworkConnected(RobotAssistantActivity.this)){
					// With no network, nothing is sent, the keyboard stays up and focus is not
					// cleared.
					return;
				}
				InputMethodManager imm = (InputMethodManager) getSystemService(RobotAssistantActivity .INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(messageInput.getWindowToken(), 0);

				sendMessage();
			} else {
				Toast.makeText(RobotAssistantActivity.this, "内容不能为空", Toast.LENGTH_SHORT).show();
			}
			// Runs after both a send and the empty-input toast, so focus leaves the field in
			// either case.
			messageInput.clearFocus();
		}

	}
}
