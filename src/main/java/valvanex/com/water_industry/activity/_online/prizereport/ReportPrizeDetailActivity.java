/*
 * Shows one prize report passed in the intent as the serialized jbBean extra "bean". It shows the
 * reporter's name, phone and content, a photo grid, and a reply section. setReplyData chooses
 * which reply views appear from the status strings sts, has_prize and is_prized compared with "2",
 * and from compare_date on the end date. Without a bean, the reply section is hidden and the phone
 * field is filled from user storage.
 */
package valvanex.com.water_industry.activity._online.prizereport;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import valvanex.com.water_industry.R;
import valvanex.com.water_industry.activity.BaseActivity;
import valvanex.com.water_industry.adapter.PhotoViewAdapter;
import valvanex.com.water_industry.bean.jbBean;
import valvanex.com.water_industry.util.storage.UserStorage;

public class ReportPrizeDetailActivity extends BaseActivity {

    private TextView nameText, linkPhoneText, contentText;//举报信息
    private GridView photoGrid;
    private jbBean bean;
    private LinearLayout replyLayout;
    private TextView verifyNoText, goodsText, prizeAreaText, endTimeText;//回复信息
    private LinearLayout hasPriceLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_prizes_replyed);
        setBarUI("有奖举报");
        // This is null when the intent has no "bean" extra, which selects the branch at the end of
        // onCreate.
        bean = (jbBean) getIntent().getSerializableExtra("bean");

        nameText = (TextView) findViewById(R.id.name);
        linkPhoneText = (TextView) findViewById(R.id.link_phone);
        contentText = (TextView) findViewById(R.id.content);
        replyLayout = (LinearLayout) findViewById(R.id.reply_L);
        verifyNoText = (TextView) findViewById(R.id.verify_no);
        photoGrid = (GridView) findViewById(R.id.noScrollgridview);
        if (bean != null) {
            setData(bean);

            // An empty image path hides the grid; otherwise the raw path string is handed to
            // PhotoViewAdapter.
            if (bean.getImg_path().equals("")){
                photoGrid.setVisibility(View.GONE);
            } else {
                photoGrid.setVisibility(View.VISIBLE);
                photoGrid.setAdapter(new PhotoViewAdapter(bean.getImg_path(), this));
            }
            setReplyData(bean);
        } else {
            replyLayout.setVisibility(View.GONE);
            linkPhoneText.setText(UserStorage.getPhoneNum(this));
        }
    }

    /**
     * The conditions read the field bean, while the texts come from item. onCreate passes the same
     * object, so both agree.
     */
    public void setReplyData(jbBean item) {
        hasPriceLayout = (LinearLayout) findViewById(R.id.has_price_L);
        // There are three outcomes: sts other than "2" hides both prize views; sts "2" with
        // has_prize "2" shows the prize details; sts "2" otherwise shows goods in the jucl text.
        if (bean.getSts().equals("2")) {
            if (bean.getHas_prize().equals("2")) {
                hasPriceLayout.setVisibility(View.VISIBLE);
                goodsText = (TextView) findViewById(R.id.good);
                goodsText.setText(item.getGoods());
                prizeAreaText = (TextView) findViewById(R.id.prize_area);
                prizeAreaText.setText(item.getPrize_area());
                endTimeText = (TextView) findViewById(R.id.end_timeStr);
                endTimeText.setText(item.getEnd_timeStr());
                ((TextView) findViewById(R.id.jucl)).setVisibility(View.GONE);
                // The claimed check comes before the expiry check, so a claimed prize reads as
                // claimed even after its end date.
                if (bean.getIs_prized().equals("2")) {
                    verifyNoText.setText("已领奖");
                    verifyNoText.setBackgroundResource(R.drawable.green_all_shape);
                    ((TextView) findViewById(R.id.end_time_alert)).setVisibility(View.GONE);
                } else if (compare_date(bean.getEnd_timeStr()) == 1) {
                    verifyNoText.setText("已过期");
                    ((TextView) findViewById(R.id.end_time_alert)).setVisibility(View.GONE);
                } else {
                    verifyNoText.setText("领奖码");
                    // Only an unclaimed, unexpired prize gets this tap, which shows verify_no in a
                    // dialog whose button just dismisses it.
                    verifyNoText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(ReportPrizeDetailActivity.this);
                            builder.setTitle("领奖码");
                            builder.setMessage(bean.getVerify_no());
                            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int whichButton) {
                                }
                            });
                            builder.show();
                        }
                    });
                }
            } else {
                hasPriceLayout.setVisibility(View.GONE);
                ((TextView) findViewById(R.id.jucl)).setVisibility(View.VISIBLE);
                ((TextView) findViewById(R.id.jucl)).setText(item.getGoods());
            }
        } else {
            ((TextView) findViewById(R.id.jucl)).setVisibility(View.GONE);
            hasPriceLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 说明 比较当前时间是否在给定时间之前
     */
    public static int compare_date(String date_str2) {
        // It starts at 0, so an unparsable date returns 0, which the caller treats as not expired.
        int return_num = 0;
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        Date dt1 = null;
        Date dt2 = null;
        try {
            // Formatting today and parsing it back drops the time of day, so the comparison is by
            // whole days: an end string equal to today's date parses to the same instant and gives
            // 0.
            dt1 = df.parse(df.format(new Date()));
            dt2 = df.parse(date_str2);
            if (dt1.getTime() > dt2.getTime()) {    //当前时间大于给定时间
                return_num = 1;
            } else if (dt1.getTime() < dt2.getTime()) {
                return_num = -1;
            } else {
                return_num = 0;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return return_num;
    }

    /**
     * Fills only the three report text fields; photos and the reply section are set separately.
     */
    public void setData(jbBean item) {
        nameText.setText(item.getName());
        linkPhoneText.setText(item.getLink_phone());
        contentText.setText(item.getContent());
    }
}
