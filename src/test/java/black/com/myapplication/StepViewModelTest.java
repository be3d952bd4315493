/*
 * Exercises StepViewModel directly, without any screen: insertion, the LiveData list of all steps,
 * status updates, counts per status and category, the text search, the location-tracking flags and
 * deletion. setUp builds the ViewModel on the test application and calls init before reading
 * getAllSteps. It keeps every list the LiveData sends in emitted and inserts three steps, two with
 * a place and one without. The lookups returning lists or counts run on the test thread and return
 * at once. The all-steps list arrives asynchronously and is awaited with waitFor.
 */
package black.com.myapplication;

import static black.com.myapplication.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.arch.lifecycle.Observer;

import black.com.myapplication.Repositories.POJO.LocationStartStop;
import black.com.myapplication.Repositories.POJO.StatusCount;
import black.com.myapplication.Repositories.POJO.StepCatCount;
import black.com.myapplication.Repositories.Tables.StepTables;
import black.com.myapplication.ViewModel.StepViewModel;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StepViewModelTest {

    private StepViewModel stepViewModel;
    /**
     * Each element is one delivery from getAllSteps, in order; the newest one reflects the current
     * table contents.
     */
    private final List<List<StepTables>> emitted = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        TestSupport.resetDatabase();
        // Constructed directly rather than through a provider, so this test owns the instance.
        stepViewModel = new StepViewModel(RuntimeEnvironment.getApplication());
        stepViewModel.init();
        // observeForever needs no lifecycle owner, so emissions are recorded whenever the main
        // looper runs.
        stepViewModel.getAllSteps().observeForever(new Observer<List<StepTables>>() {
            @Override
            public void onChanged(List<StepTables> steps) {
                emitted.add(steps);
            }
        });
        // Steps as StepHomeFragment.getStep builds them: new, not complete, tracking stopped.
        stepViewModel.insertSteps(new StepTables("Read a chapter", "Study", "notComplete", "NoPlaces", "NoPlaces", "NoPlaces", "Stop", "01-Dec-2026", "09:00"));
        stepViewModel.insertSteps(new StepTables("Buy paint", "Work", "notComplete", "Louvre Museum, Paris", "48.86", "2.33", "Stop", "01-Dec-2026", "10:00"));
        stepViewModel.insertSteps(new StepTables("Visit the tower", "Study", "notComplete", "Eiffel Tower, Paris", "48.85", "2.29", "Stop", "01-Dec-2026", "11:00"));
        // Waits on the latest emission, since earlier ones may still hold fewer than three steps.
        waitFor("three steps", () -> !emitted.isEmpty() && last().size() == 3);
    }

    private List<StepTables> last() {
        return emitted.get(emitted.size() - 1);
    }

    private static String steps(List<StepTables> steps) {
        StringBuilder names = new StringBuilder();
        for (StepTables step : steps) {
            names.append(step.getStep()).append(';');
        }
        return names.toString();
    }

    @Test
    public void countsSearchAndCompletedFilter() throws Exception {
        assertEquals("Read a chapter;Buy paint;Visit the tower;", steps(last()));

        // Ids are read from the emitted rows because the database assigns them on insert.
        int paint = last().get(1).getId();
        stepViewModel.updateStatus(paint);
        // After updateStatus the step reports status Completed, while the other two keep
        // notComplete.
        assertEquals("Buy paint;", steps(stepViewModel.getStepByStatus("Completed")));
        assertEquals("Read a chapter;Visit the tower;", steps(stepViewModel.getStepByStatus("notComplete")));

        StringBuilder statusCounts = new StringBuilder();
        // Counts come grouped and ordered by name: Completed before notComplete, Study before
        // Work.
        for (StatusCount count : stepViewModel.getStatusCountStep()) {
            statusCounts.append(count.getStatus()).append('=').append(count.getCount()).append(';');
        }
        assertEquals("Completed=1;notComplete=2;", statusCounts.toString());
        StringBuilder categoryCounts = new StringBuilder();
        for (StepCatCount count : stepViewModel.getCategoryCountStep()) {
            categoryCounts.append(count.getStepCat()).append('=').append(count.getCount()).append(';');
        }
        assertEquals("Study=2;Work=1;", categoryCounts.toString());

        // The search matches description, category and place, here regardless of case; "paris"
        // hits the two steps whose place contains Paris, and an unmatched term yields an empty
        // list.
        assertEquals("a substring of the description", "Read a chapter;", steps(stepViewModel.getStepBySearch("chap")));
        assertEquals("the category, any case", "Read a chapter;Visit the tower;", steps(stepViewModel.getStepBySearch("STUDY")));
        assertEquals("the place", "Buy paint;Visit the tower;", steps(stepViewModel.getStepBySearch("paris")));
        assertEquals("", steps(stepViewModel.getStepBySearch("garden")));
    }

    @Test
    public void trackingFlagsSelectOnlyStartedStepsWithAPlace() throws Exception {
        int read = last().get(0).getId();
        int paint = last().get(1).getId();
        int tower = last().get(2).getId();
        // Both read and paint are flagged Start, yet only paint has a place; tower stays at Stop
        // for now.
        stepViewModel.updateStartStopLoc(new LocationStartStop("Start", read));
        stepViewModel.updateStartStopLoc(new LocationStartStop("Start", paint));
        assertEquals("Start", stepViewModel.getStepById(paint).getStepStartStopLoc());
        // Selecting with status notComplete returns only steps flagged Start that have a place and
        // carry that status.
        assertEquals("a step without a place is never tracked", "Buy paint;", steps(stepViewModel.getStepStopStartLoc("notComplete")));

        stepViewModel.updateStatus(paint);
        assertEquals("a completed step is not tracked", "", steps(stepViewModel.getStepStopStartLoc("notComplete")));

        stepViewModel.updateStartStopLoc(new LocationStartStop("Start", tower));
        // updateAllStartStopLoc reports true here and sets the Start flag back to Stop, so nothing
        // is left to track.
        assertTrue(stepViewModel.updateAllStartStopLoc());
        assertEquals("Stop", stepViewModel.getStepById(tower).getStepStartStopLoc());
        assertEquals("", steps(stepViewModel.getStepStopStartLoc("notComplete")));
    }

    @Test
    public void deleteAndReset() {
        // delete takes the row object from the latest emission; the LiveData then sends the two
        // remaining steps in their original order.
        stepViewModel.delete(last().get(0));
        waitFor("two steps", () -> last().size() == 2);
        assertEquals("Buy paint;Visit the tower;", steps(last()));
        stepViewModel.deleteAllSteps();
        waitFor("no step", () -> last().isEmpty());
    }
}
