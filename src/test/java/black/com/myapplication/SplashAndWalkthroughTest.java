/*
 * Covers the launch flow: the splash screen opens the walkthrough on first run and the home screen
 * once the demoPageShow preference is true. The walkthrough tests cover its six pages, dot
 * colours, back/next/finish buttons and the preference its finish button writes. afterSplash
 * starts a fresh splash on each call. It then waits through waitFor, which keeps idling the main
 * looper, until the splash has both launched its next screen and is finishing.
 */
package black.com.myapplication;

import static black.com.myapplication.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class SplashAndWalkthroughTest {

    /** Starts the splash and waits out its 4.5 s; returns the screen it opened. */
    private static String afterSplash() {
        MainActivity splash = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The splash text must carry a custom typeface, not the default one.
        assertNotEquals("the splash font", Typeface.DEFAULT, ((TextView) splash.findViewById(R.id.splash_text)).getTypeface());
        ShadowActivity shadow = shadowOf(splash);
        // A one-slot array lets the lambda keep the intent it found, because
        // getNextStartedActivity removes the intent it returns and a later call would give null.
        final Intent[] next = new Intent[1];
        // The intent is cached as soon as it shows up, and the wait goes on until finishing is
        // also true, since the two may happen in different looper passes.
        waitFor("the splash to open the next screen and finish", () -> (next[0] != null || (next[0] = shadow.getNextStartedActivity()) != null) && splash.isFinishing());
        return next[0].getComponent().getClassName();
    }

    @Test
    public void splashOpensTheWalkthroughOnFirstRunThenHome() {
        assertEquals(DemoActivity.class.getName(), afterSplash());
        // commit writes synchronously, so the second splash already reads the flag as true.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("demoPageShow", true).commit();
        assertEquals(HomeActivity.class.getName(), afterSplash());
    }

    @Test
    public void walkthroughPagesAndFinish() {
        DemoActivity demo = Robolectric.buildActivity(DemoActivity.class).setup().get();
        ViewPager pager = demo.findViewById(R.id.demoViewPager);
        View back = demo.findViewById(R.id.demoBack);
        View next = demo.findViewById(R.id.demoNext);
        View finish = demo.findViewById(R.id.demoFinish);
        LinearLayout dots = demo.findViewById(R.id.dotslayout);
        // Six pages and six dots, one dot per page; on the first page back is INVISIBLE, keeping
        // its space, and next is shown.
        assertEquals(6, pager.getAdapter().getCount());
        assertEquals(6, dots.getChildCount());
        assertEquals(View.INVISIBLE, back.getVisibility());
        assertEquals(View.VISIBLE, next.getVisibility());

        next.performClick();
        next.performClick();
        assertEquals(2, pager.getCurrentItem());
        assertEquals(View.VISIBLE, back.getVisibility());
        // The dot of the current page, index 2, takes the tab indicator colour while the others
        // keep the plain dot colour.
        int selected = demo.getResources().getColor(R.color.tab_tabindicator);
        assertEquals(selected, ((TextView) dots.getChildAt(2)).getCurrentTextColor());
        assertEquals(demo.getResources().getColor(R.color.demoDots), ((TextView) dots.getChildAt(0)).getCurrentTextColor());
        back.performClick();
        assertEquals(1, pager.getCurrentItem());

        // Four more taps from page 1 reach page 5, the last of the six, where next becomes GONE
        // and finish appears in its place.
        for (int i = 0; i < 4; i++) {
            next.performClick();
        }
        assertEquals(5, pager.getCurrentItem());
        assertEquals(View.GONE, next.getVisibility());
        assertEquals(View.VISIBLE, finish.getVisibility());

        // Finish records the walkthrough as seen, starts the home screen and closes the
        // walkthrough.
        finish.performClick();
        assertTrue(PreferenceManager.getDefaultSharedPreferences(demo).getBoolean("demoPageShow", false));
        assertEquals(HomeActivity.class.getName(), shadowOf(demo).getNextStartedActivity().getComponent().getClassName());
        assertTrue(demo.isFinishing());
    }
}
