/*
 * Drives the home page: a rotating ad banner, a feature grid, a swipeable pager with one page per
 * meter record in Temp_Data.mWatermeter_infoBeans, and a ticker of news titles. onResume reloads
 * the ads and runs the login check, which either logs in with stored credentials or goes straight
 * to refreshLoginState. refreshLoginState then rebuilds or fetches the meter pages and loads the
 * news. The pager, its dots and the selected service code are all derived from the shared static
 * Temp_Data list, in the same order. A Timer posts a news flip to the UI thread every four seconds
 * until the page is paused or destroyed.
 */
package valvanex.com.water_industry.pager;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.android.hcframe.ResourceManager;
import com.android.hcframe.ToastUtil;
import com.flyco.banner.widget.Banner.base.BaseBanner;
import com.ixletia.lib.widget.refresh.D_SwipeRefreshLayout;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Observable;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONObject;

import valvanex.com.water_industry.Banner.ADSimpleImageBanner;
import valvanex.com.water_industry.Banner.BannerItem;
import valvanex.com.water_industry.R;
import valvanex.com.water_industry.activity.SearchActivity;
import valvanex.com.water_industry.activity.WebActivity;
import valvanex.com.water_industry.activity.contract.Water_contractShow2Activity;
import valvanex.com.water_industry.activity.set.SettingsActivity;
import valvanex.com.water_industry.activity.user.LoginHCActivity;
import valvanex.com.water_industry.activity.user.User_Info_ListActivity;
import valvanex.com.water_industry.adapter.IndexGridAdapter;
import valvanex.com.water_industry.adapter.IndexVPAdapter;
import valvanex.com.water_industry.bean.Watermeter_infoBean;
import valvanex.com.water_industry.bean.newsBeanListBean;
import valvanex.com.water_industry.net.DataTask;
import valvanex.com.water_industry.net.NetworkSTATE;
import valvanex.com.water_industry.util.Action;
import valvanex.com.water_industry.util.Data_request;
import valvanex.com.water_industry.util.Temp_Data;
import valvanex.com.water_industry.util.parseJson;
import valvanex.com.water_industry.util.storage.HzswStorage;
import valvanex.com.water_industry.util.storage.UserStorage;
import valvanex.com.water_industry.view.IndexVP2Layout;
import valvanex.com.water_industry.view.NoScrollerGridView;
import valvanex.com.water_industry.view.viewpager.RollViewPager;

/**
 * Page object whose view is built once in setContentView and reused across resumes. It is also the
 * click listener for the header buttons and the status panel.
 */
public class HomePager extends ResourceManager {

    //----通知相关
    private FrameLayout noticeContainer;   //通知容器
    private LinearLayout noticeLayout;
    private LinearLayout noticeListLayout;
    private ViewFlipper noticeFlipper;
    /**
     * Parallel to noticeTitles: title i came from newsList.get(i), so a ticker index also selects
     * the news bean that is opened on click.
     */
    private ArrayList<newsBeanListBean.newsBean> newsList;
    /**
     * Index into noticeTitles of the title most recently added to the flipper; showNotice advances
     * it and wraps it back to 0.
     */
    private int noticeIndex;
    /**
     * Cleared on pause and on logout. An empty list stops the ticker from flipping and makes
     * refreshLoginState reload the news.
     */
    ArrayList<String> noticeTitles;
    /**
     * One Timer serves the page's whole lifetime; tasks are swapped on it, and it is cancelled
     * only in onDestory.
     */
    Timer noticeTimer;
    TimerTask noticeTask;   //通知列表刷新任务
    //----通知相关 end

    private D_SwipeRefreshLayout refreshLayout;   //下拉刷新

    private LinearLayout firstNoticeLayout;  //第一次通知
    private LinearLayout closeNoticeButton;  //关闭提示按钮
    private RadioGroup dotGroup;        //viewPager导航

    private NoScrollerGridView indexGrid;

    private IndexGridAdapter indexGridAdapter;

