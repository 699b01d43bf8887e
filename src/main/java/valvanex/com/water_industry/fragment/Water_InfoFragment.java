/*
 * Shows a paged list of articles of one category, given by the "water_info_type" argument, inside
 * a pull-to-refresh list. Three things start a load: onResume when nothing is loaded, a tap on the
 * retry placeholder and a pull, and each of these reloads the first page. Reaching the end of the
 * list asks for the next page instead. Every load goes through loadArticles, which fetches in the
 * background and then fills newsList and notifies the adapter. The page and loading fields are
 * shared between those triggers and the task, and the placeholder views switch between a loading
 * state, a tap-to-retry message and the list.
 */
package valvanex.com.water_industry.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixletia.lib.widget.refresh.RefreshLayout;

import java.util.ArrayList;

import org.json.JSONObject;

import valvanex.com.water_industry.R;
import valvanex.com.water_industry.adapter.Water_Info_ListViewAdapter;
import valvanex.com.water_industry.bean.newsBeanListBean;
import valvanex.com.water_industry.net.DataTask;
import valvanex.com.water_industry.util.Data_request;
import valvanex.com.water_industry.util.parseJson;

public class Water_InfoFragment extends Fragment implements View.OnClickListener {

    private RelativeLayout noDataContainer;
    private LinearLayout noDataLayout, noDataImage;
    private TextView noDataText;
    private Water_Info_ListViewAdapter adapter;
    private ArrayList<newsBeanListBean.newsBean> newsList = new ArrayList<newsBeanListBean.newsBean>();
    /**
     * Set while a request is in flight, so onResume does not start a second first-page load.
     */
    private Boolean loading = false;
    /**
     * Zero-based index of the last page requested; each page holds 10 articles.
     */
    private int page = 0;
    private RefreshLayout refreshLayout;
    private ListView listView;
    /**
     * Category sent with every request; read from the fragment arguments, so the fragment must be
     * created with a bundle holding "water_info_type".
     */
    private String infoType;


    public Water_InfoFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_water__info, container, false);

        noDataImage = (LinearLayout) view.findViewById(R.id.nodata_img);
        noDataImage.setOnClickListener(this);
        noDataLayout = (LinearLayout) view.findViewById(R.id.nodata_L);
        noDataContainer = (RelativeLayout) view.findViewById(R.id.nodata_R);
        noDataText = (TextView) view.findViewById(R.id.nodata_tv);

        refreshLayout = (RefreshLayout) view.findViewById(R.id.swipe_layout);
        listView = (ListView) view.findViewById(R.id.lv);

        // Kept hidden until the first non-empty result arrives; until then only the placeholder
        // shows.
        refreshLayout.setVisibility(View.GONE);

        adapter = new Water_Info_ListViewAdapter(getActivity(), newsList);
        listView.setAdapter(adapter);

        initListeners();

        infoType = getArguments().getString("water_info_type");

        return view;
    }

    private void initListeners() {
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads from the first page and replaces the list.
                loadArticles(0);
            }
        });
        refreshLayout.setOnLoadListener(new RefreshLayout.OnLoadListener() {
            @Override
            public void onLoad() {
                // Reaching the end appends the next page.
                loadArticles(1);
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // The automatic load runs only when the list is empty and no request is running, so
        // returning to the fragment keeps articles already loaded.
        if (newsList.size() == 0 && loading == false) {
            showLoadingState();
            loadArticles(0);
        }
    }


    private void loadArticles(final int type) {
        new DataTask(getActivity()) {

            @Override
            protected String doInBackground(String... arg0) {
                loading = true;
                // A refresh resets to page 0, while load-more advances first, so the range below
                // is for the new page.
                if (type == 0)
                    page = 0;
                else page++;
                // Requests the 1-based inclusive range of the page: page 0 asks for 1 to 10, page
                // 2 for 21 to 30.
                return Data_request.oa_getArticles(page * 10 + 1, page * 10 + 10, infoType);
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                Log.i("waterinfo", result);

                loading = false;

                // Old items are cleared only once the response has arrived, and each branch stops
                // its own progress indicator.
                if (type == 0) {
                    refreshLayout.setRefreshing(false);
                    newsList.clear();
                } else refreshLayout.setLoading(false);
                try {
                    // The response must be a JSON object with an "articles" string; anything else
                    // lands in the catch.
                    String s = new JSONObject(result).getString("articles");

                    ArrayList<newsBeanListBean.newsBean> tempnewsBean = parseJson.parse_newsBean_list(s);

                    newsList.addAll(tempnewsBean);
                    // The message shows only when nothing is held at all; an empty load-more page
                    // leaves the existing items on screen.
                    if (newsList.size() == 0) {
                        showMessage("无数据，点击重试");
                    } else {
                        showList();
                        // A page with fewer than 10 items is taken as the last one and turns
                        // load-more off, while a full page turns it back on. Example: 7 items on
                        // page 3 stop further paging.
                        if (tempnewsBean.size() < 10)
                            refreshLayout.setLoadMoreEnable(false);
                        else refreshLayout.setLoadMoreEnable(true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Undoes the page advance of a failed load-more, so the next attempt asks for
                    // the same range again.
                    if (type != 0) page--;
                    showMessage("数据获取出错！点击重试");
                }
                // Runs on every path, including errors, so the adapter also sees a list that a
                // failed refresh has cleared.
                adapter.notifyDataSetChanged();

            }
        }.execute("");
    }

    /**
     * Shows the tappable placeholder with text s and hides the loading indicator; a tap goes to
     * onClick for a retry.
     */
    private void showMessage(String s) {
        noDataContainer.setVisibility(View.VISIBLE);
        noDataImage.setVisibility(View.VISIBLE);
        noDataImage.setClickable(true);
        noDataLayout.setVisibility(View.GONE);
        noDataText.setText(s);

    }


    /**
     * Shows the loading indicator and makes the retry image unclickable while the request runs.
     */
    private void showLoadingState() {
        noDataContainer.setVisibility(View.VISIBLE);
        noDataImage.setVisibility(View.GONE);
        noDataImage.setClickable(false);
        noDataLayout.setVisibility(View.VISIBLE);
    }

    private void showList() {
        noDataContainer.setVisibility(View.GONE);
        refreshLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // Only the retry image is registered with this listener.
        switch (v.getId()) {
            case R.id.nodata_img:
                showLoadingState();
                loadArticles(0);
                break;
        }

    }


}
