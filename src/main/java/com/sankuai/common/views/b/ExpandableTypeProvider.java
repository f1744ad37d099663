/*
 * Contract for reading and assigning view types of groups and children, plus binding a child view.
 */
package com.sankuai.common.views.b;

import android.view.View;

public interface ExpandableTypeProvider {
    void bindChildView(View view, int i, int i2, int i3);

    int getChildType(int i, int i2);

    int getGroupType(int i);

    void setGroupType(int i, int i2);
}
