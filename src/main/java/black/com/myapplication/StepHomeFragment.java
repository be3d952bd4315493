/*
 * Shows the user's steps in a swipe-to-delete list, adds new steps from a dialog, and drives
 * location tracking for them. The fab opens DialogAdd, which reports back through getStep, and the
 * new step is inserted through the activity-scoped StepViewModel. Observers on that view model
 * refill the adapter from the full step list, from nav-menu commands and from search text. Each
 * change to the full list also recomputes status and category counts and pushes them back into the
 * view model. Start/stop clicks from the adapter update the stored location state and then start
 * or stop LocationBackgroundService, with starting gated by locationNavToggle.
 */
package black.com.myapplication;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.app.NotificationCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import black.com.myapplication.Adapter.MyAdapter;
import black.com.myapplication.Repositories.POJO.LocationStartStop;
import black.com.myapplication.Repositories.POJO.StatusCount;
import black.com.myapplication.Repositories.POJO.StepCatCount;
import black.com.myapplication.Repositories.Tables.StepTables;
import black.com.myapplication.Services.LocationBackgroundService;
import black.com.myapplication.Transformations.SpringTouchListener;
import black.com.myapplication.ViewModel.LocationWithStepTable;
import black.com.myapplication.ViewModel.StepViewModel;

import java.util.ArrayList;
import java.util.Dictionary;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.concurrent.ExecutionException;

public class StepHomeFragment extends Fragment implements DialogAdd.OnStepListener, MyAdapter.OnStepClickListener, MyAdapter.OnStopStartClickListner {

    private View view = null;

    Display display;
    int scrollY;
    int headerHeight;

    float pivotY1, pivotY2;

    private Dictionary<Integer, Integer> listViewItemHeights = new Hashtable<Integer, Integer>();
    private View header, headerOverlay;


    private List<StepTables> stepTables;

    private RecyclerView mRecyclerView;
    private RecyclerView.LayoutManager mLayoutManager;
    private MyAdapter myAdapter;

    private FloatingActionButton button;

   private SpringTouchListener springTouchListener;

    MyAdapter.OnStepClickListener monStepClickListener;

    private StepViewModel stepViewModel;

    /**
     * Holds one placeholder count, filled by initEmptyList; observerStepLiveData sends it in place
     * of an empty status list so the report still has one entry to show.
     */
    private List<StatusCount> statusCountEmpty = new ArrayList<>();

    /**
     * Set and cleared only by the nav-menu observer. OnStopStartClicked starts tracking only while
     * this is true, and it starts as false, so no service starts before a "LocationToggle" command
     * arrives.
     */
    private boolean locationNavToggle = false;

    private LocationWithStepTable locationWithStepTable;


