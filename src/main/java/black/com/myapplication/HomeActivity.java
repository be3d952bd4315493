/*
 * Builds the home screen and routes user input to the two tabs without touching the tab fragments.
 * Search text and drawer commands are written into LiveData on the StepViewModel, where the tabs
 * can observe them. Screens opened from the menu, or from an arrival notification on a first
 * launch, are placed in home_fragment_container on the back stack. Any Tasks command first pops
 * that whole stack and switches the pager to page 0, so the tab it targets is the one in view. The
 * location switch changes state only once ACCESS_FINE_LOCATION is granted.
 */
package black.com.myapplication;

import android.Manifest;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.arch.lifecycle.ViewModelProviders;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import black.com.myapplication.Services.LocationBackgroundService;
import black.com.myapplication.Transformations.ZoomOutTransformation;
import black.com.myapplication.ViewModel.StepViewModel;

/**
 * Home screen: the Tasks and Report tabs, a search bar and a navigation menu whose commands reach
 * the tabs through the shared StepViewModel. About, FAQ, Credits and the arrival screen of a
 * tapped notification open over the tabs; Back returns to them.
 */
public class HomeActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener,
        AboutFragment.OnFragmentInteractionListener, FaqFragment.OnFragmentInteractionListener,
        CreditsFragment.OnFragmentInteractionListener, NotificationClickedFragment.OnFragmentInteractionListener {

    /**
     * Scoped to this activity through ViewModelProviders.of(this), so every request for a
     * StepViewModel against this activity returns this instance, and it outlives a rotation.
     */
    private StepViewModel stepViewModel;
    /**
     * Kept as a field so onNavigationItemSelected can close the drawer after handling a command.
     */
    private DrawerLayout drawerLayout;
    /**
     * Kept as a field so sendTaskCommand can switch to the Tasks page.
     */
    private ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // The location service posts on this channel, so it exists before tracking can start.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getSystemService(NotificationManager.class).createNotificationChannel(new NotificationChannel(
                    "BlackLocationAppChannel", "Location Tracking", NotificationManager.IMPORTANCE_DEFAULT));
        }

        // StepViewModel.init returns early once its DAO is set, so calling it again after a
        // rotation keeps the same database LiveData.
        stepViewModel = ViewModelProviders.of(this).get(StepViewModel.class);
        stepViewModel.init();

        Toolbar toolbar = findViewById(R.id.toolbar);
        drawerLayout = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.navigation_open, R.string.navigation_close);
        drawerLayout.addDrawerListener(drawerToggle);
        // Draws the toolbar's drawer icon in the state that matches the drawer.
        drawerToggle.syncState();
        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        SearchView searchView = findViewById(R.id.search_bar);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves the submit key to SearchView's default handling, because
                // filtering already happens on every change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Every keystroke is forwarded, including clearing the field, which sends the
                // empty string.
                stepViewModel.setVmSearch(newText);
                return true;
            }
        });

        viewPager = findViewById(R.id.home_view_pager);
        viewPager.setAdapter(new PagerAdapter(getSupportFragmentManager()));
        // The true argument draws the pages in reverse order while ZoomOutTransformation scales
        // them.
        viewPager.setPageTransformer(true, new ZoomOutTransformation());
        TabLayout tabLayout = findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);

        // Opened from the arrival notification: show the step it was posted for.
        if (savedInstanceState == null && getIntent().hasExtra(LocationBackgroundService.INTENT_STEP)) {
            // After a recreation the fragment manager restores the notification screen by itself,
            // which is why the savedInstanceState check keeps it from being added a second time.
            Bundle bundle = new Bundle();
            // A missing extra comes back from getStringExtra as null and is stored as null under
            // its key.
            bundle.putString("menuStep", getIntent().getStringExtra(LocationBackgroundService.INTENT_STEP));
            bundle.putString("menuPlace", getIntent().getStringExtra(LocationBackgroundService.INTENT_PLACE));
            bundle.putString("menuCategory", getIntent().getStringExtra(LocationBackgroundService.INTENT_CATEGORY));
            Fragment notificationClickedFragment = new NotificationClickedFragment();
            notificationClickedFragment.setArguments(bundle);
            showOverTabs(notificationClickedFragment);
        }
    }

    /**
     * Each call adds one back stack entry. For example, About followed by FAQ leaves two entries,
     * so Back returns from FAQ to About and then to the tabs.
     */
    private void showOverTabs(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.home_fragment_container, fragment)
                .addToBackStack(null)
                .commit();
    }

    /** Sends a list command to the Tasks tab and brings that tab into view. */
    private void sendTaskCommand(String command) {
        // A null name with INCLUSIVE pops every entry, so any About, FAQ, Credits or notification
        // screen is removed before the Tasks page is shown.
        getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        viewPager.setCurrentItem(0);
        stepViewModel.setVmStatus(command);
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Commands that are not in the switch fall through to closing the drawer and return true.
        switch (item.getItemId()) {
            case R.id.nav_all:
                sendTaskCommand("All Step");
                break;
            case R.id.nav_completed:
                sendTaskCommand("Completed");
                break;
            case R.id.nav_not_completed:
                sendTaskCommand("NotCompleted");
                break;
            case R.id.nav_reset:
                // setValue delivers to active observers at once, so the Tasks tab receives
                // "ResetAll" first and then "All Step".
                sendTaskCommand("ResetAll");
                // The last command is kept and replayed to a recreated Tasks tab: leave a harmless
                // one, so a reset runs only when chosen.
                stepViewModel.setVmStatus("All Step");
                break;
            case R.id.nav_location:
                // The service needs the location permission: ask for it before tracking is on.
                if (!item.isChecked() && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    // Returning false before setChecked leaves the switch off and the drawer open.
                    // Tracking turns on only on a later tap once the permission has been granted.
                    // Turning the switch off never asks for the permission.
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
                    return false;
                }
                // An example with the permission granted: unchecked becomes checked and sends
                // "LocationToggle"; checked becomes unchecked and sends "LocationToggleOff".
                // Returning true here skips closing the drawer.
                item.setChecked(!item.isChecked());
                stepViewModel.setVmStatus(item.isChecked() ? "LocationToggle" : "LocationToggleOff");
                return true;
            case R.id.nav_about:
                // Each tap creates a new fragment instance, even if the same screen is already
                // showing.
                showOverTabs(new AboutFragment());
                break;
            case R.id.nav_faq:
                showOverTabs(new FaqFragment());
                break;
            case R.id.nav_credits:
                showOverTabs(new CreditsFragment());
                break;
        }
        drawerLayout.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * A single no-op body serves all four fragment listener interfaces, because they declare the
     * same method.
     */
    @Override
    public void onFragmentInteraction(Uri uri) {
    }
}
