/*
 * Shows a list of system messages read through MessageDao and opens some of them in another screen
 * when tapped. The list field is shared with SysMessageAdapter, and loadMessages refills it in
 * place and then tells the adapter to redraw. A reload runs on every onResume and on each update
 * from PushNotifier, so stored messages and the screen stay in step. Tapping a row marks the
 * message read both in memory and through MessageDao before openMessage decides whether any
 * activity is started. The observer is added in onCreate and removed in onDestroy, so updates
 * arrive only while the activity exists.
 */
package com.android.hcframe.sys;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.android.hcframe.HcBaseActivity;
import com.android.hcframe.R;
import com.android.hcframe.TopBarView;
import com.android.hcframe.push.PushHtmlActivity;
import com.android.hcframe.push.PushNotifier;
import com.android.hcframe.servicemarket.photoscan.ImageScanActivity;
import com.android.hcframe.sql.MessageDao;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * 系统消息列表界面
 *
 */
public class SysMassageActivity extends HcBaseActivity implements AdapterView.OnItemClickListener, Observer {

    @SuppressWarnings("unused")
    private static final String TAG = "SysMassageActivity";

    private TopBarView topBar;

    private ListView listView;

    private SysMessageAdapter adapter;

    /**
     * Handed to the adapter in onCreate; loadMessages clears and refills this same list rather
     * than assigning a new one.
     */
    private List<SystemMessage> messages = new ArrayList<SystemMessage>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_massage);

        topBar = (TopBarView) findViewById(R.id.system_message_top_bar);
        listView = (ListView) findViewById(R.id.system_message_list);

        adapter = new SysMessageAdapter(this, messages);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);

        topBar.setTitle("系统消息");

        // Paired with deleteObserver in onDestroy; without that removal the notifier would keep
        // calling update on a destroyed activity.
        PushNotifier.getInstance().addObserver(this);
    }

    @Override
    public void onItemClick(AdapterView<?> adapter, View v, int pos, long id) {
        // The parameter named adapter is the clicked AdapterView, which hides the field, so the
        // redraw below goes through this.adapter.
        SystemMessage message = (SystemMessage) adapter.getItemAtPosition(pos);
        // Only unread messages are written back; tapping an already read message just opens it
        // again.
        if (!message.getReaded()) {
            message.setReaded(true);
            this.adapter.notifyDataSetChanged();
            // Stores the read flag so the next loadMessages, run on resume after returning, still
            // shows the row as read.
            MessageDao.updateSysMessage(message, this);
        }
        openMessage(message);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here picks up messages that arrived or changed while another screen was in
        // front.
        loadMessages();
    }

    @Override
    public void update(Observable observable, Object data) {
        // Reloads only for notifications that come from PushNotifier.
        if (null != observable && observable instanceof PushNotifier) {
            loadMessages();
        }
    }

    @Override
    protected void onDestroy() {
        PushNotifier.getInstance().deleteObserver(this);
        super.onDestroy();
    }

    private void loadMessages() {
        // Emptied first so that repeated loads do not add the same messages twice.
        messages.clear();
        messages.addAll(MessageDao.getSystemMessages(this, 10));
        adapter.notifyDataSetChanged();
    }

    private void openMessage(SystemMessage message) {
        Intent intent = new Intent();
        String appId = message.getAppId();
        int type = message.getType();
        // A null or empty appId falls through and nothing opens.
        if (!TextUtils.isEmpty(appId)) {
            if (appId.equals("240")) {
                // For appId "240", types 0, 2 and 5 open PushHtmlActivity with extra "id", type 3
                // opens ImageScanActivity with extra "newsId", and any other type returns at once.
                switch (type) {
                    case 0:
                    case 2:
                    case 5:
                        intent.setClass(this, PushHtmlActivity.class);
                        intent.putExtra("id", message.getContentId());
                        break;
                    case 1:
                        break;
                    case 3:
                        intent.setClass(this, ImageScanActivity.class);
                        intent.putExtra("newsId", message.getContentId());
                        break;
                    default:
                        return;
                }
            } else if (appId.equals("241")) {
                switch (type) {
                    case 1:
                        break;
                    default:
                        return;
                }
            } else if (appId.equals("242")) {
                switch (type) {
                    case 4:
                        break;
                    default:
                        return;
                }
            } else {
                return;
            }
            // Branches that only break leave no class set, so they end here; for example appId
            // "241" with type 1 reaches this check and returns without starting anything.
            if (intent.getComponent() == null) {
                return;
            }
            startActivity(intent);
            // Passing 0 for both animations shows the new screen without a transition.
            overridePendingTransition(0, 0);
        }
    }
}
