/*
 * A debug screen with one text field and three buttons that exercise local storage. One button
 * writes the typed invoice id to the invoice table with pay type "0004". One inserts a fixed
 * sample push message for the stored phone number, and one logs every message stored for the
 * current user. The MsgStore is created in onCreate, shared by the click handlers and closed in
 * onDestroy, so message calls belong between those two callbacks. Results go to the log, not the
 * screen.
 */
package valvanex.com.water_industry.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;

import com.android.hcframe.ToastUtil;
import com.android.hcframe.pushmsg.MsgBean;
import com.android.hcframe.pushmsg.MsgStore;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import valvanex.com.water_industry.R;
import valvanex.com.water_industry.bean.InvoiceId;
import valvanex.com.water_industry.database.dao.InvoiceDao;
import valvanex.com.water_industry.database.helper.PaybillDbHelper;
import valvanex.com.water_industry.util.storage.UserStorage;

public class TestActivity extends Activity implements OnClickListener {

	private static final String TAG = TestActivity.class.getSimpleName();
	private EditText invoiceIdEdit;
	private Button addButton;
	private Button checkButton;
	private Button getAllButton;
	private MsgStore msgManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_test);
		msgManager = new MsgStore(this);
		invoiceIdEdit = (EditText) findViewById(R.id.et_invoceid);
		addButton = (Button) findViewById(R.id.btn_add);
		checkButton = (Button) findViewById(R.id.btn_check);
		getAllButton = (Button) findViewById(R.id.btn_getall);
		addButton.setOnClickListener(this);
		checkButton.setOnClickListener(this);
		getAllButton.setOnClickListener(this);

	}

	/**
	 * A new helper and DAO are built on each call, and the id is trimmed, so surrounding spaces
	 * are not stored.
	 */
	private void saveInvoice(){
		InvoiceDao waterDao = new InvoiceDao(new PaybillDbHelper(this));
		String invoiceid = invoiceIdEdit.getText().toString().trim();
		waterDao.insert(invoiceid, "0004");
	}

	private void checkPayment(){
		InvoiceDao waterDao = new InvoiceDao(new PaybillDbHelper(this));
		String invoiceid = invoiceIdEdit.getText().toString().trim();
		InvoiceId _InvoiceId= waterDao.isExist(invoiceid);
		Log.i(TAG, "" + _InvoiceId);

		// A null lookup result means there is no record, and nothing is shown.
		if (_InvoiceId != null){
			if (_InvoiceId.paytype.equals("0004")) {
				long curTime = System.currentTimeMillis();
				long offTime = curTime - _InvoiceId.time;
				// Only "0004" records saved less than five minutes ago get a wait message; older
				// ones show nothing.
				if (offTime < 5 * 60 * 1000) {
					// Remaining wait in minutes. Saved 4.5 minutes ago gives (300000 - 270000) /
					// 60000 = 0.5, shown as 30 seconds. Saved 1 minute ago gives 4.0, shown as 4
					// minutes. The int casts truncate, so 3.9 shows as 3.
					float offTimef = (5 * 60 * 1000 - offTime)*1.f/(60*1000);
					if (offTimef < 1){
						ToastUtil.showToast(this, "请等待" + (int)(offTimef*60) + "秒后再支付");
					}else{
						ToastUtil.showToast(this, "请等待" + (int)(offTimef) + "分钟后再支付");
					}

				}
			}else{
				com.ixletia.lib.util.android.ToastUtil.show(this, "您已成功支付此账单，无需重复提交！");
			}
		}
	}

	private void listInvoices(){
		InvoiceDao waterDao = new InvoiceDao(new PaybillDbHelper(this));
		List<InvoiceId> all = waterDao.getAll();
		Log.i(TAG, "" + Arrays.toString(all.toArray()));
	}

	@Override
	public void onClick(View v) {
		if (v == addButton){
			saveInvoice();
		}else if (v == checkButton){
			///创建消息对象
			MsgBean bean = new MsgBean();
			bean.setIsRead("0");
			bean.setTitle("标题");
			bean.setDescription("描述");
			// The phone number comes from the private "hzsw" preferences, with a fixed fallback
			// when none is saved.
			SharedPreferences sp=getSharedPreferences("hzsw", 0);
			String user = sp.getString("phone_num","13900000000");
			bean.setUser(user);
			// The message body is a JSON string with appid, type, content and status fields.
			String content = "{\"appid\":\"239\",\"type\":\"1\",\"content\":\"这是个测试！小明！\",\"status\":\"null\"}";
			bean.setContent(content);
			Long aLong = msgManager.InsertMsgInfo(bean);
			Log.i(TAG, "----------插入结果=" + aLong);
		}else if (v == getAllButton){
			ArrayList<MsgBean> msgBeen = msgManager.GetUserMsgList(UserStorage.getPhoneNum(this));
			Log.i(TAG, "---------搜索结果" + Arrays.toString(msgBeen.toArray()));
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the MsgStore created in onCreate.
		msgManager.Close();
	}
}
