/*
 * Message list where each row is a HorizontalScrollView whose content part is set to full screen
 * width, so a delete button beside it stays off screen until the row is swiped left. One shared
 * touch listener remembers the single open row in mScrollView: a leftward swipe of more than 50
 * pixels pages the row right to reveal delete, and the next touch-down on any row pages it back
 * and is consumed. Tapping the content opens MessageDetailActivity with the MsgBean; tapping
 * delete asks in a dialog, then plays the delete animation and removes the item from mList when it
 * ends.
 */
package valvanex.com.water_industry.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.DisplayMetrics;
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

import com.android.hcframe.pushmsg.MsgBean;

import java.util.ArrayList;

import valvanex.com.water_industry.R;
import valvanex.com.water_industry.activity._mymsg.MessageDetailActivity;

/**
 * 水平滑动的消息列表
 */
public class Message_HorizontalSlideAdapter extends BaseAdapter {
    private Context mcontext;
    private LayoutInflater mInflater;
    public ArrayList<MsgBean> mList;
    /**
     * Set to true when a touch-down is spent closing an open row rather than starting a swipe.
     */
    public boolean mLockOnTouch = false;
    static class ViewHolder {

        private HorizontalScrollView scrollView;
        private LinearLayout infoTextView;
        private TextView title;
        private TextView date;
        private TextView description;
        private TextView unRead;
        private TextView is_read;
        private Button deleteButton;
        /**
         * Filled on each bind so the holder, attached as the delete button's tag, belongs to the
         * row's current item.
         */
        private int position;

    }

    public Message_HorizontalSlideAdapter(Context context, ArrayList<MsgBean> mList) {
        this.mcontext = context;
        mInflater = LayoutInflater.from(context);
        if (mList != null) {
            this.mList = mList;
        } else {
            this.mList = new ArrayList<>();
        }

        // The context is cast to Activity to read the display, so this adapter must be built with
        // an Activity.
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();

        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);

        mScreenWidth = dm.widthPixels;

        // Width equals the screen width in pixels and -1 is MATCH_PARENT height; this makes the
        // content fill the screen and pushes the delete button past the right edge.
        mParams = new LinearLayout.LayoutParams(mScreenWidth, -1);
        mScrollImpl = new ScrollViewScrollImpl();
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
        ViewHolder viewHolder = null;

        if (convertView == null) {
            viewHolder = new ViewHolder();

            convertView = View.inflate(mcontext, R.layout.item_horizontal_message, null);

            // The inflated layout's root is itself the HorizontalScrollView, so the row view and
            // the scroll view are the same object.
            viewHolder.scrollView = (HorizontalScrollView) convertView;
            viewHolder.scrollView.setOnTouchListener(mScrollImpl);

            viewHolder.infoTextView = (LinearLayout) convertView.findViewById(R.id.item_text);
            viewHolder.infoTextView.setLayoutParams(mParams);

            viewHolder.title = (TextView) convertView.findViewById(R.id.title);
            viewHolder.date = (TextView) convertView.findViewById(R.id.date);
            viewHolder.description = (TextView) convertView.findViewById(R.id.description);
            viewHolder.unRead = (TextView) convertView.findViewById(R.id.unread);
            viewHolder.deleteButton = (Button) convertView.findViewById(R.id.item_delete);
            viewHolder.is_read = (TextView) convertView.findViewById(R.id.is_read);

            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final MsgBean bean = mList.get(position);

        viewHolder.title.setText(bean.getTitle());
        viewHolder.date.setText(bean.getDatetime());
        viewHolder.description.setText(bean.getDescription());
        // The marker is visible when getIsRead() equals "0" and INVISIBLE otherwise, which keeps
        // its space in the layout; a null value would throw here.
        viewHolder.is_read.setVisibility(bean.getIsRead().equals("0")?View.VISIBLE:View.INVISIBLE);

        // The delete button carries the holder as its tag so deleteMsg can reach the row's scroll
        // view to animate it.
        viewHolder.position = position;
        viewHolder.deleteButton.setTag(viewHolder);

        viewHolder.infoTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击信息界面跳转到信息详情并把该消息标记为已读
                mcontext.startActivity(new Intent(mcontext, MessageDetailActivity.class).putExtra("bean",bean));
                markisRead(position);
            }
        });
        //删除按钮点击时弹窗提示是否删除改消息，确定后播放删除动画后真正的删除消息
        viewHolder.deleteButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog(position,v);
            }
        });

        // A recycled row is scrolled back to its start so an opened delete button does not carry
        // over to another message.
        viewHolder.scrollView.scrollTo(0, 0);

        return convertView;
    }
    // 滚动view到目标位置
    public void scrollView(final HorizontalScrollView view, final int parameter) {

        view.post(new Runnable() {
            @Override
            public void run() {
                view.pageScroll(parameter);
            }
        });
    }

    //弹窗确定是否删除消息
    protected void dialog (final int position,final View v) {
        LayoutInflater inflater = LayoutInflater.from(mcontext);

        AlertDialog.Builder builder = new AlertDialog.Builder(mcontext);
        builder.setMessage("确认删除信息么？");//信息
        builder.setTitle("提示");

        builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                deleteMsg(position,v);
            }
        });
        AlertDialog alert = builder.create();

        alert.show();

    }
    private LinearLayout.LayoutParams mParams;

    private int mScreenWidth;

    private ScrollViewScrollImpl mScrollImpl;

    /**
     * The row whose delete button is currently revealed, or null when every row is closed.
     */
    public HorizontalScrollView mScrollView;

    private class ScrollViewScrollImpl implements View.OnTouchListener {

        /**
         * X position recorded at ACTION_DOWN and compared with the X at ACTION_UP to detect a
         * leftward swipe.
         */
        private float startX = 0;

        @SuppressLint("ClickableViewAccessibility")
		@Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                // When a row is open, this touch-down only closes it and returns true, so the
                // gesture produces no click or new swipe, and startX is left unchanged.
                case MotionEvent.ACTION_DOWN:
                    if (mScrollView != null) {
                        scrollView(mScrollView, HorizontalScrollView.FOCUS_LEFT);
                        mScrollView = null;
                        mLockOnTouch = true;
                        return true;
                    }

                    startX = event.getX();

                    break;
                case MotionEvent.ACTION_UP:
                    final HorizontalScrollView scrollView = (HorizontalScrollView) v;

                    // Opens only on a leftward move of more than 50 pixels: down at 300 and up at
                    // 240 gives 300 > 290, so the row opens; up at 260 gives 300 > 310, false.
                    // Returning false below lets the HorizontalScrollView still handle its own
                    // scrolling.
                    if (startX > (event.getX() + 50)) {
                        startX = 0;
                        scrollView(scrollView,HorizontalScrollView.FOCUS_RIGHT);
                        mScrollView = scrollView;
                    }

                    break;
            }
            return false;
        }
    }
    //删除效果
    public void deleteMsg(final int position, View v) {
        // v is the delete button, whose tag was set to the row's holder in getView.
        ViewHolder holder = (ViewHolder) v.getTag();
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
                // The item is removed only after the animation ends, using the position captured
                // when the row was bound, and the list then redraws.
                mList.remove(position);
                notifyDataSetChanged();
            }
        });
    }
    public void markisRead(int Id) {

    }
}
