/*
 * Backs a home-screen grid whose tile labels come from the index_menu string array; getBG picks
 * each tile's icon by position, and a tap calls startFunctionalActivity to open the screen for
 * that position. Most destinations read the shared Temp_Data.islogin flag and send a logged-out
 * user to LoginHCActivity instead. Tile 7 also shows an unread count read from MsgStore for the
 * phone number held in UserStorage. Tiles are matched by fixed position numbers, so the order of
 * the string array must follow the switch cases in getBG and startFunctionalActivity.
 */
package valvanex.com.water_industry.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.hcframe.pushmsg.MsgStore;

import valvanex.com.water_industry.R;
import valvanex.com.water_industry.activity._intelligent.RobotAssistantActivity;
import valvanex.com.water_industry.activity._mymsg.MyMsgActivity;
import valvanex.com.water_industry.activity._online.OnlineBusiActivity;
import valvanex.com.water_industry.activity._susnotice.SuspentionNoticeActivity;
import valvanex.com.water_industry.activity._userbill.UserBillActivity;
import valvanex.com.water_industry.activity._waterfeepay.WaterFeePayActivity;
import valvanex.com.water_industry.activity._waterinfo.WaterInfoActivity;
import valvanex.com.water_industry.activity.user.LoginHCActivity;
import valvanex.com.water_industry.baidumap.LocationActivity;
import valvanex.com.water_industry.util.Temp_Data;
import valvanex.com.water_industry.util.storage.UserStorage;

public class IndexGridAdapter extends BaseAdapter {
    private Context mContext;

    public IndexGridAdapter(Context context) {
        mContext = context;
        // The length of this array sets getCount, so it decides how many tiles appear; getBG and
        // startFunctionalActivity only handle positions 0 to 7, and any later entry gets icon id 0
        // and no click action.
        strings = mContext.getResources().getStringArray(R.array.index_menu);
    }

    /**
     * One label per tile, indexed by grid position.
     */
    private String[] strings;
    private int[] bgs;

    @Override
    public int getCount() {
        return strings.length;
    }

    @Override
    public Object getItem(int position) {
        return strings[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled view is reused as is, so every branch below must set msg_tv visibility;
        // otherwise a badge from another position would stay on screen.
        if (convertView==null){
            convertView = LayoutInflater.from(mContext).inflate(R.layout.index_grid_item1,null);
        }
        final ImageView image = (ImageView) convertView.findViewById(R.id.icon);
        TextView text = (TextView) convertView.findViewById(R.id.text);
        image.setImageResource(getBG(position));
        image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        TextView msg_tv = (TextView) convertView.findViewById(R.id.msg_tv);
        // Only position 7 can show a badge, and only for a logged-in user with a nonzero count,
        // e.g. 3 unread messages show the text "3" while 0 hides the badge.
        if (position==7){//消息中心
            if (Temp_Data.islogin){
                // A store is opened and closed on every bind, so each redraw of the tile reads the
                // current unread count.
                MsgStore msgStore = new MsgStore(mContext);
                int userUnReadCount = (int) msgStore.getUserUnReadCount(UserStorage.getPhoneNum(mContext));
                msgStore.Close();
                if (userUnReadCount==0){
                    msg_tv.setVisibility(View.GONE);
                }else {
                    msg_tv.setText(userUnReadCount+"");
                    msg_tv.setVisibility(View.VISIBLE);
                }
            }else {//未登录
                msg_tv.setVisibility(View.GONE);
            }
        }else {
            msg_tv.setVisibility(View.GONE);
        }
        text.setText(strings[position]);
        // A new listener is set on each bind so that it captures this call's position; a recycled
        // view moved to another position gets a fresh listener.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startFunctionalActivity(position);
            }
        });
        return convertView;
    }

    /**
     * Returns the drawable resource id for a tile position by a fixed switch; positions outside 0
     * to 7 fall to the default and return 0.
     */
    public int getBG(int position) {
        int bg = 0;
        switch (position) {
            case 0:
                bg = R.drawable.yjzh;
                break;
            case 1:
                bg = R.drawable.yhzd;
                break;

            case 2:
                bg = R.drawable.yscs;
                break;
            case 3:
                bg = R.drawable.wddh;
                break;
            case 4:
                bg = R.drawable.xxfw;
                break;
            case 5:
                bg = R.drawable.swzx;
                break;
            case 6:
                bg = R.drawable.znzs;
                break;
            case 7:
                bg = R.drawable.wdxx;
                break;
            default:
                break;
        }
        return bg;
    }

    /**
     * Routes a tile tap: position 3 opens LocationActivity without a login check; positions 2 and
     * 4 to 7 need Temp_Data.islogin; positions 0 and 1 need login plus at least one entry in
     * Temp_Data.mWatermeter_infoBeans. A logged-out user is sent to LoginHCActivity, and any other
     * position does nothing.
     */
    public void startFunctionalActivity(int position) {
        switch (position) {
            case 0:
                if (Temp_Data.islogin) {
                    // Only reached once logged in; an empty meter list shows a toast and leaves
                    // the user on the grid instead of opening the payment screen.
                    if (Temp_Data.mWatermeter_infoBeans.size() == 0) {
                        Toast.makeText(mContext, "未绑定户号,请绑定户号或刷新数据", Toast.LENGTH_SHORT).show();
                    } else {
                        mContext.startActivity(new Intent(mContext, WaterFeePayActivity.class));
                    }
                } else {
                    mContext.startActivity(new Intent(mContext, LoginHCActivity.class));
                }
                break;
            case 1:
                if (Temp_Data.islogin) {
                    if (Temp_Data.mWatermeter_infoBeans.size() == 0) {
                        Toast.makeText(mContext, "未绑定户号,请绑定户号或刷新数据", Toast.LENGTH_SHORT).show();
                    } else {
                        mContext.startActivity(new Intent(mContext, UserBillActivity.class));
                    }
                } else {
                    mContext.startActivity(new Intent(mContext, LoginHCActivity.class));
                }
                break;
            case 2:
                if (Temp_Data.islogin) {
                    mContext.startActivity(new Intent(mContext, SuspentionNoticeActivity.class));
                } else {
                    mContext.startActivity(new Intent(mContext, LoginHCActivity.class));
                }
                break;
            case 3:
                mContext.startActivity(new Intent(mContext, LocationActivity.class));
                break;
            case 4:
                if (Temp_Data.islogin) {
                    mContext.startActivity(new Intent(mContext, OnlineBusiActivity.class));
                } else {
                    mContext.startActivity(new Intent(mContext, LoginHCActivity.class));
                }
                break;
            case 5:
                if (Temp_Data.islogin) {
                    mContext.startActivity(new Intent(mContext, WaterInfoActivity.class));
                } else {
                    mContext.startActivity(new Intent(mContext, LoginHCActivity.class));
                }
                break;
            case 6:
                if (Temp_Data.islogin) {
                    mContext.startActivity(new Intent(mContext, RobotAssistantActivity.class));
                } else {
                    mContext.startActivity(new Intent(mContext, LoginHCActivity.class));
                }
                break;
            case 7:
                if (Temp_Data.islogin) {
                    mContext.startActivity(new Intent(mContext, MyMsgActivity.class));
                } else {
                    mContext.startActivity(new Intent(mContext, LoginHCActivity.class));
                }
                break;
            default:
                break;
        }
    }
}
