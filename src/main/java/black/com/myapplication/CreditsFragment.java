/*
 * Shows the credits as a list of steps with the same elastic pull effect as the about screen. The
 * layout is inflated in onCreateView. onActivityCreated then loads the string array, hands it to a
 * CreditsAdapter with a LinearLayoutManager, and attaches a SpringTouchListener whose callback
 * scales the list. The host must implement OnFragmentInteractionListener; onButtonPressed forwards
 * a Uri to it only while the fragment is attached.
 */
package black.com.myapplication;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import black.com.myapplication.Adapter.CreditsAdapter;
import black.com.myapplication.Transformations.SpringTouchListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CreditsFragment extends Fragment {

    private CreditsAdapter creditsAdapter;
    private RecyclerView.LayoutManager layoutManager;
    private RecyclerView mRecyclerView;
    private List<String> stepList = new ArrayList<>();
    private SpringTouchListener springTouchListener;
    float pivotY1;
    float pivotY2;
    private View view = null;

    private OnFragmentInteractionListener mListener;

    public CreditsFragment() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_credits, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Arrays.asList gives a fixed-size list backed by the resource array, replacing the empty
        // ArrayList the field started with, so items cannot be added or removed.
        stepList = Arrays.asList(getResources().getStringArray(R.array.step_Credit_Array));

        // getView() returns the layout from onCreateView, which the lifecycle has already run by
        // this point.
        mRecyclerView = getView().findViewById(R.id.credit_step_list);
        layoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(layoutManager);
        creditsAdapter = new CreditsAdapter(stepList, getContext(), "CreditFragment");
        mRecyclerView.setAdapter(creditsAdapter);

        springTouchListener = SpringTouchListener.create(mRecyclerView, new SpringTouchListener.OnTranslateListener() {
            @Override
            public void onTranslate(float translation) {
                // The list pivots on its top edge (pivotY1, 0) when pulled down and on its bottom
                // edge when pulled up.
                pivotY2 = mRecyclerView.getMeasuredHeight();
                // Pull down: on an 800 px list, a translation of 200 gives a scale of 200 / 800 +
                // 1 = 1.25.
                if (translation > 0) {
                    springTouchListener.setMaxAbsTranslation(-99);
                    mRecyclerView.setPivotY(pivotY1);
                    float scale = (translation / mRecyclerView.getMeasuredHeight()) + 1.0f;
                    mRecyclerView.setScaleY(scale);
                } else {
                    // Pull up: on an 800 px list, the limit passed is (int)(0.33 × 800) = 264. A
                    // translation of −200 gives 0.5, and its square root is about 0.707.
                    springTouchListener.setMaxAbsTranslation(((int) (0.33F * pivotY2)));
                    mRecyclerView.setPivotY(pivotY2);
                    float scale = ((translation * 2) / mRecyclerView.getMeasuredHeight()) + 1.0f;
                    mRecyclerView.setScaleY((float) Math.pow(scale, 0.5));
                }
            }

        });
        // The list is registered for touches only after the field above is assigned, since the
        // callback reads it.
        mRecyclerView.setOnTouchListener(springTouchListener);

    }


    /**
     * Does nothing after onDetach has cleared the listener.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only a host implementing the interface can attach; any other host makes this throw.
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
        // Cleared so no reference to the departed host is kept.
        mListener = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Only defers to the superclass; all list setup happens in onActivityCreated.
        super.onViewCreated(view, savedInstanceState);
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
