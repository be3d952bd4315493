/*
 * Drives the app screen by screen under Robolectric, on a fixed 411×891 dp xxhdpi screen with
 * native graphics, writing one PNG per step. next() does the system's part: it waits for the
 * intent the current activity started and builds that activity from it. TestSupport.settle and
 * waitFor let queued UI and database work finish before each picture. Steps depend on order: the
 * walkthrough's finish button starts HomeActivity, and the two tasks are added before the Tasks
 * and Report shots so both show data.
 */
package black.com.myapplication;

import static black.com.myapplication.TestSupport.settle;
import static black.com.myapplication.TestSupport.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app in its host the way a phone would: the splash, the walkthrough, then the home
 * screen and the screens its menu opens, each saved as a picture in target/screenshots/.
 * Run by the README's start command; not one of the tests.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class AppTour {

    /**
     * A relative path, so it resolves against the working directory of the run.
     */
    private final File folder = new File("target/screenshots");

    private void shot(View window, String name) throws IOException {
        folder.mkdirs();
        // createBitmap throws on a zero width or height, so the view must have been laid out
        // before the shot.
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        // try-with-resources closes the file even if compress throws. PNG is lossless, so the
        // quality of 100 has no effect.
        try (FileOutputStream out = new FileOutputStream(new File(folder, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot " + new File(folder, name + ".png").getAbsolutePath());
    }

    private void shot(Activity activity, String name) throws IOException {
        shot(activity.getWindow().getDecorView(), name);
    }

    /** Opens the screen that this one started, the part the phone's system plays. */
    @SuppressWarnings("unchecked")
    private static Activity next(Activity from) throws ClassNotFoundException {
        final Intent[] next = new Intent[1];
        // The one-element array lets the lambda store the intent, since captured locals must be
        // effectively final.
        waitFor("the next screen", () -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(next[0].getComponent().getClassName());
        // setup() takes the new activity through create, start, resume and becoming visible, as a
        // real launch would.
        Activity activity = Robolectric.buildActivity(screen, next[0]).setup().get();
        settle();
        return activity;
    }

    @Test
    public void tour() throws Exception {
        // Clears tasks left by an earlier run so the shots show only the two added here.
        TestSupport.resetDatabase();
        Activity splash = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        shot(splash, "1-splash");

        Activity demo = next(splash);
        shot(demo, "2-walkthrough");
        ViewPager pages = demo.findViewById(R.id.demoViewPager);
        pages.setCurrentItem(5);
        settle();
        shot(demo, "3-walkthrough-last");
        demo.findViewById(R.id.demoFinish).performClick();

        HomeActivity home = (HomeActivity) next(demo);
        DialogAdd dialog = TestSupport.fillAddDialog(home, 0, "Read a chapter", "");
        shot(dialog.getDialog().getWindow().getDecorView(), "4-add-dialog");
        TestSupport.pressOk(dialog);
        // The insert runs on the view model's background thread, so the list is polled until the
        // first row appears.
        waitFor("the first task", () -> TestSupport.taskList(home).getAdapter().getItemCount() == 1);
        TestSupport.addTask(home, 4, "Clean the kitchen");
        settle();
        shot(home, "5-tasks");
        pages = home.findViewById(R.id.home_view_pager);
        pages.setCurrentItem(1);
        settle();
        shot(home, "6-report");

        int[] menu = {R.id.nav_about, R.id.nav_faq, R.id.nav_credits};
        String[] names = {"7-about", "8-faq", "9-credits"};
        // menu and names are read by the same index and must stay the same length.
        for (int i = 0; i < menu.length; i++) {
            TestSupport.menu(home, menu[i]);
            shot(home, names[i]);
        }
    }
}
