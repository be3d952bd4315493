/*
 * Supplies the two swipeable pages of a view pager: position 0 is a new StepHomeFragment titled
 * "Tasks", and position 1 is a new ReportHomeFragment titled "Report".
 */
package black.com.myapplication;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

public class PagerAdapter extends FragmentStatePagerAdapter {

    //pager Adapter -FragmentStatepagaerAdapter

    //pager adapter for swiping the screen through different pages

    Fragment fragment = null;


    //constructor fragment
    public PagerAdapter(FragmentManager supportFragmentManager) {
        super(supportFragmentManager);
    }

    @Override
    public Fragment getItem(int i) {
        // A new fragment is built on each call; FragmentStatePagerAdapter calls this only when it
        // has no live or saved instance for that position.
        switch (i) {
            case 0:
                fragment = new StepHomeFragment();
                break;
            case 1:
                fragment = new ReportHomeFragment();
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        // Has to match the cases in getItem and getPageTitle, since the pager only asks for
        // positions below this count.
        return 2;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return "Tasks";
            case 1:
                return "Report";
        }
        return null;
    }
}
