/*
 * Shows the user's repair reports in a pull-to-refresh list and opens the new-report screen on
 * demand. getData fetches the user's history in the background, then either replaces the list
 * (type 0) or appends to it (type 1), stores sum, and switches between the list, loading and
 * message panels. onResume reloads unless a request is still in flight, so the list is current
 * after the user returns from submitting. The add button opens the report form only while sum is
 * below 3.
 */
package valvanex.com.water_industry.activity._online.repaire;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONException;
import com.ixletia.lib.widget.refresh.RefreshLayout;

import java.util.ArrayList;

import valvanex.com.water_industry.R;
import valvanex.com.water_industry.activity.BaseActivity;
import valvanex.com.water_industry.adapter.repairListViewAdapter;
import valvanex.com.water_industry.bean.RepairListBean;
import valvanex.com.water_industry.bean.repairModelBean;
import valvanex.com.water_industry.net.DataTask;
import valvanex.com.water_industry.net.NetworkSTATE;
import valvanex.com.water_industry.util.Data_request;
import valvanex.com.water_industry.util.IntentUtil;
import valvanex.com.water_industry.util.ViewUtil;
import valvanex.com.water_industry.util.parseJson;
import valvanex.com.water_industry.util.storage.UserStorage;

public class Online_RepairListActivity extends BaseActivity implements
		View.OnClickListener {

	private RefreshLayout refreshLayout;
	private ListView listView;
	private repairListViewAdapter adapter;
	private ArrayList<repairModelBean> repairList = new ArrayList<repairModelBean>();
	/**
	 * Taken from the last successful reply; Submit_Press allows a new report only while it is
	 * under 3.
	 */
	private int sum = 0;
	/**
	 * Set when the background work starts and cleared when its result arrives; onResume skips
	 * reloading while it is true.
	 */
	private Boolean loading = false;
	/**
	 * Reset to 0 on refresh and increased by one on each load-more.
	 */
	private int page = 0;
	private LinearLayout callLayout;
	private TextView hotlineText;

	@Override
	protected void onResume() {
		super.onResume();
		if (!loading) {
			getData(0);
		}
	}

	private LinearLayout failLayout;
	private LinearLayout loadingLayout;
	private RelativeLayout dataLayout;
	private TextView errorText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_online__repair_list);
		setBarUI("在线报修", 4);
		// The title-bar button becomes the add button; getData makes it visible after a successful
		// load.
		titlesubmit.setBackgroundResource(R.drawable.add);
		failLayout = (LinearLayout) findViewById(R.id.ll_get_data_fail);
		failLayout.setOnClickListener(this);
		loadingLayout = (LinearLayout) findViewById(R.id.ll_getting_data);
		dataLayout = (RelativeLayout) findViewById(R.id.rl_get_data);
		errorText = (TextView) findViewById(R.id.error_tv);
		refreshLayout = (RefreshLayout) findViewById(R.id.swipe_layout);
		listView = (ListView) findViewById(R.id.lv);
		adapter = new repairListViewAdapter(this, repairList);
		listView.setAdapter(adapter);
		hotlineText=(TextView)findViewById(R.id.hotline);
		hotlineText.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
		callLayout=(LinearLayout)findViewById(R.id.Call_L);
		callLayout.setVisibility(View.VISIBLE);
		callLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				IntentUtil.Call_service_Intent(Online_RepairListActivity.this);
			}
		});
		Button jbfwBtn = (Button)findViewById(R.id.jbfw);
		jbfwBtn.setVisibility(View.GONE);
		setListeners();
	
	}

	private void setListeners() {
		// Pull-down refresh reloads from scratch (type 0), while scrolling to the end appends
		// (type 1).
		refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				getData(0);
			}
		});

		refreshLayout.setOnLoadListener(new RefreshLayout.OnLoadListener() {
			@Override
			public void onLoad() {
				getData(1);
			}
		});

	}

	private void showLoadError() {
		showMessage("数据获取出错！点击重试");
	}

	/**
	 * Hides the list and shows the clickable failure panel with the message; tapping the panel
	 * calls getData(0) through onClick.
	 */
	private void showMessage(String message) {
		failLayout.setClickable(true);
		ViewUtil.setViewVisible(new View[] { refreshLayout, dataLayout,
				failLayout, loadingLayout }, new int[] { View.GONE,
				View.VISIBLE, View.VISIBLE, View.GONE });
		errorText.setText(message);
	}

	private void showLoading() {
		// The failure panel stops taking taps while loading, so it cannot start a second request.
		failLayout.setClickable(false);
		ViewUtil.setViewVisible(new View[] { refreshLayout, dataLayout,
				failLayout, loadingLayout }, new int[] { View.GONE,
				View.VISIBLE, View.GONE, View.VISIBLE });
	}

	private void showContent() {
		dataLayout.setVisibility(View.GONE);
		refreshLayout.setVisibility(View.VISIBLE);
		refreshLayout.setRefreshing(false);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.nodata_img:
			getData(0);
			break;
		case R.id.error_tv:
			getData(0);
			break;
		case R.id.ll_get_data_fail:
			getData(0);
			break;
		default:
			break;
		}
	}

	public void getData(final int type) {
		// When items are already shown, the old list stays visible during the reload, and only an
		// empty list gets the full-screen loading panel. Without a network no request is made, the
		// refresh spinner stops and an empty list gets the failure panel.
		if (repairList.size() != 0) {
			dataLayout.setVisibility(View.GONE);
		} else {
			showLoading();
		}
		if (NetworkSTATE.isNetworkConnected(this)) {
			new DataTask(this) {
				@Override
				protected String doInBackground(String... arg0) {
					loading = true;
					if (type == 0) {
						page = 0;
					} else {
						page = page + 1;
					}
					String result = Data_request.oa_findHistory(
							UserStorage.getUserId(Online_RepairListActivity.this), "B");
					return result;
				}

				@Override
				protected void onPostExecute(String result) {
					loading = false;
					super.onPostExecute(result);
					Log.i("repairlist", result);
					try {
						RepairListBean tempsbean = parseJson
								.parse_repairModelBean(result);
						if (tempsbean.isFlag()) {
							// The reply holds the whole history (no page is sent), so it replaces
							// the old entries on a refresh and on a load-more alike.
							repairList.clear();
							repairList.addAll(tempsbean.getHistoryList());
							sum = tempsbean.getSum();
							titlesubmit.setVisibility(View.VISIBLE);
							if (type == 0) {
								refreshLayout.setRefreshing(false);
							} else {
								refreshLayout.setLoading(false);
							}
							// A page with fewer than 10 entries is taken as the last one and turns
							// load-more off.
							if (tempsbean.getHistoryList().size() < 10) {
								refreshLayout.setLoadMoreEnable(false);
							}
							if (repairList.size() == 0) {
								showMessage("没有报修记录");
							} else {
								showContent();
							}

						} else {
							// On a false flag, the server's content text is shown and the adapter
							// is not notified.
							showMessage(tempsbean.getContent());
							return;

						}
					} catch (JSONException e) {
						e.printStackTrace();
						showLoadError();
						return;
					}
					adapter.notifyDataSetChanged();
				}
			}.execute("");
		} else {
			refreshLayout.setRefreshing(false);
			if (repairList.size() == 0) {
				showLoadError();
			}
		}
	}

	@Override
	public void Submit_Press(View view) {
		super.Submit_Press(view);
		// The limit relies on sum from the latest successful load, so it is 0 before any load has
		// succeeded.
		if (sum < 3) {
			startActivity(new Intent(this, Online_AddRepairActivity.class));
		} else {
			Toast.makeText(this, "尚有三条或三条以上未处理记录，无法新增报修", Toast.LENGTH_SHORT)
					.show();
		}
	}
}
