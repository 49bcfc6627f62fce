package styles;

import lanrilio.truyen.offline.ngontinh.haomonkinhmong.R;

/**
 * Attribute arrays for obtainStyledAttributes, each in ascending id order.
 */
public final class Styleables {
    // Index 0 is animate and index 1 is hideOnEmpty, as u.c_2 reads them.
    public static final int[] HELPER_ATTRS = {R.attr.animate, R.attr.hideOnEmpty};
}
