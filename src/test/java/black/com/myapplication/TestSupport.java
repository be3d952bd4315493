package black.com.myapplication;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.arch.lifecycle.ViewModelProvider;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import black.com.myapplication.Repositories.DataBase.StepDatabase;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;


import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Shared steps of the tests: a fresh database, waiting on background work, the home screen. */
final class TestSupport {

    private TestSupport() {
    }

    /**
     * Each test gets its own application and database: the singletons of the database and of the
     * ViewModel factory would keep the previous test's ones.
     */
    static void resetDatabase() throws Exception {
        for (Class<?> singleton : new Class<?>[]{StepDatabase.class, ViewModelProvider.AndroidViewModelFactory.class}) {
            Field instance = singleton.getDeclaredField("sInstance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
    }

    /** Runs the main looper until the condition holds; database and network work is on other threads. */
    static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets animations such as the dialog's reveal run out. */
    static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    static HomeActivity openHome() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        settle();
        return home;
    }

    static RecyclerView taskList(HomeActivity home) {
        return home.findViewById(R.id.my_recycler_view);
    }

    /** Chooses an item of the navigation menu. */
    static void menu(HomeActivity home, int item) {
        home.onNavigationItemSelected(((NavigationView) home.findViewById(R.id.nav_view)).getMenu().findItem(item));
        settle();
    }

    /** Taps a task's row; returns the details dialog it opens. */
    static Dialog openTask(HomeActivity home, int position) {
        taskList(home).findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.relative_view_step).performClick();
        return ShadowDialog.getLatestDialog();
    }

    /** The row texts of a task list: category, description and place line of each row. */
    static String rowText(RecyclerView list, int position) {
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        return ((TextView) row.findViewById(R.id.name_tip)).getText() + "|"
                + ((TextView) row.findViewById(R.id.step_tip)).getText() + "|"
                + ((TextView) row.findViewById(R.id.step_place_tip)).getText();
    }

    /** Opens the add dialog from the + button and fills it in; returns the dialog to press OK on. */
    static DialogAdd fillAddDialog(HomeActivity home, int category, String description, String place) {
        home.findViewById(R.id.add_Event_Button).performClick();
        settle();
        DialogAdd dialog = (DialogAdd) home.getSupportFragmentManager().findFragmentByTag("Add");
        View root = dialog.getView();
        ((Spinner) root.findViewById(R.id.step_spinner)).setSelection(category);
        ((EditText) root.findViewById(R.id.step_input)).setText(description);
        ((EditText) root.findViewById(R.id.step_search)).setText(place);
        settle();
        return dialog;
    }

    static void pressOk(DialogAdd dialog) {
        dialog.getView().findViewById(R.id.ok_tv).performClick();
        settle();
    }

    /** Adds a task without a place through the dialog and waits until the list shows it. */
    static void addTask(HomeActivity home, int category, String description) {
        int before = taskList(home).getAdapter().getItemCount();
        pressOk(fillAddDialog(home, category, description, ""));
        waitFor("the new task in the list", () -> taskList(home).getAdapter().getItemCount() == before + 1);
    }
}
