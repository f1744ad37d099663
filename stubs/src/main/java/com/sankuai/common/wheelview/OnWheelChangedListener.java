// Stand-in for the maker's wheel-picker widget (com.sankuai.common.wheelview, not in the first commit), written from its callers.
package com.sankuai.common.wheelview;

/**
 * Told each time a wheel's current item changes, with the old and the new position.
 */
public interface OnWheelChangedListener {
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
