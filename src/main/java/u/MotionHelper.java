/*
 * A ConstraintHelper that is also registered as a MotionLayout transition listener. Its state is a
 * stored progress value and two flags read from XML in init. On each call, setProgress resolves
 * the helper's referenced ids into the parent's child views and keeps the array in two fields.
 */
package u;

import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintHelper;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.R;

/**
 * All four transition callbacks are empty.
 */
public class MotionHelper extends ConstraintHelper implements MotionLayout.TransitionListener {
    /**
     * Stored by setProgress and returned unchanged by getProgress; no range is enforced.
     */
    public float progress;
    public boolean useOnHide;
    public boolean useOnShow;
    /**
     * Stays null until setProgress runs with mCount above zero.
     */
    public View[] childViews;
    // ConstraintHelper keeps its own views array private.
    private View[] mViews;

    /**
     * Protected and passes a null Context, so only subclasses can call it.
     */
    protected MotionHelper() {
        super(null);
    }

    @Override
    public void onTransitionStarted(MotionLayout motionLayout, int startId, int endId) {
    }

    @Override
    public void onTransitionChange(MotionLayout motionLayout, int startId, int endId, float progress) {
    }

    @Override
    public void onTransitionCompleted(MotionLayout motionLayout, int currentId) {
    }

    @Override
    public void onTransitionTrigger(MotionLayout motionLayout, int triggerId, boolean positive, float progress) {
    }

    /**
     * Only the stored value has an effect, through getProgress. The loops below look up views but
     * apply nothing to them.
     */
    public void setProgress(float progress) {
        this.progress = progress;
        int n;
        int i;
        if(this.mCount > 0) {
            // mCount and mIds are ConstraintHelper's count and list of referenced ids. The parent
            // is cast to ConstraintLayout, so under any other ViewGroup this line throws
            // ClassCastException.
            final ConstraintLayout viewParent = (ConstraintLayout) this.getParent();
            // The array is reallocated only when its length differs from mCount, so repeated calls
            // reuse it.
            if(this.mViews == null || this.mViews.length != this.mCount) {
                this.mViews = new View[this.mCount];
            }
            i = 0;

            while(true) {
                if(i >= this.mCount) {
                    // childViews refers to the same array as mViews.
                    this.childViews = this.mViews;
                    i = 0;

                    while(true) {
                        if(i >= this.mCount) {
                            return;
                        }

                        View child = this.childViews[i];
                        i++;
                    }
                }

                n = mIds[i];
                // getViewById returns null for an id with no child in the parent, so entries of
                // mViews may be null.
                this.mViews[i] = viewParent.getViewById(n);
                ++i;
            }
        } else {
            // When mCount is zero or negative, the parent's children are scanned with no action taken.
            final ViewGroup parent = (ViewGroup)this.getParent();
            // In this branch the parent only needs to be a ViewGroup, unlike the cast above.
            n = parent.getChildCount();

            for(i = 0; i < n; ++i) {
                View child = parent.getChildAt(i);
                boolean b = child instanceof MotionHelper;
            }
        }

    }

    public float getProgress() {
        return this.progress;
    }

    @Override
    protected void init(AttributeSet attrs) {
        // super.init runs first so that ConstraintHelper reads its own attributes before the two
        // flags are read.
        super.init(attrs);
        if(attrs != null) {
            // onHide sets useOnHide and onShow sets useOnShow. Other attributes are ignored, and
            // the current field values serve as defaults.
            TypedArray a = this.getContext().obtainStyledAttributes(attrs, R.styleable.MotionHelper);
            // getIndexCount counts only the attributes actually set in XML. An unset onHide keeps
            // useOnHide's current value, which is false by default.
            int count = a.getIndexCount();

            for(int i = 0; i < count; ++i) {
                int attr = a.getIndex(i);
                if(attr == R.styleable.MotionHelper_onHide) {
                    this.useOnHide = a.getBoolean(attr, this.useOnHide);
                } else if(attr == R.styleable.MotionHelper_onShow) {
                    this.useOnShow = a.getBoolean(attr, this.useOnShow);
                }
            }

            // The TypedArray must not be used after recycle.
            a.recycle();
        }

    }
}
