/*
 * Checks the information screens against the server from StandInTestRunner: the notice list and
 * its paging, the assistant chat, the user's messages in MsgStore, and the system messages read
 * through HcProvider. waitUntil, also used by BillScreensTest, polls a condition while idling the
 * main looper. The notice test scrolls to the end and drags up to load a second page. The message
 * test gets one message through TestActivity, opens it and deletes it. The system-message test
 * inserts rows into the provider, checks which row opens a screen, and checks that a new database
 * has the app_log table.
 */
package valvanex.com.water_industry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;


import com.android.hcframe.push.PushHtmlActivity;
import com.android.hcframe.pushmsg.MsgStore;
import com.android.hcframe.sql.HcProvider;
import com.android.hcframe.sql.MarketDatabaseHelper;
import com.android.hcframe.sys.SysMassageActivity;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import valvanex.com.water_industry.activity.TestActivity;
import valvanex.com.water_industry.activity._intelligent.RobotAssistantActivity;
import valvanex.com.water_industry.activity._mymsg.MessageDetailActivity;
import valvanex.com.water_industry.activity._mymsg.MyMsgActivity;
import valvanex.com.water_industry.activity._susnotice.SuspentionNoticeActivity;
import valvanex.com.water_industry.adapter.Water_Info_Pic_ListViewAdapter;
import valvanex.com.water_industry.chat.ChatEntity;
import valvanex.com.water_industry.util.storage.UserStorage;

/**
 * The information screens on the stand-in server: notices, the assistant, messages, system messages.
 */
@RunWith(StandInTestRunner.class)
public class InfoScreensTest {

