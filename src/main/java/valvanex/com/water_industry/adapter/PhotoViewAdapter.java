/*
 * Shows a grid of thumbnails for a comma-separated string of picture addresses and opens a full
 * viewer for the tapped one. The constructor splits the string once. getView loads each address
 * through Glide as a square, centre-cropped thumbnail a fifth of the screen width wide. A tap
 * starts PhotoViewActivity with the address and a local file path from ImageFileResolver.
 */
package valvanex.com.water_industry.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.Toast;

import com.android.hcframe.ToastUtil;
import com.bumptech.glide.Glide;

import java.util.Arrays;

import valvanex.com.water_industry.R;
import valvanex.com.water_industry.image.ImageFileResolver;
import valvanex.com.water_industry.view.PhotoViewActivity;

/**
 * 抄表申报图片信息
 */
public class PhotoViewAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private Context mContext;
    private String[] pics;
    private int ImgWidth;
    private String TAG=PhotoViewAdapter.class.getSimpleName();

    public PhotoViewAdapter(String picstring,Context mContext){
        // Splitting drops trailing empty parts, but an empty input still yields one empty entry,
        // so getCount is 1 and that cell loads no image and answers a tap with the address-error
        // toast.
        this.pics=picstring.split(",");
        this.mContext=mContext;
        mInflater=LayoutInflater.from(mContext);
        // Thumbnail side in pixels, e.g. a screen width of 1080 gives 216.
        ImgWidth= ToastUtil.getScreenWidth()/5;
        Log.i(TAG, Arrays.toString(pics));
    }
    @Override
    public int getCount() {
        return pics.length;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        if (getCount() == 0)
            return null;

        ViewHolder holder = null;
        if (view == null) {
            view = mInflater.inflate(R.layout.photoview_item, null);

            holder = new ViewHolder();
            holder.mImage = (ImageView) view.findViewById(R.id.img);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        final String url=pics[position];

        if (url!= null&&!url.equals("")) {
            // The context is cast to Activity, so the adapter must be built with an Activity;
            // Glide shows the placeholder while loading and the error drawable if loading fails.
            Glide.with((Activity)mContext)
                    .load(url)
                    .override(ImgWidth,ImgWidth)
                    .centerCrop()
                    .placeholder(R.drawable.iconfont_dengdai)
                    .error(R.drawable.iconfont_tulie)
                    .into(holder.mImage);
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(url)) {
                    Toast.makeText(mContext, "图片地址错误！", Toast.LENGTH_SHORT).show();
                } else {
                    // The viewer receives the original address as "url" and the path
                    // ImageFileResolver maps it to as "pic".
                    mContext.startActivity(new Intent(mContext, PhotoViewActivity.class)
                            .putExtra("pic", new ImageFileResolver(mContext).getFilePath(url))
                            .putExtra("url", url));
                }
            }
        });
        return view;
    }
    private static class ViewHolder{
        private ImageView mImage;
    }
}
