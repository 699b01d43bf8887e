package valvanex.com.water_industry.activity.user;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import valvanex.com.water_industry.util.Temp_Data;
import valvanex.com.water_industry.util.storage.UserStorage;

/** Shared steps of the account tests: seed accounts of the stand-in, a logged-out start, waiting for DataTask. */
public final class AccountTestSupport {

    public static final String USER = "U1001";
    public static final String PHONE = "13800000001";
    public static final String PASSWORD = "abc123";

    /** A fresh start: nothing stored, nobody logged in. */
    public static void loggedOut() {
        UserStorage.clear(RuntimeEnvironment.getApplication());
        Temp_Data.islogin = false;
        Temp_Data.mWatermeter_infoBeans.clear();
        Temp_Data.index_def_servcode = "";
        LoginHCActivity.Firstlogin = false;
    }

    /** What a login leaves behind (the stores HomePager and the screens read). */
    public static void loggedIn() {
        Context c = RuntimeEnvironment.getApplication();
        loggedOut();
        UserStorage.setUserId(c, USER);
        UserStorage.setPhoneNum(c, PHONE);
        UserStorage.setPassword(c, PASSWORD);
        UserStorage.setLogin(c, true);
        Temp_Data.islogin = true;
    }

    /** Idles the main looper until the condition holds (AsyncTask work runs on real threads). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(50);
        }
        assertTrue("timed out", condition.call());
    }

    private AccountTestSupport() {
    }
}
