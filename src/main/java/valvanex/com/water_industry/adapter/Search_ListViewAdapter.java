/*
 * Lists water-service accounts found by a search and lets the user bind one to their login. Each
 * row shows the account code, a masked name and the address, and the row's state follows the bound
 * phone. An unbound row offers a bind button. A row bound to this user's phone shows a disabled
 * label. A row bound to another phone shows a notice with dial and transfer buttons. Binding goes
 * from dialog to startBangding, which posts the relation, refreshes the shared
 * Temp_Data.mWatermeter_infoBeans list through getWatermeter_infoBeans and opens the detail screen
 * for the new account.
 */
package valvanex.com.water_industry.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import valvanex.com.water_industry.R;
import valvanex.com.water_industry.activity._online.datamodify.HouseNumDetailActivity;
import valvanex.com.water_industry.activity._online.transfer.AddTransferApplyActivity;
import valvanex.com.water_industry.bean.Searchtemp_Watermeter_infoBean;
import valvanex.com.water_industry.bean.Watermeter_infoBean;
import valvanex.com.water_industry.net.DataTask;
import valvanex.com.water_industry.net.NetworkSTATE;
import valvanex.com.water_industry.util.Data_request;
import valvanex.com.water_industry.util.StringUtil;
import valvanex.com.water_industry.util.Temp_Data;
import valvanex.com.water_industry.util.parseJson;
import valvanex.com.water_industry.util.storage.UserStorage;

