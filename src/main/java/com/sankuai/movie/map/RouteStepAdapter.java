/*
 * Flattens one path of a bus or drive route result into step labels once, in the constructor, then
 * serves them to a ListView as single-line text rows. The list is never refilled, so showing
 * another route or path takes a new adapter.
 */
package com.sankuai.movie.map;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.BusStep;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.DriveStep;
import com.amap.api.services.route.RouteResult;

import java.util.ArrayList;
import java.util.List;

/**
 * The steps of one path of a route result, one line each: the bus line (mode 1) or the road
 * (mode 2).
 */
public class RouteStepAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    private final List<String> steps = new ArrayList<>();

    public RouteStepAdapter(Context context, RouteResult routeResult, int mode, int pathIndex) {
        this.inflater = LayoutInflater.from(context);
        // Mode and result type must agree; a mismatch, any other mode or a pathIndex past the last
        // path leaves the list empty, so the view shows no rows.
        if (mode == 1 && routeResult instanceof BusRouteResult) {
            BusRouteResult result = (BusRouteResult) routeResult;
            if (pathIndex < result.getPaths().size()) {
                for (BusStep step : result.getPaths().get(pathIndex).getSteps()) {
                    // Steps with no bus line are dropped, so a row's position need not equal its
                    // step's index in the path.
                    if (step != null && step.getBusLine() != null) {
                        steps.add(step.getBusLine().getBusLineName());
                    }
                }
            }
        } else if (mode == 2 && routeResult instanceof DriveRouteResult) {
            DriveRouteResult result = (DriveRouteResult) routeResult;
            if (pathIndex < result.getPaths().size()) {
                for (DriveStep step : result.getPaths().get(pathIndex).getSteps()) {
                    if (step != null && step.getRoad() != null) {
                        steps.add(step.getRoad());
                    }
                }
            }
        }
    }

    @Override
    public int getCount() {
        return steps.size();
    }

    @Override
    public String getItem(int position) {
        return steps.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled row when given; the cast holds because rows are inflated only from
        // simple_list_item_1, whose root is a TextView.
        TextView view = (TextView) (convertView != null ? convertView
                : inflater.inflate(android.R.layout.simple_list_item_1, parent, false));
        view.setText(getItem(position));
        return view;
    }
}
