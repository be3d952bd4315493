/*
 * Shows one fixed piece of text in a RecyclerView. The constructor keeps the string,
 * onCreateViewHolder inflates a single tip card, and onBindViewHolder writes the string into that
 * card's title. The item count is fixed at one, so the list holds exactly that card whatever the
 * string contains.
 */
package black.com.myapplication.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import black.com.myapplication.R;

public class AboutAdapter extends RecyclerView.Adapter<AboutAdapter.MyViewHolder> {

    Context context;
    String about;

    public AboutAdapter(Context context, String about) {
        this.context = context;
        this.about = about;
    }


    @NonNull
    @Override
    public AboutAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_tip_center, viewGroup, false);
        return new AboutAdapter.MyViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull final AboutAdapter.MyViewHolder holder, int i) {
        holder.title.setText(about);

    }


    @Override
    public int getItemCount() {
        // Exactly one row, so onBindViewHolder is only asked for position 0 and can ignore the
        // index.
        return 1;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView description;
        private TextView title;
        private View container;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            // Only title and container are looked up here; description keeps its default null.
            title = itemView.findViewById(R.id.name_center_tip);
            container = itemView.findViewById(R.id.card_center_text);
        }
    }
}
