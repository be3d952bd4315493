/*
 * Collects a new step from the user (a description, a category picked from a spinner and an
 * optional place), stamps it with the current date and time, and hands it to the target fragment
 * through OnStepListener.getStep. The button and view sizes read in onCreate drive a circular
 * reveal when the layout first settles, and the matching shrink that ends in dismiss(). When the
 * place box is empty the step is passed on at once with "NoPlaces" in the three place slots.
 * Otherwise showPlaces queries the place search API through Retrofit, and showSearchAlert lets the
 * user pick one result, whose name, latitude and longitude go to the listener. The description,
 * category, date and time fields are written by the OK click and read later by the place picker,
 * so they carry state across the asynchronous search.
 */
package black.com.myapplication;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import black.com.myapplication.Repositories.Tables.StepTables;
import black.com.myapplication.Repositories.searchPlaceRetrofit.ApiClient;
import black.com.myapplication.Repositories.searchPlaceRetrofit.ApiInterface;
import black.com.myapplication.Repositories.searchPlaceRetrofit.SearchPlaces;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DialogAdd extends DialogFragment {
    private static final String TAG = "Add_Dialog";
    View rootLayout, rootview;
    /*key and response format for the place search api*/
    private static final String KEY_LIQ = "YOUR_PLACE_SEARCH_API_KEY";
    /**
     * Response format sent with the key and the query text on each place search call.
     */
    private static final String FORMAT_LIQ = "json";
    private ApiInterface apiInterface;
    /**
     * Last list received from the place search; it is only assigned inside the Retrofit response
     * callback.
     */
    private List<SearchPlaces> listSearchPlaces;
    /*spinner variable and adapter variable for catogery*/
    Spinner stepSpinner, stepSpinnerSearch;
    /**
     * Text of the spinner's current item, kept up to date by the item-selected listener; the OK
     * handler reads it for the required-field check and the picker passes it on as the category.
     */
    String stepSelected;
    ArrayAdapter<CharSequence> arrayAdapter;
    /*another adapter for arrayList for search place generate*/
    ArrayList<String> searchAdapter = null;
    ArrayAdapter<String> placeArray;
    /*object of class*/
    SearchPlaces searchPlaces;
    /*editext,textview,stepobject*/
    private EditText stepEditText, stepEditSearch;
    private TextView okTextview, cancleTextview;
    private StepTables stepTablesPlaces;
    /*string for edittext containg actual description*/
    String stepString = null;
    List<SearchPlaces> placeList;
    /*all variables for animation*/
    private float buttonWidth;
    /**
     * Position and size of the launching button and size of the view, read from the arguments in
     * onCreate; together they fix the centre and radius of both the reveal and the hide animation.
     */
    private float buttonHight;
    private float buttonValueX;
    private float buttonValueY;
    private float viewWidth;
    private float viewHight;
    /*date and time variable and string containg date and time*/
    Date currentDate;
    SimpleDateFormat dateFormat, timeFormat;
    /**
     * Set on each OK click and reused by the place picker callback, so a picked place carries the
     * time OK was pressed, not the time of the pick.
     */
    String formattedDate, formattedTime;
    //google ads for dialog
    AdView madView;
    /*this will hold the selected or search place when searching from api*/
    String stepPlaces = null;

    /*inrface for all the information*/
    public interface OnStepListener {
        /**
         * Arguments arrive in this order: description, category, place name, latitude, longitude,
         * date, time (showSearchAlert passes latitude before longitude); the no-place path sends
         * "NoPlaces" for all three place values.
         */
        void getStep(String step, String selectedCat, String getSearch, String GetLon, String getLon, String date, String time);
    }

    /*interface variable use to pass data to fragment*/
    OnStepListener mOnStepListener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style has to be set before the dialog itself is built, which is why it is applied
        // here in onCreate.
        setStyle(STYLE_NORMAL, R.style.DialogTheme);
        // Without arguments every geometry field stays 0, which gives a reveal centred at (0, 136)
        // with radius 0.
        Bundle bundle = getArguments();
        if (bundle != null) {
            // These keys (xfab, yfab, fabWidth, fabHight, Width, Hight) must match the ones the
            // caller writes into the arguments bundle, or the values read as 0.
            buttonValueX = bundle.getFloat("xfab");
            buttonValueY = bundle.getFloat("yfab");
            buttonWidth = bundle.getFloat("fabWidth");
            buttonHight = bundle.getFloat("fabHight");
            viewWidth = bundle.getFloat("Width");
            viewHight = bundle.getFloat("Hight");
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // apiInterface is created here, after the view exists and before the user can press OK,
        // which is the only path into showPlaces.
        super.onActivityCreated(savedInstanceState);
        /*initalise api methods*/
        apiInterface = ApiClient.getApiClient().create(ApiInterface.class);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // rootview is what this method returns, while rootLayout is the inner view that the reveal
        // and hide animations act on.
        rootview = inflater.inflate(R.layout.add_dialog, container, false);
        rootLayout = rootview.findViewById(R.id.dialog_add_id);

        //setting root invisible so that it can start after alll is done
        rootLayout.setVisibility(View.INVISIBLE);

        // The circular reveal needs API 21; on older devices the layout is simply shown, and
        // unRevealFragment dismisses without animation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ViewTreeObserver viewTreeObserver = rootLayout.getViewTreeObserver();
            if (viewTreeObserver.isAlive()) {
                // The reveal waits for the first global layout so rootLayout has a measured size;
                // the listener removes itself so later layout passes do not replay the animation.
                viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        revealFragment();
                        rootLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });
            }
        } else {
            rootLayout.setVisibility(View.VISIBLE);
        }

        //AdMob app ID
        MobileAds.initialize(getContext(), "YOUR_ADMOB_APP_ID");

        // Banner ad
        madView = rootview.findViewById(R.id.ad_remind_me_here);
        // A fresh banner request is loaded each time the dialog's view is created.
        AdRequest adRequest = new AdRequest.Builder().build();
        madView.loadAd(adRequest);

        return rootview;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        stepSpinner = view.findViewById(R.id.step_spinner);
        /***adapter for dropdown list**/
        arrayAdapter = ArrayAdapter.createFromResource(getContext(), R.array.step_Array, R.layout.spinner_item);
        // Spinner items come from the step_Array resource; picking one sets stepSelected through
        // the listener attached further down.
        arrayAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        stepSpinner.setAdapter(arrayAdapter);
       /*set global textview*/
        okTextview = view.findViewById(R.id.ok_tv);
        cancleTextview = view.findViewById(R.id.cancel_tv);

        /*variable for edittext to get input from user*/
        stepEditText = view.findViewById(R.id.step_input);
        stepEditSearch = view.findViewById(R.id.step_search);

        /*onclick ok button if all fields have data in it*/
        okTextview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                /*getting the date and time of step added*/
                currentDate = Calendar.getInstance().getTime();
                // New formatters are made on every click and use the device's default locale, so
                // the month abbreviation follows that locale and the time is 24-hour.
                dateFormat = new SimpleDateFormat("dd-MMM-yyyy");
                timeFormat = new SimpleDateFormat("HH:mm");

                formattedDate = dateFormat.format(currentDate);
                formattedTime = timeFormat.format(currentDate);

                stepString = stepEditText.getText().toString();
                stepPlaces = stepEditSearch.getText().toString();

                // Description and category must be non-blank; trim() makes input of only spaces
                // count as empty.
                if (stepString.trim().isEmpty() || stepSelected.trim().isEmpty()) {
                    Toast.makeText(getContext(), "All fields are Required", Toast.LENGTH_LONG).show();
                } else if (stepPlaces.trim().isEmpty()) {
                    unRevealFragment();//no place entered, so pass the step on without searching the api
                    // unRevealFragment only starts the animation, so the step reaches the listener
                    // while the dialog is still on screen, and dismiss runs once the animation
                    // ends.
                    mOnStepListener.getStep(stepString, stepSelected, "NoPlaces", "NoPlaces", "NoPlaces", formattedDate, formattedTime);
                } else if (stepPlaces != null) {
                    // The dialog stays open here; the step is sent and the dialog closed only when
                    // the user picks an entry from the search results.
                    showPlaces(stepPlaces);
                } else {
                    Toast.makeText(getContext(), "something went wrong with search places", Toast.LENGTH_LONG).show();
                }

            }
        });
        // Cancel closes with the shrink animation and sends nothing to the listener.
        cancleTextview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                unRevealFragment();
            }
        });
        /*get item placed on selected position and string to stepstring dup variable*/
        stepSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Stores the item's text rather than its position, so the listener receives the
                // category label itself.
                stepSelected = parent.getItemAtPosition(position).toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    @Override
    public void onAttach(Context context) {
        try {
            // The listener is the target fragment set by the caller, not the host activity. A null
            // target casts without error, and a target that does not implement OnStepListener is
            // only logged, leaving the field as it was.
            mOnStepListener = (OnStepListener) getTargetFragment();
        } catch (ClassCastException e) {
            Log.e(TAG, "error" + e.getMessage());
        }
        super.onAttach(context);
    }

    /*calling Api here to get a list of place by its name this will displayed in dialog */
    private List<SearchPlaces> showPlaces(String place) {
        // The progress dialog cannot be cancelled by the user; it is dismissed in the response or
        // failure callback.
        final ProgressDialog loading = ProgressDialog.show(getActivity(), "Fetching Data", "Please wait...", false, false);
        if (!place.isEmpty()) {
            // enqueue runs the request off the main thread, and on Android Retrofit delivers the
            // callbacks on the main thread, so they can show toasts and dialogs directly.
            Call<List<SearchPlaces>> call = apiInterface.getSearchPlaces(KEY_LIQ,place, FORMAT_LIQ);
            //calling the api
            call.enqueue(new Callback<List<SearchPlaces>>() {
                @Override
                public void onResponse(Call<List<SearchPlaces>> call, Response<List<SearchPlaces>> response) {
                    //getting the places from the response
                    listSearchPlaces = response.body();
                    loading.dismiss();
                    // Retrofit gives a null body for an unsuccessful HTTP status, and that case
                    // shows a toast instead of the picker.
                    if (listSearchPlaces != null) {
                        showSearchAlert(listSearchPlaces);//invoke dialog for choosing place
                    } else {
                        Toast.makeText(getContext(), "nothing to show Try Again", Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onFailure(Call<List<SearchPlaces>> call, Throwable t) {
                    Toast.makeText(getActivity(), "search fail", Toast.LENGTH_SHORT).show();
                    loading.dismiss();
                    // On a network or parsing failure the user sees both a short toast and an
                    // alert asking them to check the connection.
                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                    builder.setMessage("Check For Internet Connection Or Try Again");
                    AlertDialog noInternet = builder.create();
                    noInternet.show();
                }
            });
        }
        if (listSearchPlaces != null) {
            return listSearchPlaces;
        } else return null;
    }

    /*dialog with list of places you searched **/
    private void showSearchAlert(final List<SearchPlaces> searchList){
        // Names are added in the same order as searchList, so the index the user taps selects the
        // matching entry for latitude and longitude.
        searchAdapter = new ArrayList<String>();
        final HashMap<String, String> fullStep = new HashMap<String, String>();
        for (int i = 0; i < searchList.size(); i++) {

            searchAdapter.add(searchList.get(i).getPlaceName());
        }

        if (searchAdapter != null) {
            AlertDialog.Builder searchBuilde = new AlertDialog.Builder(getContext(), R.style.PlaceDialog);
            searchBuilde.setTitle("Choose a Place");
            searchBuilde.setSingleChoiceItems(searchAdapter.toArray(new String[searchAdapter
                    .size()]), 100, new DialogInterface.OnClickListener() {
                // Tapping an item sends the step at once, with no separate confirm button; the map
                // gathers the values under fixed keys before they are read back for getStep.
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    fullStep.put("step", stepString);
                    fullStep.put("selectCat", stepSelected);
                    fullStep.put("searchPlace", searchList.get(which).getPlaceName());
                    fullStep.put("searchLat", searchList.get(which).getLat());
                    fullStep.put("searchLon", searchList.get(which).getLon());
                    if (fullStep != null) {
                        // Date and time are the values stored by the last OK click.
                        mOnStepListener.getStep(fullStep.get("step"), fullStep.get("selectCat"), fullStep.get("searchPlace"), fullStep.get("searchLat"), fullStep.get("searchLon"), formattedDate, formattedTime);
                    }
                    dialog.dismiss();
                    // The picker closes first, then the add dialog runs its shrink animation and
                    // dismisses itself.
                    unRevealFragment();
                }
            });

            AlertDialog searchalert = searchBuilde.create();
            searchalert.show();
        }
    }

    /*
     * creating the fragment with animatin
     * **/

    protected void revealFragment() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The radius is the longer side of the view, e.g. 1080 by 1920 gives 1920. For the
            // centre, a button at x 900, y 1500 that is 168 wide and 168 high gives centreX 900 +
            // 84 = 984 and centreY 1500 + 168 + 136 = 1804.
            float finalRadius = Math.max(viewWidth, viewHight);
            int centerX = (int) (buttonValueX + (buttonWidth / 2));
            int centerY = (int) (buttonValueY + buttonHight) + 136;
            Log.d(TAG, String.valueOf(centerY));

            Animator anim = ViewAnimationUtils.createCircularReveal(rootLayout, centerX, centerY, 0, finalRadius);
            anim.setDuration(400);
            anim.setInterpolator(new AccelerateInterpolator());
            // The view is made visible just as the animation starts, because onCreateView hid it.
            rootLayout.setVisibility(View.VISIBLE);

            anim.start();
        }

    }

    /*
     *closing the fragment by animation **/
    protected void unRevealFragment() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Uses the same centre and radius as the reveal but runs from full radius down to 0,
            // so the view shrinks back toward the button.
            float initalRadius = Math.max(viewWidth, viewHight);
            int centerX = (int) (buttonValueX + (buttonWidth / 2));
            int centerY = (int) (buttonValueY + buttonHight) + 136;

            Animator anim = ViewAnimationUtils.createCircularReveal(rootLayout, centerX, centerY, initalRadius, 0);
            anim.setDuration(400);
            anim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    rootLayout.setVisibility(View.INVISIBLE);
                    dismiss();
                }
            });
            anim.start();
        } else {
            // Before API 21 there is no circular animation, so the dialog is dismissed at once.
            dismiss();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "destroy");

    }
}