    /**
     * Serves both as the notification channel id and as the notification tag in
     * sendNotificationOnReach.
     */
    private String CHANNEL_ID = "black_alpha_step";
    NotificationCompat.Builder mBuilder;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_chat_home,container,false);

        // AddEvent fab opens the dialog box
        button = view.findViewById(R.id.add_Event_Button);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Passes the fab's position and size and the root view's size to DialogAdd. The
                // values are read at click time, after layout has run.
                Bundle bundle = new Bundle();
                bundle.putFloat("xfab",button.getX());
                bundle.putFloat("yfab",button.getY());
                bundle.putFloat("fabWidth",button.getWidth());
                bundle.putFloat("fabHight",button.getHeight());
                bundle.putFloat("Width",StepHomeFragment.this.view.getWidth());
                bundle.putFloat("Hight",StepHomeFragment.this.view.getHeight());

                DialogAdd addDialog = new DialogAdd();
                // With this fragment as target (request code 1), the dialog can reach it through
                // getTargetFragment. This class implements DialogAdd.OnStepListener, so the
                // entered step arrives in getStep.
                addDialog.setTargetFragment(StepHomeFragment.this, 1);
                addDialog.setArguments(bundle);
                addDialog.setCancelable(true);
                addDialog.show(getFragmentManager(), "Add");
            }
        });

        return view;

    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        stepViewModel = ViewModelProviders.of(getActivity()).get(StepViewModel.class);// Return an object of StepViewModel; ot ensure that your ViewModel object exists across the Activity's configuration changes.
        stepViewModel.init();




        // observe all the data
        initEmptyList();
        // As in the report fragment, these observers are registered before recyclerSetup creates
        // myAdapter. LiveData waits until the fragment is started before delivering, so the
        // adapter exists by then.
        observerStepLiveData();
        recyclerSetup();
        observeStepSearchBar();
        observerStepNavMenu();
        observeStepSearchPlaces();



    }

    /**Initialize StatusEmptyList*/

    private void initEmptyList() {
        // Inserts at index 0 of the empty list, giving one entry with an empty first field and the
        // text "Nothing To show".
        statusCountEmpty.add(0,new StatusCount("","Nothing To show"));
    }


    /**
     * RecyclerView Implementation*/
    private void recyclerSetup() {
        display = getActivity().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);

        TypedValue typedValue = new TypedValue();
        // resolveAttribute returns false when the theme lacks actionBarSize; only when it succeeds
        // is the value converted to pixels using the display metrics.
        if (getActivity().getTheme().resolveAttribute(R.attr.actionBarSize, typedValue, true)) {
            int actionBarHeight = TypedValue.complexToDimensionPixelSize(typedValue.data, getResources().getDisplayMetrics());
        }



        mRecyclerView = view.findViewById(R.id.my_recycler_view);

        mRecyclerView.setHasFixedSize(true);

        mLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(mLayoutManager);


        myAdapter = new MyAdapter(getContext());
        myAdapter.setOnStepClickListner(StepHomeFragment.this);
        myAdapter.setOnStopStartClickListner(this);
        // With stable ids, RecyclerView relies on MyAdapter giving each step a fixed, unique item
        // id. setHasStableIds must be called before the adapter is attached, and this order does
        // that.
        myAdapter.setHasStableIds(true);
        mRecyclerView.setAdapter(myAdapter);

        // A drag flag of ACTION_STATE_IDLE (zero) disables dragging, and END allows swiping only
        // toward the end edge. onMove returning false is consistent with that.
        new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(ItemTouchHelper.ACTION_STATE_IDLE, ItemTouchHelper.END) {
            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                return false;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {

                // The position is captured when the swipe ends and is used later by whichever
                // dialog button is pressed.
                final int position = viewHolder.getAdapterPosition();

                AlertDialog.Builder alert_confirm = new AlertDialog.Builder(StepHomeFragment.this.getContext());
                alert_confirm.setTitle("Delete Steps");
                // Non-cancelable so the user must press a button. The swiped row stays out of view
                // until one of the two button handlers notifies the adapter.
                alert_confirm.setCancelable(false);
                alert_confirm.setMessage(getResources().getString(R.string.resetMessage));
                alert_confirm.setPositiveButton("Delete Step", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Looks up the step at the swiped position and deletes it through the view
                        // model. notifyItemRemoved animates the row away, and notifyDataSetChanged
                        // then rebinds every row.
                        stepViewModel.delete(myAdapter.getStepPosition(position));
                        myAdapter.notifyItemRemoved(position);
                        myAdapter.notifyDataSetChanged();
                        Toast.makeText(getContext(), "Task Removed ", Toast.LENGTH_LONG).show();
                    }
                });

                alert_confirm.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Rebinding the unchanged item slides the swiped row back into place.
                        myAdapter.notifyItemChanged(position);
                        dialogInterface.cancel();
                    }
                });
                alert_confirm.show();
            }
        }).attachToRecyclerView(mRecyclerView);

    }

    @Override
    public void getStep(String editStep, String editCategory, String editPlace, String editLatitude, String editLongitude,String startOrStop,String colorType) {

        // Every new step starts with status "notComplete", the value queried by the "NotCompleted"
        // filter and by destinationCheck. It also gets a fixed "Stop" value next to the caller's
        // startOrStop.
        StepTables newStep = new StepTables(editStep, editCategory, "notComplete", editPlace,editLatitude,editLongitude,"Stop",startOrStop,colorType);

        stepViewModel.insertSteps(newStep);
        Toast.makeText(getContext(), "Task Saved", Toast.LENGTH_LONG).show();

    }


    /**StepFragment Observers Implementation*/


    /**
     *  1)Observe LiveData of all steps and update the adapter and counts.
     */



    private void observerStepLiveData() {
        // On every change the full list goes to the adapter, and the counts are recomputed
        // synchronously and pushed for ReportHomeFragment. An empty status result is replaced by
        // the placeholder. Category counts are sent unchanged whether empty or not. The observer
        // replaces any earlier one, so each change is handled once.
        stepViewModel.getAllSteps().removeObservers(StepHomeFragment.this);
        stepViewModel.getAllSteps().observe(StepHomeFragment.this, new Observer<List<StepTables>>() {
            @Override
            public void onChanged(@Nullable List<StepTables> stepTables) {
                //send all LiveDataList to Adapter in order to update UI
                myAdapter.listStep(stepTables);

                try {

                    // Both counts are queried synchronously on each change. If either call throws,
                    // the adapter already holds the new list but no counts are sent.
                    List<StatusCount> statusCount = stepViewModel.getStatusCountStep();
                    List<StepCatCount> stepCatCount = stepViewModel.getCategoryCountStep();
                    // Example: after "ResetAll" the status query returns an empty list, so the
                    // one-entry placeholder is sent instead.
                    if (statusCount.isEmpty()){
                        stepViewModel.sendStatusCount(statusCountEmpty);
                    }else {
                        stepViewModel.sendStatusCount(statusCount);
                    }

                    if (stepCatCount.isEmpty()) {
                        stepViewModel.sendCategoryCount(stepCatCount);
                    }else {
                        stepViewModel.sendCategoryCount(stepCatCount);
                    }

                }catch (ExecutionException e){
                    e.printStackTrace();
                }catch (InterruptedException e){
                    e.printStackTrace();
                }


            }
        });
    }

    /**
     * 2)Observe LiveData for the Nav Menu of the host activity.
     */

    private void observerStepNavMenu() {

        // Bound to the view lifecycle owner, whereas the other observers in this class are bound
        // to the fragment itself.
        stepViewModel.getVmStatus().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(@Nullable final String s) {


                // A switch on a String needs s to be non-null; a null value would throw
                // NullPointerException here.
                switch (s) {

                    case "All Step":
                        // Registering again makes LiveData hand its latest list to the new
                        // observer, which puts the full list back after a filter or search.
                        observerStepLiveData();
                        break;


                    case "Completed":

                        try {
                            // The filtered list replaces the adapter contents only until the
                            // all-steps LiveData next changes; at that point its observer refills
                            // the full list.
                            myAdapter.listStep(stepViewModel.getStepByStatus("Completed"));
                        } catch (ExecutionException e) {
                            e.printStackTrace();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }

                        break;


                    case "NotCompleted":

                        try {
                            myAdapter.listStep(stepViewModel.getStepByStatus("notComplete"));
                        } catch (ExecutionException e) {
                            e.printStackTrace();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        break;


                    case "LocationToggle":
                        // Only records the choice. Tracking itself starts later, in
                        // OnStopStartClicked.
                        locationNavToggle = true;
                        break;

                    case "LocationToggleOff":
                        locationNavToggle = false;
                        break;

                    case "ResetAll":
                        // Deletes every step, then registers the all-steps observer again so the
                        // adapter and the counts refresh.
                        stepViewModel.deleteAllSteps();
                        observerStepLiveData();
                        Toast.makeText(getContext(), "Reset successfully ", Toast.LENGTH_LONG).show();
                        break;
                    // Any other command string falls back to showing all steps, along with a
                    // toast.
                    default:
                        observerStepLiveData();
                        Toast.makeText(getContext(), "something is wrong remove it ", Toast.LENGTH_LONG).show();


                }

            }

        });


    }

    /**
     * 3)Observe LiveData for the Search-bar/LocalSearch of the host activity.
     **/

    private void observeStepSearchBar() {

        stepViewModel.getVmSearch().observe(StepHomeFragment.this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {



                try {
                    // Each new search text replaces the list with the result of a synchronous
                    // query. As with the filters, it lasts until the all-steps LiveData changes.
                    myAdapter.listStep(stepViewModel.getStepBySearch(s));
                } catch (ExecutionException e) {
                    e.printStackTrace();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    private void observeStepSearchPlaces() {


        stepViewModel.getVmSearchPlaces().observe(StepHomeFragment.this, new Observer<HashMap<String, String>>() {
            @Override
            public void onChanged(@Nullable HashMap<String, String> stringStringHashMap) {

            }
        });

    }

    /**
     * Builds a notification on CHANNEL_ID with fixed content text; the expanded text joins
     * contentText and notificationText with a newline. Tapping the notification opens
     * HomeActivity.
     */
    public void sendNotificationOnReach(View view, String contentTitle, String contentText, String notificationText) {

        Intent intent = new Intent(getContext(),HomeActivity.class);

        // Request code 0 with FLAG_UPDATE_CURRENT reuses any matching existing PendingIntent and
        // replaces its extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(getContext(),0,intent,PendingIntent.FLAG_UPDATE_CURRENT);

        Notification notification = new NotificationCompat.Builder(getContext(), CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_place_black_24dp)
                .setContentTitle(contentTitle)
                .setContentText("You Reached your Destination")
                .setStyle(new NotificationCompat.BigTextStyle().bigText(contentText + "\n" + notificationText))
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setContentIntent(pendingIntent)
                .build();

        // Every call posts with the same tag and id, so each new notification replaces the
        // previous one instead of adding another.
        NotificationManager notificationManager = (NotificationManager) getActivity().getSystemService(getActivity().NOTIFICATION_SERVICE);
// notificationId is a unique int for each notification that you must define
        notificationManager.notify(CHANNEL_ID, 199751994, notification);
    }


    /**
     * Starts LocationBackgroundService once for each "notComplete" step that getStepStopStartLoc
     * returns. The extras carry its coordinates, place, id as a String, step text and category. An
     * empty result starts nothing. Calling startService on a service that is already running
     * creates no second instance; each call delivers one more start command with that step's
     * extras.
     */
    private void destinationCheck() {

        try {
            stepTables = stepViewModel.getStepStopStartLoc("notComplete");

            for (int i = 0; i < stepTables.size(); i++) {


                Intent intent = new Intent(getActivity(), LocationBackgroundService.class);

                intent.putExtra("inputLat", stepTables.get(i).getStepLat());
                intent.putExtra("inputLon", stepTables.get(i).getStepLon());
                intent.putExtra("inputPlace", stepTables.get(i).getStepPlace());
                intent.putExtra("inputId", String.valueOf(stepTables.get(i).getId()));
                intent.putExtra("inputStep", stepTables.get(i).getStep());
                intent.putExtra("inputCategory", stepTables.get(i).getStepCat());

                getActivity().startService(intent);

            }

        } catch (ExecutionException e) {
            e.printStackTrace();

        } catch (InterruptedException e) {
            e.printStackTrace();
        }


    }

    /**Implementing interface MyAdapter onStepClick */

    @Override
    public void OnStepClicked(int stepNumber) { //get status from adapter

        //send status to viewmodel
        stepViewModel.updateStatus(stepNumber);

    }


    /**
     * Any value other than "Stop" takes the start path. Both paths first call
     * updateAllStartStopLoc and stop there if it returns false. The clicked step is then reloaded
     * by id, so the decision rests on the stored state rather than on the clicked object.
     */
    @Override
    public void OnStopStartClicked(LocationStartStop locationStartStop) {

        try {

                // Calling equals on getStartOrStop needs it to be non-null.
                if(locationStartStop.getStartOrStop().equals("Stop")) {

                    if (stepViewModel.updateAllStartStopLoc()) {

                       StepTables objtables = stepViewModel.getStepById(locationStartStop.getId());

                        // stopService is called only if the clicked step's stored value reads
                        // "Stop" after updateAllStartStopLoc. It ends the whole service, so
                        // tracking stops for every step it was started for.
                        if(objtables.getStepStartStopLoc().equals("Stop")){

                            Intent intent = new Intent(getActivity().getApplicationContext(), LocationBackgroundService.class);
                            getActivity().stopService(intent);
                        }

                    }


                }else {

                    if (stepViewModel.updateAllStartStopLoc()) {

                        // Only the start path writes the clicked step's own start/stop state,
                        // before reading it back.
                        stepViewModel.updateStartStopLoc(locationStartStop);

                        StepTables objtables = stepViewModel.getStepById(locationStartStop.getId());

                        // Example: with the toggle on and the stored value "Start",
                        // destinationCheck starts the service for every not-completed step, not
                        // only the clicked one. With the toggle off, only a toast and a log entry
                        // show the stored value.
                        if( locationNavToggle && objtables.getStepStartStopLoc().equals("Start")){


                            destinationCheck();


                        }else {

                            Toast.makeText(getContext(), "inside stepfragment check if location track is on "+objtables.getStepStartStopLoc(), Toast.LENGTH_LONG).show();

                            Log.d("as","check locaton toggle");


                        }


                    }


                }


        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

    }


}
