/*
 * Starts MainActivity logged out on a fixed 360x640 dp xhdpi screen with native graphics, and
 * waits until error_tv has text. It then prints every visible text on the screen and draws the
 * decor view into target/launcher.png. collectText walks the view tree depth first. The assertions
 * check the error_tv text, that the grid has eight tiles, and that the fee tile's title is among
 * the collected texts.
 */
package valvanex.com.water_industry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.util.concurrent.Callable;

import valvanex.com.water_industry.activity.MainActivity;
import valvanex.com.water_industry.activity.user.AccountTestSupport;

/** The app's start: the launcher as a user opens it; prints what the screen shows and saves a screenshot. */
@RunWith(StandInTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LauncherTest {

    @Test
    public void launcherShowsTheHomePage() throws Exception {
        AccountTestSupport.loggedOut();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        final MainActivity activity = controller.get();
        AccountTestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((TextView) activity.findViewById(R.id.error_tv)).getText().length() > 0;
            }
        });
        View root = activity.getWindow().getDecorView();
        StringBuilder text = new StringBuilder();
        collectText(root, text);
        System.out.println("Screen shows:\n" + text);
        // The bitmap takes the decor view's laid-out size, 720x1280 px for 360x640 dp at xhdpi's
        // density of 2. FileOutputStream throws if the target directory does not exist.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        FileOutputStream out = new FileOutputStream("target/launcher.png");
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();

        assertEquals("您未登录，点此登录", ((TextView) activity.findViewById(R.id.error_tv)).getText().toString());
        assertEquals(8, ((GridView) activity.findViewById(R.id.index_grid)).getAdapter().getCount());
        assertTrue(text.toString().contains("水费缴纳"));
        controller.pause().stop().destroy();
    }

    /**
     * A view that is not VISIBLE is skipped together with everything under it. Each non-empty
     * TextView, buttons included since they extend TextView, adds one indented line in tree order.
     */
    private static void collectText(View view, StringBuilder text) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.append("  ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectText(group.getChildAt(i), text);
            }
        }
    }
}
