/*
 * Page transformer in which the current and left pages stay full size. The incoming right page is
 * pinned in place against the scroll while it shrinks and fades, so at position 0.25 its alpha and
 * scale are 0.75. Pages beyond one page width are hidden.
 */
package black.com.myapplication.Transformations;

import android.support.v4.view.ViewPager;
import android.view.View;

public class DepthTransformation implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
        if(position < -1)
            page.setAlpha(0);
        else if( position <= 0)
        {
            page.setAlpha(1);
            page.setTranslationX(0);
            page.setScaleX(1);
            page.setScaleY(1);
        }
        else if(position <=1)
        {
            page.setTranslationX(-position * page.getWidth());
            page.setAlpha(1 - Math.abs(position));
            page.setScaleX(1 - Math.abs(position));
            page.setScaleY(1 - Math.abs(position));
        }
        else
            page.setAlpha(0);
    }

}
