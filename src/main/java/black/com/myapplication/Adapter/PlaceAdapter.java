/*
 * Shows place search results as cards, each with a place name and its coordinates. The owner calls
 * listSearch to replace the results, which triggers a full rebind. onBindViewHolder reads the
 * SearchPlaces object at the bound position and fills both text views from it.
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
import black.com.myapplication.Repositories.searchPlaceRetrofit.SearchPlaces;

import java.util.ArrayList;
import java.util.List;

public class PlaceAdapter extends RecyclerView.Adapter<PlaceAdapter.PlaceViewHolder> {

    private List<SearchPlaces> searchList = new ArrayList<>();
    Context context;
    private MyAdapter.OnStepClickListener onStepClickListner;
    private Fragment fragment = null;

    public PlaceAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the given list reference and rebinds every row; getItemCount and getStepPosition then
     * read from this list.
     */
    public void listSearch(List<SearchPlaces> searchList) {
        this.searchList = searchList;
        notifyDataSetChanged();
    }

    /**
     * Returns the result at a position; an index outside 0 to size minus 1 throws
     * IndexOutOfBoundsException from List.get.
     */
    public SearchPlaces getStepPosition(int position) {
        return searchList.get(position);
    }

    @NonNull
    @Override
    public PlaceViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Each row inflates list_item, whose name, step and card_view ids the holder looks up.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item, viewGroup, false);
        return new PlaceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final PlaceAdapter.PlaceViewHolder holder, int i) {
        final SearchPlaces places = searchList.get(i);
        holder.name.setText(places.getPlaceName());
        // Latitude and longitude with a separator, so "12.5" and "77.6" show as "12.5, 77.6".
        holder.step.setText(places.getLat() + ", " + places.getLon());
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }

    @Override
    public int getItemCount() {
        return searchList.size();
    }

    /**
     * Finds the name, coordinate and card views once per holder, so binding only sets text.
     */
    public class PlaceViewHolder extends RecyclerView.ViewHolder {
        private TextView name;
        private TextView step;
        private View container;

        public PlaceViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            step = itemView.findViewById(R.id.step);
            container = itemView.findViewById(R.id.card_view);
        }
    }
}
