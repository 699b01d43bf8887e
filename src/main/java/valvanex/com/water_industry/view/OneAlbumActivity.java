/*
 * Single-choice image picker: every image from every album bucket AlbumHelper returns is flattened
 * into one grid, and marking a new image clears the previous mark. The selected path lives in
 * chosebitmap, the marked toggle and its marker button in nowtoggleButton and nowchooseBt, and
 * isShowOkBt enables or greys out the finish and preview buttons to match. Finishing returns
 * RESULT_OK with the path under "pic"; back, cancel and the back key end without setting a result.
 */
package valvanex.com.water_industry.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.ixletia.takephoto.adapter.GridImageAdapter;
import com.ixletia.takephoto.util.ImageBucket;
import com.ixletia.takephoto.util.ImageItem;
import com.ixletia.takephoto.util.PluginResources;
import com.ixletia.takephoto.util.AlbumHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 负责显示照片的activity
 */

public class OneAlbumActivity extends Activity{
	private Button back;
	private Button cancel;
	private Intent intent;
	private Button preview;
	private TextView tv;
	public static Bitmap bitmap;
	private Button okButton;
	private Context mContext;

	private Button nowchooseBt;
	private ToggleButton nowtoggleButton;

	private GridView gridView;
	private GridImageAdapter gridImageAdapter;
	private AlbumHelper helper;
	public static List<ImageBucket> contentList;

	private String chosebitmap = "";

	private ArrayList<ImageItem> dataList;// 给grid的数据

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, because the layout and widget IDs are looked up by name
		// through PluginResources.
		PluginResources.init(this);
		setContentView(PluginResources.getLayoutID("plugin_camera_album"));
		mContext = this;
		init();
		initListener();
		isShowOkBt();

	}

	private void init() {
		helper = AlbumHelper.getHelper();
		helper.init(this.getApplicationContext());

		contentList = helper.getImagesBucketList(false);
		dataList = new ArrayList<ImageItem>();

		// Images of all buckets are appended in bucket order into one flat list.
		for (int i = 0; i < contentList.size(); i++) {
			dataList.addAll(contentList.get(i).imageList);
		}

		back = (Button) findViewById(PluginResources.getWidgetID("back"));
		cancel = (Button) findViewById(PluginResources.getWidgetID("cancel"));

		cancel.setOnClickListener(new CancelListener());// 取消按钮的监听
		back.setOnClickListener(new BackListener());

		preview = (Button) findViewById(PluginResources.getWidgetID("preview"));
		preview.setOnClickListener(new PreviewListener());
		preview.setVisibility(View.GONE);

		gridView = (GridView) findViewById(PluginResources.getWidgetID("myGrid"));
		// dataList is handed to the adapter as is, so a position it reports indexes the same image
		// the item handler reads.
		gridImageAdapter = new GridImageAdapter(this, dataList,
				new ArrayList<ImageItem>());
		gridView.setAdapter(gridImageAdapter);
		tv = (TextView) findViewById(PluginResources.getWidgetID("myText"));
		// With no images the text view is shown in place of the grid.
		gridView.setEmptyView(tv);
		okButton = (Button) findViewById(PluginResources
				.getWidgetID("ok_button"));
		okButton.setText(PluginResources.getString("finish"));
		// Not clickable until an image is chosen; isShowOkBt, called after initListener, applies
		// the full disabled look.
		okButton.setClickable(false);
	}

	private void initListener() {
		gridImageAdapter.setOnItemClickListener(new GridImageAdapter.ItemClickListener() {
					@Override
					public void onItemClick(ToggleButton toggleButton,
											int position, boolean isChecked, Button chooseBt) {
						// Checking an item first unchecks and hides the previous one, so one item
						// stays marked; unchecking clears the path and both references.
						if (isChecked) {
							if (nowchooseBt != null) {
								nowchooseBt.setVisibility(View.GONE);
								nowtoggleButton.setChecked(false);
							}
							chooseBt.setVisibility(View.VISIBLE);
							nowchooseBt = chooseBt;
							nowtoggleButton = toggleButton;
							chosebitmap = dataList.get(position).getImagePath();
							okButton.setText(PluginResources.getString("finish"));
						} else {
							chosebitmap = "";
							chooseBt.setVisibility(View.GONE);
							nowchooseBt = null;
							nowtoggleButton = null;
							okButton.setText(PluginResources.getString("finish"));
						}
						isShowOkBt();
					}
				});
		okButton.setOnClickListener(new AlbumSendListener());// 完成按钮的监听

	}

	/**
	 * With an image path set, finish and preview become pressed, clickable and white; without one
	 * both are greyed and unclickable. Called once at start and after each grid tap.
	 */
	public void isShowOkBt() {
		if (!chosebitmap.equals("")) {

			okButton.setText(PluginResources.getString("finish"));
			preview.setPressed(true);
			okButton.setPressed(true);
			preview.setClickable(true);
			okButton.setClickable(true);
			okButton.setTextColor(Color.WHITE);
			preview.setTextColor(Color.WHITE);
		} else {
			okButton.setText(PluginResources.getString("finish"));
			preview.setPressed(false);
			preview.setClickable(false);
			okButton.setPressed(false);
			okButton.setClickable(false);
			okButton.setTextColor(Color.parseColor("#E1E0DE"));
			preview.setTextColor(Color.parseColor("#E1E0DE"));
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes without calling setResult, and returning false reports every key as
		// unhandled.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return false;

	}

	/**
	 * 取消按钮的监听
	 */
	private class CancelListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			finish();
		}
	}

	/**
	 * 返回按钮的监听
	 */
	private class BackListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			finish();
		}
	}

	/**
	 * 完成按钮的监听
	 */
	private class AlbumSendListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			// Sends the chosen image path back to the caller under "pic"; the button only becomes
			// clickable once a path is set.
			setResult(Activity.RESULT_OK,
					new Intent().putExtra("pic", chosebitmap));
			finish();
		}
	}

	/**
	 * 预览按钮的监听
	 */
	private class PreviewListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
		}

	}

}
