/*
 * Shows two report lists, status counts and step-category counts, each in a vertical RecyclerView
 * inside fragment_report_home. Once the host activity exists, the fragment takes the
 * activity-scoped StepViewModel, registers observers on its status-count and category-count
 * LiveData, and then builds both lists and their adapters. Each list the observers receive goes
 * straight to the matching adapter. Because the view model is scoped to the activity, other
 * fragments of that activity that request StepViewModel get this same instance.
 */
package black.com.myapplication;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import black.com.myapplication.Adapter.ReportAdapter;
import black.com.myapplication.Adapter.ReportCategoryAdapter;
import black.com.myapplication.Repositories.POJO.StatusCount;
import black.com.myapplication.Repositories.POJO.StepCatCount;
import black.com.myapplication.Repositories.searchPlaceRetrofit.ApiClient;
import black.com.myapplication.Repositories.searchPlaceRetrofit.ApiInterface;
import black.com.myapplication.Repositories.searchPlaceRetrofit.SearchPlaces;
import black.com.myapplication.Transformations.SpringTouchListener;
import black.com.myapplication.ViewModel.StepViewModel;

import java.util.List;
import java.util.concurrent.ExecutionException;

public class ReportHomeFragment extends Fragment {

    private static final String FORMAT_LIQ = "json";
    private ApiInterface apiInterface;
    private static final String KEY_LIQ = "YOUR_LOCATIONIQ_API_KEY";
    private List<SearchPlaces> listSearchPlaces;

    /**
     * Holds the root inflated in onCreateView; both setup methods look up their RecyclerView in
     * it, so they can only run after onCreateView.
     */
    private View view = null ;
    List<StatusCount> statusCounts;
    float pivotY1, pivotY2;

    private RecyclerView mRecyclerView;
    private RecyclerView.LayoutManager layoutManager;
    private ReportAdapter reportAdapter;

    private RecyclerView mRecyclerViewCategory;
    private RecyclerView.LayoutManager layoutManagerCategory;
    private ReportCategoryAdapter reportAdapterCategory;
    private StatusCount statusCountObj;

    StepViewModel stepViewModel;

    private SpringTouchListener springTouchListener;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_report_home,container,false);

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Scoping to getActivity() rather than to this fragment lets the view model outlive this
        // fragment and be shared with the activity's other fragments.
        stepViewModel = ViewModelProviders.of(getActivity()).get(StepViewModel.class);

        // Creates the ApiInterface implementation from the client returned by ApiClient and keeps
        // it in apiInterface.
        apiInterface = ApiClient.getApiClient().create(ApiInterface.class);

        // The observers are registered before the adapters exist. LiveData delivers values only
        // once this fragment is at least started, which comes after onActivityCreated returns. By
        // then both setup calls below have assigned the adapters.
        observeStepStatusCount();
        observeStepCategoryCount();
        recyclerStatusCountSetup();
        recyclerStepCategoryCountSetup();

    }


    private void observeStepStatusCount() {

        stepViewModel.getVmStatusCount().observe(ReportHomeFragment.this, new Observer<List<StatusCount>>() {
            @Override
            public void onChanged(@Nullable List<StatusCount> statusCounts) {
                reportAdapter.listStatusCount(statusCounts);
            }
        });


    }

    private void observeStepCategoryCount() {

        stepViewModel.getVmCategoryCount().observe(ReportHomeFragment.this, new Observer<List<StepCatCount>>() {
            @Override
            public void onChanged(@Nullable List<StepCatCount> stepCatCounts) {
                reportAdapterCategory.listStepCategoryCount(stepCatCounts);
            }
        });

    }


    /**
     * Reads the status counts synchronously from the view model, stores them in statusCounts and
     * hands them to the status adapter. On ExecutionException or InterruptedException the stack
     * trace is printed and neither the field nor the adapter changes. Needs
     * recyclerStatusCountSetup to have run first so that reportAdapter is set.
     */
    private void getAllStatusCount() {
        try {
            statusCounts = stepViewModel.getStatusCountStep();
            reportAdapter.listStatusCount(statusCounts);

        }catch (ExecutionException e){

            e.printStackTrace();

        }catch (InterruptedException e){

            e.printStackTrace();
        }
    }



    private void recyclerStatusCountSetup() {

        mRecyclerView = view.findViewById(R.id.report_recycler_view_status);

        // Tells RecyclerView that adapter updates never change its own size, so it can skip
        // measuring itself again on each update.
        mRecyclerView.setHasFixedSize(true);

        layoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(layoutManager);

        reportAdapter = new ReportAdapter(getContext());
        mRecyclerView.setAdapter(reportAdapter);
    }

    /**
     * Mirrors recyclerStatusCountSetup for the category list with its own LinearLayoutManager; one
     * layout manager cannot be attached to two RecyclerViews.
     */
    private void recyclerStepCategoryCountSetup() {

        mRecyclerViewCategory= view.findViewById(R.id.report_recycler_view_category);

        mRecyclerViewCategory.setHasFixedSize(true);

        layoutManagerCategory = new LinearLayoutManager(getContext());
        mRecyclerViewCategory.setLayoutManager(layoutManagerCategory);

        reportAdapterCategory = new ReportCategoryAdapter(getContext());
        mRecyclerViewCategory.setAdapter(reportAdapterCategory);
    }

}
