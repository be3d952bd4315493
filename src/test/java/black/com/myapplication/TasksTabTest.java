/*
 * Drives the tasks tab of the home screen as a user would. It covers adding tasks through the add
 * dialog, validation, cancel, the details dialog and marking as completed, and swipe-to-delete
 * with its confirmation. It also covers the navigation menu's filters and reset, and the search
 * bar. Every test starts from an emptied database and a freshly opened home screen whose task list
 * is kept in list. Spinner index 0 shows as Study, 1 as Work, 3 as WorkOut and 4 as Cleaning, and
 * the date colour tells status apart: red while not complete, green once completed.
 */
package black.com.myapplication;

import static black.com.myapplication.TestSupport.addTask;
import static black.com.myapplication.TestSupport.fillAddDialog;
import static black.com.myapplication.TestSupport.menu;
import static black.com.myapplication.TestSupport.openTask;
import static black.com.myapplication.TestSupport.pressOk;
import static black.com.myapplication.TestSupport.rowText;
import static black.com.myapplication.TestSupport.settle;
import static black.com.myapplication.TestSupport.taskList;
import static black.com.myapplication.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.arch.lifecycle.ViewModelProviders;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import black.com.myapplication.Repositories.POJO.StatusCount;
import black.com.myapplication.ViewModel.StepViewModel;

