/*
 * Lists StepTables rows as cards and opens a detail dialog when a card is tapped. The owner pushes
 * data through listStep and registers two callbacks, one to mark a step complete and one to switch
 * location tracking. onBindViewHolder fills the card from the row and attaches a click listener
 * that builds the dialog. Inside it, the controls shown depend on the status, the StartStop field
 * and whether the row has a place. Taps are reported back through the callbacks, and the row
 * object itself is not changed here.
 */
package black.com.myapplication.Adapter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import black.com.myapplication.R;
import black.com.myapplication.Repositories.POJO.LocationStartStop;
import black.com.myapplication.Repositories.Tables.StepTables;
import black.com.myapplication.ViewModel.StepViewModel;

import java.util.ArrayList;
import java.util.List;

public class MyAdapter extends RecyclerView.Adapter<MyAdapter.MyViewHolder> {

    /**
     * Replaced as a whole by listStep; binding, getItemId and getStepPosition all index into it.
     */
    private List<StepTables> stepList = new ArrayList<>();
    Context context;
    private StepViewModel stepViewModel;
    Dialog dialogStepItem;
    TextView stepTitle;
    TextView stepDescription;
    Button markAsCompleteBtn;
    ImageView startLocationTrack, stopLocationTrack;
    TextView dateStep, timeStep, placeStep;
    private OnStepClickListener onStepClickListner;
    private OnStopStartClickListner onStopStartClickListner;
    private Fragment fragment = null;

    public MyAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the given list reference and calls notifyDataSetChanged, so every visible row is
     * rebound from the new list.
     */
    public void listStep(List<StepTables> stepList) {
        this.stepList = stepList;
        notifyDataSetChanged();
    }

    public StepTables getStepPosition(int position) {
        return stepList.get(position);
    }

    /**
     * Maps a position to the step's database id when it is in range; any position at or past the
     * end gives -1. RecyclerView uses this only when stable ids are enabled.
     */
    @Override
    public long getItemId(int position) {
        if (position < stepList.size()) {
            return stepList.get(position).getId();
        }
        return -1;
    }

