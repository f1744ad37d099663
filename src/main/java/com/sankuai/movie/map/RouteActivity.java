/*
 * Shows one chosen path of a bus or driving route result on a map, with a sliding drawer that
 * lists the path's steps. onCreate reads the route result, path index, texts and mode from the
 * intent extras, then calls setup and creates the handler; any exception there finishes the
 * activity. initData registers this activity as the map-loaded listener, and onMapLoaded then
 * draws the path according to mode. Each onResume posts a delayed message that the handler turns
 * into an animated drawer opening, after initViews has set the drawer closed.
 */
package com.sankuai.movie.map;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ListView;
import android.widget.SlidingDrawer;
import android.widget.TextView;

import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RouteResult;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.maps.MTMap;
import com.sankuai.meituan.mapsdk.maps.MapView;
import com.sankuai.movie.map.base.DrareVelMapActivity;
import com.sankuai.movie.map.overlay.BusRouteDrawer;
import com.sankuai.movie.map.overlay.DriveRouteDrawer;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.lang.ref.WeakReference;

public class RouteActivity extends DrareVelMapActivity implements MTMap.OnMapLoadedListener {
    public static ChangeQuickRedirect patchRedirect;
    public Handler handler;
    public SlidingDrawer drawer;
    public TextView roadView;
    public TextView lengthView;
    public ListView listView;
    public View splitView;

    /**
     * Static accessor so the anonymous drawer listeners can reach splitView through an explicit
     * activity argument.
     */
    public static View getSplitView(RouteActivity routeActivity) {
        return routeActivity.splitView;
    }

    /**
     * Cast in onMapLoaded to BusRouteResult when mode is 1 and to DriveRouteResult when mode is 2,
     * so the stored type must match mode or the cast throws.
     */
    public RouteResult routeResult;
    public String roadDescription;
    public String pathDistance;
    /**
     * Index into the result's path list; read with default 0, and an index outside the list makes
     * get throw when the route is drawn.
     */
    public int pathIndex;
    /**
     * Read with default 1 (bus); 2 selects driving, and any other value draws no route.
     */
    public int mode;

