/*
 * Wires the bar's four buttons, looked up inside the bar view, to a BottomTabController: a tap
 * maps the button id to its tab number 1 to 4, selects that tab, then marks only that button
 * selected.
 */
package com.sankuai.movie.activity;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * The main screen's bottom bar: a tapped button selects its tab through the controller and is
 * shown selected.
 */
public final class BottomTabBar {

    private final ViewGroup bar;

    public BottomTabBar(Activity activity, int barId) {
        bar = (ViewGroup) activity.findViewById(barId);
    }

    public BottomTabBar bind(final BottomTabController controller) {
        for (final int buttonId : BottomTabController.BUTTON_IDS) {
            bar.findViewById(buttonId).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    controller.selectTab(BottomTabController.tabOf(buttonId));
                    setSelected(buttonId);
                }
            });
        }
        return this;
    }

    public void setSelected(int buttonId) {
        for (int id : BottomTabController.BUTTON_IDS) {
            // Every button is set, so the previous selection is cleared.
            bar.findViewById(id).setSelected(id == buttonId);
        }
    }
}
