package valvanex.com.water_industry.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;

import valvanex.com.water_industry.R;

/**
 * 查看一张照片：本地文件 "pic" 存在时显示文件，否则按 "url" 加载
 */
public class PhotoViewActivity extends Activity {

    /**
     * Protected so subclasses such as OnePhotoViewActivity can use these views after
     * super.onCreate.
     */
    protected ImageView photo;
    protected Button delButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_view);
        photo = (ImageView) findViewById(R.id.photo_img);
        delButton = (Button) findViewById(R.id.photo_del);
        findViewById(R.id.photo_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        String pic = getIntent().getStringExtra("pic");
        String url = getIntent().getStringExtra("url");
        // A local file named by "pic" wins only if it exists. Otherwise "url" is loaded with a
        // waiting placeholder. If neither is usable, nothing is loaded.
        if (pic != null && new File(pic).exists()) {
            Glide.with(this).load(new File(pic)).error(R.drawable.iconfont_tulie).into(photo);
        } else if (url != null) {
            Glide.with(this).load(url).placeholder(R.drawable.iconfont_dengdai).error(R.drawable.iconfont_tulie).into(photo);
        }
    }
}