    @Override
    public void onResume() {
        // When PatchProxy reports a replacement for this method, the call is dispatched to it and
        // the body below is skipped; every method here starts with the same guard.
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "5289e8698b9f97996437fd99d7d68a5c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "5289e8698b9f97996437fd99d7d68a5c");
            return;
        }
        super.onResume();
        // handler is null only if onCreate failed before creating it, so the null check avoids a
        // crash on that path.
        if (this.handler != null) {
            // Message code 0 carries no meaning, since handleMessage opens the drawer for any
            // message; the drawer opens about half a second after each resume, including returns
            // from other screens.
            this.handler.sendEmptyMessageDelayed(0, 500);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, patchRedirect, false, "daa581cd1994ce923f10b029cdfed38b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, patchRedirect, false, "daa581cd1994ce923f10b029cdfed38b");
            return;
        }
        super.onCreate(bundle);
        setContentView(R.layout.activity_route);
        try {
            Bundle extras = getIntent().getExtras();
            // Without extras the fields keep their Java defaults (null result, index 0, mode 0),
            // which onMapLoaded treats as no route to draw.
            if (extras != null) {
                this.routeResult = extras.getParcelable("route_result");
                this.pathIndex = extras.getInt("path_index", 0);
                this.roadDescription = extras.getString("road_description");
                this.pathDistance = extras.getString("path_distance");
                this.mode = extras.getInt("mode", 1);
            }
            // Called before the handler exists, so nothing reached from setup may post to handler.
            setup(bundle);
            this.handler = new RouteHandler(this);
        } catch (Exception unused) {
            finish();
        }
    }

    @Override
    public final void initViews() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "71a45c3737670d76fd9b16284a98cb9d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "71a45c3737670d76fd9b16284a98cb9d");
            return;
        }
        this.drawer = (SlidingDrawer) findViewById(R.id.sliding);
        this.roadView = (TextView) findViewById(R.id.road);
        this.lengthView = (TextView) findViewById(R.id.length);
        this.listView = (ListView) findViewById(R.id.listview);
        this.splitView = findViewById(R.id.split);
        this.drawer.setOnDrawerCloseListener(new SlidingDrawer.OnDrawerCloseListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final void onDrawerClosed() {
                if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "2f8aa5b610efdce60a029ef97becd5ae", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "2f8aa5b610efdce60a029ef97becd5ae");
                } else {
                    // The split view is shown only while the drawer is open.
                    RouteActivity.getSplitView(RouteActivity.this).setVisibility(View.GONE);
                }
            }
        });
        this.drawer.setOnDrawerOpenListener(new SlidingDrawer.OnDrawerOpenListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final void onDrawerOpened() {
                if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "c94ab4792adeed65a08c9b3a8b1b8e16", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "c94ab4792adeed65a08c9b3a8b1b8e16");
                } else {
                    RouteActivity.getSplitView(RouteActivity.this).setVisibility(View.VISIBLE);
                }
            }
        });
        this.roadView.setText(this.roadDescription);
        this.lengthView.setText(this.pathDistance);
        // The adapter gets the same result, mode and path index as the map drawing, so the listed
        // steps and the drawn path match.
        this.listView.setAdapter(new RouteStepAdapter(this, this.routeResult, this.mode, this.pathIndex));
        ViewGroup.LayoutParams layoutParams = this.drawer.getLayoutParams();
        // Multiplying before the integer division keeps precision: a 1920 px tall screen gives
        // 1920 * 2 / 3 = 1280 px, where 1920 / 3 * 2 would also work but smaller odd heights would
        // lose more.
        layoutParams.height = (getResources().getDisplayMetrics().heightPixels * 2) / 3;
        this.drawer.setLayoutParams(layoutParams);
        // Starts the drawer closed so the delayed message from onResume animates it open.
        this.drawer.animateClose();
        final View handle = this.drawer.getHandle();
        if (handle == null) {
            return;
        }
        // Pad the map by the drawer handle's height once it has been laid out
        handle.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final void onGlobalLayout() {
                if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "c6688be705643eb4b9115ce3e67b2781", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "c6688be705643eb4b9115ce3e67b2781");
                    return;
                }
                // The listener removes itself first so the padding is applied once; before layout
                // the handle's height would still be 0.
                handle.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                // Bottom map padding equals the handle's height, so the padded map area stops at
                // the handle.
                RouteActivity.getMapView(RouteActivity.this).setPadding(0, 0, 0, handle.getHeight());
            }
        });
        findViewById(R.id.btn_back_route).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final void onClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "5672a840816bcf8bdda39bcbcee2bbcf", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "5672a840816bcf8bdda39bcbcee2bbcf");
                    // Click tracking runs on both branches so the click is recorded whether or not
                    // the call was dispatched.
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                RouteActivity.this.finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    @Override 
    public final void initData() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "f72abde50f37ecfa85eefa1d58318a5f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "f72abde50f37ecfa85eefa1d58318a5f");
        } else {
            // Route drawing waits for this callback instead of running directly from initData.
            this.map.setOnMapLoadedListener(this);
        }
    }

    @Override 
    public final void bindEvents() {
    }

    /**
     * Views are released here; animateDrawerOpen checks drawer for null so a delayed message that
     * arrives after destroy does nothing.
     */
    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "0c9bcd3cebca55cbf906f13133efee79", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "0c9bcd3cebca55cbf906f13133efee79");
            return;
        }
        super.onDestroy();
        this.roadView = null;
        this.lengthView = null;
        this.listView = null;
        this.drawer = null;
    }

    /**
     * Draws path i of a driving result, where i must be a valid index into getPaths().
     */
    private void drawDriveRoute(DriveRouteResult driveRouteResult, int i) {
        if (PatchProxy.isSupport(new Object[]{driveRouteResult, Integer.valueOf(i)}, this, patchRedirect, false, "87a6d4ccec0ee806b06628b99cac498f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{driveRouteResult, Integer.valueOf(i)}, this, patchRedirect, false, "87a6d4ccec0ee806b06628b99cac498f");
            return;
        }
        DrivePath drivePath = driveRouteResult.getPaths().get(i);
        // Clears everything already on the map so only the selected path remains visible.
        this.map.clear();
        DriveRouteDrawer driveRouteDrawer = new DriveRouteDrawer(this, this.map, drivePath, driveRouteResult.getStartPos(), driveRouteResult.getTargetPos(), null);
        driveRouteDrawer.removeFromMap();
        // Adds the path with the result's start and target positions, then zoomToSpan adjusts the
        // camera to the drawn route; zooming before adding would have nothing to fit.
        driveRouteDrawer.addToMap();
        driveRouteDrawer.zoomToSpan();
    }

    /**
     * Same sequence as drawDriveRoute, but for a bus path and without the extra constructor
     * argument the driving drawer takes.
     */
    private void drawBusRoute(BusRouteResult busRouteResult, int i) {
        if (PatchProxy.isSupport(new Object[]{busRouteResult, Integer.valueOf(i)}, this, patchRedirect, false, "9e08ccf61519515291c59b31e11894c7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{busRouteResult, Integer.valueOf(i)}, this, patchRedirect, false, "9e08ccf61519515291c59b31e11894c7");
            return;
        }
        BusPath busPath = busRouteResult.getPaths().get(i);
        this.map.clear();
        BusRouteDrawer busRouteDrawer = new BusRouteDrawer(this, this.map, busPath, busRouteResult.getStartPos(), busRouteResult.getTargetPos());
        busRouteDrawer.removeFromMap();
        busRouteDrawer.addToMap();
        busRouteDrawer.zoomToSpan();
    }

    // Opens the drawer of the activity it refers to, if that activity is still alive
    static final class RouteHandler extends Handler {
        public static ChangeQuickRedirect patchRedirect;
        /**
         * A weak reference lets the activity be collected while a delayed message is still queued,
         * since the handler is held by the queue until delivery.
         */
        public WeakReference<RouteActivity> activityRef;

        public RouteHandler(RouteActivity routeActivity) {
            if (PatchProxy.isSupport(new Object[]{routeActivity}, this, patchRedirect, false, "cd2b47a22c9b694a87cc8c760433abad", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{routeActivity}, this, patchRedirect, false, "cd2b47a22c9b694a87cc8c760433abad");
            } else {
                this.activityRef = new WeakReference<>(routeActivity);
            }
        }

        @Override
        public final void handleMessage(Message message) {
            if (PatchProxy.isSupport(new Object[]{message}, this, patchRedirect, false, "c20adc9f342614b42cf1dd9617662a40", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{message}, this, patchRedirect, false, "c20adc9f342614b42cf1dd9617662a40");
                return;
            }
            RouteActivity routeActivity = this.activityRef.get();
            // The activity has already been collected, so the message is dropped.
            if (routeActivity == null) {
                return;
            }
            RouteActivity.openDrawer(routeActivity);
        }
    }

    @Override
    public void onMapLoaded() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "06e5da80d09a3b799821defd820a4b49", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "06e5da80d09a3b799821defd820a4b49");
        } else if (this.mode == 1) {
            drawBusRoute((BusRouteResult) this.routeResult, this.pathIndex);
        } else if (this.mode == 2) {
            drawDriveRoute((DriveRouteResult) this.routeResult, this.pathIndex);
        }
    }

    /**
     * Static accessor so the layout listener can reach the inherited mapView field.
     */
    public static MapView getMapView(RouteActivity routeActivity) {
        return routeActivity.mapView;
    }

    /**
     * Static entry point used by RouteHandler, which only holds a reference to the activity and
     * calls the private opener through it.
     */
    public static void openDrawer(RouteActivity routeActivity) {
        routeActivity.animateDrawerOpen();
    }

    private void animateDrawerOpen() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "91880dea53b66e35f751718a7e47d365", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "91880dea53b66e35f751718a7e47d365");
        } else if (this.drawer != null) {
            this.drawer.animateOpen();
        }
    }
}