    @NonNull
    @Override
    public MyAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_tip, viewGroup, false);
        Log.e("viewHolder", "onCreateViewHolder: ");
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyAdapter.MyViewHolder holder, int i) {
        final StepTables stepTables = stepList.get(i);
        String stepCat = stepTables.getStepCat();
        // The marker value NoPlaces means the step has no place, so the place line is left blank
        // instead of showing the marker.
        if (stepTables.getStepPlace().equals("NoPlaces")) {
            holder.place.setText("");
        } else {
            holder.place.setText("Location :" + stepTables.getStepPlace());
        }
        holder.name.setText(stepCat);
        holder.step.setText(stepTables.getStep());
        holder.date.setText(stepTables.getStepDate());

        // Date colour shows status: red for notComplete and green for any other status value.
        if (stepTables.getStatus().equals("notComplete")) {
            holder.date.setTextColor(Color.parseColor("#dc3545"));
        } else {
            holder.date.setTextColor(Color.parseColor("#28a745"));
        }
        // Picks an icon by category. A category outside these eight cases sets no image, so a
        // recycled holder keeps the icon from the row it showed before.
        switch (stepCat) {
            case "Study":
                holder.stepImageIcon.setImageResource(R.drawable.ic_studying);
                break;
            case "Work":
                holder.stepImageIcon.setImageResource(R.drawable.ic_tools);
                break;
            case "Practice":
                holder.stepImageIcon.setImageResource(R.drawable.ic_acoustic_guitar);
                break;
            case "WorkOut":
                holder.stepImageIcon.setImageResource(R.drawable.ic_gym);
                break;
            case "Cleaning":
                holder.stepImageIcon.setImageResource(R.drawable.ic_cleaning_service);
                break;
            case "Important And Urgent":
                holder.stepImageIcon.setImageResource(R.drawable.ic_siren);
                break;
            case "Important And Not Urgent":
                holder.stepImageIcon.setImageResource(R.drawable.ic_siren1);
                break;
            case "Other":
                holder.stepImageIcon.setImageResource(R.drawable.ic_talk);
                break;


        }
        Log.e("viewbinder", "onbindholder: ");
        // The listener captures stepTables at bind time, so the dialog shows the row as it was
        // bound; newer data appears only after listStep triggers a rebind.
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A new dialog on every tap; the shared dialog and view fields are overwritten, so
                // the nested handlers below act on the latest dialog.
                dialogStepItem = new Dialog(context, R.style.CustomDialog);
                dialogStepItem.setContentView(R.layout.update_dialog);
                dialogStepItem.show();

                stepTitle = dialogStepItem.findViewById(R.id.title);
                stepDescription = dialogStepItem.findViewById(R.id.descriptionStep);
                dateStep = dialogStepItem.findViewById(R.id.dateStep);
                timeStep = dialogStepItem.findViewById(R.id.timeStep);
                placeStep = dialogStepItem.findViewById(R.id.placeStep);
                markAsCompleteBtn = dialogStepItem.findViewById(R.id.markAsCompleted);
                startLocationTrack = dialogStepItem.findViewById(R.id.startLocationTrack);
                stopLocationTrack = dialogStepItem.findViewById(R.id.stopLocationTrack);

                stepTitle.setText(stepTables.getStepCat());
                stepDescription.setText("Description: " + stepTables.getStep());
                dateStep.setText("Date :" + stepTables.getStepDate());
                timeStep.setText("Time :" + stepTables.getStepTime());
                placeStep.setText("Place :" + stepTables.getStepPlace());
                stepDescription.setMovementMethod(new ScrollingMovementMethod());

                // Only incomplete steps can be marked complete or have tracking toggled; completed
                // steps get a Completed button that only closes the dialog.
                if (stepTables.getStatus().equals("notComplete")) {
                    markAsCompleteBtn.setText("Mark As Completed");
                    markAsCompleteBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            // Hands the id to the owner, which performs the update; the list
                            // changes only when the owner calls listStep again. onStepClickListner
                            // is called without a null check, so it must be set through
                            // setOnStepClickListner before this tap.
                            onStepClickListner.OnStepClicked(stepTables.getId());
                            dialogStepItem.dismiss();
                            Toast.makeText(context, "Task marked as completed", Toast.LENGTH_LONG).show();
                        }

                    });
                    // A stored value of Stop shows the stop control, and any other value shows the
                    // start control.
                    if (stepTables.getStepStartStopLoc().equals("Stop")) {
                        startLocationTrack.setVisibility(View.GONE);
                        stopLocationTrack.setVisibility(View.VISIBLE);

                    } else {
                        stopLocationTrack.setVisibility(View.GONE);
                        startLocationTrack.setVisibility(View.VISIBLE);
                    }
                    // Steps without a place have no location tracking to toggle
                    if (stepTables.getStepPlace().equals("NoPlaces")) {
                        // Applied after the StartStop choice so that a row without a place hides
                        // both controls whatever that field holds.
                        startLocationTrack.setVisibility(View.GONE);
                        stopLocationTrack.setVisibility(View.GONE);
                    }
                    // The value sent is the one that, once stored, selects the control now shown:
                    // tapping stop sends Start and shows the start control, which matches the else
                    // branch above.
                    stopLocationTrack.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            onStopStartClickListner.OnStopStartClicked(new LocationStartStop("Start", stepTables.getId()));
                            stopLocationTrack.setVisibility(View.GONE);
                            startLocationTrack.setVisibility(View.VISIBLE);
                        }

                    });
                    // Mirror of the stop handler: sends Stop and switches to the stop control,
                    // matching the Stop branch above. Neither handler checks
                    // onStopStartClickListner for null, so it must be set before the dialog is
                    // used.
                    startLocationTrack.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            onStopStartClickListner.OnStopStartClicked(new LocationStartStop("Stop", stepTables.getId()));
                            startLocationTrack.setVisibility(View.GONE);
                            stopLocationTrack.setVisibility(View.VISIBLE);
                        }

                    });

                } else {
                    // Completed steps hide both tracking controls regardless of place or StartStop
                    // value.
                    stopLocationTrack.setVisibility(View.GONE);
                    startLocationTrack.setVisibility(View.GONE);
                    markAsCompleteBtn.setText("Completed");
                    markAsCompleteBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            dialogStepItem.dismiss();
                            Toast.makeText(context, "Task marked as completed", Toast.LENGTH_LONG).show();
                        }

                    });
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return stepList.size();
    }

    /**
     * Registers the owner that performs the completion; it is stored as given, and the dialog
     * handler calls it directly.
     */
    public void setOnStepClickListner(OnStepClickListener onStepClickListner) {
        this.onStepClickListner = onStepClickListner;
    }

    /**
     * Registers the owner that applies tracking changes; a later call replaces the earlier
     * listener.
     */
    public void setOnStopStartClickListner(OnStopStartClickListner onStopStartClickListner) {
        this.onStopStartClickListner = onStopStartClickListner;
    }

    /**
     * Receives the id of the step whose Mark As Completed button was tapped.
     */
    public interface OnStepClickListener {
        void OnStepClicked(int stepId);

    }

    /**
     * Receives the requested tracking state together with the step id.
     */
    public interface OnStopStartClickListner {
        void OnStopStartClicked(LocationStartStop locationStartStop);

    }

    /**
     * Looks up the card's views once per holder, so binding only sets text, colour, image and
     * listeners.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView name;
        private TextView step;
        private TextView date;
        private TextView place;
        private ImageView stepImageIcon;
        private CardView cardViewHolder;
        private View container;

        public MyViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name_tip);
            step = itemView.findViewById(R.id.step_tip);
            date = itemView.findViewById(R.id.date_tip);
            place = itemView.findViewById(R.id.step_place_tip);
            stepImageIcon = itemView.findViewById(R.id.image_tip);
            cardViewHolder = itemView.findViewById(R.id.card_view_step);
            container = itemView.findViewById(R.id.relative_view_step);
        }
    }

    private void setDataToView(TextView tv, int i) {
    }
}