import com.google.android.gms.ads.AdView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TasksTabTest {

    private HomeActivity home;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        TestSupport.resetDatabase();
        home = TestSupport.openHome();
        list = taskList(home);
    }

    /**
     * Reads the date text colour of a bound row; a row that is not laid out would make
     * findViewHolderForAdapterPosition return null.
     */
    private int dateColor(int position) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.date_tip)).getCurrentTextColor();
    }

    @Test
    public void addedTasksAreListedWithIconDateAndNoPlace() {
        // An empty description is rejected with a toast and the dialog stays open, so the same
        // dialog is completed and submitted again below.
        DialogAdd dialog = fillAddDialog(home, 1, "", "");
        assertEquals("Ad", ((AdView) dialog.getView().findViewById(R.id.ad_remind_me_here)).getText().toString());
        pressOk(dialog);
        assertEquals("All fields are Required", ShadowToast.getTextOfLatestToast());

        ((TextView) dialog.getView().findViewById(R.id.step_input)).setText("Write the report");
        pressOk(dialog);
        waitFor("the first task", () -> list.getAdapter().getItemCount() == 1);
        // The dialog fragment is looked up by its "Add" tag; null means OK dismissed it.
        assertNull("OK closes the dialog", home.getSupportFragmentManager().findFragmentByTag("Add"));
        addTask(home, 3, "Run 5 km");

        // Rows follow insertion order, and a task without a place leaves the place line empty,
        // hence the trailing bar.
        assertEquals("Work|Write the report|", rowText(list, 0));
        assertEquals("WorkOut|Run 5 km|", rowText(list, 1));
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        assertNotNull(((ImageView) row.findViewById(R.id.image_tip)).getDrawable());
        TextView date = row.findViewById(R.id.date_tip);
        // The date reads as two digits, a three-letter month and four digits, for example
        // 01-Dec-2026.
        assertTrue(date.getText().toString().matches("\\d\\d-\\w{3}-\\d{4}"));
        assertEquals(Color.parseColor("#dc3545"), date.getCurrentTextColor());
    }

    @Test
    public void cancelSavesNothing() {
        DialogAdd dialog = fillAddDialog(home, 0, "Read a chapter", "");
        // Cancel dismisses the dialog without inserting; settle lets the dismissal finish before
        // the fragment lookup.
        dialog.getView().findViewById(R.id.cancel_tv).performClick();
        settle();
        assertNull(home.getSupportFragmentManager().findFragmentByTag("Add"));
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void markAsCompletedTurnsTheDateGreen() {
        addTask(home, 0, "Read a chapter");
        Dialog details = openTask(home, 0);
        assertEquals("Description: Read a chapter", ((TextView) details.findViewById(R.id.descriptionStep)).getText().toString());
        assertEquals("Place :NoPlaces", ((TextView) details.findViewById(R.id.placeStep)).getText().toString());
        // For a task with no place, the control that stops location tracking is hidden.
        assertEquals(View.GONE, details.findViewById(R.id.stopLocationTrack).getVisibility());
        details.findViewById(R.id.markAsCompleted).performClick();
        waitFor("the green date", () -> dateColor(0) == Color.parseColor("#28a745"));

        // Reopening the details shows the button now labelled Completed.
        assertEquals("Completed", ((TextView) openTask(home, 0).findViewById(R.id.markAsCompleted)).getText().toString());
    }

    @Test
    public void swipeAsksBeforeDeleting() throws Exception {
        addTask(home, 0, "Read a chapter");
        addTask(home, 1, "Write the report");
        // ItemTouchHelper attaches itself to the RecyclerView as an item decoration, here the
        // first one; its swipe callback is private, so reflection reads mCallback.
        ItemTouchHelper helper = (ItemTouchHelper) list.getItemDecorationAt(0);
        Field callback = ItemTouchHelper.class.getDeclaredField("mCallback");
        callback.setAccessible(true);
        ItemTouchHelper.Callback swipe = (ItemTouchHelper.Callback) callback.get(helper);

        // Calling onSwiped directly triggers the swipe handling for the end side without
        // simulating touch events.
        swipe.onSwiped(list.findViewHolderForAdapterPosition(0), ItemTouchHelper.END);
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(home.getString(R.string.resetMessage), ((TextView) ask.findViewById(android.R.id.message)).getText().toString());
        // The negative button cancels, so both rows must still be there.
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        settle();
        assertEquals(2, list.getAdapter().getItemCount());

        swipe.onSwiped(list.findViewHolderForAdapterPosition(0), ItemTouchHelper.END);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("the deleted task gone", () -> list.getAdapter().getItemCount() == 1);
        assertEquals("Work|Write the report|", rowText(list, 0));
    }

    @Test
    public void menuFiltersSearchAndReset() {
        addTask(home, 0, "Read a chapter");
        addTask(home, 4, "Clean the kitchen");
        // Completing row 1, the kitchen task, gives one task per status for the filters to split.
        openTask(home, 1).findViewById(R.id.markAsCompleted).performClick();
        waitFor("the completed task", () -> dateColor(1) == Color.parseColor("#28a745"));

        // menu calls onNavigationItemSelected directly and settles, so each filter's list is in
        // place when checked.
        menu(home, R.id.nav_completed);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Cleaning|Clean the kitchen|", rowText(list, 0));
        menu(home, R.id.nav_not_completed);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Study|Read a chapter|", rowText(list, 0));
        menu(home, R.id.nav_all);
        assertEquals(2, list.getAdapter().getItemCount());

        SearchView search = home.findViewById(R.id.search_bar);
        // The query is applied without submitting; uppercase KITCH still matches the description,
        // and "stud" matches only through the category.
        search.setQuery("KITCH", false);
        settle();
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Cleaning|Clean the kitchen|", rowText(list, 0));
        search.setQuery("stud", false);
        settle();
        assertEquals("searching the category", "Study|Read a chapter|", rowText(list, 0));

        // Reset shows its toast at once, while the list empties only after the deletion completes,
        // hence the wait.
        menu(home, R.id.nav_reset);
        assertEquals("Reset successfully ", ShadowToast.getTextOfLatestToast());
        waitFor("the empty list", () -> list.getAdapter().getItemCount() == 0);
    }

    @Test
    public void choosingAllAgainKeepsOneListObserver() {
        // Choosing All twice in a row must not leave two observers behind.
        menu(home, R.id.nav_all);
        menu(home, R.id.nav_all);
        List<List<StatusCount>> sent = new ArrayList<>();
        // observeForever sends the current counts at once if any are set, so the list is cleared
        // before the change under test.
        ViewModelProviders.of(home).get(StepViewModel.class).getVmStatusCount().observeForever(sent::add);
        sent.clear();
        addTask(home, 0, "Read a chapter");
        settle();
        // One insert must produce exactly one count emission.
        assertEquals("counts sent once for the one change", 1, sent.size());
    }
}