    private TextView errorText;
    private LinearLayout getDataFailLayout;
    private LinearLayout gettingDataLayout;
    private RelativeLayout getDataLayout;
    private FrameLayout waterDataLayout;

    private ImageView noticeImage;
    private Bitmap noticeBitmap;

    private ImageView userInfoButton;
    private ImageView userConfigButton;

    private ADSimpleImageBanner indexBanner;

    private ArrayList<View> pageViews;
    private RollViewPager indexViewPager;

    public HomePager(Activity context, ViewGroup content) {
        super(context, content);
        pageViews = new ArrayList<>();
        // Cleared once the first saved-account login attempt finishes, so later resumes only
        // refresh the displayed state instead of logging in again.
        needAutoLogin = true;   //初始化加载自动登录

        newsList = new ArrayList<>();
        noticeTimer = new Timer();
        noticeTitles = new ArrayList<>();

    }

    @Override
    public void initialized() {

    }

    @Override
    public void update(Observable observable, Object data) {
    }



    @Override
    public void setContentView() {
        // Views and listeners are created only on the first load; later calls keep the existing
        // view tree.
        if (mFirstLoad) {
            mView = mInflater.inflate(R.layout.pager_home_menu, null);
            indexGrid = (NoScrollerGridView) mView.findViewById(R.id.index_grid);
            indexGridAdapter = new IndexGridAdapter(mContext);
            indexGrid.setAdapter(indexGridAdapter);

            firstNoticeLayout = (LinearLayout) mView.findViewById(R.id.first_notice);
            // The first-use notice and its image are shown only while the stored flag is set;
            // close_notice clears that flag.
            if (HzswStorage.getIndexNotice(mContext)) {    //通知显示
                firstNoticeLayout.setVisibility(View.VISIBLE);
                noticeImage = (ImageView) mView.findViewById(R.id.iv_notice);
                // The image is decoded from the raw resource stream, and the stream is closed in
                // finally whether or not decoding succeeds.
                InputStream noticeStream = mContext.getResources().openRawResource(R.drawable.sy_glhh);
                try {
                    noticeBitmap = BitmapFactory.decodeStream(noticeStream);
                } finally {
                    try {
                        noticeStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                noticeImage.setImageBitmap(noticeBitmap);
            }else {
                firstNoticeLayout.setVisibility(View.GONE);
            }

            closeNoticeButton = (LinearLayout) mView.findViewById(R.id.close_notice);

            gettingDataLayout = (LinearLayout) mView.findViewById(R.id.ll_getting_data);
            getDataLayout = (RelativeLayout) mView.findViewById(R.id.rl_get_data);
            errorText = (TextView) mView.findViewById(R.id.error_tv);

            getDataFailLayout = (LinearLayout) mView.findViewById(R.id.ll_get_data_fail);
            userInfoButton = (ImageView) mView.findViewById(R.id.user_info_btn);
            userConfigButton = (ImageView) mView.findViewById(R.id.user_config);

            indexViewPager = (RollViewPager) mView.findViewById(R.id.index_VP);
            // The adapter wraps the same pageViews list that reSetViewPager fills.
            indexViewPager.setAdapter(new IndexVPAdapter(pageViews));
            indexViewPager.setOnPageChangeListener(new PageChangeListener());

            dotGroup = (RadioGroup) mView.findViewById(R.id.dot);
            new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,100);

            waterDataLayout = (FrameLayout) mView.findViewById(R.id.fl_water_data);
            // The meter data area stays hidden until reSetViewPager calls getdataout.
            waterDataLayout.setVisibility(View.GONE);

            indexBanner = (ADSimpleImageBanner) mView.findViewById(R.id.sib_index);

            refreshLayout = (D_SwipeRefreshLayout) mView.findViewById(R.id.id_swipe_ly);
            // Pull-to-refresh refetches the meter records; the spinner is stopped in that fetch's
            // onPostExecute.
            refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    getWatermeter_infoBeans();

                }
            });

