/*
 * Follows MainActivity through a session against the server that StandInTestRunner starts, with
 * accounts prepared by AccountTestSupport. The first test starts logged out and waits for error_tv
 * to get its text. It taps the failure area to reach LoginHCActivity and logs in there, then
 * resumes the home page. It expects the cards to show the user's first meter, then clicks each
 * grid tile in order and checks which screen each one starts. The second test starts with a saved
 * account and auto-login on, and expects the home page to log in by itself and set
 * Temp_Data.islogin.
 */
package valvanex.com.water_industry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.Callable;

import valvanex.com.water_industry.activity.MainActivity;
import valvanex.com.water_industry.activity._intelligent.RobotAssistantActivity;
import valvanex.com.water_industry.activity._mymsg.MyMsgActivity;
import valvanex.com.water_industry.activity._online.OnlineBusiActivity;
import valvanex.com.water_industry.activity._susnotice.SuspentionNoticeActivity;
import valvanex.com.water_industry.activity._userbill.UserBillActivity;
import valvanex.com.water_industry.activity._waterfeepay.WaterFeePayActivity;
import valvanex.com.water_industry.activity._waterinfo.WaterInfoActivity;
import valvanex.com.water_industry.activity.user.AccountTestSupport;
import valvanex.com.water_industry.activity.user.LoginHCActivity;
import valvanex.com.water_industry.baidumap.LocationActivity;
import valvanex.com.water_industry.util.Temp_Data;
import valvanex.com.water_industry.util.storage.UserStorage;

/** The whole app from its start: logged out, log in, the meters on the cards, each tile opens its screen. */
@RunWith(StandInTestRunner.class)
public class HomePageTest {

    @Test
    public void logInFromTheHomePageThenOpenEachTile() throws Exception {
        AccountTestSupport.loggedOut();
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        final MainActivity activity = home.get();
        final TextView error = (TextView) activity.findViewById(R.id.error_tv);
        // The home page loads off the main thread, so a non-empty error_tv is the sign that its
        // logged-out reply has arrived.
        AccountTestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return error.getText().length() > 0;
            }
        });
        activity.findViewById(R.id.ll_get_data_fail).performClick();
        Intent toLogin = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginHCActivity.class.getName(), toLogin.getComponent().getClassName());

        // Pausing the home page before the login screen, and resuming it after, mimics returning
        // from login. The cards are expected only after the resume.
        home.pause();
        final LoginHCActivity login = Robolectric.buildActivity(LoginHCActivity.class, toLogin).setup().get();
        ((EditText) login.findViewById(R.id.login_phone)).setText(AccountTestSupport.PHONE);
        ((EditText) login.findViewById(R.id.login_password)).setText(AccountTestSupport.PASSWORD);
        login.findViewById(R.id.login_btn).performClick();
        // The test treats the login screen finishing as a completed log-in; waitFor fails if that
        // never happens.
        AccountTestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return login.isFinishing();
            }
        });

        home.resume();
        final ViewPager cards = (ViewPager) activity.findViewById(R.id.index_VP);
        AccountTestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return cards.getAdapter().getCount() > 0;
            }
        });
        // Page 0 of the card pager must show 3300001, the first meter of the logged-in user.
        assertEquals("3300001", ((TextView) cards.getChildAt(0).findViewById(R.id.wwl_hh)).getText().toString());

        // The order must match the tiles in index_grid, because tile i is expected to start
        // screens[i]. Each getNextStartedActivity takes one intent off the queue, so every click
        // is checked against its own intent.
        Class<?>[] screens = {WaterFeePayActivity.class, UserBillActivity.class, SuspentionNoticeActivity.class,
                LocationActivity.class, OnlineBusiActivity.class, WaterInfoActivity.class,
                RobotAssistantActivity.class, MyMsgActivity.class};
        GridView grid = (GridView) activity.findViewById(R.id.index_grid);
        for (int i = 0; i < screens.length; i++) {
            grid.getChildAt(i).performClick();
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
        }
        // After all eight tiles, the water data area is expected on screen.
        assertTrue(activity.findViewById(R.id.fl_water_data).isShown());
        home.pause().stop().destroy();
    }

    @Test
    public void nextStartLogsInWithTheSavedAccount() throws Exception {
        AccountTestSupport.loggedIn();
        UserStorage.setAutoLogin(RuntimeEnvironment.getApplication(), true);
        // Temp_Data is static and the other test may have left islogin true, so it is reset. The
        // assertion then passes only if this start logs in again.
        Temp_Data.islogin = false;
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        final ViewPager cards = (ViewPager) home.get().findViewById(R.id.index_VP);
        AccountTestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return cards.getAdapter().getCount() > 0;
            }
        });
        assertTrue(Temp_Data.islogin);
        home.pause().stop().destroy();
    }
}
