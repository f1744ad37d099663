package com.sankuai.movie.map;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.maps.MTMap;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;
import com.sankuai.meituan.mapsdk.maps.model.Marker;
import com.sankuai.meituan.mapsdk.maps.model.MarkerOptions;
import com.sankuai.movie.map.base.DrareVelMapActivity;
import com.sankuai.movie.map.toast.SnackbarHelper;

public class SelectPointActivity extends DrareVelMapActivity implements MTMap.InfoWindowAdapter, MTMap.OnInfoWindowClickListener, MTMap.OnMapClickListener, MTMap.OnMarkerClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public double initLat;
    public double initLng;
    public Marker selectedMarker;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, 7817549)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, 7817549);
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_map_point);
        this.initLat = getIntent().getDoubleExtra("lat", 0.0d);
        this.initLng = getIntent().getDoubleExtra("lng", 0.0d);
        setup(savedInstanceState);
    }

    @Override // com.sankuai.movie.map.base.DrareVelMapActivity
    public final void initData() {
    }

    @Override // com.sankuai.movie.map.base.DrareVelMapActivity
    public final void initViews() {
    }

    @Override // com.sankuai.movie.map.base.DrareVelMapActivity
    public final void bindEvents() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11063499)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11063499);
            return;
        }
        this.map.setOnMapClickListener(this);
        this.map.setOnMarkerClickListener(this);
        this.map.setOnInfoWindowClickListener(this);
        this.map.setInfoWindowAdapter(this);
        if (this.initLat != 0.0d && this.initLng != 0.0d) {
            moveToLocation(this.initLat, this.initLng);
        }
    }

    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, 7487478)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, 7487478);
            return;
        }
        int id = view.getId();
        if (id == R.id.btn_back) {
            finish();
        } else if (id == R.id.btn_location) {
            locateCurrentPosition();
        }
    }

    @Override // com.sankuai.meituan.mapsdk.maps.MTMap.OnInfoWindowClickListener
    public void onInfoWindowClick(Marker marker) {
        if (PatchProxy.isSupport(new Object[]{marker}, this, changeQuickRedirect, 15251600)) {
            PatchProxy.accessDispatch(new Object[]{marker}, this, changeQuickRedirect, 15251600);
            return;
        }
        LatLng position = this.selectedMarker.getPosition();
        this.selectedMarker.hideInfoWindow();
        this.selectedMarker.remove();
        Intent intent = new Intent();
        intent.putExtra("lat", position.latitude);
        intent.putExtra("lng", position.longitude);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override // com.sankuai.meituan.mapsdk.maps.MTMap.InfoWindowAdapter
    public View getInfoWindow(Marker marker) {
        return null;
    }

    @Override // com.sankuai.meituan.mapsdk.maps.MTMap.InfoWindowAdapter
    public View getInfoContents(Marker marker) {
        return null;
    }

    @Override // com.sankuai.meituan.mapsdk.maps.MTMap.OnInfoWindowClickListener
    public void onInfoWindowClickLocation(int i, int i2, int i3, int i4) {
    }

    @Override // com.sankuai.meituan.mapsdk.maps.MTMap.OnMapClickListener
    public void onMapClick(LatLng latLng) {
        if (PatchProxy.isSupport(new Object[]{latLng}, this, changeQuickRedirect, 9456874)) {
            PatchProxy.accessDispatch(new Object[]{latLng}, this, changeQuickRedirect, 9456874);
            return;
        }
        if (this.selectedMarker != null) {
            this.selectedMarker.remove();
        }
        this.selectedMarker = this.map.addMarker(new MarkerOptions().anchor(0.5f, 1.0f).position(latLng).title("点击选择为起点"));
        this.selectedMarker.showInfoWindow();
    }

    @Override // com.sankuai.meituan.mapsdk.maps.MTMap.OnMarkerClickListener
    public boolean onMarkerClick(Marker marker) {
        if (PatchProxy.isSupport(new Object[]{marker}, this, changeQuickRedirect, 1152144)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{marker}, this, changeQuickRedirect, 1152144)).booleanValue();
        }
        if (marker.isInfoWindowShown()) {
            marker.hideInfoWindow();
            return false;
        }
        marker.showInfoWindow();
        return false;
    }

    @Override
    public void onPointerCaptureChanged(boolean z) {
    }

    @Override // com.sankuai.movie.map.base.DrareVelMapActivity
    public final void onPositionChanged(LatLng latLng) {
        if (PatchProxy.isSupport(new Object[]{latLng}, this, changeQuickRedirect, 9948128)) {
            PatchProxy.accessDispatch(new Object[]{latLng}, this, changeQuickRedirect, 9948128);
            return;
        }
        super.onPositionChanged(latLng);
        SnackbarHelper.showMessage(getApplicationContext(), R.string.route_chooseyourpoint);
    }
}
