/*
 * Exercises SettingsActivity, PushManageActivity and FeedbackActivity with a logged-in account,
 * which AccountTestSupport.loggedIn sets up before each test. Clicks on settings rows are checked
 * against the activity intent each one starts. Replies that arrive later are awaited with
 * AccountTestSupport.waitFor, which idles the main looper between checks. The logout test checks
 * that both Temp_Data and UserStorage are emptied.
 */
package valvanex.com.water_industry.activity.set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.concurrent.Callable;

import valvanex.com.water_industry.R;
import valvanex.com.water_industry.StandInTestRunner;
import valvanex.com.water_industry.activity.user.AccountTestSupport;
import valvanex.com.water_industry.bean.Watermeter_infoBean;
import valvanex.com.water_industry.util.Temp_Data;
import valvanex.com.water_industry.util.storage.UserStorage;

@RunWith(StandInTestRunner.class)
public class SettingsActivityTest {

    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        AccountTestSupport.loggedIn();
    }

    @Test
    public void opensItsScreensAndLogsOut() throws Exception {
        // A meter bean is added first, after loggedIn has emptied the list, so the logout can be
        // seen clearing Temp_Data.mWatermeter_infoBeans.
        Temp_Data.mWatermeter_infoBeans.add(new Watermeter_infoBean());
        final SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();

        activity.findViewById(R.id.set_push).performClick();
        // Each getNextStartedActivity call removes the intent it returns, so the three clicks are
        // checked one at a time, in order.
        assertEquals(PushManageActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.set_feedback).performClick();
        assertEquals(FeedbackActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.set_sms).performClick();
        assertEquals(AboutSmsOpenActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        activity.findViewById(R.id.set_logout).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The negative button is the one that goes through with the logout; the activity finishes
        // only after that work completes, so the test polls isFinishing.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AccountTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return activity.isFinishing();
            }
        });

        assertFalse(Temp_Data.islogin);
        assertTrue(Temp_Data.mWatermeter_infoBeans.isEmpty());
        assertFalse(UserStorage.getLogin(context));
        assertFalse(UserStorage.getAutoLogin(context));
        // Logout must leave empty strings, not null, for the stored user id and password.
        assertEquals("", UserStorage.getUserId(context));
        assertEquals("", UserStorage.getPassword(context));
    }

    @Test
    public void pushToggleKeepsTheStateTheServerAccepted() throws Exception {
        final PushManageActivity activity = Robolectric.buildActivity(PushManageActivity.class).setup().get();
        final LinearLayout container = (LinearLayout) activity.findViewById(R.id.container);
        AccountTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return container.getChildCount() > 0;
            }
        });
        LinearLayout row = (LinearLayout) container.getChildAt(0).findViewById(R.id.toggle_linear);
        // The switch is the second child of the first row's toggle_linear layout; the test relies
        // on that position, not on an id.
        CompoundButton toggle = (CompoundButton) row.getChildAt(1);
        boolean wasOn = toggle.isChecked();
        // The test expects sign "0" when the switch starts checked and "1" when it starts
        // unchecked, the opposite of what the switch shows.
        assertEquals(wasOn ? "0" : "1", activity.toggleStates.get(0).sign);

        // Logs are cleared before each click so waitForUpdateReply waits for this click's reply
        // and not for an earlier one.
        ShadowLog.clear();
        toggle.performClick();
        waitForUpdateReply();
        assertEquals(wasOn ? "1" : "0", activity.toggleStates.get(0).sign);

        ShadowLog.clear();
        toggle.performClick();
        waitForUpdateReply();
        // A second click must bring sign back to its first value, so the stored state follows each
        // reply in turn.
        assertEquals(wasOn ? "0" : "1", activity.toggleStates.get(0).sign);
    }

    @Test
    public void feedbackIsSentAndClosesTheScreen() throws Exception {
        final FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.feedback_contents)).setText("水压偏低");
        activity.findViewById(R.id.feedback_btn).performClick();
        // The success dialog appears only after the reply, so the test waits for any AlertDialog
        // to exist before reading its title.
        AccountTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ShadowAlertDialog.getLatestAlertDialog() != null;
            }
        });
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("提交成功", shadowOf(dialog).getTitle().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs whatever the positive click queued before isFinishing is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    /** PushManageActivity logs the update reply first thing in onPostExecute. */
    private void waitForUpdateReply() throws Exception {
        AccountTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return !ShadowLog.getLogsForTag("push_manage").isEmpty();
            }
        });
        // One more idle after the log entry appears lets the rest of onPostExecute run before sign
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
