/*
 * Feeds a ViewPager with one page per entry in demoImages, six pages in all. instantiateItem
 * inflates a page, sets its image, adds it to the container and returns the view itself as the
 * page key. isViewFromObject then matches pages by identity, and destroyItem removes that same
 * view.
 */
package black.com.myapplication.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import black.com.myapplication.R;

public class DemoPagerAdapter extends PagerAdapter {
    Context context;
    private int[] demoImages = {R.mipmap.addtask, R.mipmap.location, R.mipmap.locationoff, R.mipmap.search, R.mipmap.place, R.mipmap.pause};
    LayoutInflater mLayoutInflater;

    public DemoPagerAdapter(Context context) {
        this.context = context;

        mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return demoImages.length;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // The cast requires demo_page_item's root to be a RelativeLayout; any other root type
        // throws ClassCastException here and in destroyItem.
        return view == ((RelativeLayout) o);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View itemView = mLayoutInflater.inflate(R.layout.demo_page_item, container, false);
        ImageView imageView = itemView.findViewById(R.id.demoImageView);
        // position runs from 0 to getCount minus 1, so it always indexes demoImages in range.
        imageView.setImageResource(demoImages[position]);
        container.addView(itemView);
        return itemView;

    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView(((RelativeLayout) object));
    }
}
