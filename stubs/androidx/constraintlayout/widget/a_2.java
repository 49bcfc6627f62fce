// Stand-in for the constraint-layout helper base that u.c_2 extends, under the obfuscated name
// that no served package has: a View holding the ids of the views it refers to.
package androidx.constraintlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class a_2 extends View {
    public int[] a;
    public int b;
    public View[] v;

    public a_2(Context context) {
        super(context);
    }

    /**
     * Hook for the attributes a subclass reads; the base reads none.
     */
    public void i(AttributeSet attrs) {
    }
}
