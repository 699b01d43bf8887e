/*
 * Shows a fixed description of the SMS notices a user receives after turning SMS on.
 */
package valvanex.com.water_industry.activity.set;

import android.os.Bundle;
import android.widget.TextView;

import valvanex.com.water_industry.R;
import valvanex.com.water_industry.activity.BaseActivity;

public class AboutSmsOpenActivity extends BaseActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_smsopen);
		setBarUI("短信开通");
		/*短信提醒内容*/
		TextView tv=(TextView)findViewById(R.id.dxkt_sm_tv);
		// Items are joined with "\n", so the TextView shows one notice type per line.
		tv.setText("短信提醒内容:"+"\n"+
						"1.月水量信息:每月用水信息定期汇总。"+"\n"+
						"2.停水公告:停水区域,停水时长通知。"+"\n"+
						"3.催缴通知:用户欠费催缴通知。"+"\n"+
						"4.有奖举报:举报结果通知。"+"\n"+
						"5.一户一表受理:一户一表受理通知。"+"\n"+
						"用户开通短信通知后，会定期收到上述各类短信消息。");
	}
	
	

}
