package u;

import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import styles.Styleables;

/**
 * Both d_2.c_2 callbacks, a and b, are empty.
 */
public class c_2 extends androidx.constraintlayout.widget.a_2 implements d_2.c_2 {
    public float progress;
    public boolean hideOnEmpty;
    public boolean animate;
    public View[] childViews;

    protected c_2() {
        super(null);
    }

    @Override
    public void a(d_2 motionLayout, int startId, int endId) {
    }

    @Override
    public void b(d_2 motionLayout, int startId, int endId, float progress) {
    }

    /**
     * Only the stored value has an effect, through getProgress. The loops below look up views but
     * apply nothing to them.
     */
    public void setProgress(float progress) {
        this.progress = progress;
        int n;
        int i;
        if(this.b > 0) {
            final ConstraintLayout viewParent = (ConstraintLayout) this.getParent();
            // The array is reallocated only when its length differs from b, so repeated calls
            // reuse it.
            if(this.v == null || this.v.length != this.b) {
                this.v = new View[this.b];
            }
            i = 0;

            while(true) {
                if(i >= this.b) {
                    // childViews refers to the same array as v.
                    this.childViews = this.v;
                    i = 0;

                    while(true) {
                        if(i >= this.b) {
                            return;
                        }

                        View child = this.childViews[i];
                        i++;
                    }
                }

                n = a[i];
                this.v[i] = viewParent.getViewById(n);
                ++i;
            }
        } else {
            // When b is zero or negative, the parent's children are scanned with no action taken.
            final ViewGroup parent = (ViewGroup)this.getParent();
            n = parent.getChildCount();

            for(i = 0; i < n; ++i) {
                View child = parent.getChildAt(i);
                boolean b = child instanceof c_2;
            }
        }

    }

    public float getProgress() {
        return this.progress;
    }

    @Override
    public void i(AttributeSet attrs) {
        super.i(attrs);
        if(attrs != null) {
            // From Styleables.HELPER_ATTRS, index 1 sets hideOnEmpty and index 0 sets animate.
            // Other indexes are ignored, and the current field values serve as defaults.
            TypedArray a = this.getContext().obtainStyledAttributes(attrs, Styleables.HELPER_ATTRS);
            int count = a.getIndexCount();

            for(int i = 0; i < count; ++i) {
                int attr = a.getIndex(i);
                if(attr == 1) {
                    this.hideOnEmpty = a.getBoolean(attr, this.hideOnEmpty);
                } else if(attr == 0) {
                    this.animate = a.getBoolean(attr, this.animate);
                }
            }

            // The TypedArray must not be used after recycle.
            a.recycle();
        }

    }
}
