/*
 * Lists the current user's stored messages, each row offering delete and mark-as-read actions
 * through the adapter. A single ArrayList is handed to the adapter once and then refilled in
 * place. In onResume the list is reloaded from MsgStore by the user's phone number, so the screen
 * is refreshed every time it returns to the foreground. When nothing is stored, a no-data
 * placeholder replaces the list. The store is opened in onCreate and closed in onDestroy.
 */
package valvanex.com.water_industry.activity._mymsg;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.hcframe.pushmsg.MsgBean;
import com.android.hcframe.pushmsg.MsgStore;

import java.util.ArrayList;

import valvanex.com.water_industry.R;
import valvanex.com.water_industry.activity.BaseActivity;
import valvanex.com.water_industry.adapter.Message_HorizontalSlideAdapter;
import valvanex.com.water_industry.util.storage.UserStorage;

/**
 * 我的消息
 */
public class MyMsgActivity extends BaseActivity {
	
	private ListView msgListView;
	private RelativeLayout noDataContainer; // 暂无信息布局
	private LinearLayout noDataLayout;
	private LinearLayout noDataImgLayout;
	private TextView noDataText;
	private Message_HorizontalSlideAdapter adapter;
	/**
	 * The adapter holds this same instance, so it must be changed in place with clear and addAll;
	 * assigning a new list would leave the adapter showing the old rows.
	 */
	private ArrayList<MsgBean> msgList=new ArrayList<>();
	private MsgStore msgManager;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_message);
		setBarUI("我的消息");
		msgManager=new MsgStore(this);
		noDataImgLayout = (LinearLayout) findViewById(R.id.nodata_img);
		noDataLayout= (LinearLayout) findViewById(R.id.nodata_L);
		noDataContainer = (RelativeLayout) findViewById(R.id.nodata_R);
		noDataText= (TextView) findViewById(R.id.nodata_tv);

		msgListView=(ListView) findViewById(R.id.message_lv);
		adapter=new Message_HorizontalSlideAdapter(this,msgList) {
			@Override
			public void deleteMsg(int MsgId, View view) {
				super.deleteMsg(MsgId, view);
				msgManager.DelMsgInfo(msgList.get(MsgId).getId());
				adapter.notifyDataSetChanged();
			}

			@Override
			public void markisRead(int MsgId) {
				msgManager.UpdateMsgInfo(msgList.get(MsgId).getId());
				msgList.get(MsgId).setIsRead("1");
				adapter.notifyDataSetChanged();
			}
		};
		msgListView.setAdapter(adapter);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Clearing first keeps rows from being duplicated on each resume.
		msgList.clear();
		msgList.addAll(msgManager.GetUserMsgList(UserStorage.getPhoneNum(this)));
		adapter.notifyDataSetChanged();
		if(msgList.size()>0){
			showMsgList();
		}else{
			showNoData("无消息记录");
		}
	}

	/**
	 * Hides the list and shows the image placeholder with the given text; the inner noDataLayout
	 * is hidden in this state.
	 */
	private void showNoData(String s) {
		noDataContainer.setVisibility(View.VISIBLE);
		noDataImgLayout.setVisibility(View.VISIBLE);
		noDataImgLayout.setClickable(true);
		noDataLayout.setVisibility(View.GONE);
		noDataText.setText(s);
		msgListView.setVisibility(View.GONE);
	}

	private void showMsgList() {
		noDataContainer.setVisibility(View.GONE);
		msgListView.setVisibility(View.VISIBLE);
	}

	@Override
	protected void onDestroy() {
		msgManager.Close();
		super.onDestroy();
	}
}