public class Search_ListViewAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    /**
     * The caller's list is kept by reference, so the caller's later edits show up here after
     * notifyDataSetChanged; a null list becomes an empty one so getCount still works.
     */
    public ArrayList<Searchtemp_Watermeter_infoBean> mList;
    private Context mContext;

    public Search_ListViewAdapter(Context pContext, ArrayList<Searchtemp_Watermeter_infoBean> pList) {
        mContext = pContext;
        mInflater = LayoutInflater.from(pContext);
        if (pList != null) {
            mList = pList;
        } else {
            mList = new ArrayList<Searchtemp_Watermeter_infoBean>();
        }
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (getCount() == 0) {
            return null;
        }
        if (convertView == null) {
            // Each row is inflated once and its children are cached in a ViewHolder on the tag, so
            // a recycled row only rebinds data below.
            convertView = mInflater.inflate(R.layout.search_list_item, null);
            holder = new ViewHolder();
            holder.mcode = (TextView) convertView.findViewById(R.id.servcode);
            holder.mname = (TextView) convertView.findViewById(R.id.servname);
            holder.maddress = (TextView) convertView.findViewById(R.id.servaddress);
            holder.bingingbtn = (Button) convertView.findViewById(R.id.Bindingbtn);

            convertView.setTag(holder);

            holder.beibangL = (LinearLayout) convertView.findViewById(R.id.beibang_L);
            holder.beibang_btn = (Button) convertView.findViewById(R.id.beibang_btn);
            holder.xiugai_btn = (Button) convertView.findViewById(R.id.xiugai_btn);
            holder.guohu_btn = (Button) convertView.findViewById(R.id.guohu_btn);
            holder.beibang_tv = (TextView) convertView.findViewById(R.id.beibang_tv);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final Searchtemp_Watermeter_infoBean bean = mList.get(position);
        holder.mcode.setText(bean.getServ_code());
        // Only a masked name is shown; the full name stays in the bean and is what the bind dialog
        // compares against.
        holder.mname.setText(HideName(bean.getServ_name()));

        holder.maddress.setText(bean.getServ_address());
        // Each of the three branches sets the visibility of both the notice panel and the bind
        // button, because a recycled row may still carry the state of the account it showed
        // before.
        if(bean.getBind_phone().equals("")){
            holder.beibangL.setVisibility(View.GONE);

            holder.bingingbtn.setText("绑定");
            holder.bingingbtn.setVisibility(View.VISIBLE);
            holder.bingingbtn.setClickable(true);
            // The listener captures this row's position, so the dialog works on the account
            // currently shown here.
            holder.bingingbtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog(position);
                }
            });
        }else{
            if(bean.getBind_phone().equals(UserStorage.getPhoneNum(mContext))){
                holder.beibangL.setVisibility(View.GONE);

                holder.bingingbtn.setText("已绑定");
                holder.bingingbtn.setVisibility(View.VISIBLE);
                // Clickable is turned off because a recycled row may still hold the bind listener
                // from an unbound account; with the flag off, taps do not reach it.
                holder.bingingbtn.setClickable(false);

            }else{
                holder.beibangL.setVisibility(View.VISIBLE);

                holder.bingingbtn.setText("被绑定");
                holder.bingingbtn.setVisibility(View.GONE);

                holder.beibang_tv.setText("该户号已被手机号" + StringUtil.HideStringPhone(bean.getBind_phone()) + "绑定，若为他人绑定请拨打客户电话申诉");
                holder.bingingbtn.setClickable(false);
                holder.beibang_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 意图：想启动拨号程序...
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:01234567890"));
                        // NEW_TASK is set because mContext is a plain Context, and starting an
                        // activity from a non-Activity context needs this flag.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(intent);
                    }
                });
                holder.guohu_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, AddTransferApplyActivity.class).putExtra("bean", bean).putExtra("serv_code", bean.getServ_code());
                        mContext.startActivity(intent);
                    }
                });


            }
        }

        return convertView;
    }

    //判断绑定是否大于等于5条
    protected void dialog(final int i) {
        // The limit is read from the shared list of accounts already bound: with five or more
        // entries (size greater than 4) only a toast is shown and no dialog opens.
        if(Temp_Data.mWatermeter_infoBeans.size() > 4){
            Toast.makeText(mContext, "最多绑定5个户号", Toast.LENGTH_SHORT).show();
        }else{
            View textEntryView = LayoutInflater.from(mContext).inflate(R.layout.binging_dialoglayout, null);
            // The user must type the account's name; binding goes ahead only if the trimmed input
            // equals the trimmed full name in the bean, not the masked text in the row.
            final EditText edtInput = (EditText) textEntryView.findViewById(R.id.edtInput);
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            builder.setMessage("确认绑定该户号么？");
            builder.setTitle("提示");
            builder.setView(textEntryView);
            builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.setNegativeButton("绑定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (!edtInput.getText().toString().trim().equals(mList.get(i).getServ_name().trim())) {
                        Toast.makeText(mContext, "用户名填写错误！", Toast.LENGTH_SHORT).show();
                    } else {
                        // Without a connection no request is started.
                        if (NetworkSTATE.isNetworkConnected(mContext)) {
                            dialog.dismiss();
                            startBangding(i);
                        }
                    }
                }
            });
            builder.create().show();
        }

    }

    public void startBangding(final int i) {
        // Both requests run one after the other in doInBackground, and their raw replies are kept
        // in fields because the task itself returns an empty string.
        new DataTask("绑定数据...", mContext) {
            private String result1 = "";
            private String reuslt2 = "";

            @Override
            protected String doInBackground(String... arg0) {
                result1 = Data_request.insertUserServiceRelate(UserStorage.getUserId(mContext), mList.get(i).getServ_code());
                // The account list is fetched whether or not the insert succeeded, but it is used
                // only when the insert reply has flag true.
                reuslt2 = Data_request.servMessage_ServInfoByUserid(UserStorage.getUserId(mContext));
                return "";
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                try {
                    JSONObject jsonObject = new JSONObject(result1);
                    if (jsonObject.getBoolean("flag")) {
                        // After the shared list is refreshed, the new account is found in it by
                        // code so the detail screen gets the server's record; the host is cast to
                        // Activity and finished, so this adapter must be built with an Activity
                        // context.
                        getWatermeter_infoBeans(reuslt2);

                        for(int j=0;j<Temp_Data.mWatermeter_infoBeans.size();j++){
                            if(Temp_Data.mWatermeter_infoBeans.get(j).getServ_code().equals(mList.get(i).getServ_code())){
                                mContext.startActivity(new Intent(mContext, HouseNumDetailActivity.class).putExtra("bean", Temp_Data.mWatermeter_infoBeans.get(j)));
                                ((Activity) mContext).finish();
                            }
                        }


                        Toast.makeText(mContext, "绑定成功，请核查补全信息", Toast.LENGTH_LONG).show();
                        ClearData();
                    } else {
                        // On failure the server's "content" text is shown; a reply that is not
                        // JSON or lacks "flag" falls into the catch below.
                        Toast.makeText(mContext, jsonObject.getString("content"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(mContext, "数据出错，请重试", Toast.LENGTH_SHORT).show();
                }

            }
        }.execute("");
    }

    public void getWatermeter_infoBeans(String object) {
        try {
            // Parsing goes through parseJson, so fastjson's JSONException is caught here rather
            // than org.json's.
            ArrayList<Watermeter_infoBean> templist = parseJson.parse_servinfosBean(object).getServInfos();

            // An empty parsed list leaves the shared list as it was instead of clearing it.
            if (templist.size() > 0) {
                Temp_Data.mWatermeter_infoBeans.clear();
                Temp_Data.mWatermeter_infoBeans.addAll(templist);
            }


        } catch (com.alibaba.fastjson.JSONException e) {
            e.printStackTrace();
        }
    }

    private static class ViewHolder {
        private TextView mcode;
        private TextView mname;
        private TextView maddress;
        private Button bingingbtn;

        //被绑定
        private LinearLayout beibangL;
        private Button beibang_btn, xiugai_btn, guohu_btn;
        private TextView beibang_tv;
    }

    /**
     * Keeps the first character and turns each later one into "*": "abcd" becomes "a***", and a
     * one-character or empty name becomes a single "*".
     */
    public String HideName(String name) {
        String str = "";
        if (name.length() < 2) {
            str += "*";
        } else {
            str += name.substring(0, 1);
            for (int i = 1; i < name.length(); i++) {
                str += "*";
            }
        }
        return str;
    }

    public void ClearData() {
    }
}
