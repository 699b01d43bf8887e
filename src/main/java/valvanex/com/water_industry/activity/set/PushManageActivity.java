/*
 * Lists the user's push settings as switches and saves each change to the server. loadToggleStates
 * parses the server list into toggleStates and builds one row per entry, using the list index as
 * the switch's view id. onCheckedChanged updates the entry and calls setFlag. setFlag's background
 * task either confirms the change or flips both the entry and the switch back. In "sign", "0"
 * means on and "1" means off.
 */
package valvanex.com.water_industry.activity.set;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cengalabs.flatui.views.FlatToggleButton;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import valvanex.com.water_industry.R;
import valvanex.com.water_industry.activity.BaseActivity;
import valvanex.com.water_industry.bean.ToggleState;
import valvanex.com.water_industry.net.DataTask;
import valvanex.com.water_industry.net.NetworkSTATE;
import valvanex.com.water_industry.util.Data_request;

public class PushManageActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

    private LinearLayout container;// 包含View
    /**
     * Replaced wholesale by the parsed list. Its indices double as switch view ids, so entries
     * must keep their positions once rows are built.
     */
    List<ToggleState> toggleStates = new ArrayList<>();// 数据源
    private int checkedId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_push_manage);
        setBarUI("推送管理", 4);

        container = (LinearLayout) findViewById(R.id.container);
        loadToggleStates();
    }

    private void loadToggleStates() {
        new DataTask("正在加载", this) {

            @Override
            protected String doInBackground(String... arg0) {
                return Data_request.getUsermsgManage();
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                try {
                    JSONObject jsonObj = new JSONObject(result);
                    // A missing or false "flag" leaves the list empty with no message. Parse
                    // errors and a missing "data" array end in the catch below.
                    if (jsonObj.optBoolean("flag")) {
                        JSONArray jsonArr = jsonObj.optJSONArray("data");
                        toggleStates = new Gson().fromJson(jsonArr.toString(), new TypeToken<List<ToggleState>>() {
                        }.getType());
                        for (int i = 0; i < toggleStates.size(); i++) {
                            View linear = buildToggleView(i, toggleStates.get(i));
                            container.addView(linear);
                        }
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                    Toast.makeText(PushManageActivity.this, "数据获取出错！", Toast.LENGTH_SHORT).show();
                }
            }

        }.execute("");
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (NetworkSTATE.isNetworkConnected(this)) {
            checkedId = buttonView.getId();
            // Records the new state before the server answers: checked gives sign "0" and KG 0,
            // unchecked gives sign "1" and KG 1. When offline, the switch keeps its new position
            // but nothing is recorded or sent.
            toggleStates.get(checkedId).sign = (isChecked == true ? "0" : "1");
            setFlag(toggleStates.get(checkedId).flag_name, (isChecked == true ? 0 : 1));
        }
    }

    /**
     * 更新flag
     */
    public void setFlag(final String flag, int KG) {
        // Copied into a local because checkedId changes if another switch is toggled before this
        // request returns.
        final int id = checkedId;
        new DataTask(this) {

            @Override
            protected String doInBackground(String... arg0) {
                // The flag name is sent with the "usermsgManageEdit." prefix together with the new
                // value.
                return Data_request.updateUsermsgManage("usermsgManageEdit." + flag, KG);
            }

            @Override
            protected void onPostExecute(java.lang.String result) {
                super.onPostExecute(result);
                Log.i("push_manage", result);
                try {
                    JSONObject jsonObj = new JSONObject(result);
                    if (jsonObj.getBoolean("flag")) {
                        toggleStates.get(id).sign = (KG == 1 ? "1" : "0");
                    } else {
                        // A refused change restores the previous sign and switch position. For
                        // example, KG 1 (user turned it off) restores sign "0" and checks the
                        // switch again.
                        toggleStates.get(id).sign = (KG == 1 ? "0" : "1");
                        revertToggle(id, KG == 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    toggleStates.get(id).sign = (KG == 1 ? "0" : "1");
                    revertToggle(id, KG == 1);
                }

            }
        }.execute("");
    }

    private void revertToggle(int id, boolean checked) {
        CompoundButton btn = (CompoundButton) container.findViewById(id);
        if (btn == null) {
            return;
        }
        // Detaching the listener stops setChecked from firing onCheckedChanged and sending another
        // request.
        btn.setOnCheckedChangeListener(null);
        btn.setChecked(checked);
        btn.setOnCheckedChangeListener(this);
    }

    private View buildToggleView(int id, ToggleState toggleInfo) {
        View v = View.inflate(this, R.layout.item_togglebutton, null);
        LinearLayout linear = (LinearLayout) v.findViewById(R.id.toggle_linear);
        TextView tv = (TextView) linear.getChildAt(0);
        tv.setText(toggleInfo.name);
        FlatToggleButton tottleBtn = (FlatToggleButton) linear.getChildAt(1);
        // Any sign other than "0" shows the switch as off.
        if (toggleInfo.sign.equals("0")) {
            tottleBtn.setChecked(true);
        } else {
            tottleBtn.setChecked(false);
        }

        // The list index becomes the view id so onCheckedChanged and revertToggle can find both
        // the entry and the button.
        tottleBtn.setId(id);
        tottleBtn.setOnCheckedChangeListener(this);
        return v;
    }

}
