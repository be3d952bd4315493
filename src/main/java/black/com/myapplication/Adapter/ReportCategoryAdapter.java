/*
 * Lists category totals as report cards and reports a tapped card to an optional listener. The
 * owner calls listStepCategoryCount to replace the rows, which triggers a full rebind.
 * onBindViewHolder writes each StepCatCount's category and count into the card and attaches a
 * click handler that passes that same object to the registered listener.
 */
package black.com.myapplication.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import black.com.myapplication.R;
import black.com.myapplication.Repositories.POJO.StepCatCount;

import java.util.ArrayList;
import java.util.List;

public class ReportCategoryAdapter extends RecyclerView.Adapter<ReportCategoryAdapter.ReportCategoryViewHolder> {

    /**
     * Starts empty, so no rows appear until listStepCategoryCount is called.
     */
    private List<StepCatCount> stepCatCountList = new ArrayList<>();
    Context context;
    private OnStepClickListener onStepClickListner;
    private Fragment fragment = null;

    public ReportCategoryAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the given list reference and calls notifyDataSetChanged, so every visible row is
     * rebound from it.
     */
    public void listStepCategoryCount(List<StepCatCount> stepCatCountList) {
        this.stepCatCountList = stepCatCountList;
        notifyDataSetChanged();
    }

    /**
     * Returns the entry at a position; an index outside the list throws IndexOutOfBoundsException
     * from List.get.
     */
    public StepCatCount getStepPosition(int position) {
        return stepCatCountList.get(position);
    }

    @NonNull
    @Override
    public ReportCategoryAdapter.ReportCategoryViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Uses the same list_item_report layout as ReportAdapter, so both report lists share card
        // ids and appearance.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_report, viewGroup, false);
        return new ReportCategoryAdapter.ReportCategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ReportCategoryAdapter.ReportCategoryViewHolder holder, int i) {
        final StepCatCount stepCatCount = stepCatCountList.get(i);
        holder.name.setText(stepCatCount.getStepCat());
        holder.step.setText(stepCatCount.getCount());
        // The handler captures stepCatCount at bind time, so a tap reports the object the card was
        // bound with.
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a registered listener a tap does nothing.
                if (onStepClickListner != null) {
                    onStepClickListner.OnStepClicked(stepCatCount);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return stepCatCountList.size();
    }

    /**
     * May be called before or after binding, because the click handler reads the field at tap
     * time.
     */
    public void setOnStepClickListner(OnStepClickListener onStepClickListner) {
        this.onStepClickListner = onStepClickListner;
    }

    /**
     * Receives the StepCatCount of the tapped card.
     */
    public interface OnStepClickListener {
        void OnStepClicked(StepCatCount stepCatCount);
    }

    /**
     * Finds the name, value and card views once per holder, so binding only sets text and the
     * click handler.
     */
    public class ReportCategoryViewHolder extends RecyclerView.ViewHolder {
        private TextView name;
        private TextView step;

        private View container;

        public ReportCategoryViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.status_cat_name);
            step = itemView.findViewById(R.id.status_cat_value);
            container = itemView.findViewById(R.id.card_view_report);
        }
    }

    private void setDataToView(TextView tv, int i) {
    }

}
