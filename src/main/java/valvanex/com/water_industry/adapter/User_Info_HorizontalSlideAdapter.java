/*
 * Lists the user's bound accounts in rows that can be swiped left, and unbinds an account after
 * confirmation. One shared touch listener opens a row by paging its HorizontalScrollView right and
 * remembers it in mScrollView. A later touch down that reaches the listener closes that row first.
 * Delete goes from dialog to disbinging, which sends the unbind request, animates the row and then
 * drops the entry at the same index from both mList and Temp_Data.mWatermeter_infoBeans. Tapping
 * the info panel opens WaterMeterInfoLineActivity with the row's bean.
 */
package valvanex.com.water_industry.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import org.json.JSONObject;

import valvanex.com.water_industry.R;
import valvanex.com.water_industry.activity.user.WaterMeterInfoLineActivity;
import valvanex.com.water_industry.bean.Watermeter_infoBean;
import valvanex.com.water_industry.net.DataTask;
import valvanex.com.water_industry.net.NetworkSTATE;
import valvanex.com.water_industry.util.Data_request;
import valvanex.com.water_industry.util.DensityUtil;
import valvanex.com.water_industry.util.Temp_Data;
import valvanex.com.water_industry.util.storage.UserStorage;

public class User_Info_HorizontalSlideAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    public ArrayList<Watermeter_infoBean> mList;
    /**
     * The row currently swiped open, or null when none is; it is set on a left swipe and cleared
     * when the next touch down closes it.
     */
    public HorizontalScrollView mScrollView;
    private Context mcontext;
    private ScrollViewScrollImpl mScrollImpl;
    public boolean mLockOnTouch = false;
    private LinearLayout.LayoutParams mParams;
    private int mScreenWidth;


    public User_Info_HorizontalSlideAdapter(Context pContext, ArrayList<Watermeter_infoBean> pList) {
        mcontext = pContext;
        mInflater = LayoutInflater.from(pContext);
        if (pList != null) {
            mList = pList;
        } else {
            mList = new ArrayList<Watermeter_infoBean>();
        }
        // The context must be an Activity, since its window manager supplies the display width.
        Display display = ((Activity) pContext).getWindowManager().getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        // Row width is the screen width minus 20dp in pixels; if 20dp comes to 60px on a
        // 1080px-wide screen, mScreenWidth is 1020.
        mScreenWidth = dm.widthPixels - DensityUtil.dip2px(mcontext, 20.0F);

        // With this fixed width the info panel fills the visible row, so anything after it in the
        // scroll view is only seen once the row is scrolled.
        mParams = new LinearLayout.LayoutParams(mScreenWidth, LinearLayout.LayoutParams.MATCH_PARENT);
        mScrollImpl = new ScrollViewScrollImpl();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(mcontext, R.layout.item_horizontal_slide_listview, null);
            holder.scrollView = (HorizontalScrollView) convertView;
            // All rows share one touch listener, so the open row is tracked once for the whole
            // list.
            holder.scrollView.setOnTouchListener(mScrollImpl);
            holder.infoTextView = (LinearLayout) convertView.findViewById(R.id.item_text);
            holder.infoTextView.setLayoutParams(mParams);
            holder.servcode = (TextView) convertView.findViewById(R.id.servcode);
            holder.servname = (TextView) convertView.findViewById(R.id.servname);
            holder.date_activated = (TextView) convertView.findViewById(R.id.date_activated);
            holder.servdegree = (TextView) convertView.findViewById(R.id.degree);
            holder.deleteButton = (Button) convertView.findViewById(R.id.item_delete);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final Watermeter_infoBean bean = mList.get(position);
        String mServcode = mList.get(position).getServ_code();
        holder.servcode.setText("户号:" + mServcode);
        holder.servname.setText(mList.get(position).getServ_name());
        holder.date_activated.setText("地址:" + mList.get(position).getServ_address());
        holder.servdegree.setText("度数:" + mList.get(position).getDegree());
        holder.position = position;
        // The delete button carries the holder as its tag, so disbinging can reach this row's
        // scroll view from the clicked view to animate it.
        holder.deleteButton.setTag(holder);

        holder.infoTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mcontext, WaterMeterInfoLineActivity.class).putExtra("bean", bean);
                mcontext.startActivity(intent);
            }
        });
        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog(position, v);
            }
        });

        // A recycled row may still be scrolled open from another account, so it is reset to its
        // start on every bind.
        holder.scrollView.scrollTo(0, 0);

        return convertView;
    }

    static class ViewHolder {
        private LinearLayout infoTextView;
        private Button deleteButton;
        private TextView servcode;
        private TextView servname;
        private HorizontalScrollView scrollView;
        private int position;
        private TextView date_activated,servdegree;


    }

    public void scrollView(HorizontalScrollView pScrollView, final int pX) {
        final HorizontalScrollView scrollview = pScrollView;
        // The scroll is posted to the view's queue, so it runs after the current touch event is
        // handled; pageScroll moves by one visible width in the given direction.
        pScrollView.post(new Runnable() {
            @Override
            public void run() {
                scrollview.pageScroll(pX);
            }
        });

    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    protected void dialog(final int i, final View v) {


        AlertDialog.Builder builder = new AlertDialog.Builder(mcontext);

        builder.setMessage("确认解除绑定么？");


        builder.setTitle("提示");


        builder.setPositiveButton("取消", new android.content.DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("确认", new android.content.DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // With no connection the unbind request is not sent.
                if (NetworkSTATE.isNetworkConnected(mcontext)) {
                    disbinging(i, v);
                }
            }
        });

        builder.create().show();


    }

    public void disbinging(final int position, final View v) {
        new DataTask("解除绑定...", mcontext) {
            @Override
            protected String doInBackground(String... arg0) {
                // 解绑定信息获取
                return Data_request.removeUserServiceRelate(mList.get(position).getServ_code(), UserStorage.getUserId(mcontext));
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);

                Log.i("binging",result);

                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // On success the row is animated first; the entry is removed only in
                    // onAnimationEnd, so the row stays drawn until the animation ends.
                    if (jsonObject.getBoolean("flag")) {
                        final ViewHolder holder = (ViewHolder) v.getTag();
                        Animation animation = AnimationUtils.loadAnimation(mcontext, R.anim.anim_item_delete);
                        holder.scrollView.startAnimation(animation);
                        animation.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {
                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                // The same index is removed from both lists, so mList and the
                                // shared list must hold the accounts in the same order;
                                // notifyDataSetChanged then redraws the rows.
                                mList.remove(position);
                                Temp_Data.mWatermeter_infoBeans.remove(position);
                                notifyDataSetChanged();
                            }
                        });
                    } else {
                        Toast.makeText(mcontext, jsonObject.getString("content"), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(mcontext, "数据出错，请重试", Toast.LENGTH_SHORT).show();
                }


            }
        }.execute("");
    }

    private class ScrollViewScrollImpl implements View.OnTouchListener {
        private float startX = 0;

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                // While another row is open, a touch down only closes that row, clears the
                // reference and consumes the event, so the scroll view does not handle it.
                case MotionEvent.ACTION_DOWN:
                    if (mScrollView != null) {
                        scrollView(mScrollView, HorizontalScrollView.FOCUS_LEFT);
                        mScrollView = null;
                        mLockOnTouch = true;
                        return true;
                    }
                    // If no row is open, the start x is recorded for the swipe test on ACTION_UP.
                    startX = event.getX();
                    break;
                case MotionEvent.ACTION_UP:
                    HorizontalScrollView scrollView = (HorizontalScrollView) v;
                    // A release more than 50px left of the start opens the row. A touch down at
                    // x=300 and release at 200 gives 300 > 250, so the row pages right. A release
                    // at 260 gives 300 > 310, which is false, so the row is left where the scroll
                    // view put it.
                    if (startX > event.getX() + 50) {
                        startX = 0;
                        scrollView(scrollView, HorizontalScrollView.FOCUS_RIGHT);
                        mScrollView = scrollView;
                    }
                    break;
                default:
                    break;
            }
            // Returning false lets the HorizontalScrollView handle the event itself, so normal
            // dragging still works.
            return false;
        }
    }

}
