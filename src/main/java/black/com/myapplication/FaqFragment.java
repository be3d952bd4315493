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

import black.com.myapplication.Adapter.CreditsAdapter;
import black.com.myapplication.Transformations.SpringTouchListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Lists FAQ questions with their answers, reusing CreditsAdapter with the "FaqFragment" tag, and
 * gives the list a spring stretch when dragged past its ends.
 */
public class FaqFragment extends Fragment {
    private OnFragmentInteractionListener mListener;
    /*faq adapter*/
    private CreditsAdapter faqAdapter;
    private RecyclerView mRecyclerView;
    private RecyclerView.LayoutManager layoutManager;
    private View view = null;
    private List<String> stepList = new ArrayList<>();
    private List<String> faqAnsList = new ArrayList<>();
    //spring touch listener
    private SpringTouchListener springTouchListener;
    //animation bounce effect
    float pivotY1, pivotY2;

    public FaqFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        view = inflater.inflate(R.layout.fragment_faq, container, false);
        return view;

    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
              /*getting the array list out of arrays.xml*/
        stepList = Arrays.asList(getResources().getStringArray(R.array.step_Faq_Array));
        faqAnsList = Arrays.asList(getResources().getStringArray(R.array.step_Faq_ans_Array));
        /*retrive it in form of recycler view*/
        mRecyclerView = getView().findViewById(R.id.faq_step_list);
        layoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(layoutManager);
        /*adapter controls what has to drawn and passes array list to adapter*/
        faqAdapter = new CreditsAdapter(stepList,getContext(),"FaqFragment",faqAnsList);
        mRecyclerView.setAdapter(faqAdapter);
        springTouchListener = SpringTouchListener.create(mRecyclerView, new SpringTouchListener.OnTranslateListener() {
            @Override
            public void onTranslate(float translation) {
                // The list pivots on its top edge (pivotY1, 0) when pulled down and on its bottom
                // edge when pulled up.
                pivotY2 = mRecyclerView.getMeasuredHeight();
                // Dragging down stretches linearly: translation 100 on a height of 1000 gives
                // scale 1.1. Dragging up uses a square root: -100 on 1000 gives sqrt(0.8), about
                // 0.894.
                if (translation > 0) { //top
                    springTouchListener.setMaxAbsTranslation(-99);
                    mRecyclerView.setPivotY(pivotY1);
                    mRecyclerView.setScaleY(1 + translation / mRecyclerView.getMeasuredHeight());
                } else { //bottom
                    springTouchListener.setMaxAbsTranslation((int) (pivotY2 * 0.33f));
                    mRecyclerView.setPivotY(pivotY2);
                    mRecyclerView.setScaleY((float) Math.pow(1 + translation * 2 / mRecyclerView.getMeasuredHeight(), 0.5));
                }
            }
        });
        mRecyclerView.setOnTouchListener(springTouchListener);

    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity has to implement the listener, or attaching fails with an exception.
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
        mListener = null;
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

}
