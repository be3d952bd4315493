/*
 * Drives the add dialog's place search end to end against a local HTTP server that serves places
 * read from stubs/places/places.tsv. The tests check the chooser list, the saved task and its
 * coordinates, the no-match toast and the failure dialog. Each test gets a fresh database, a
 * server whose base URL is published in the placeSearchUrl system property, and a newly opened
 * home screen; tearDown stops the server and clears the property. searchFor ties the steps
 * together: it submits the dialog, waits for the fetching dialog to close and hands back whichever
 * dialog came next.
 */
package black.com.myapplication;

import static black.com.myapplication.TestSupport.fillAddDialog;
import static black.com.myapplication.TestSupport.rowText;
import static black.com.myapplication.TestSupport.taskList;
import static black.com.myapplication.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.arch.lifecycle.ViewModelProviders;
import android.support.v7.app.AlertDialog;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import black.com.myapplication.Adapter.PlaceAdapter;
import black.com.myapplication.Repositories.Tables.StepTables;
import black.com.myapplication.Repositories.searchPlaceRetrofit.ApiClient;
import black.com.myapplication.Repositories.searchPlaceRetrofit.ApiInterface;
import black.com.myapplication.ViewModel.StepViewModel;

import com.sun.net.httpserver.HttpServer;

import java.nio.file.Paths;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import placesearch.PlaceSearchServer;

/** The add dialog's place search against the stand-in server on this machine. */
@RunWith(RobolectricTestRunner.class)
public class PlaceSearchTest {

    private HttpServer server;
    private HomeActivity home;

    @Before
    public void setUp() throws Exception {
        TestSupport.resetDatabase();
        // The port actually in use is read back from the server's address on the next line, so the
        // URL always matches whatever port start bound.
        server = PlaceSearchServer.start(0, Paths.get("stubs/places/places.tsv"));
        // Set before the home screen is opened, and removed again in tearDown so no later test
        // inherits it.
        System.setProperty("placeSearchUrl", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        home = TestSupport.openHome();
    }

    @After
    public void tearDown() {
        server.stop(0);
        System.clearProperty("placeSearchUrl");
    }

    private Dialog searchFor(String place) {
        fillAddDialog(home, 0, "Visit", place).getView().findViewById(R.id.ok_tv).performClick();
        // The fetching dialog is captured before waiting, because once the search ends a newer
        // dialog, either the chooser or the failure message, replaces it as the latest one.
        Dialog fetching = ShadowDialog.getLatestDialog();
        waitFor("the search to end", () -> !fetching.isShowing());
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void aChosenPlaceIsSavedWithItsCoordinates() throws Exception {
        // "paris" yields two entries in the chooser; the Louvre entry sits at index 1 and is
        // picked below by position 1.
        AlertDialog choose = (AlertDialog) searchFor("paris");
        assertEquals("Choose a Place", ((TextView) choose.findViewById(R.id.alertTitle)).getText().toString());
        ListView places = choose.getListView();
        assertEquals(2, places.getAdapter().getCount());
        assertEquals("Louvre Museum, Paris, France", places.getAdapter().getItem(1));
        places.performItemClick(null, 1, 1);

        waitFor("the task with its place", () -> taskList(home).getAdapter().getItemCount() == 1);
        // Spinner index 0 shows as Study, and a task with a place gets a "Location :" line
        // carrying the chosen entry's text.
        assertEquals("Study|Visit|Location :Louvre Museum, Paris, France", rowText(taskList(home), 0));
        StepViewModel stepViewModel = ViewModelProviders.of(home).get(StepViewModel.class);
        // Searching "Louvre" matches the saved place text; latitude and longitude are stored as
        // strings and compared exactly.
        StepTables saved = stepViewModel.getStepBySearch("Louvre").get(0);
        assertEquals("48.8611473", saved.getStepLat());
        assertEquals("2.3380277", saved.getStepLon());
    }

    @Test
    public void noMatchSaysSo() {
        // Nothing matches "atlantis", so no chooser appears; the test waits for the toast instead
        // and checks that no task was saved.
        searchFor("atlantis");
        waitFor("the toast", () -> "nothing to show Try Again".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, taskList(home).getAdapter().getItemCount());
    }

    @Test
    public void noServerSaysTheSearchFailed() {
        // Stopping the server before the search makes the request fail; the dialog searchFor
        // returns is then the failure message, and the toast is already set once it returns.
        server.stop(0);
        AlertDialog failed = (AlertDialog) searchFor("paris");
        assertEquals("search fail", ShadowToast.getTextOfLatestToast());
        assertEquals("Check For Internet Connection Or Try Again", ((TextView) failed.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void placeRowsShowNameAndCoordinates() throws Exception {
        PlaceAdapter adapter = new PlaceAdapter(home);
        // Calls the API through its client synchronously with execute() on the test thread,
        // bypassing the dialog, and feeds the response body straight into the adapter.
        adapter.listSearch(ApiClient.getApiClient().create(ApiInterface.class).getSearchPlaces("key", "eiffel", "json").execute().body());
        assertEquals(1, adapter.getItemCount());
        PlaceAdapter.PlaceViewHolder row = adapter.onCreateViewHolder(new FrameLayout(home), 0);
        adapter.onBindViewHolder(row, 0);
        assertEquals("Eiffel Tower, Paris, France", ((TextView) row.itemView.findViewById(R.id.name)).getText().toString());
        // The coordinate line joins latitude and longitude with a comma and a space.
        assertEquals("48.8582599, 2.2945006", ((TextView) row.itemView.findViewById(R.id.step)).getText().toString());
    }
}
