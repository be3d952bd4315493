/*
 * Lists plain string titles as credit cards and, on the FAQ screen only, opens a dialog with the
 * matching answer when a card is tapped. The constructor's fromFragment value selects the mode
 * once for the whole adapter. stepList sets the row count and the title, and faqDialogList
 * supplies the answer at the same index. Each tap builds a new dialog and stores it and its views
 * in shared fields.
 */
package black.com.myapplication.Adapter;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import black.com.myapplication.R;

import java.util.ArrayList;
import java.util.List;

public class CreditsAdapter extends RecyclerView.Adapter<CreditsAdapter.MyViewHolder> {

    Context context;
    Dialog dialogStepItem;
    Button markAsCompleteBtnFaq;
    TextView stepTitle, stepDescription, stepDescription2;
    ImageView imageFaq;

    /**
     * Row titles; its size is the item count, and in FAQ mode each index also gives the dialog
     * title.
     */
    private List<String> stepList = new ArrayList<>();
    /**
     * Answers matched to stepList by index; it stays empty when the three-argument constructor is
     * used.
     */
    private List<String> faqDialogList = new ArrayList<>();

    String fromFragment;

    public CreditsAdapter(List<String> stepList, Context context,String fromFragment) {
        this.stepList = stepList;
        this.context = context;
        this.fromFragment=fromFragment;
    }
    /**
     * FAQ form: faqDialogList needs an entry for every index of stepList, or tapping a row beyond
     * its end throws IndexOutOfBoundsException from get.
     */
    public CreditsAdapter(List<String> stepList, Context context,String fromFragment,List<String> faqDialogList) {
        this.stepList = stepList;
        this.context = context;
        this.fromFragment=fromFragment;
        this.faqDialogList=faqDialogList;

    }
    @NonNull
    @Override
    public CreditsAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_credit_item, viewGroup, false);
        return new CreditsAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final CreditsAdapter.MyViewHolder holder, final int position) {
        holder.title.setText(stepList.get(position));
        // Only the FAQ screen gets tappable rows, and fromFragment must be non-null because equals
        // is called on it. With any other value, rows have no click listener.
        if (fromFragment.equals("FaqFragment")) {
            holder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A fresh dialog per tap; the shared dialog and view fields are overwritten,
                    // so the dismiss handler below closes the most recent dialog.
                    dialogStepItem = new Dialog(context, R.style.CustomDialog);
                    dialogStepItem.setContentView(R.layout.faq_dialog);
                    dialogStepItem.show();

                    stepTitle = dialogStepItem.findViewById(R.id.title_faq);
                    stepDescription = dialogStepItem.findViewById(R.id.descriptionStep_faq);
                    markAsCompleteBtnFaq = dialogStepItem.findViewById(R.id.markAsCompleted_faq);
                    imageFaq = dialogStepItem.findViewById(R.id.image_faq);
                    markAsCompleteBtnFaq.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialogStepItem.dismiss();
                        }

                    });

                    stepTitle.setText(stepList.get(position));
                    // position is captured when the row is bound, e.g. tapping row 2 shows
                    // stepList.get(2) as the title and faqDialogList.get(2) as the answer.
                    stepDescription.setText(faqDialogList.get(position));
                    // Lets a long answer scroll inside its TextView instead of being cut off.
                    stepDescription.setMovementMethod(new ScrollingMovementMethod());
                    // Only the first FAQ entry's dialog shows the image.
                    if (position == 0) {
                        imageFaq.setVisibility(View.VISIBLE);
                    } else {
                        imageFaq.setVisibility(View.GONE);
                    }
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        return stepList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView description;
        private TextView title;
        private View container;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.status_title);
            container = itemView.findViewById(R.id.card_view_credit);
        }
    }
}
