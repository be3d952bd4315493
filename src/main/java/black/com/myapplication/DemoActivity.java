/*
 * Runs a six-dot walkthrough pager with Back, Next and Finish buttons. onCreate wires the pager,
 * adapter and depth transformer, draws the dots for page 0 and sets the starting button state.
 * After that, every page selection goes through the listener, which redraws the dots, records
 * currentPage and picks one of three button states. Back and Next step the pager by one from
 * currentPage. Finish stores the demoPageShow flag in the default preferences, opens HomeActivity
 * and closes this activity.
 */
package black.com.myapplication;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import black.com.myapplication.Adapter.DemoPagerAdapter;
import black.com.myapplication.Transformations.DepthTransformation;

public class DemoActivity extends AppCompatActivity {
    private Button demoBackBtn;
    private Button demoNextBtn;
    private Button demoFinishBtn;
    private LinearLayout dotLayout;
    DemoPagerAdapter demoPagerAdapter;
    SharedPreferences.Editor demoSharedPreferences;
    private ViewPager demoSlideViewPager;
    /**
     * Rebuilt on every addDot call, so its length is always 6, and the last-page check compares
     * against it.
     */
    private TextView[] dotsTv;
    /**
     * Starts at 0, matching the first page, and changes only when a page is selected.
     */
    int currentPage;

    ViewPager.OnPageChangeListener demoViewListner = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Dots are redrawn before the buttons so the highlight follows the new page.
            addDot(position);
            currentPage = position;
            // Only Next shows on page 0. Back and Finish show on page 5 (dotsTv.length − 1). Back
            // and Next show on pages 1–4.
            if (currentPage == 0) {
                demoNextBtn.setEnabled(true);
                demoBackBtn.setEnabled(false);
                demoFinishBtn.setEnabled(false);
                demoBackBtn.setVisibility(View.INVISIBLE);
                demoNextBtn.setVisibility(View.VISIBLE);
                demoFinishBtn.setVisibility(View.GONE);
                demoNextBtn.setText("Next");
            } else if (currentPage == dotsTv.length - 1) {
                demoNextBtn.setEnabled(false);
                demoNextBtn.setVisibility(View.GONE);
                demoBackBtn.setEnabled(true);
                demoBackBtn.setVisibility(View.VISIBLE);
                demoFinishBtn.setEnabled(true);
                demoFinishBtn.setVisibility(View.VISIBLE);
            } else {
                demoNextBtn.setEnabled(true);
                demoBackBtn.setEnabled(true);
                demoNextBtn.setText("Next");
                demoNextBtn.setVisibility(View.VISIBLE);
                demoBackBtn.setVisibility(View.VISIBLE);
                demoFinishBtn.setEnabled(false);
                demoFinishBtn.setVisibility(View.GONE);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_demo);

        demoBackBtn = findViewById(R.id.demoBack);
        demoNextBtn = findViewById(R.id.demoNext);
        demoFinishBtn = findViewById(R.id.demoFinish);
        // The listener is added after the first page is already shown, so it does not set this
        // starting state; addDot(0) covers the dots for the same reason.
        demoFinishBtn.setVisibility(View.INVISIBLE);
        demoBackBtn.setVisibility(View.INVISIBLE);
        demoPagerAdapter = new DemoPagerAdapter(this);
        demoSlideViewPager = findViewById(R.id.demoViewPager);
        dotLayout = findViewById(R.id.dotslayout);
        demoSlideViewPager.setAdapter(demoPagerAdapter);
        demoSlideViewPager.setPageTransformer(true, new DepthTransformation());
        addDot(0);
        demoSlideViewPager.addOnPageChangeListener(demoViewListner);
        // Built once and final so the Finish handler can capture it.
        final Intent homePage = new Intent(DemoActivity.this, HomeActivity.class);

        demoBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                demoSlideViewPager.setCurrentItem(currentPage - 1);
            }
        });

        demoNextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                demoSlideViewPager.setCurrentItem(currentPage + 1);
            }
        });

        demoFinishBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // apply() writes the flag asynchronously. finish() then removes this activity, so
                // going back from the home screen does not return here.
                demoSharedPreferences = PreferenceManager.getDefaultSharedPreferences(getBaseContext()).edit();
                demoSharedPreferences.putBoolean("demoPageShow", true);
                demoSharedPreferences.apply();
                startActivity(homePage);
                DemoActivity.this.finish();
            }
        });
    }

    public void addDot(int position) {
        // A fresh array of six TextViews is made on each call, replacing all views in dotLayout.
        dotsTv = new TextView[6];
        dotLayout.removeAllViews();

        for (int i = 0; i < dotsTv.length; i++) {
            dotsTv[i] = new TextView(this);
            dotsTv[i].setText(Html.fromHtml("&#8226;")); //Small Dot
            dotsTv[i].setTextSize(35); // 35 sp size
            dotsTv[i].setTextColor(getResources().getColor(R.color.demoDots));
            dotLayout.addView(dotsTv[i]);
        }

        if (dotsTv.length > 0) {
            // Every dot is first drawn in demoDots and only the current one is recoloured. A
            // position outside 0–5 throws an ArrayIndexOutOfBoundsException.
            dotsTv[position].setTextColor(getResources().getColor(R.color.tab_tabindicator));
        }
    }
}
