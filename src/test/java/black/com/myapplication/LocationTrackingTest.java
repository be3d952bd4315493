/*
 * Tests the drawer's location switch and LocationBackgroundService against one saved task whose
 * place is the Eiffel Tower. The task starts as "notComplete" with tracking "Stop". setUp inserts
 * the task through the activity's own view model and waits for the Tasks list to show it, because
 * the insert runs asynchronously. Without the permission, the switch asks for it and tapping a
 * task starts nothing. With it, the task's control starts the service with the task's fields as
 * extras. A distant fix posts nothing, while a nearby fix posts the arrival notification and stops
 * the service. Tapping that notification opens HomeActivity on the arrival screen, and the other
 * control stops the service. A second start replaces the followed target.
 */
package black.com.myapplication;

import static black.com.myapplication.TestSupport.openTask;
import static black.com.myapplication.TestSupport.settle;
import static black.com.myapplication.TestSupport.taskList;
import static black.com.myapplication.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.NavigationView;
import android.view.MenuItem;
import android.widget.TextView;

import black.com.myapplication.Adapter.MyAdapter;
import black.com.myapplication.Repositories.Tables.StepTables;
import black.com.myapplication.Services.LocationBackgroundService;
import black.com.myapplication.ViewModel.StepViewModel;

import com.google.android.gms.ads.AdView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class LocationTrackingTest {

    private HomeActivity home;
    private MenuItem locationSwitch;

    @Before
    public void setUp() throws Exception {
        TestSupport.resetDatabase();
        home = TestSupport.openHome();
        // The switch is driven by calling onNavigationItemSelected directly with this menu item
        // rather than by tapping the drawer.
        locationSwitch = ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().findItem(R.id.nav_location);
        // Scoped to home, so this is the same view model the activity and its tabs use.
        StepViewModel stepViewModel = ViewModelProviders.of(home).get(StepViewModel.class);
        stepViewModel.insertSteps(new StepTables("Visit the tower", "Study", "notComplete", "Eiffel Tower, Paris, France", "48.8582599", "2.2945006", "Stop", "01-Dec-2026", "09:00"));
        waitFor("the task", () -> taskList(home).getAdapter().getItemCount() == 1);
    }

    private static Location at(double latitude, double longitude) {
        // Time and elapsed-realtime are filled so the simulated fix reads as a complete, current
        // location.
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        return location;
    }

    @Test
    public void theSwitchAsksForLocationPermissionFirst() {
        // Robolectric grants no permissions by default, so this call requests ACCESS_FINE_LOCATION
        // and leaves the switch unchecked.
        home.onNavigationItemSelected(locationSwitch);
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(home).getLastRequestedPermission().requestedPermissions[0]);
        assertFalse(locationSwitch.isChecked());
        // With the switch still off, the task's stopLocationTrack control, the one that starts the
        // service in the next test, must start nothing.
        openTask(home, 0).findViewById(R.id.stopLocationTrack).performClick();
        assertNull("tracking is off", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
    }

    @Test
    public void trackingNotifiesOnArrivalAndStops() {
        // Granting first lets the switch turn on without a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        home.onNavigationItemSelected(locationSwitch);
        settle();
        assertTrue(locationSwitch.isChecked());

        openTask(home, 0).findViewById(R.id.stopLocationTrack).performClick();
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(LocationBackgroundService.class.getName(), start.getComponent().getClassName());
        assertEquals("Eiffel Tower, Paris, France", start.getStringExtra("inputPlace"));
        assertEquals("48.8582599", start.getStringExtra("inputLat"));
        assertEquals("2.2945006", start.getStringExtra("inputLon"));
        assertEquals("Visit the tower", start.getStringExtra("inputStep"));
        assertEquals("Study", start.getStringExtra("inputCategory"));
        int id = ((MyAdapter) taskList(home).getAdapter()).getStepPosition(0).getId();
        // Every extra is a string, including the task's numeric id.
        assertEquals(String.valueOf(id), start.getStringExtra("inputId"));

        // Runs the service's onCreate, then onStartCommand with flags 0 and startId 1.
        ServiceController<LocationBackgroundService> service = Robolectric.buildService(LocationBackgroundService.class, start).create().startCommand(0, 1);
        assertNotNull("the ongoing notification's icon", shadowOf(service.get()).getLastForegroundNotification().getSmallIcon());
        LocationManager locationManager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        shadowOf(locationManager).simulateLocation(at(48.8611473, 2.3380277));
        settle();
        // Looked up on the channel HomeActivity creates. A fix about 3 km away must post nothing
        // and leave the service running.
        assertNull("3 km away", shadowOf(notifications).getNotification("BlackLocationAppChannel", 199751994));
        assertFalse(shadowOf(service.get()).isStoppedBySelf());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // This fix is 0.00024° of latitude from the target, about 27 m, close enough to count as
        // arriving.
        shadowOf(locationManager).simulateLocation(at(48.8585, 2.2945006));
        settle();
        Notification arrived = shadowOf(notifications).getNotification("BlackLocationAppChannel", 199751994);
        assertEquals("You Reached your Destination", shadowOf(arrived).getContentText().toString());
        assertTrue(shadowOf(service.get()).isStoppedBySelf());

        // Rebuilds HomeActivity from the notification's saved tap intent. Its extras make onCreate
        // open the arrival screen over the tabs.
        HomeActivity opened = Robolectric.buildActivity(HomeActivity.class, shadowOf(arrived.contentIntent).getSavedIntent()).setup().get();
        settle();
        assertEquals("Description :Visit the tower", ((TextView) opened.findViewById(R.id.notification_step)).getText().toString());
        assertEquals("Place :Eiffel Tower, Paris, France", ((TextView) opened.findViewById(R.id.notification_step_place)).getText().toString());
        assertEquals("Study", ((TextView) opened.findViewById(R.id.notification_step_cat)).getText().toString());
        assertEquals("Ad", ((AdView) opened.findViewById(R.id.ad_remind_me_here_notification)).getText().toString());

        // Starting tracking stored "Start" asynchronously, and the stop path acts only once the
        // list row holds it.
        waitFor("the stored Start", () -> "Start".equals(((MyAdapter) taskList(home).getAdapter()).getStepPosition(0).getStepStartStopLoc()));
        // On a tracked task, the startLocationTrack control is the one that stops the service.
        openTask(home, 0).findViewById(R.id.startLocationTrack).performClick();
        assertEquals(LocationBackgroundService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void aNewTargetReplacesTheOneFollowed() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Both intents carry only coordinates, so every other extra the service reads is absent.
        Intent tower = new Intent().putExtra("inputLat", "48.8582599").putExtra("inputLon", "2.2945006");
        Intent louvre = new Intent().putExtra("inputLat", "48.8611473").putExtra("inputLon", "2.3380277");
        ServiceController<LocationBackgroundService> service = Robolectric.buildService(LocationBackgroundService.class, tower).create().startCommand(0, 1);
        // A second start with startId 2 switches to the new target before destroy. No listener may
        // remain afterwards, which shows the first target's updates were dropped when replaced.
        service.withIntent(louvre).startCommand(0, 2).destroy();
        LocationManager locationManager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        assertTrue(shadowOf(locationManager).getLocationUpdateListeners().isEmpty());
    }
}
