/*
 * Shows a finished online repair request read-only. onCreate takes the repairModelBean passed in
 * the intent extra "bean" and binds every view. It then fills the views through setData and, when
 * the request has a reply, through setReplyData. The photo grid and the reply section are shown or
 * hidden by the bean's picurls and isreply values. With no bean, every view keeps its layout
 * defaults.
 */
package valvanex.com.water_industry.activity._online.repaire;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import valvanex.com.water_industry.R;
import valvanex.com.water_industry.activity.BaseActivity;
import valvanex.com.water_industry.adapter.PhotoViewAdapter;
import valvanex.com.water_industry.bean.repairModelBean;

/**
 * 已完成在线报修
 */
public class Online_Repair_ReplyedActivity extends BaseActivity
{
    private TextView nameTv;
    private TextView phoneTv;
    private TextView addressTv;
    private TextView describeTv;

    private TextView typeTv;
    private TextView subtypeTv;
    private GridView photoGrid;
    private LinearLayout replyLayout;
    private TextView askTimeTv;
    private TextView contentTv;
    private TextView replyTimeTv;
    private repairModelBean bean;
    private Button button;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online__repair__replyed);
        setBarUI("在线报修");
        // May be null when the starting intent carried no "bean" extra, and then nothing below
        // fills the views.
        bean = (repairModelBean) getIntent().getSerializableExtra("bean");
        nameTv = (TextView) findViewById(R.id.OR_name);
        phoneTv = (TextView) findViewById(R.id.OR_phone);
        addressTv = (TextView) findViewById(R.id.OR_address);
        describeTv = (TextView) findViewById(R.id.OR_describe);
        typeTv = (TextView) findViewById(R.id.OR_type);
        subtypeTv = (TextView) findViewById(R.id.OR_subtype);
        photoGrid = (GridView) findViewById(R.id.noScrollgridview);
        replyLayout = (LinearLayout) findViewById(R.id.reply_L);
        askTimeTv = (TextView) findViewById(R.id.asktime);
        contentTv = (TextView) findViewById(R.id.content);
        replyTimeTv = (TextView) findViewById(R.id.replytime);
        if(bean!=null){
            setData(bean);
            // An empty picurls string means there are no photos, so the grid is removed from the
            // layout. Any other value is handed whole to PhotoViewAdapter, which builds the grid
            // from it.
            if(bean.getPicurls().equals("")){
                photoGrid.setVisibility(View.GONE);
            }else {
                photoGrid.setVisibility(View.VISIBLE);
                photoGrid.setAdapter(new PhotoViewAdapter(bean.getPicurls(),this));
            }
            // Only the exact value "Y" counts as replied, and any other value hides the whole
            // reply block.
            if(bean.getIsreply().equals("Y")){
                //已经回复
                setReplyData(bean);
            }else{
                //没有回复
                replyLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Prefixes each reply field with its label. onCreate calls this only when the bean's isreply
     * is "Y".
     */
    public void setReplyData(repairModelBean repair){
        askTimeTv.setText("提问时间："+repair.getAsktime());
        contentTv.setText("回复结果："+repair.getContent());
        replyTimeTv.setText("回复时间："+repair.getReplytime());
    }
    /**
     * Copies the request's own fields straight into the text views, with no labels or formatting.
     */
    public void setData(repairModelBean repair){
        nameTv.setText(repair.getUsername());
        phoneTv.setText(repair.getPhone());
        addressTv.setText(repair.getAddress());
        describeTv.setText(repair.getDescribe());
        typeTv.setText(repair.getType());
        subtypeTv.setText(repair.getSubtype());

    }
}
