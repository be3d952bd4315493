/*
 * Robolectric tests of HomeActivity, each starting from an emptied database and a freshly opened
 * home screen. They check the tab labels, the About, FAQ and Credits screens opened over the tabs
 * from the drawer, and the stretch of a pulled list. openFromMenu triggers a drawer item and looks
 * up the list that screen should show. text reads a TextView inside a laid-out row. touch
 * dispatches a single raw event at x = 100.
 */
package black.com.myapplication;

import static black.com.myapplication.TestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    private HomeActivity home;

    @Before
    public void setUp() throws Exception {
        TestSupport.resetDatabase();
        home = TestSupport.openHome();
    }

    private RecyclerView openFromMenu(int item, int list) {
        TestSupport.menu(home, item);
        // Returns null if the screen did not open, and the caller's next use of the list then
        // fails with a NullPointerException.
        return home.findViewById(list);
    }

    private static String text(RecyclerView list, int position, int view) {
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so only
        // visible rows can be read this way.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(view)).getText().toString();
    }

    private static void touch(View view, int action, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are equal, so each event stands alone with a zero duration.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 100, y, 0));
    }

    @Test
    public void twoTabs() {
        TabLayout tabs = home.findViewById(R.id.tabs);
        assertEquals(2, tabs.getTabCount());
        assertEquals("Tasks", tabs.getTabAt(0).getText().toString());
        assertEquals("Report", tabs.getTabAt(1).getText().toString());
    }

    @Test
    public void aboutFaqAndCreditsOpenOverTheTabs() {
        RecyclerView about = openFromMenu(R.id.nav_about, R.id.about_step_list);
        assertEquals(home.getString(R.string.About_us), text(about, 0, R.id.name_center_tip));
        // Back pops the About entry, which is checked by the list no longer being found.
        home.onBackPressed();
        settle();
        assertNull(home.findViewById(R.id.about_step_list));

        RecyclerView credits = openFromMenu(R.id.nav_credits, R.id.credit_step_list);
        String[] creditNames = home.getResources().getStringArray(R.array.step_Credit_Array);
        assertEquals(creditNames.length, credits.getAdapter().getItemCount());
        assertEquals(creditNames[1], text(credits, 1, R.id.status_title));

        RecyclerView faq = openFromMenu(R.id.nav_faq, R.id.faq_step_list);
        String[] questions = home.getResources().getStringArray(R.array.step_Faq_Array);
        String[] answers = home.getResources().getStringArray(R.array.step_Faq_ans_Array);
        assertEquals(questions.length, answers.length);
        assertEquals(questions[1], text(faq, 1, R.id.status_title));
        // Row 0's answer dialog shows its image, and row 1's hides it. The test closes the first
        // dialog through its button before opening the second.
        faq.findViewHolderForAdapterPosition(0).itemView.performClick();
        Dialog answer = ShadowDialog.getLatestDialog();
        assertEquals(answers[0], ((TextView) answer.findViewById(R.id.descriptionStep_faq)).getText().toString());
        assertEquals(View.VISIBLE, answer.findViewById(R.id.image_faq).getVisibility());
        answer.findViewById(R.id.markAsCompleted_faq).performClick();
        faq.findViewHolderForAdapterPosition(1).itemView.performClick();
        answer = ShadowDialog.getLatestDialog();
        assertEquals(questions[1], ((TextView) answer.findViewById(R.id.title_faq)).getText().toString());
        assertEquals(answers[1], ((TextView) answer.findViewById(R.id.descriptionStep_faq)).getText().toString());
        assertEquals(View.GONE, answer.findViewById(R.id.image_faq).getVisibility());
    }

    @Test
    public void pulledListsStretchAndSpringBack() {
        RecyclerView about = openFromMenu(R.id.nav_about, R.id.about_step_list);
        // Down at y = 100 and a move to 300 give a 200 px pull down while the list is at its top,
        // which must raise scaleY above 1.
        touch(about, MotionEvent.ACTION_DOWN, 100);
        touch(about, MotionEvent.ACTION_MOVE, 300);
        assertTrue("pulled down at the top", about.getScaleY() > 1);
        touch(about, MotionEvent.ACTION_UP, 300);
        settle();
        // A delta of 0 demands that the spring back ends at exactly 1 once settle has run.
        assertEquals(1, about.getScaleY(), 0);

        touch(about, MotionEvent.ACTION_DOWN, 300);
        // A move from 300 to 200 pulls up by 100 px. The short About list cannot scroll down
        // either, so the pull stretches it instead and scaleY must drop below 1.
        touch(about, MotionEvent.ACTION_MOVE, 200);
        assertTrue("pulled up at the bottom", about.getScaleY() < 1);
        touch(about, MotionEvent.ACTION_UP, 200);
        settle();
        assertEquals(1, about.getScaleY(), 0);
    }
}
