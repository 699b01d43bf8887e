/*
 * Read-only screen for an application record passed in the Intent as a Serializable under "bean".
 * It shows status text, contact and identity fields, the audit opinion and date, and up to three
 * photos in a grid. The download button starts DLfileService with a URL built from the record id,
 * using the service code as the file name.
 */
package valvanex.com.water_industry.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import valvanex.com.water_industry.R;
import valvanex.com.water_industry.adapter.PhotoViewAdapter;
import valvanex.com.water_industry.bean.ordBusinessMidEdit;
import valvanex.com.water_industry.service.DLfileService;
import valvanex.com.water_industry.util.Action;

/**
 * 业务申请受理结果（只读）：申请信息、受理状态、审核意见和照片
 */
public class One_meter_Apply_resultActivity extends BaseActivity {
    private ordBusinessMidEdit bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_one_meter_apply_result);
        // Visibility 4 is View.INVISIBLE, which hides the title bar's right button.
        setBarUI("受理结果", 4);
        bean = (ordBusinessMidEdit) getIntent().getSerializableExtra("bean");
        ((TextView) findViewById(R.id.sts)).setText(getSts(bean.getSts()));
        ((TextView) findViewById(R.id.create_dateStr)).setText(bean.getCreate_dateStr());
        ((TextView) findViewById(R.id.serv_code)).setText(bean.getServ_code());
        ((TextView) findViewById(R.id.link_name)).setText(bean.getLink_name());
        ((TextView) findViewById(R.id.iden_type)).setText(bean.getIden_type());
        ((TextView) findViewById(R.id.iden_no)).setText(bean.getIden_no());
        ((TextView) findViewById(R.id.link_phone)).setText(bean.getLink_phone());
        ((TextView) findViewById(R.id.link_mobile)).setText(bean.getLink_mobile());
        ((TextView) findViewById(R.id.link_address)).setText(bean.getLink_address());
        ((TextView) findViewById(R.id.auditing_opinion)).setText(bean.getAuditing_opinion());
        ((TextView) findViewById(R.id.auditing_dtStr)).setText(bean.getAuditing_dtStr());

        // Joins the non-empty image paths with commas, skipping nulls and blanks so no empty
        // entries appear; e.g. iden1 "a.jpg", iden2 null and house "b.jpg" give "a.jpg,b.jpg".
        String pics = "";
        String[] parts = {bean.getImg_iden1(), bean.getImg_iden2(), bean.getImg_house()};
        for (String p : parts) {
            if (p != null && !p.equals("")) {
                pics += (pics.equals("") ? "" : ",") + p;
            }
        }
        GridView photoGrid = (GridView) findViewById(R.id.noScrollgridview);
        // With no photos the grid is hidden instead of being given an empty adapter.
        if (pics.equals("")) {
            photoGrid.setVisibility(View.GONE);
        } else {
            photoGrid.setAdapter(new PhotoViewAdapter(pics, this));
        }
    }

    /** 下载合同 */
    public void download_contract(View v) {
        startService(new Intent(this, DLfileService.class)
                .putExtra("url", Action.getDLfileUrl(bean.getId()))
                .putExtra("name", bean.getServ_code()));
    }

    /**
     * Maps the status code to display text; codes 1 and 5 share the in-progress label, and null or
     * unknown codes give an empty string.
     */
    private String getSts(String sts) {
        if (sts == null) {
            return "";
        }
        switch (sts) {
            case "1":
            case "5":
                return "受理中";
            case "2":
                return "审核通过";
            case "3":
                return "完成";
            case "4":
                return "审核不通过";
            case "10":
                return "作废";
        }
        return "";
    }
}
