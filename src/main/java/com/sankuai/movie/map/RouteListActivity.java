/*
 * Shows a list of bus or driving routes from a start point to a destination taken from the
 * launching intent's extras. onCreate reads the destination and an optional start, then either
 * uses that start or asks a location loader for a fix. searchRoute first checks a cache of up to
 * four recent results and only then calls MapHelper, whose MapListener callbacks store each new
 * result and render up to four path rows that open RouteActivity when tapped. The toPicking flag,
 * flipped by the exchange button, decides which endpoint a location fix or map-picker result
 * overwrites, and locating stops location requests from overlapping.
 */
package com.sankuai.movie.map;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.os.Bundle;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.BusStep;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.DriveStep;
import com.amap.api.services.route.Path;
import com.amap.api.services.route.RouteResult;
import com.amap.api.services.route.RouteSearch;
import com.meituan.android.common.locate.LocationLoaderFactory;
import com.sankuai.common.utils.ToastUtils;
import com.sankuai.movie.map.base.DrareVelMapBaseActivty;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class RouteListActivity extends DrareVelMapBaseActivty {
    /**
     * Destination point, set from the intent only when both coordinates are positive, and swapped
     * with fromPoint by the exchange button.
     */
    public LatLonPoint toPoint;
    /**
     * Start point; stays null until the localPoint extra, a location fix or a picker result fills
     * it, and searchRoute does nothing while it is null.
     */
    public LatLonPoint fromPoint;

    public TextView fromView;
    public TextView toView;
    public ImageView exchangeView;

    public ImageView busView;
    public ImageView driveView;
    public LinearLayout pathContainer;
    public Button changeMapButton;

    // 1 = bus, 2 = drive
    public int travelMode = 1;
    /**
     * Button labels for the start dialog: index 0 is the positive "locate me" button, index 1 the
     * negative "pick on map" button.
     */
    public String[] hintTexts = new String[]{"我的位置", "在地图上选取"};

    /**
     * Destination name and coordinates from the intent; they are also what openOtherMap receives,
     * whatever toPoint later becomes.
     */
    public String placeName;
    public double searchLat;
    public double searchLng;

    /**
     * When true, location fixes and picker results write toPoint and toView instead of fromPoint
     * and fromView.
     */
    public boolean toPicking = false;
    public MapHelper mapHelper;

    /**
     * Receives MapHelper's search callbacks once onCreate registers it; onRouteSearching opens the
     * progress dialog and onSearchFinished closes it.
     */
    public MapListener mapListener = new MapListener() {
        @Override
        public void onRouteSearching() {
            showProgressDialog(getString(R.string.route_waitingfor_search), null);
            if (errorPopView != null) {
                errorPopView.setVisibility(View.GONE);
            }
        }

        @Override
        public void onRouteFound(RouteResult route, int mode) {
            try {
                // The mode chooses the cast, so mode 1 must come with a BusRouteResult and mode 2
                // with a DriveRouteResult; any exception in this block is caught and ignored,
                // leaving the screen as it was.
                List<Path> paths = new ArrayList<Path>();
                if (mode == 1) {
                    BusRouteResult busRouteResult = (BusRouteResult) route;
                    paths.addAll(busRouteResult.getPaths());
                } else if (mode == 2) {
                    DriveRouteResult driveRouteResult = (DriveRouteResult) route;
                    paths.addAll(driveRouteResult.getPaths());
                }

                if (scrollView != null && errorPopView != null) {
                    if (paths.isEmpty()) {
                        scrollView.setVisibility(View.GONE);
                        errorPopView.setVisibility(View.VISIBLE);
                    } else {
                        // The cache holds at most four entries: when it is full, the head (oldest)
                        // is removed before the new entry goes on the tail, so a fifth distinct
                        // search evicts the first.
                        if (routeCache.size() >= 4) {
                            routeCache.poll();
                        }
                        // The entry is keyed by the endpoints and mode, the same values
                        // findCachedRoute compares, so repeating a search is answered from the
                        // cache.
                        RouteEntry entry = new RouteEntry(fromPoint, toPoint, mode, route, paths);
                        routeCache.offer(entry);
                        showRouteList(entry);
                    }
                }
            } catch (Exception e) {
            }
        }

        @Override
        public void onRouteFailed(Exception msg) {
            // A failed search and a search with no route both replace the list with the error
            // view.
            if (errorPopView != null && pathContainer != null) {
                errorPopView.setVisibility(View.VISIBLE);
                scrollView.setVisibility(View.GONE);
            }
        }

        @Override
        public void onNoRoute() {
            if (errorPopView != null && pathContainer != null) {
                errorPopView.setVisibility(View.VISIBLE);
                scrollView.setVisibility(View.GONE);
            }
        }

        @Override
        public void onSearchFinished() {
            dismissProgressDialog();
        }
    };

    /**
     * One cached search: the raw result, kept so RouteActivity can receive it, plus its paths
     * already taken out of the bus or drive result.
     */
    public final class RouteEntry {
        public LatLonPoint origin;
        public LatLonPoint destination;
        public int mode;
        public RouteResult result;
        public List<Path> paths;

        public RouteEntry(LatLonPoint origin, LatLonPoint destination, int mode, RouteResult result, List<Path> paths) {
            this.origin = origin;
            this.destination = destination;
            this.mode = mode;
            this.result = result;
            this.paths = paths;
        }

        /**
         * Matches only when the mode is equal and both points are equal by LatLonPoint.equals.
         */
        public final boolean matches(LatLonPoint fromPoint, LatLonPoint toPoint, int options) {
            return this.mode == options && origin.equals(fromPoint) && destination.equals(toPoint);
        }

        public final RouteResult getResult() {
            return result;
        }

        public final List<Path> getPaths() {
            return paths;
        }

        public final int getMode() {
            return mode;
        }
    }

    /**
     * True from startLocating until a fix attempt finishes or a picker result arrives. While it is
     * true, further location requests are ignored.
     */
    public boolean locating = false;
    /**
     * FIFO of recent searches, created in onCreate before the first searchRoute, which reads it.
     */
    public LinkedList<RouteEntry> routeCache;
    /**
     * The error view and the scroll view are shown in turn: every callback that shows one hides
     * the other.
     */
    public View errorPopView;
    public ScrollView scrollView;
    /**
     * Builds a location loader with the refresh strategy; the fix goes to the endpoint chosen by
     * toPicking and then triggers a search.
     */
    public LoaderManager.LoaderCallbacks<Location> loaderCallback = new LoaderManager.LoaderCallbacks<Location>() {
        @Override
        public Loader<Location> onCreateLoader(int i, Bundle bundle) {
            return com.sankuai.movie.LocationHelper.getLocationLoaderFactory().createLocationLoader(RouteListActivity.this, LocationLoaderFactory.LoadStrategy.refresh);
        }

        @Override
        public void onLoaderReset(Loader<Location> loader) {
        }

        @Override
        public void onLoadFinished(Loader<Location> loader, Location location) {
            // On a null fix, locating is cleared as well, so the user can locate again.
            if (location != null) {
                locating = false;
                try {
                    setEndpointText(location.getLatitude(), location.getLongitude());
                    // Passing true keeps this quiet: if the fix went to toPoint and fromPoint is
                    // still null, searchRoute returns without a toast.
                    searchRoute(true);
                } catch (Exception e) {
                }
            } else {
                locating = false;
                ToastUtils.showText(RouteListActivity.this, "定位失败");
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The custom action bar view holds the home, bus and drive buttons, so busView and
        // driveView come from it and not from the content layout.
        setContentView(R.layout.view_route);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(false);
        actionBar.setHomeButtonEnabled(false);
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setBackgroundDrawable(new ColorDrawable(0xfff5f5f5));
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.routelist_actionbar_view, null);
        actionBar.setCustomView(view);
        View home = view.findViewById(R.id.home);
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        busView = (ImageView) view.findViewById(R.id.bus);
        driveView = (ImageView) view.findViewById(R.id.drive);

        fromView = (TextView) findViewById(R.id.from_add);
        toView = (TextView) findViewById(R.id.to_add);
        exchangeView = (ImageView) findViewById(R.id.exchange);
        pathContainer = (LinearLayout) findViewById(R.id.list);
        errorPopView = findViewById(R.id.error_pop);
        changeMapButton = (Button) findViewById(R.id.changemap);
        scrollView = (ScrollView) findViewById(R.id.scroll);

        //初始化
        String cityName = "";
        String name;
        Intent intent = getIntent();
        // -1 means no start point was given; updateEndpoints then starts locating instead.
        double fromLat = -1;
        double fromLng = -1;
        if (intent != null && intent.getExtras() != null) {
            Bundle bundle = intent.getExtras();
            cityName = bundle.getString("cityName");
            name = bundle.getString("name");
            placeName = name;
            // lat and lng arrive as strings; Double.parseDouble throws if either is missing or not
            // a number.
            searchLat = Double.parseDouble(bundle.getString("lat"));
            searchLng = Double.parseDouble(bundle.getString("lng"));
            // localPoint has the form "lat,lng", e.g. "39.9,116.4" gives fromLat 39.9 and fromLng
            // 116.4.
            String point = bundle.getString("localPoint");
            if (point != null && point.contains(",")) {
                String[] latlng = point.split(",");
                fromLat = Double.parseDouble(latlng[0]);
                fromLng = Double.parseDouble(latlng[1]);
            }
        }

        // The listener must be set before the first searchRoute below, or the result of the first
        // search would not reach this activity.
        mapHelper = new MapHelper(this, cityName);
        mapHelper.setRouteListener(mapListener);
        routeCache = new LinkedList<RouteEntry>();
        bindClickListeners();
        updateEndpoints(fromLat, fromLng, searchLat, searchLng);
        searchRoute(true);
        // The blue label marks the endpoint that location and picker results update; swapEndpoints
        // moves the colours with toPicking.
        fromView.setTextColor(Color.parseColor("#149df0"));
        toView.setTextColor(Color.parseColor("#999999"));
    }

    private void updateEndpoints(double fromLat, double fromLng, double toLat, double toLng) {
        // Only positive coordinates count: a destination with a zero or negative latitude or
        // longitude leaves toPoint unset.
        if (toLat > 0 && toLng > 0) {
            toPoint = new LatLonPoint(toLat, toLng);
        }
        toView.setText(placeName);
        // The start is used when either coordinate is positive; with both at the default -1 a
        // location fix is requested.
        if (fromLat > 0 || fromLng > 0) {
            setEndpointText(fromLat, fromLng);
        } else {
            startLocating();
        }

    }

    private void setEndpointText(double lat, double lng) {
        if (toPicking) {
            toPoint = toLatLonPoint(lat, lng);
            toView.setText(R.string.route_my_position);
        } else {
            fromPoint = toLatLonPoint(lat, lng);
            fromView.setText(R.string.route_my_position);
        }
    }

    private LatLonPoint toLatLonPoint(double lat, double lng) {
        return new LatLonPoint(lat, lng);
    }

    private void startLocating() {
        // While a request is pending, further calls return at once, so repeated taps start no
        // second loader.
        if (locating) {
            return;
        }
        if (toPicking) {
            toView.setText(R.string.location_loading);
        } else {
            fromView.setText(R.string.location_loading);
        }
        locating = true;
        // Loader id 10 is used in both branches. The choice depends on whether getLoader(10) returns a
        // loader.
        Loader<Location> l = getSupportLoaderManager().getLoader(10);
        // initLoader on an existing loader would only redeliver its last result, so later requests
        // restart it to get a new fix.
        if (l  == null) {
            getSupportLoaderManager().initLoader(10, null, loaderCallback);
        } else {
            getSupportLoaderManager().restartLoader(10, null, loaderCallback);
        }
    }

    /**
     * All six views share clickHandler, which dispatches on the view id.
     */
    private void bindClickListeners() {
        fromView.setOnClickListener(clickHandler);
        toView.setOnClickListener(clickHandler);
        exchangeView.setOnClickListener(clickHandler);
        busView.setOnClickListener(clickHandler);
        driveView.setOnClickListener(clickHandler);
        changeMapButton.setOnClickListener(clickHandler);
    }

    /**
     * Lets the user set the start either by locating or by picking a point on a map; the picker
     * reply comes back in onActivityResult under request code 1.
     */
    private void showStartDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("设置起点");
        builder.setPositiveButton(hintTexts[0], new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                startLocating();
            }
        });
        builder.setNegativeButton(hintTexts[1], new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(getApplicationContext(), SelectPointActivity.class);
                // The picker starts at the current start point, or at 0.0 for both coordinates
                // when there is none yet.
                intent.putExtra("lat", fromPoint != null ? fromPoint.getLatitude() : 0.0);
                intent.putExtra("lng", fromPoint != null ? fromPoint.getLongitude() : 0.0);
                startActivityForResult(intent, 1);
            }
        });
        builder.setCancelable(true);
        builder.show();
    }

    /**
     * Swaps both points and both labels; changeToPicking is the new toPicking, so the blue label
     * follows the side that later fixes will update.
     */
    private void swapEndpoints(boolean changeToPicking) {
        LatLonPoint tmp = toPoint;
        toPoint = fromPoint;
        fromPoint = tmp;

        CharSequence text = fromView.getText();
        fromView.setText(toView.getText());
        toView.setText(text);
        if (changeToPicking) {
            fromView.setTextColor(Color.parseColor("#999999"));
            toView.setTextColor(Color.parseColor("#149df0"));
        } else {
            fromView.setTextColor(Color.parseColor("#149df0"));
            toView.setTextColor(Color.parseColor("#999999"));
        }
    }

    /**
     * Linear scan of at most four entries; the first match is returned, or null when none matches.
     */
    private RouteEntry findCachedRoute(LatLonPoint fromPoint, LatLonPoint toPoint, int options) {
        int count = routeCache.size();
        for (int i = 0;i < count; i++) {
            RouteEntry entry = routeCache.get(i);
            if (entry.matches(fromPoint, toPoint, options)) {
                return entry;
            }
        }
        return null;
    }

    private void searchRoute(boolean refresh) {
        // Runs before the early returns so the bus/drive selection always shows travelMode, even
        // when no search happens.
        updateModeButtons();

        // refresh=true is used after automatic updates and returns silently without a start; user
        // actions pass false and get a toast instead.
        if (refresh && fromPoint == null) {
            return;
        }

        if (fromPoint == null) {
            ToastUtils.showRes(getApplicationContext(), R.string.location_address_load);
            return;
        }

        // A cache hit redraws the list with no new search request.
        RouteEntry entry = findCachedRoute(fromPoint, toPoint, travelMode);
        if (entry != null) {
            showRouteList(entry);
            return;
        }


        RouteSearch.FromAndTo fft = new RouteSearch.FromAndTo(fromPoint, toPoint);
        mapHelper.searchRoute(fft, travelMode);
    }

    public View.OnClickListener clickHandler = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.from_add:
                case R.id.to_add:
                    // Tapping either endpoint opens the start dialog only when toPicking is false;
                    // otherwise the tap does nothing.
                    if (!toPicking) {
                        showStartDialog();
                    }
                    break;
                case R.id.exchange:
                    // The flag is flipped before the swap, so swapEndpoints receives the new
                    // value.
                    if (toPicking) {
                        toPicking = false;
                    } else {
                        toPicking = true;
                    }
                    swapEndpoints(toPicking);
                    searchRoute(false);
                    break;
                case R.id.bus:
                    travelMode = 1;
                    searchRoute(false);
                    break;
                case R.id.drive:
                    // Only the drive button hides the error view before searching; the bus button
                    // leaves it to the search callbacks.
                    errorPopView.setVisibility(View.GONE);
                    travelMode = 2;
                    searchRoute(false);
                    break;
                case R.id.changemap:
                    mapHelper.openOtherMap(RouteListActivity.this, getApplicationContext(), searchLat, searchLng, placeName);
                    break;
            }
        }
    };

    /**
     * Clears the container and adds one row for each of the first four paths (indexes 0 to 3),
     * then an "other map" row when there is at least one path.
     */
    private void renderRoute(RouteEntry entry) {
        if (entry == null) {
            return;
        }
        pathContainer.removeAllViews();
        int mode = entry.getMode();
        List<Path> paths = entry.getPaths();
        for (int i = 0; i < paths.size() && i <=3; i++) {
            Path path = paths.get(i);
            final String[] desc = buildRouteLabels(path, mode);
            View item = getLayoutInflater().inflate(R.layout.route_list_item, null);

            TextView road = (TextView) item.findViewById(R.id.road);
            TextView length = (TextView) item.findViewById(R.id.length);
            road.setText(desc[0]);
            length.setText(desc[1]);

            pathContainer.addView(item);
            // RouteActivity receives the full RouteResult and this index, so the index must count
            // within the same paths list the result holds.
            final int index = i;
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getApplicationContext(), RouteActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("route_result", entry.getResult());
                    bundle.putInt("path_index", index);
                    bundle.putString("road_description", desc[0]);
                    bundle.putString("path_distance", desc[1]);
                    bundle.putInt("mode", entry.getMode());
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            });
        }
        if (paths.size() > 0) {
            View item = getLayoutInflater().inflate(R.layout.map_other_route, pathContainer, false);
            item.findViewById(R.id.other_map).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mapHelper.openOtherMap(RouteListActivity.this, getApplicationContext(), searchLat, searchLng, placeName);
                }
            });
            pathContainer.addView(item);
        }
    }

    /**
     * Shows the list and hides the error view before rendering.
     */
    private void showRouteList(RouteEntry entry) {
        scrollView.setVisibility(View.VISIBLE);
        errorPopView.setVisibility(View.GONE);
        renderRoute(entry);
    }

    /**
     * Returns two labels: [0] the route description and [1] the statistics line; both stay empty
     * for a non-bus path that is not a DrivePath.
     */
    private String[] buildRouteLabels(Path path, int mode) {
        String[] labels = new String[2];
        String road = "";
        StringBuffer sbDistance = new StringBuffer();
        StringBuffer sbDescription = new StringBuffer();
        if (mode == 1) {
            BusPath busPath = (BusPath) path;
            List<BusStep> steps = busPath.getSteps();
            for (BusStep step: steps) {
                if (step == null || step.getBusLine() == null) {
                    continue;
                }
                String name = step.getBusLine().getBusLineName();
                int index = name.indexOf("(");
                if (index != -1) {
                    name = name.substring(0, index);
                }
                if (TextUtils.isEmpty(sbDescription)) {
                    sbDescription.append(name);
                } else {
                    sbDescription.append(" → ");
                    sbDescription.append(name);
                }
            }
            road = sbDescription.toString();
            // Bus statistics read "distance | duration | walk distance |cost元"; every value is cut
            // to an int before formatting.
            sbDistance.append(RouteFormatter.formatDistance((int) busPath.getDistance()));
            sbDistance.append(" | ");
            sbDistance.append(RouteFormatter.formatDuration((int) busPath.getDuration()));
            sbDistance.append(" | ");
            sbDistance.append(RouteFormatter.formatDistance((int) busPath.getWalkDistance()));
            sbDistance.append(" |");
            sbDistance.append(((int) busPath.getCost()));
            sbDistance.append("元");
        } else {
            if (path instanceof DrivePath) {
                final DrivePath drivePath = (DrivePath) path;
                List<DriveStep> steps = drivePath.getSteps();
                List<String> roads = new ArrayList<String>();
                for (DriveStep step: steps) {
                    if (step == null) {
                        continue;
                    }
                    String rawRoad = step.getRoad();
                    if (TextUtils.isEmpty(rawRoad)) {
                        continue;
                    }
                    // skip consecutive steps on the same road
                    if (roads.isEmpty()) {
                        // Only consecutive repeats are dropped: roads A, A, B, A give A, B, A.
                        roads.add(rawRoad);
                    } else if (!roads.get(roads.size() - 1).equals(rawRoad)) {
                        roads.add(rawRoad);
                    }
                }
                int size = roads.size();
                // With no named roads the description stays empty and only the statistics line is
                // filled.
                if (size == 1) {
                    sbDescription.append(roads.get(0));
                } else if (size == 2) {
                    sbDescription.append(roads.get(0));
                    sbDescription.append(" → ");
                    sbDescription.append(roads.get(1));
                } else if (size > 2) {
                    // With 3 roads, mid is 1. With 4 or 5 roads, mid is 2. Only the first, mid and
                    // last roads are shown, as "A → B → C".
                    int mid = size / 2;
                    sbDescription.append(roads.get(0));
                    sbDescription.append(" → ");
                    sbDescription.append(roads.get(mid));
                    sbDescription.append(" → ");
                    sbDescription.append(roads.get(roads.size() - 1));
                }
                road = sbDescription.toString();
                sbDistance.append(RouteFormatter.formatDistance((int) drivePath.getDistance()));
                sbDistance.append(" | ");
                sbDistance.append(RouteFormatter.formatDuration((int) drivePath.getDuration()));
            }
        }
        labels[0] = road;
        labels[1] = sbDistance.toString();
        return labels;
    }

    private void updateModeButtons() {
        // Selected state marks the active mode; any mode other than 1 selects the drive button.
        if (travelMode == 1) {
            busView.setSelected(true);
            driveView.setSelected(false);
        } else {
            busView.setSelected(false);
            driveView.setSelected(true);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 is the map picker from showStartDialog; locating is cleared here as well.
        if (requestCode == 1) {
            locating = false;
            if (data != null) {
                // If the reply lacks lat or lng, the default -1 is used as that coordinate.
                Double lat = data.getDoubleExtra("lat", -1);
                Double lng = data.getDoubleExtra("lng", -1);
                if (toPicking) {
                    toPoint = new LatLonPoint(lat, lng);
                    toView.setText(R.string.route_choose_position);
                } else {
                    fromPoint = new LatLonPoint(lat, lng);
                    fromView.setText(R.string.route_choose_position);
                }
                // refresh=true keeps this silent when the picked point went to toPoint and
                // fromPoint is still null.
                searchRoute(true);
            }
        }
    }
}
