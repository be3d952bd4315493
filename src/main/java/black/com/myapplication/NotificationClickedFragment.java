/*
 * Displays the details of one step (description, place and category) read from the fragment's
 * arguments under the keys menuStep, menuPlace and menuCategory, and loads a banner ad below them.
 * The host activity must implement OnFragmentInteractionListener or onAttach throws, and the
 * reference is cleared in onDetach.
 */
package black.com.myapplication;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

public class NotificationClickedFragment extends Fragment {

    private OnFragmentInteractionListener mListener;
    TextView categoryTextView,stepTextView,placeTextView;
    /*Admob*/
    AdView madView;


    public NotificationClickedFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_notification_clicked, container, false);
        //getting menu bundle for category
        String menuStep = getArguments().getString("menuStep");
        // The fragment must be created with an arguments bundle, because getArguments() is used
        // without a null check; a missing key makes the description or place line read "null"
        // after its label.
        String menuPlace = getArguments().getString("menuPlace");
        String menuCategory = getArguments().getString("menuCategory");
        stepTextView = view.findViewById(R.id.notification_step);
        // Description and place get a text label in front, while the category is shown on its own.
        stepTextView.setText("Description :" + menuStep);
        placeTextView = view.findViewById(R.id.notification_step_place);
        placeTextView.setText("Place :" + menuPlace);
        categoryTextView = view.findViewById(R.id.notification_step_cat);
        categoryTextView.setText(menuCategory);


        //AdMob app ID
        MobileAds.initialize(getContext(), "YOUR_ADMOB_APP_ID");

        // Banner ad
        madView = view.findViewById(R.id.ad_remind_me_here_notification);
        // A fresh banner request is loaded each time the view is created.
        AdRequest adRequest = new AdRequest.Builder().build();
        madView.loadAd(adRequest);


        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // This check runs on every attach, and a host without the interface fails straight away
        // with a RuntimeException naming the context.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment keeps no reference to the activity once detached.
        mListener = null;
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
