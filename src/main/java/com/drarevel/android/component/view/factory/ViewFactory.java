package com.drarevel.android.component.view.factory;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Told of each view that a page's layouts inflate, so the page can hook it (its copywriter texts).
 */
public interface ViewFactory {
    void onViewCreated(Context context, AttributeSet attributeSet, View view);
}
