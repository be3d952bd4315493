/*
 * Pages within one page width shrink and fade with distance, clamped at scale 0.55 and alpha 0.2.
 * So position 0.6 gives scale 0.55 and alpha 0.4. Farther pages are transparent.
 */
package black.com.myapplication.Transformations;

import android.support.v4.view.ViewPager;
import android.view.View;

public class ZoomOutTransformation implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.55f;
    private static final float MIN_ALPHA = 0.2f;
    @Override
    public void transformPage(View page, float position) {
        if(position < -1)
            page.setAlpha(0);
        else if(position <=1)
        {
            page.setScaleX(Math.max(MIN_SCALE, 1 - Math.abs(position)));
            page.setScaleY(Math.max(MIN_SCALE, 1 - Math.abs(position)));
            page.setAlpha(Math.max(MIN_ALPHA, 1 - Math.abs(position)));
        }
        else
            page.setAlpha(0);
    }
}