    /** AsyncTask work runs on real threads: idle the main looper until the screen shows the reply. */
    static void waitUntil(Callable<Boolean> done) throws Exception {
        // After 15 seconds the loop ends in fail, so a reply that never comes stops the test with
        // a message instead of hanging it. The condition is checked right after each idle, so
        // results that were posted to the main thread are already applied.
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.call()) {
                return;
            }
            // The 20 ms pause lets the background threads make progress between idles.
            Thread.sleep(20);
        }
        fail("no reply shown");
    }

    @Test
    public void noticeListShowsAPageAndLoadsMore() throws Exception {
        SuspentionNoticeActivity activity = Robolectric.buildActivity(SuspentionNoticeActivity.class).setup().get();
        final ListView list = (ListView) activity.findViewById(R.id.lv);
        final Water_Info_Pic_ListViewAdapter adapter = (Water_Info_Pic_ListViewAdapter) list.getAdapter();
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                // The first page holds 10 notices.
                return adapter.getCount() == 10;
            }
        });
        assertEquals(View.VISIBLE, activity.findViewById(R.id.swipe_layout).getVisibility());

        // pull up at the end of the list
        list.setSelection(9);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View refresh = activity.findViewById(R.id.swipe_layout);
        // One gesture: down at y=300, a move to y=100 at t+50 ms, and up at t+100 ms. That is a
        // 200 px upward drag, and every event shares the down time t, as MotionEvent needs for a
        // single gesture.
        long t = SystemClock.uptimeMillis();
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 300, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 100, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 100, 0));
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return adapter.getCount() > 10;
            }
        });
        // The second page adds 2 notices, 12 in all. The first and last subjects show that the new
        // page was appended after the first page, not placed in front of it.
        assertEquals(12, adapter.getCount());
        assertEquals("12月15日清泉路片区计划停水通知", adapter.mList1.get(0).getSubject());
        assertEquals("10号片区管网检修停水通知", adapter.mList1.get(11).getSubject());
    }

    @Test
    public void assistantAnswersAQuestionAndRefusesNumbers() throws Exception {
        RobotAssistantActivity activity = Robolectric.buildActivity(RobotAssistantActivity.class).setup().get();
        final ListView list = (ListView) activity.findViewById(R.id.listview);
        EditText input = (EditText) activity.findViewById(R.id.et_sendmessage);
        Button send = (Button) activity.findViewById(R.id.btn_send);

        // A purely numeric input is refused with a toast and adds no row, so the count stays at
        // the 2 rows present at start.
        input.setText("123");
        send.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请输入关键字", ShadowToast.getTextOfLatestToast());
        assertEquals(2, list.getAdapter().getCount());

        input.setText("水费");
        send.performClick();
        // A keyword adds two rows, the question and the answer, taking the count from 2 to 4. Row
        // 3 is the answer and must be marked as incoming.
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter().getCount() == 4;
            }
        });
        ChatEntity answer = (ChatEntity) list.getAdapter().getItem(3);
        assertTrue(answer.isComeMsg());
        assertEquals("您可以在首页点击“水费缴纳”，选择户号后通过市民卡、银行卡或支付宝缴费。", answer.getContent());
    }

    @Test
    public void messageIsReadThenDeleted() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The messages that MyMsgActivity and MsgStore look up belong to this phone number.
        UserStorage.setPhoneNum(context, "13800000001");
        TestActivity test = Robolectric.buildActivity(TestActivity.class).setup().get();
        // Clicking btn_check is how the test gets its one message in place before MyMsgActivity
        // loads.
        test.findViewById(R.id.btn_check).performClick();

        MyMsgActivity activity = Robolectric.buildActivity(MyMsgActivity.class).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.message_lv);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getChildAt(0);
        // The visible is_read mark is expected on a message that has not been opened yet.
        assertEquals(View.VISIBLE, row.findViewById(R.id.is_read).getVisibility());

        row.findViewById(R.id.item_text).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(MessageDetailActivity.class.getName(), detail.getComponent().getClassName());
        MsgStore store = new MsgStore(context);
        // Opening the row has already marked it read: the unread count is 0 before the detail
        // screen is even built.
        assertEquals(0, store.getUserUnReadCount("13800000001"));
        MessageDetailActivity shown = Robolectric.buildActivity(MessageDetailActivity.class, detail).setup().get();
        assertEquals("这是个测试！小明！", ((TextView) shown.findViewById(R.id.msg_tv)).getText().toString());

        row.findViewById(R.id.item_delete).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // The test confirms the delete with BUTTON_NEGATIVE. Idling one second lets the delete and
        // the list refresh run.
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, list.getAdapter().getCount());
        // Both the list and the store must be empty, so the row has to be removed from storage,
        // not just hidden.
        assertEquals(0, store.GetUserMsgList("13800000001").size());
        store.Close();
    }

    @Test
    public void systemMessagesComeFromTheProvider() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ContentValues values = new ContentValues();
        values.put("type", 0);
        values.put("content_id", "N1");
        values.put("app_id", "240");
        values.put("content", "<p>清泉路片区停水</p>");
        values.put("date", "2026.12.10");
        values.put("read", 0);
        values.put("title", "停水通知");
        context.getContentResolver().insert(HcProvider.HC_SYSTEM_URI, values);
        // The second row reuses every value except type and content_id, giving N1 with type 0 and
        // N2 with type 1.
        values.put("type", 1);
        values.put("content_id", "N2");
        context.getContentResolver().insert(HcProvider.HC_SYSTEM_URI, values);

        SysMassageActivity activity = Robolectric.buildActivity(SysMassageActivity.class).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.system_message_list);
        assertEquals(2, list.getAdapter().getCount());

        // type 1 has no screen to open
        list.performItemClick(null, 0, 0);
        // Position 0 is N2, the type 1 row, so the later insert is listed first and clicking it
        // starts no activity.
        assertNull(shadowOf(activity).getNextStartedActivity());

        list.performItemClick(null, 1, 1);
        Intent html = shadowOf(activity).getNextStartedActivity();
        assertEquals(PushHtmlActivity.class.getName(), html.getComponent().getClassName());
        assertEquals("N1", html.getStringExtra("id"));
        // Opening N1 also sets its read column to 1; querying the provider by content_id checks
        // the stored row.
        Cursor cursor = context.getContentResolver().query(HcProvider.HC_SYSTEM_URI, new String[]{"read"},
                "content_id=?", new String[]{"N1"}, null);
        assertTrue(cursor.moveToFirst());
        assertEquals(1, cursor.getInt(0));
        cursor.close();

        // a new database has every table, app_log included
        MarketDatabaseHelper helper = new MarketDatabaseHelper(context);
        // sqlite_master has one row per table name, so a count of 1 means app_log was created with
        // the database.
        Cursor tables = helper.getReadableDatabase()
                .rawQuery("select name from sqlite_master where name=?", new String[]{"app_log"});
        assertEquals(1, tables.getCount());
        tables.close();
        helper.close();
    }
}
