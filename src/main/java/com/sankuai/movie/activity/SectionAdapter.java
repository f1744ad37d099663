/*
 * Feeds an expandable list from the nested list SectionGrouper builds: each group is an area with
 * its name and districts, each child a district with its name and its cinemas paired with their
 * shows. Group rows show the area name with a cinema count taken from its first district, child
 * rows the district name with its own count. setData swaps the whole list and redraws.
 */
package com.sankuai.movie.activity;

import android.content.Context;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.meituan.movie.model.dao.Cinema;
import com.meituan.movie.model.datarequest.cinema.bean.Show;

import java.util.List;

/**
 * Lists the areas, each opening to its districts, with the number of cinemas in each.
 */
public class SectionAdapter extends BaseExpandableListAdapter {
    private final Context context;
    /**
     * Area name to districts, district name to cinemas, each cinema with its shows; null until
     * data is given, which getGroupCount treats as empty.
     */
    private List<Pair<String, List<Pair<String, List<Pair<Cinema, List<Show>>>>>>> data;

    public SectionAdapter(Context context, List<Pair<String, List<Pair<String, List<Pair<Cinema, List<Show>>>>>>> data) {
        this.context = context;
        this.data = data;
    }

    public void setData(List<Pair<String, List<Pair<String, List<Pair<Cinema, List<Show>>>>>>> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Counts every district including the first, all-cinemas one; e.g. an area with districts
        // 全部, A and B has three children.
        return data.get(groupPosition).second.size();
    }

    @Override
    public Pair<String, List<Pair<String, List<Pair<Cinema, List<Show>>>>>> getGroup(int groupPosition) {
        return data.get(groupPosition);
    }

    @Override
    public Pair<String, List<Pair<Cinema, List<Show>>>> getChild(int groupPosition, int childPosition) {
        return data.get(groupPosition).second.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions and change with setData, which is why hasStableIds reports
        // false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A recycled row is cast straight to TextView, as the platform group layout is a single
        // TextView; e.g. an area whose cinemas lie in districts A (2) and B (3) reads "Area (5)".
        TextView view = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(android.R.layout.simple_expandable_list_item_1, parent, false));
        // The area's "全部" district holds all of its cinemas.
        view.setText(getGroup(groupPosition).first + " (" + getChild(groupPosition, 0).second.size() + ")");
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        TextView view = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false));
        Pair<String, List<Pair<Cinema, List<Show>>>> district = getChild(groupPosition, childPosition);
        // The count is the district's own cinemas; for the 全部 row it equals the total shown on the
        // group row.
        view.setText(district.first + " (" + district.second.size() + ")");
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every district, 全部 included, can be picked.
        return true;
    }
}
