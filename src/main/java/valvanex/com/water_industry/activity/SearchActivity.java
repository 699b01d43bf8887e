/*
 * Looks up an account number entered by the user. StartSearch validates the input, hides the
 * keyboard and, when the network is up, runs a DataTask. Its background step calls
 * Data_request.searchInfo, and its result is parsed into searchBeans, the list the ListView
 * adapter shows. A message view reports when no account matches.
 */
package valvanex.com.water_industry.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import valvanex.com.water_industry.R;
import valvanex.com.water_industry.adapter.Search_ListViewAdapter;
import valvanex.com.water_industry.bean.Searchtemp_Watermeter_infoBean;
import valvanex.com.water_industry.net.DataTask;
import valvanex.com.water_industry.net.NetworkSTATE;
import valvanex.com.water_industry.util.Data_request;
import valvanex.com.water_industry.util.parseJson;

/**
 * 户号查询及绑定
 */
public class SearchActivity extends BaseActivity {

    private EditText searchInput;
    private Button searchButton;
    private TextView resultView;
    private ListView resultListView;
    private Search_ListViewAdapter adapter;
    /**
     * Shared with the adapter, so it is cleared and refilled in place and then announced with
     * notifyDataSetChanged rather than replaced.
     */
    private ArrayList<Searchtemp_Watermeter_infoBean> searchBeans = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // 4 is View.INVISIBLE, which hides the title bar's right button.
        setBarUI("绑定户号", 4);

        searchInput = (EditText) findViewById(R.id.SearchEt);
        searchButton = (Button) findViewById(R.id.searchbtn);
        resultView = (TextView) findViewById(R.id.res_tv);
        resultListView = (ListView) findViewById(R.id.search_lv);
        adapter = new Search_ListViewAdapter(this, searchBeans);
        resultListView.setAdapter(adapter);
    }

    public void StartSearch(View v) {
        final String servCode = searchInput.getText().toString().trim();
        // The input is trimmed first, so whitespace-only text counts as empty and is rejected with
        // a field error.
        if (servCode.equals("")) {
            searchInput.setError("请输入户号搜索");
            searchInput.requestFocus();
            return;
        }
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(searchInput.getWindowToken(), 0); //隐藏键盘
        // When offline, the search does nothing beyond hiding the keyboard.
        if (NetworkSTATE.isNetworkConnected(this)) {
            // The button is disabled during the request to block overlapping searches, and it is
            // re-enabled in both onPostExecute and onCancelled.
            searchButton.setClickable(false);
            new DataTask("获取数据中...", this) {
                @Override
                protected String doInBackground(String... strings) {
                    return Data_request.searchInfo(servCode);
                }

                @Override
                protected void onCancelled() {
                    super.onCancelled();
                    searchButton.setClickable(true);
                }

                @Override
                protected void onPostExecute(String result) {
                    super.onPostExecute(result);
                    searchButton.setClickable(true);
                    // The list is cleared before parsing, so a parse failure leaves it empty and
                    // the adapter still refreshes to show nothing.
                    searchBeans.clear();
                    try {
                        searchBeans.addAll(parseJson.parse_Searchtemp_servinfosBean(result).getServInfo());
                        // A well-formed but empty result shows the not-found text; a non-empty one
                        // hides the message.
                        if (searchBeans.size() == 0) {
                            resultView.setText("该户号不存在");
                            resultView.setVisibility(View.VISIBLE);
                        } else {
                            resultView.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(SearchActivity.this, "数据获取错误！", Toast.LENGTH_SHORT).show();
                    }
                    adapter.notifyDataSetChanged();
                }
            }.execute("");
        }
    }
}
