/*
 * Checks the report tab's two lists, counts per status and per category, as steps are inserted and
 * completed through the shared StepViewModel, and that taps reach listeners set on their adapters.
 * rows flattens a list into "name=value;" pairs in adapter order, and tap clicks a row's card.
 * Both need every row bound, since findViewHolderForAdapterPosition returns null for a position
 * that is not laid out.
 */
package black.com.myapplication;

import static black.com.myapplication.TestSupport.settle;
import static black.com.myapplication.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.arch.lifecycle.ViewModelProviders;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import black.com.myapplication.Adapter.ReportAdapter;
import black.com.myapplication.Adapter.ReportCategoryAdapter;
import black.com.myapplication.Repositories.Tables.StepTables;
import black.com.myapplication.ViewModel.StepViewModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReportTabTest {

    private static String rows(RecyclerView list) {
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            rows.append(((TextView) row.findViewById(R.id.status_cat_name)).getText()).append('=')
                    .append(((TextView) row.findViewById(R.id.status_cat_value)).getText()).append(';');
        }
        return rows.toString();
    }

    private static void tap(RecyclerView list, int position) {
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.card_view_report).performClick();
    }

    @Test
    public void countsPerStatusAndCategory() throws Exception {
        TestSupport.resetDatabase();
        HomeActivity home = TestSupport.openHome();
        ((ViewPager) home.findViewById(R.id.home_view_pager)).setCurrentItem(1);
        settle();
        RecyclerView status = home.findViewById(R.id.report_recycler_view_status);
        RecyclerView category = home.findViewById(R.id.report_recycler_view_category);
        // With no steps the status list shows a single placeholder row with an empty value, while
        // the category list has no rows at all, so its flattened text is empty.
        waitFor("the empty report", () -> status.getAdapter().getItemCount() == 1);
        assertEquals("Nothing To show=;", rows(status));
        assertEquals("", rows(category));

        // ViewModelProviders.of(home) returns the activity-scoped instance the screen uses, so
        // inserts made here reach the report lists.
        StepViewModel stepViewModel = ViewModelProviders.of(home).get(StepViewModel.class);
        stepViewModel.insertSteps(new StepTables("Read a chapter", "Study", "notComplete", "NoPlaces", "NoPlaces", "NoPlaces", "Stop", "01-Dec-2026", "09:00"));
        stepViewModel.insertSteps(new StepTables("Revise", "Study", "notComplete", "NoPlaces", "NoPlaces", "NoPlaces", "Stop", "01-Dec-2026", "09:30"));
        stepViewModel.insertSteps(new StepTables("Clean the kitchen", "Cleaning", "notComplete", "NoPlaces", "NoPlaces", "NoPlaces", "Stop", "01-Dec-2026", "10:00"));
        // Category rows come back ordered by name, Cleaning before Study, with Study counting both
        // of its steps.
        waitFor("three steps counted", () -> rows(category).equals("Cleaning=1;Study=2;"));
        // Finds the kitchen step by search and completes it, moving one count from notComplete to
        // Completed.
        stepViewModel.updateStatus(stepViewModel.getStepBySearch("kitchen").get(0).getId());
        waitFor("the completed step counted", () -> rows(status).equals("Completed=1;notComplete=2;"));

        // A tap before any listener is set must not throw and records nothing.
        tap(status, 0);
        List<String> tapped = new ArrayList<>();
        ((ReportAdapter) status.getAdapter()).setOnStepClickListner(statusCount -> tapped.add(statusCount.getStatus()));
        ((ReportCategoryAdapter) category.getAdapter()).setOnStepClickListner(stepCatCount -> tapped.add(stepCatCount.getStepCat()));
        // Status position 1 is notComplete and category position 0 is Cleaning, so the listeners
        // record those two in tap order.
        tap(status, 1);
        tap(category, 0);
        assertEquals(Arrays.asList("notComplete", "Cleaning"), tapped);
    }
}
