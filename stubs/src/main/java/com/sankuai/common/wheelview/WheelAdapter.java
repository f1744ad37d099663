// Stand-in for the maker's wheel-picker widget (com.sankuai.common.wheelview, not in the first commit), written from its callers.
package com.sankuai.common.wheelview;

/**
 * The items a wheel shows, taken from an array; each item is shown by its text.
 */
public class WheelAdapter<T> {
    private final T[] items;

    public WheelAdapter(T[] items) {
        this.items = items;
    }

    public int getItemsCount() {
        return items == null ? 0 : items.length;
    }

    /**
     * The text of the item at index, or null outside the items.
     */
    public String getItem(int index) {
        if (index < 0 || index >= getItemsCount() || items[index] == null) {
            return null;
        }
        return items[index].toString();
    }
}
