package valvanex.com.water_industry.activity._online;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.Button;
import android.widget.PopupWindow;

import com.ixletia.takephoto.util.SelectedImages;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

import valvanex.com.water_industry.R;
import valvanex.com.water_industry.util.storage.UserStorage;

/** Shared steps of the online-business tests: log the seed user in, wait for DataTask, take a photo. */
final class OnlineTestSupport {

    static final String USER = "U1003";
    static final String PHONE = "13800000003";

    static void login() {
        Context c = RuntimeEnvironment.getApplication();
        UserStorage.setLogin(c, true);
        UserStorage.setUserId(c, USER);
        UserStorage.setPhoneNum(c, PHONE);
        SelectedImages.images.clear();
    }

    /** Idles the main looper until the condition holds (AsyncTask work runs on real threads). */
    static void waitFor(Callable<Boolean> condition) throws Exception {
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

    /**
     * Taps "拍照" in the popup the screen just opened, writes a picture where the camera would, and
     * hands the camera's result back to the screen.
     */
    static void takePhotoFromPopup(Activity activity) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((Button) popup.getContentView().findViewById(R.id.item_popupwindows_camera)).performClick();
        Intent capture = shadowOf(activity).getNextStartedActivityForResult().intent;
        Uri out = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3366CC);
        FileOutputStream fos = new FileOutputStream(new File(out.getPath()));
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
        fos.close();
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private OnlineTestSupport() {
    }
}
