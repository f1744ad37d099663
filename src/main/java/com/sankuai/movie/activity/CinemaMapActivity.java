/*
 * Shows one cinema as a pin on a map, with a pop-up view that shows its name. The location comes
 * from a "point" extra of the form "lat,lng", and the name and id come from extras. setupViews
 * builds a single-item overlay, centres the map on it and zooms in, while loadData adds the pop-up
 * view to the map. After init(), if an overlay exists, onCreate moves the pop-up to the pin and
 * makes it visible. onDestroy removes the overlay.
 */
package com.sankuai.movie.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.amap.mapapi.core.GeoPoint;
import com.amap.mapapi.core.OverlayItem;
import com.amap.mapapi.core.PoiItem;
import com.amap.mapapi.map.MapView;
import com.sankuai.common.views.MarqueeTextView;
import com.sankuai.movie.R;
import com.sankuai.movie.map.BaseMapActivity;

import java.util.ArrayList;
import java.util.List;

public class CinemaMapActivity extends BaseMapActivity {

    private com.sankuai.movie.map.PoiOverlay overlay;

    private View popView;

    private TitleBarHelper titleHelper;

    String cinemaName;

    private long cinemaId;

    /**
     * Both stay 0 until setupViews parses the point extra.
     */
    double latitude = 0.0d;

    double longitude = 0.0d;

    @Override
    protected final void loadData() {
        popView = LayoutInflater.from(this).inflate(R.layout.map_pop, null);
        // 17: pop view centered on its point
        MapView.LayoutParams params = new MapView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, null, 17);
        mapView.addView(popView, params);
        popView.setOnClickListener(new MapPopClickListener(this));
    }

    @Override
    protected final void setupViews() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String point = bundle.getString("point");
            // For example, "39.9,116.4" gives latitude 39.9 and longitude 116.4; a string without
            // a comma makes the index [1] throw.
            String[] pointArray = point.split(",");
            latitude = Double.parseDouble(pointArray[0]);
            longitude = Double.parseDouble(pointArray[1]);
            cinemaName = bundle.getString("name");
            cinemaId = bundle.getLong("id");
            List<PoiItem> items = new ArrayList<PoiItem>();
            // Coordinates become integer micro-degrees, so 39.9 becomes 39900000.
            items.add(new PoiItem(String.valueOf(cinemaId),
                    new GeoPoint((int) (latitude * 1e6), (int) (longitude * 1e6)), cinemaName, ""));
            overlay = new com.sankuai.movie.map.PoiOverlay(this, getResources().getDrawable(R.drawable.ic_pin_default),
                    items);
            mapView.getOverlays().add(overlay);
            // The view centres on the overlay's only item at zoom level 18.
            aMap.setCenter(overlay.getItem(0).getPoint());
            aMap.setZoom(18);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleHelper = new TitleBarHelper(this);
        titleHelper.requestFeatures();
        setContentView(R.layout.activity_cinema_map);
        init();
        // With no extras there is no overlay, and the pop-up stays as it was added.
        if (overlay != null) {
            OverlayItem poiItem = overlay.getItem(0);
            MarqueeTextView titleView = ((MarqueeTextView) popView.findViewById(R.id.title));
            titleView.setMarqueeText(poiItem.getTitle());
            MapView.LayoutParams params = (MapView.LayoutParams) popView.getLayoutParams();
            // Moves the pop-up to the pin's point so that it sits over the cinema.
            params.point = poiItem.getPoint();
            mapView.updateViewLayout(popView, params);
            popView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The overlay is taken off the map's list and dropped so the map holds no reference to it.
        if (overlay != null) {
            mapView.getOverlays().remove(overlay);
            overlay = null;
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        titleHelper.setup();
        titleHelper.showBackButton();
        titleHelper.setTitle("地图");
        // The right button is handled by a RouteClickListener bound to this activity.
        titleHelper.setRightButton("查看路线", new RouteClickListener(this));
    }

}
