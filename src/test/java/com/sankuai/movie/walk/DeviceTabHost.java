package com.sankuai.movie.walk;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Robolectric's own TabHost shadow adds each tab's indicator to the host itself, where it lies over the screen with no
 * width. This shadow implements nothing in its place, so the real TabHost (and its TabSpec) puts the indicators into
 * the TabWidget of the layout, as a device does.
 */
@Implements(TabHost.class)
public class DeviceTabHost extends ShadowViewGroup {

    @Implements(TabHost.TabSpec.class)
    public static class DeviceTabSpec {
    }
}
