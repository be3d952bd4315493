/*
 * Shows a scrollable "about" list with an elastic pull effect. The layout is inflated in
 * onCreateView, and the list is wired in onActivityCreated. There the about text is passed to an
 * AboutAdapter under a LinearLayoutManager, and a SpringTouchListener is attached whose callback
 * scales the list vertically as it is dragged. Attachment requires the host context to implement
 * OnFragmentInteractionListener.
 */
package black.com.myapplication;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import black.com.myapplication.Adapter.AboutAdapter;
import black.com.myapplication.Transformations.SpringTouchListener;

public class AboutFragment extends Fragment {

    private AboutAdapter aboutAdapter;
    private RecyclerView.LayoutManager layoutManager;
    private RecyclerView mRecyclerView;
    private SpringTouchListener springTouchListener;
    float pivotY1;
    float pivotY2;
    private View view = null;
    private OnFragmentInteractionListener mListener;
    private String about;

    public AboutFragment() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only inflates. The list is wired in onActivityCreated, which the lifecycle runs after
        // this view exists, so getView() there returns this layout.
        view = inflater.inflate(R.layout.fragment_about, container, false);

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        about = getResources().getString(R.string.About_us);

        mRecyclerView = getView().findViewById(R.id.about_step_list);
        layoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(layoutManager);
        // The whole about string goes to the adapter as a single value, not split into items.
        aboutAdapter = new AboutAdapter(getContext(), about);
        mRecyclerView.setAdapter(aboutAdapter);

        // The callback reads the springTouchListener field, but touches only reach it once it is
        // registered below, after this assignment has finished.
        springTouchListener = SpringTouchListener.create(mRecyclerView, new SpringTouchListener.OnTranslateListener() {
            @Override
            public void onTranslate(float translation) {
                // The list pivots on its top edge (pivotY1, 0) when pulled down and on its bottom
                // edge when pulled up.
                pivotY2 = mRecyclerView.getMeasuredHeight();
                if (translation > 0) {
                    springTouchListener.setMaxAbsTranslation(-99);
                    mRecyclerView.setPivotY(pivotY1);
                    // Pulling down stretches the list linearly: with a 1000 px list, a translation
                    // of 100 gives a scale of 1.1.
                    float scale = (translation / mRecyclerView.getMeasuredHeight()) + 1.0f;
                    mRecyclerView.setScaleY(scale);
                } else {
                    // Pulling up shrinks the list more gently. With a 1000 px list the limit
                    // passed is (int)(0.33 × 1000) = 330, and a translation of −100 gives 0.8,
                    // whose square root is about 0.894.
                    springTouchListener.setMaxAbsTranslation(((int) (0.33F * pivotY2)));
                    mRecyclerView.setPivotY(pivotY2);
                    float scale = ((translation * 2) / mRecyclerView.getMeasuredHeight()) + 1.0f;
                    mRecyclerView.setScaleY((float) Math.pow(scale, 0.5));
                }
            }

        });
        mRecyclerView.setOnTouchListener(springTouchListener);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Any host that does not implement the interface makes attachment throw at once.
        if (context instanceof AboutFragment.OnFragmentInteractionListener) {
            mListener = (AboutFragment.OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared on detach so the fragment keeps no reference to a host it has left.
        mListener = null;
    }


    public interface OnFragmentInteractionListener {

        void onFragmentInteraction(Uri uri);
    }
}
