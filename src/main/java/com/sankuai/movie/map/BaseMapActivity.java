package com.sankuai.movie.map;

import com.amap.mapapi.map.MapActivity;
import com.amap.mapapi.map.MapController;
import com.amap.mapapi.map.MapView;
import com.sankuai.movie.R;

/**
 * Base of the older map screens. Once the screen has set its content, init finds the layout's map
 * and lets the screen put its items on it (setupViews) and its views over it (loadData).
 */
public abstract class BaseMapActivity extends MapActivity {

    protected MapView mapView;

    protected MapController aMap;

    protected abstract void setupViews();

    protected abstract void loadData();

    protected final void init() {
        mapView = (MapView) findViewById(R.id.mapview);
        aMap = mapView.getController();
        setupViews();
        loadData();
    }
}
