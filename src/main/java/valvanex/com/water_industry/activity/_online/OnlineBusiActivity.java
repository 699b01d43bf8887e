/*
 * Menu screen for the online business services. Each public method that takes a View starts the
 * list or type screen for one service. A first-visit notice image is shown only while the
 * HzswStorage flag is true. Tapping the notice calls close_notice, which clears the flag and frees
 * the image bitmap. A separate call row dials the service line through IntentUtil, and the hotline
 * text is drawn underlined.
 */
package valvanex.com.water_industry.activity._online;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;

import valvanex.com.water_industry.R;
import valvanex.com.water_industry.activity.BaseActivity;
import valvanex.com.water_industry.activity._online.datamodify.DataModifyListActivity;
import valvanex.com.water_industry.activity._online.prizereport.PrizeReportListActivity;
import valvanex.com.water_industry.activity._online.repaire.Online_RepairListActivity;
import valvanex.com.water_industry.activity._online.server.Online_ServiceListActivity;
import valvanex.com.water_industry.activity._online.transfer.TransferTypeActivity;
import valvanex.com.water_industry.activity._online.waterapply.WaterCustomerTypeActivity;
import valvanex.com.water_industry.util.IntentUtil;
import valvanex.com.water_industry.util.storage.HzswStorage;

/***
 *
 * 在线业务界面
 *
 */
public class OnlineBusiActivity extends BaseActivity implements View.OnClickListener{

	private LinearLayout callLayout;
	private TextView hotlineText;
	private LinearLayout firstNoticeLayout;
	private ImageView noticeImage;
	/**
	 * Set only when the notice is shown in onCreate and released in close_notice.
	 */
	private Bitmap mBitmap;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_online_busi);
		setBarUI("在线业务",4);

		firstNoticeLayout=(LinearLayout)findViewById(R.id.first_notice);
		firstNoticeLayout.setOnClickListener(this);
		// A true flag means the notice has not yet been dismissed. close_notice stores false, so
		// later launches skip both decoding the image and showing it.
		if(HzswStorage.getZxywNotice(this)) {
			firstNoticeLayout.setVisibility(View.VISIBLE);
			noticeImage=(ImageView)findViewById(R.id.iv_notice);
			// The image is decoded by hand rather than set as a resource, so this activity holds
			// the Bitmap and can recycle it explicitly when the notice closes.
			InputStream noticeStream=getResources().openRawResource(
					R.drawable.zxyw);
			try {
				mBitmap=BitmapFactory.decodeStream(noticeStream);
			} finally {
				try {
					noticeStream.close();
				} catch (IOException e) {
				}
			}
			noticeImage.setImageBitmap(mBitmap);
		}else {
			firstNoticeLayout.setVisibility(View.GONE);
		}
		callLayout=(LinearLayout)findViewById(R.id.Call_L);
		callLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				IntentUtil.Call_service_Intent(OnlineBusiActivity.this);
			}
		});
		hotlineText=(TextView)findViewById(R.id.hotline);
		// setFlags replaces the paint's whole flag set with the underline flag alone.
		hotlineText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

	}

	public void Online_Repair(View v){
		startActivity(new Intent(this,Online_RepairListActivity.class));
	}
	public void Online_Complaint(View v){
		startActivity(new Intent(this,Online_ServiceListActivity.class));
	}

	/*
	有奖报装
	 */
	public void Report_prizes(View v){
		startActivity(new Intent(this, PrizeReportListActivity.class));
	}
	/**
	 * 单房间户表改造
	 * @param v
     */
	public void one_meter(View v){
		startActivity(new Intent(this,WaterCustomerTypeActivity.class));
	}
	/**
	 * 表具过户
	 * @param v
     */
	public void meter_trans(View v){
		startActivity(new Intent(this,TransferTypeActivity.class));
	}
	/*
	信息变更
	 */
	public void Info_chg_list(View v){
		startActivity(new Intent(this, DataModifyListActivity.class));
	}

	/**
	 * 关闭通知
	 * @param  v
	 */
	public void close_notice(View v) {
		HzswStorage.setZxywNotice(this, false);
		firstNoticeLayout.setVisibility(View.GONE);
		// Recycling releases the bitmap's pixel memory as soon as the notice is hidden, rather
		// than waiting for the activity to end; the reference is then dropped.
		if(mBitmap.isRecycled() == false){
			mBitmap.recycle();
			mBitmap = null;
			System.gc();
		}
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
			case R.id.first_notice:
				// Any tap on the notice overlay dismisses it for good.
				close_notice(firstNoticeLayout);
				break;
		}
	}
}
