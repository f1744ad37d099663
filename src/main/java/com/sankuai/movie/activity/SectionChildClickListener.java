/*
 * When a district row is tapped, looks up the area and district names by position in the
 * activity's grouped sections, stores "area,district" as a recent pick for the city and groupon
 * mode, then ends the screen with that choice.
 */
package com.sankuai.movie.activity;

import android.view.View;
import android.widget.ExpandableListView;

/**
 * A district picked: remembered as a recent pick of the city, then returned with its area.
 */
final class SectionChildClickListener implements ExpandableListView.OnChildClickListener {
    private final SectionSelectActivity activity;

    SectionChildClickListener(SectionSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // Positions index groupedSections directly, so it must be the same list the adapter shows;
        // e.g. tapping the 全部 row of area X stores "X,全部".
        String area = activity.groupedSections.get(groupPosition).first;
        String district = activity.groupedSections.get(groupPosition).second.get(childPosition).first;
        activity.recentStore.addRecent(area + "," + district, activity.getCityName(), activity.groupon);
        SectionSelectActivity.finishWithSection(activity, area, district);
        // True marks the click as handled.
        return true;
    }
}
