package black.com.myapplication.Transformations;

import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.view.View;

/**
 * Stretch for a scrolling list pulled past its ends. A pull down at the top reports a positive
 * translation, a pull up at the bottom a negative one; on release the translation springs back to
 * 0, reported as it goes. Scrolling inside the list is left to the list.
 */
public class SpringTouchListener implements View.OnTouchListener {

    public interface OnTranslateListener {
        void onTranslate(float translation);
    }

    private final View view;
    private final OnTranslateListener onTranslateListener;
    // A bound above 0 holds the translation within it; 0 or less leaves it unbounded.
    private int maxAbsTranslation;
    private float lastY;
    private float translation;
    private ValueAnimator springBack;

    private SpringTouchListener(View view, OnTranslateListener onTranslateListener) {
        this.view = view;
        this.onTranslateListener = onTranslateListener;
    }

    public static SpringTouchListener create(View view, OnTranslateListener onTranslateListener) {
        return new SpringTouchListener(view, onTranslateListener);
    }

    public void setMaxAbsTranslation(int maxAbsTranslation) {
        this.maxAbsTranslation = maxAbsTranslation;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (springBack != null) {
                    springBack.cancel();
                }
                lastY = event.getRawY();
                return false;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getRawY() - lastY;
                lastY = event.getRawY();
                // Not stretched yet and the list can still scroll this way: the list scrolls.
                if (dy == 0 || translation == 0 && view.canScrollVertically(dy > 0 ? -1 : 1)) {
                    return translation != 0;
                }
                float next = translation + dy;
                // A stretch that crosses back over 0 ends there, and the list scrolls again.
                if (translation != 0 && Math.signum(next) != Math.signum(translation)) {
                    next = 0;
                }
                if (maxAbsTranslation > 0) {
                    next = Math.max(-maxAbsTranslation, Math.min(maxAbsTranslation, next));
                }
                translation = next;
                onTranslateListener.onTranslate(translation);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (translation == 0) {
                    return false;
                }
                springBack = ValueAnimator.ofFloat(translation, 0);
                springBack.setDuration(300);
                springBack.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        translation = (float) animation.getAnimatedValue();
                        onTranslateListener.onTranslate(translation);
                    }
                });
                springBack.start();
                return true;
        }
        return false;
    }
}
