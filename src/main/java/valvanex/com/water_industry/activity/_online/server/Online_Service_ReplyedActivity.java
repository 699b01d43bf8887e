/*
 * Shows a read-only detail view of one submitted request, passed in the launching Intent under the
 * key "bean". onCreate binds every view first, then fills the request fields, the photo grid and
 * the reply section from that bean. The reply section appears only when the bean marks a reply.
 * With no bean, only the phone number from UserStorage is shown and the reply section is hidden.
 */
package valvanex.com.water_industry.activity._online.server;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import valvanex.com.water_industry.R;
import valvanex.com.water_industry.activity.BaseActivity;
import valvanex.com.water_industry.adapter.PhotoViewAdapter;
import valvanex.com.water_industry.bean.repairModelBean;
import valvanex.com.water_industry.util.storage.UserStorage;

/**
 * 回复查看
 */

public class Online_Service_ReplyedActivity extends BaseActivity {

    private LinearLayout replyLayout;
    private TextView nameView, phoneView, addressView, describeView, typeView, subtypeView, askTimeView, replyContentView, replyTimeView;
    private GridView photoGrid;
    private TextView typeLabel, subtypeLabel;
    /**
     * Null when the Intent carries no "bean" extra; onCreate checks it before every use.
     */
    private repairModelBean repairModel;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online__repair__replyed);
        setBarUI("在线客服");

        repairModel = (repairModelBean) getIntent().getSerializableExtra("bean");


        // The type and subtype labels are overwritten here in code, replacing whatever text the
        // layout gives them.
        typeLabel = (TextView) findViewById(R.id.typetv);
        typeLabel.setText("投诉类别");
        subtypeLabel = (TextView) findViewById(R.id.subtypetv);
        subtypeLabel.setText("投诉内容");
        nameView = (TextView) findViewById(R.id.OR_name);
        phoneView = (TextView) findViewById(R.id.OR_phone);
        addressView = (TextView) findViewById(R.id.OR_address);
        describeView = (TextView) findViewById(R.id.OR_describe);
        typeView = (TextView) findViewById(R.id.OR_type);
        subtypeView = (TextView) findViewById(R.id.OR_subtype);
        replyLayout = (LinearLayout) findViewById(R.id.reply_L);
        askTimeView = (TextView) findViewById(R.id.asktime);
        replyContentView = (TextView) findViewById(R.id.content);
        replyTimeView = (TextView) findViewById(R.id.replytime);
        photoGrid = (GridView) findViewById(R.id.noScrollgridview);

        // All views must already be bound above, since setData and setReplyData write to the
        // fields without checks.
        if (repairModel != null) {
            setData(repairModel);
            // An empty picture URL string hides the grid; otherwise the whole string is handed to
            // PhotoViewAdapter.
            if (!repairModel.getPicurls().equals("")) {
                photoGrid.setVisibility(View.VISIBLE);
                photoGrid.setAdapter(new PhotoViewAdapter(repairModel.getPicurls(), Online_Service_ReplyedActivity.this));
            } else {
                photoGrid.setVisibility(View.GONE);
            }

            // Only the exact value "Y" shows the reply; any other value, such as "N", hides the
            // reply layout.
            if (repairModel.getIsreply().equals("Y")) {
                setReplyData(repairModel);
            } else {
                replyLayout.setVisibility(View.GONE);
            }
        } else {
            replyLayout.setVisibility(View.GONE);
            // Without a bean the other fields keep their layout text, and only the phone is
            // prefilled from stored user data.
            phoneView.setText(UserStorage.getPhoneNum(Online_Service_ReplyedActivity.this));
        }

    }

    /**
     * Prefixes each reply field with a fixed label; the bean values are appended as they are, so a
     * null value shows as the text "null".
     */
    public void setReplyData(repairModelBean bean) {
        askTimeView.setText("提问时间:" + bean.getAsktime());
        replyContentView.setText("回复结果:" + bean.getContent());
        replyTimeView.setText("回复时间:" + bean.getReplytime());
    }

    /**
     * Copies the request fields straight into their TextViews with no formatting.
     */
    public void setData(repairModelBean bean) {
        nameView.setText(bean.getUsername());
        phoneView.setText(bean.getPhone());
        addressView.setText(bean.getAddress());
        describeView.setText(bean.getDescribe());
        typeView.setText(bean.getType());
        subtypeView.setText(bean.getSubtype());
    }


}
