/*
 * Lists status totals as report cards and reports a tapped card to an optional listener. The owner
 * calls listStatusCount to replace the rows, which triggers a full rebind. onBindViewHolder writes
 * each StatusCount's status and count into the card and attaches a click handler that passes that
 * same object to the registered listener.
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
import black.com.myapplication.Repositories.POJO.StatusCount;

import java.util.ArrayList;
import java.util.List;

public class ReportAdapter extends RecyclerView.Adapter<ReportAdapter.ReportViewHolder> {

    /**
     * Starts empty, so the list shows no rows until listStatusCount is called.
     */
    private List<StatusCount> statusCountList = new ArrayList<>();
    Context context;
    private OnStepClickListener onStepClickListner;
    private Fragment fragment = null;

    public ReportAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the given list reference and calls notifyDataSetChanged, so every visible row is
     * rebound from it.
     */
    public void listStatusCount(List<StatusCount> statusCountList) {
        this.statusCountList = statusCountList;
        notifyDataSetChanged();
    }

    /**
     * Returns the entry at a position; an index outside the list throws IndexOutOfBoundsException
     * from List.get.
     */
    public StatusCount getStepPosition(int position) {
        return statusCountList.get(position);
    }

    @NonNull
    @Override
    public ReportAdapter.ReportViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_report, viewGroup, false);
        return new ReportAdapter.ReportViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ReportAdapter.ReportViewHolder holder, int i) {
        final StatusCount statusCount = statusCountList.get(i);
        holder.name.setText(statusCount.getStatus());
        holder.step.setText(statusCount.getCount());
        // The handler captures statusCount at bind time, so a tap reports the object the card was
        // bound with.
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a registered listener a tap does nothing.
                if (onStepClickListner != null) {
                    onStepClickListner.OnStepClicked(statusCount);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return statusCountList.size();
    }

    /**
     * May be called before or after binding, because the click handler reads the field at tap
     * time.
     */
    public void setOnStepClickListner(OnStepClickListener onStepClickListner) {
        this.onStepClickListner = onStepClickListner;
    }

    /**
     * Receives the StatusCount of the tapped card.
     */
    public interface OnStepClickListener {

        void OnStepClicked(StatusCount statusCount);

    }

    /**
     * Reads the name, value and card views from list_item_report, the layout ReportCategoryAdapter
     * uses as well.
     */
    public class ReportViewHolder extends RecyclerView.ViewHolder {
        private TextView name;
        private TextView step;

        private View container;

        public ReportViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.status_cat_name);
            step = itemView.findViewById(R.id.status_cat_value);
            container = itemView.findViewById(R.id.card_view_report);
        }
    }

    private void setDataToView(TextView tv, int i) {
    }
}
