/*
 * Logs in through LoginHCActivity's form with the account that AccountTestSupport seeds, and
 * checks what is kept afterwards. Each test starts logged out. login fills in the phone and
 * password, clicks the button and returns at once, so each test then waits with
 * AccountTestSupport.waitFor for the activity to finish or for a toast. A right password must
 * leave Temp_Data, LoginHCActivity.Firstlogin and UserStorage set for the next start. A wrong one
 * must leave them as loggedOut set them.
 */
package valvanex.com.water_industry.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import valvanex.com.water_industry.R;
import valvanex.com.water_industry.StandInTestRunner;
import valvanex.com.water_industry.util.Temp_Data;
import valvanex.com.water_industry.util.storage.UserStorage;

@RunWith(StandInTestRunner.class)
public class LoginHCActivityTest {

    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        AccountTestSupport.loggedOut();
    }

    /**
     * Returns before the login reply arrives, so the caller must wait for the outcome.
     */
    private LoginHCActivity login(String phone, String password) {
        LoginHCActivity activity = Robolectric.buildActivity(LoginHCActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.login_phone)).setText(phone);
        ((EditText) activity.findViewById(R.id.login_password)).setText(password);
        activity.findViewById(R.id.login_btn).performClick();
        return activity;
    }

    @Test
    public void rightPasswordLogsInAndKeepsTheAccountForTheNextStart() throws Exception {
        final LoginHCActivity activity = login(AccountTestSupport.PHONE, AccountTestSupport.PASSWORD);
        AccountTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return activity.isFinishing();
            }
        });

        assertTrue(Temp_Data.islogin);
        assertTrue(LoginHCActivity.Firstlogin);
        // what HomePager.checkAutoLogin / loginWithSavedAccount read on the next start
        assertTrue(UserStorage.getLogin(context));
        assertTrue(UserStorage.getAutoLogin(context));
        // Both the phone number and the password typed in must be stored as they were entered,
        // along with the user id from the reply.
        assertEquals(AccountTestSupport.PHONE, UserStorage.getPhoneNum(context));
        assertEquals(AccountTestSupport.PASSWORD, UserStorage.getPassword(context));
        assertEquals(AccountTestSupport.USER, UserStorage.getUserId(context));
        // Only a non-empty token is required, because its value comes from the login reply.
        assertFalse(UserStorage.getToken(context).isEmpty());
    }

    @Test
    public void wrongPasswordShowsTheServersAnswerAndStoresNothing() throws Exception {
        final LoginHCActivity activity = login(AccountTestSupport.PHONE, "wrong-password");
        AccountTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ShadowToast.getLatestToast() != null;
            }
        });

        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        // After a wrong password the activity must stay open, the login flags must stay false, and
        // the user id must stay an empty string.
        assertFalse(activity.isFinishing());
        assertFalse(Temp_Data.islogin);
        assertFalse(UserStorage.getLogin(context));
        assertEquals("", UserStorage.getUserId(context));
    }
}