            // All of these route to onClick. firstNoticeLayout matches no branch there, so tapping
            // it does nothing.
            setViewOnClickListener(
                    firstNoticeLayout,
                    closeNoticeButton,
                    getDataFailLayout,
                    userInfoButton,
                    userConfigButton
            );
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume: redraws the grid, reloads the banner ads, then rechecks login,
        // which in turn drives the meter and news panels.
        indexGridAdapter.notifyDataSetChanged();       //刷新表格
        getIndexAd();   //广告页面

        checkAutoLogin();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the ticker while the page is hidden. Clearing the titles makes refreshLoginState
        // load the news again on the next resume when the user is logged in.
        if (noticeTask != null) {
            noticeTask.cancel();
        }
        noticeTitles.clear();
    }

    @Override
    public void onDestory() {
        super.onDestory();
        // Ends the Timer thread; no task can be scheduled on this Timer afterwards.
        noticeTimer.cancel();
    }

    /**
     * 刷新登录后的状态
     */
    private void refreshLoginState() {
        // Pull-to-refresh is enabled by default and disabled again only for a logged-out user.
        refreshLayout.setEnabled(true);
        if (!Temp_Data.islogin) {
            // Logged out: show a login prompt in the status panel, stop the ticker and remove its
            // views, and let the pager adapter redraw.
            refreshLayout.setEnabled(false);
            no_errordata("您未登录，点此登录");
            if (noticeTask != null) {
                noticeTask.cancel();
            }
            noticeTitles.clear();
            if (noticeContainer != null) {
                noticeContainer.removeAllViews();
            }
            indexViewPager.getAdapter().notifyDataSetChanged();
        } else {
            // Logged in: cached meter records are shown at once, an empty cache triggers a server
            // fetch, and news is loaded only if no titles are held, so returning to the page does
            // not refetch what is already there.
            if (Temp_Data.mWatermeter_infoBeans.size() > 0) {
                reSetViewPager();
            }
            if (Temp_Data.mWatermeter_infoBeans.size() == 0) {
                getWatermeter_infoBeans();
            }
            if (noticeTitles.size() <= 0) {
                loadNews();
            }
        }
    }

    /**
     * 检测自动登录及登录状态
     */
    private boolean needAutoLogin;
    private void checkAutoLogin() {
        // A saved-account login runs only when the stored login and auto-login flags are both set,
        // needAutoLogin is still true and LoginHCActivity.Firstlogin is false. Every other case
        // just refreshes the display from the current Temp_Data.islogin.
        if (UserStorage.getLogin(mContext) && UserStorage.getAutoLogin(mContext)) {    //账号已经登录，自动登录开启
            if (needAutoLogin) {
                if (!LoginHCActivity.Firstlogin) {
                    loginWithSavedAccount();
                } else {
                    refreshLoginState();
                }
            } else {
                refreshLoginState();
            }
        } else {
            refreshLoginState();
        }
    }

    /**
     * 加载通知标题
     */
    private void loadNews() {
        new DataTask(mContext) {
            @Override
            protected String doInBackground(String... params) {
                // The response JSON must contain an "articles" string, which is parsed into news
                // beans.
                return Data_request.oa_getNews(0, 9);
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                try {
                    String articles = new JSONObject(result).getString("articles");

                    // A new newsList is built, but noticeTitles is cleared and refilled in place
                    // only after every title is collected, so the ticker never sees a half-filled
                    // list.
                    newsList = new ArrayList<newsBeanListBean.newsBean>();
                    newsList.addAll(parseJson.parse_newsBean_list(articles));

                    ArrayList<String> Strings = new ArrayList<>();
                    for (int j = 0; j < newsList.size(); j++) {
                        String string = newsList.get(j).getSubject();
                        Strings.add(string);
                    }
                    noticeTitles.clear();           //所有数据添加完后才渲染
                    noticeTitles.addAll(Strings);

                    setupNoticeView();
                } catch (Exception e) {
                    // A malformed response is only printed. If it fails before the titles are
                    // replaced, the old titles and the ticker stay as they were.
                    e.printStackTrace();
                }

            }
        }.execute("");

    }

    public void getIndexAd() {
        new DataTask(mContext) {

            @Override
            protected String doInBackground(String... params) {
                return Data_request.index_advertisement();
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                try {
                    // Each entry of "datalist" needs both "img_path" and "url", or the whole list
                    // is dropped in the catch below. The url is kept in BannerItem.extra for the
                    // click handler.
                    JSONArray dataList = new JSONObject(result).getJSONArray("datalist");
                    final ArrayList<BannerItem> imageUrlList = new ArrayList<>();
                    for (int i = 0; i < dataList.length(); i++) {
                        BannerItem bannerItem = new BannerItem();
                        bannerItem.imageUrl = dataList.getJSONObject(i).getString("img_path");
                        bannerItem.extra = dataList.getJSONObject(i).getString("url");
                        imageUrlList.add(bannerItem);
                    }
                    // The banner gets a fresh source and is restarted on every resume.
                    indexBanner.setSource(imageUrlList).startScroll();
                    indexBanner.setOnItemClickL(new BaseBanner.OnItemClickL() {
                        @Override
                        public void onItemClick(int position) {
                            // Only items with a non-empty url open a page, which receives the url
                            // as "file" and an empty "title".
                            if (!imageUrlList.get(position).extra.equals(""))
                                mContext.startActivity(
                                        new Intent(mContext,
                                                Water_contractShow2Activity.class)
                                                .putExtra("file", imageUrlList.get(position).extra)
                                                .putExtra("title",""));
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

        }.execute("");
    }

    /**
     * Status panel state "loading": hides the meter data and the failure view, and shows the
     * progress view.
     */
    public  void getdatain() {
        waterDataLayout.setVisibility(View.GONE);
        gettingDataLayout.setVisibility(View.VISIBLE);
        getDataLayout.setVisibility(View.VISIBLE);
        getDataFailLayout.setVisibility(View.GONE);
    }

    /**
     * Status panel state "message": shows the failure view with the given text. That exact text
     * later decides what a tap on the panel does; callers pass only the two strings compared in
     * getWatermeterInfoBeans and openUserInfoListActivity, or the login prompt.
     */
    public void no_errordata(String message) {
        waterDataLayout.setVisibility(View.GONE);
        getDataLayout.setVisibility(View.VISIBLE);
        getDataFailLayout.setVisibility(View.VISIBLE);
        gettingDataLayout.setVisibility(View.GONE);
        errorText.setText(message);
    }

    /**
     * Status panel state "data": hides the whole status area and shows the meter pager.
     */
    public void getdataout() {
        getDataLayout.setVisibility(View.GONE);
        waterDataLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Handles taps on the status panel, choosing the action from the message it shows. Not bound
     * opens the search screen, a fetch error refetches, and anything else opens the account list.
     * Logged-out users go to login; with no network the tap does nothing.
     */
    public void getWatermeterInfoBeans() {  //点击获取失败区域：绑定、重新获取或查看户号
        if (Temp_Data.islogin) {
            if (NetworkSTATE.isNetworkConnected(mContext)) {

                if (Temp_Data.mWatermeter_infoBeans.size() == 0 &&
                        errorText.getText().toString().trim().equals("您还没有绑定水表！")) {

                    mContext.startActivity(new Intent(mContext, SearchActivity.class));
                } else if (Temp_Data.mWatermeter_infoBeans.size() == 0 &&
                        errorText.getText().toString().trim().equals("数据获取出错！")){
                    getWatermeter_infoBeans();
                } else {
                    mContext.startActivity(new Intent(mContext, User_Info_ListActivity.class));
                }

            }
        } else {
            mContext.startActivity(new Intent(mContext, LoginHCActivity.class).putExtra("loginout", false));
        }
    }

    /**
     * Settings open only for a logged-in user; anyone else goes to login with "loginout" false.
     */
    public void user_config(View v) {
        if (!Temp_Data.islogin) {
            mContext.startActivity(new Intent(mContext, LoginHCActivity.class).putExtra("loginout", false));

        } else {
            mContext.startActivity(new Intent(mContext, SettingsActivity.class));
        }
    }

    public void close_notice(View v) {
        // Storing false keeps the notice hidden on later first loads. The bitmap is then recycled
        // and released, with a GC request, to free its memory.
        HzswStorage.setIndexNotice(mContext, false);
        firstNoticeLayout.setVisibility(View.GONE);
        if (!noticeBitmap.isRecycled()) {
            noticeBitmap.recycle();
            noticeBitmap = null;
            System.gc();
        }
    }

    /**
     * Rebuilds one pager page and one indicator dot per cached meter record, in list order. Page
     * i, dot i and Temp_Data.mWatermeter_infoBeans index i therefore all refer to the same record.
     */
    public void reSetViewPager() {
        dotGroup.removeAllViews();
        pageViews.clear();
        for (int i = 0; i < Temp_Data.mWatermeter_infoBeans.size(); i++) {
            IndexVP2Layout ipvl = new IndexVP2Layout(mContext);
            Watermeter_infoBean bean = Temp_Data.mWatermeter_infoBeans.get(i);

            ipvl.setData(bean);
            pageViews.add(ipvl);

            final RadioButton rb = new RadioButton(mContext);
            RadioGroup.LayoutParams LP = new RadioGroup.LayoutParams(20, 20);
            LP.setMargins(10, 0, 10, 0);
            rb.setLayoutParams(LP);
            rb.setPadding(20, 0, 20, 0);
            // A transparent button drawable hides the radio circle, so only the background shows
            // as the dot, and dot 0 starts highlighted. Example: three records give dots white,
            // light blue, light blue.
            rb.setButtonDrawable(new ColorDrawable(0x00000000));
            rb.setBackgroundResource(i == 0 ?
                    (R.drawable.white_dot_bg) :
                    (R.drawable.light_blue_rb_btn_bg));
            rb.setClickable(false);

            dotGroup.addView(rb);
        }
        // Old pages are removed and a new adapter is set, since the page count may have changed;
        // the current page then comes from Temp_Data.selectindex().
        indexViewPager.removeAllViews();
        indexViewPager.setAdapter(new IndexVPAdapter(pageViews));
        indexViewPager.setCurrentItem(Temp_Data.selectindex());

        getdataout();


    }

    public void getWatermeter_infoBeans() {   //从服务器获取信息
        // The loading view is shown only when nothing is cached, so a pull-to-refresh keeps the
        // current pages visible while fetching.
        if (Temp_Data.mWatermeter_infoBeans.size() == 0) {
            getdatain();
        }

        // Nothing is requested when the user is logged out.
        if (Temp_Data.islogin) {
            new DataTask(mContext) {

                @Override
                protected String doInBackground(String... params) {
                    return Data_request.servMessage_ServInfoByUserid(UserStorage.getUserId(mContext));
                }

                @Override
                protected void onPostExecute(String result) {
                    super.onPostExecute(result);
                    Log.i("index_wib", result);
                    // The spinner is stopped before parsing, so it also ends when parsing fails.
                    if (refreshLayout.isRefreshing()) {
                        refreshLayout.setRefreshing(false);
                    }
                    try {
                        // If this parse throws, the catch runs before the cache is touched, so
                        // previously cached records survive.
                        ArrayList<Watermeter_infoBean> templist
                                = parseJson
                                .parse_servinfosBean(result)
                                .getServInfos();

                        // The shared cache is replaced in place, keeping the same list instance
                        // that other code reads.
                        Temp_Data.mWatermeter_infoBeans.clear();
                        Temp_Data.mWatermeter_infoBeans.addAll(templist);

                        JSONObject jsonObj = new JSONObject(result);
                        boolean flag = jsonObj.optBoolean("flag");
                        String content = jsonObj.optString("content");

                        // A false "flag" with one of the two server error strings as "content" is
                        // reported as a fetch error, after the cache has already been replaced
                        // with the parsed list. Otherwise an empty list means no meter is bound,
                        // and a non-empty one rebuilds the pager.
                        if (!flag && !TextUtils.isEmpty(content) &&
                                (content.equals(mContext.getResources().getString(R.string.server_conn_error)) ||
                                        content.equals(mContext.getResources().getString(R.string.server_protocol_error)))) {
                            no_errordata("数据获取出错！");
                        } else if (Temp_Data.mWatermeter_infoBeans.size() == 0) {
                            no_errordata("您还没有绑定水表！");
                        } else {
                            reSetViewPager();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // On failure, the error message is shown only when there is nothing cached
                        // to display.
                        if (Temp_Data.mWatermeter_infoBeans.size() == 0) {
                            no_errordata("数据获取出错！");
                        }
                    }

                }


            }.execute("");
        }
    }

    /**
     * Same branches as getWatermeterInfoBeans, except that a fetch error shows a toast asking the
     * user to refetch first instead of refetching.
     */
    public void  openUserInfoListActivity(View v) {

        if (Temp_Data.islogin) {
            if (Temp_Data.mWatermeter_infoBeans.size() == 0 &&
                    errorText.getText().toString().trim().equals("您还没有绑定水表！")) {

                mContext.startActivity(new Intent(mContext, SearchActivity.class));
            } else if (Temp_Data.mWatermeter_infoBeans.size() == 0 &&
                    errorText.getText().toString().trim().equals("数据获取出错！")){
                Toast.makeText(mContext, "请先重新获取绑定户号信息", Toast.LENGTH_SHORT).show();
            } else {
                mContext.startActivity(new Intent(mContext, User_Info_ListActivity.class));
            }
        } else {
            mContext.startActivity(new Intent(mContext, LoginHCActivity.class).putExtra("loginout", false));
        }
    }

    //-------通知部分

    private void setupNoticeView() {
        // Rebuilt on every news load: a fresh notice layout replaces the container's content, and
        // any running ticker task is cancelled before a new one starts.
        noticeContainer = (FrameLayout) mView.findViewById(R.id.main_notice);
        noticeLayout = (LinearLayout) mContext.getLayoutInflater().inflate(R.layout.layout_notice,null);
        noticeListLayout = (LinearLayout) noticeLayout.findViewById(R.id.homepage_notice_ll);

        noticeFlipper = (ViewFlipper) noticeLayout.findViewById(R.id.homepage_notice_vf);
        noticeContainer.removeAllViews();
        noticeContainer.addView(noticeLayout);

        if (noticeTask != null) {
            noticeTask.cancel();
        }
        noticeTask = new TimerTask() {
            @Override
            public void run() {
                // Timer tasks run on the Timer's background thread, so the flip is posted to the
                // UI thread.
                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showNextNotice();
                    }
                });
            }
        };
        // The first flip happens at once, then every 4000 ms.
        noticeTimer.schedule(noticeTask, 0, 4000);
    }

    private void showNextNotice() {
        // With no titles (after a pause or a logout) the tick does nothing.
        if (noticeTitles.size() == 0) {
            return;
        }
        // Adds the title after noticeIndex, then animates the flipper to it from bottom to top.
        showNotice(noticeIndex, noticeIndex+1);
        noticeFlipper.setInAnimation(mContext, R.anim.in_bottomtop);
        noticeFlipper.setOutAnimation(mContext, R.anim.out_bottomtop);
        noticeFlipper.showNext();
    }

    private void showNotice(int curr, int next) {
        View noticeView = mContext.getLayoutInflater().inflate(R.layout.notice_item,null);
        TextView notice_tv = (TextView) noticeView.findViewById(R.id.notice_tv);

        // Wraps a next index past the end back to 0, and a negative next index going backwards to
        // the last title. Example: with 3 titles and noticeIndex 2, next 3 > 2 becomes 0. Starting
        // from noticeIndex 0, the first tick shows title 1.
        if (curr < next && next > noticeTitles.size()-1){
            next = 0;
        }else if (curr > next && next < 0){
            next = noticeTitles.size()-1;
        }

        notice_tv.setText(noticeTitles.get(next));
        notice_tv.setTextColor(Color.BLACK);
        notice_tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);

        notice_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Opens the news bean at noticeIndex as of the tap, which is the index of the most
                // recently added title.
                Intent intent = new Intent(mContext, WebActivity.class)
                        .putExtra("bean", newsList.get(noticeIndex));
                mContext.startActivity(intent);
            }
        });

        // Keeps at most two children in the flipper, the outgoing and the incoming title, so views
        // do not pile up across ticks.
        if ( noticeFlipper.getChildCount() > 1) {
            noticeFlipper.removeViewAt(0);
        }
        noticeFlipper.addView(noticeView, noticeFlipper.getChildCount());
        noticeIndex = next;
    }
    //-------通知部分 end



    public void setViewOnClickListener(View... views) {
        // Registers this page as the listener; onClick tells the views apart by identity.
        for (View v : views ) {
            v.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {

        if ( v == getDataFailLayout ) {
            getWatermeterInfoBeans();
        } else if ( v == userInfoButton) {
            openUserInfoListActivity(userInfoButton);
        } else if ( v == userConfigButton) {
            user_config(userConfigButton);
        } else if ( v == closeNoticeButton) {
            close_notice(closeNoticeButton);
        }
    }

    class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageSelected(int arg0) {
            // Highlights only the dot whose index equals the selected page.
            for (int j = 0; j < dotGroup.getChildCount(); j++) {
                dotGroup.getChildAt(j).setBackgroundResource(R.drawable.light_blue_rb_btn_bg);
                if (arg0 == j) {
                    dotGroup.getChildAt(j).setBackgroundResource(R.drawable.white_dot_bg);
                }
            }
            // Records the selected account's service code in shared state. This relies on the
            // pages being built in the same order as Temp_Data.mWatermeter_infoBeans.
            Temp_Data.index_def_servcode =
                    Temp_Data.mWatermeter_infoBeans
                            .get(arg0).getServ_code();

        }

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }


    }

    private void loginWithSavedAccount() {
        new DataTask(mContext) {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // The loading view is shown on the UI thread before the login request starts.
                getdatain();
            }

            @Override
            protected String doInBackground(String... params) {

                // Logs in with the stored phone number and password plus the device IMEI.
                String name = UserStorage.getPhoneNum(mContext);
                String psw = UserStorage.getPassword(mContext);
                String loginResponse = Data_request.HClogin_action(
                        name,
                        psw,
                        ToastUtil.getIMEI(mContext));

                String resultJson;
                try {
                    JSONObject object = new JSONObject(loginResponse);
                    // A code of 0 means success: the returned user id and token are stored with
                    // the login flag, and Temp_Data.islogin is set true. Any other code sets it
                    // false.
                    if (object.getInt("code") == 0) {
                        UserStorage.setUserId(mContext, object.getJSONObject("body").getString("user_id"));

                        UserStorage.setUserName(mContext, name);
                        UserStorage.setLinkName(mContext, name);
                        UserStorage.setPhoneNum(mContext, name);
                        UserStorage.setToken(mContext, object.getJSONObject("body").getString("token"));
                        UserStorage.setLogin(mContext, true);
                        UserStorage.setPassword(mContext, psw);

                        Temp_Data.islogin = true;
                        resultJson = Action.makeSuccesJson("");
                    } else {
                        Temp_Data.islogin = false;
                        resultJson = Action.makeErrorJson(object.getString("msg"));
                    }
                } catch (Exception e) {
                    // A malformed response leaves Temp_Data.islogin unchanged.
                    e.printStackTrace();
                    resultJson = Action.makeErrorJson("登录验证错误");
                }

                return resultJson;

            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);

                // The returned JSON is not read here; refreshLoginState takes the outcome from
                // Temp_Data.islogin. needAutoLogin is cleared whether or not the login succeeded.
                needAutoLogin = false;
                refreshLoginState();
            }
        }.execute("");
    }
}
