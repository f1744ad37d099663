package com.sankuai.movie.map;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewParent;
import android.view.Window;
import android.widget.TextView;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.drarevel.android.analyse.AnalyseMapUtils;
import com.drarevel.android.presentation.base.PageInfoProvider;
import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.SnackbarUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.maps.CameraUpdateFactory;
import com.sankuai.meituan.mapsdk.maps.MTMap;
import com.sankuai.meituan.mapsdk.maps.model.BitmapDescriptorFactory;
import com.sankuai.meituan.mapsdk.maps.model.CameraPosition;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;
import com.sankuai.meituan.mapsdk.maps.model.Marker;
import com.sankuai.meituan.mapsdk.maps.model.MarkerOptions;
import com.sankuai.movie.map.base.DrareVelMapActivity;

import java.util.Map;

public class CinemaPositionActivity extends DrareVelMapActivity implements PageInfoProvider, MTMap.OnInfoWindowClickListener, MTMap.OnMarkerClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String cinemaAddress;
    public long cinemaId;
    public String cinemaName;
    public double latitude;
    public double longitude;

    public static void onNavButtonClicked(CinemaPositionActivity cinemaPositionActivity) {
        cinemaPositionActivity.launchMapApp();
    }

    @Override
    public void onInfoWindowClickLocation(int i, int i2, int i3, int i4) {
    }

    @Override
    public void onPointerCaptureChanged(boolean z) {
    }

    public CinemaPositionActivity() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15768372)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15768372);
            return;
        }
        this.latitude = 0.0d;
        this.longitude = 0.0d;
        this.cinemaId = 0L;
    }

    @Override
    public void onCreate(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13107969)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13107969);
            return;
        }
        super.onCreate(bundle);
        requestWindowFeature(1);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.setStatusBarColor(getResources().getColor(17170445));
            window.setNavigationBarColor(getResources().getColor(17170445));
            window.getDecorView().setSystemUiVisibility(Build.VERSION.SDK_INT >= 23 ? 9984 : 1792);
        }
        setContentView(R.layout.activity_cinema_map);
        setup(bundle);
        applyNavBarInsets();
    }

    private void applyNavBarInsets() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9456341)) {
            View findViewById = findViewById(R.id.poi_cinema_navg);
            if (findViewById != null) {
                ViewParent parent = findViewById.getParent();
                if (parent instanceof View) {
                    View view = (View) parent;
                    final int bottom = view.getPaddingBottom();
                    // Keep the bottom panel above the navigation bar
                    ViewCompat.setOnApplyWindowInsetsListener(view, new OnApplyWindowInsetsListener() {
                        @Override
                        public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
                            Insets insets = windowInsetsCompat.getInsets(2);
                            view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), bottom + insets.bottom);
                            return windowInsetsCompat;
                        }
                    });
                    ViewCompat.requestApplyInsets(view);
                    return;
                }
                return;
            }
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9456341);
    }

    @Override
    public void initViews() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14483216)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14483216);
            return;
        }
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CinemaPositionActivity.this.finish();
            }
        });
        findViewById(R.id.poi_cinema_navg).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                CinemaPositionActivity.onNavButtonClicked(CinemaPositionActivity.this);
            }
        });
    }

    @Override
    public void bindEvents() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16691934)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16691934);
            return;
        }
        this.map.setOnMarkerClickListener(this);
        this.map.setOnInfoWindowClickListener(this);
    }

    @Override
    public void initData() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4850620)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4850620);
            return;
        }
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String string = extras.getString("cinemaPoint");
            if (string != null && string.contains(",")) {
                String[] split = string.split(",");
                this.latitude = Double.parseDouble(split[0]);
                this.longitude = Double.parseDouble(split[1]);
            }
            this.cinemaName = extras.getString("name");
            this.cinemaId = extras.getLong("", 0);
            this.cinemaAddress = extras.getString("cinema_addr", "");
        }
        // setup runs initViews before initData, so what shows the cinema waits for the extras.
        showCinemaMarker();
        ((TextView) findViewById(R.id.poi_cinema_name)).setText(this.cinemaName);
        ((TextView) findViewById(R.id.poi_cinema_detail_addr)).setText(this.cinemaAddress);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        Object[] objArr = {menu};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2971671)) {
            return (Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2971671);
        }
        super.onCreateOptionsMenu(menu);
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        Object[] objArr = {menuItem};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6992091)) {
            return (Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6992091);
        }
        if (menuItem.getItemId() != 16908332) {
            return super.onOptionsItemSelected(menuItem);
        }
        finish();
        return true;
    }

    private void showCinemaMarker() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10816763)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10816763);
            return;
        }
        LatLng latLng = new LatLng(this.latitude, this.longitude);
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.anchor(0.5f, 1.0f);
        markerOptions.icon(BitmapDescriptorFactory.fromResourceWithDpi(R.drawable.ic_pin_default));
        markerOptions.title(this.cinemaName);
        markerOptions.position(latLng);
        markerOptions.draggable(true);
        this.map.addMarker(markerOptions).showInfoWindow();
        this.map.moveCamera(CameraUpdateFactory.newCameraPosition(CameraPosition.fromLatLngZoom(latLng, 17.0f)));
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        Object[] objArr = {marker};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12328754)) {
            return (Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12328754);
        }
        onMarkerSelected();
        return false;
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        Object[] objArr = {marker};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9860260)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9860260);
            return;
        }
        onMarkerSelected();
    }

    private void onMarkerSelected() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4368995)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4368995);
            return;
        }
        logClick("");
        launchMapApp();
    }

    private void logClick(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13847615)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13847615);
            return;
        }
        try {
            ServiceLoaderFacade.load(this, IAnalyseClient.class).advancedLogMge(new IAnalyseClient.AnalyseEventBuilder().setPageId(str).setPageName("").setLegacyEventName("click").setParams(getPageParams()).build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getPageName() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9480240) ? (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9480240) : "";
    }

    @Override
    public Map<String, Object> getPageParams() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4728222) ? (Map) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4728222) : AnalyseMapUtils.buildMap("cinemaid", Long.valueOf(this.cinemaId));
    }

    private void launchMapApp() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4560026)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4560026);
        } else if (!MapAppLauncher.chooseMapApp(this, this, this.latitude + "" + this.longitude, this.cinemaAddress)) {
            try {
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("" + this.latitude + "," + this.longitude + "" + this.cinemaAddress));
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivity(intent);
                } else {
                    SnackbarUtils.showWithDuration(this, "您未安装地图，暂不能导航", 0);
                }
            } catch (Exception e) {
                e.printStackTrace();
                SnackbarUtils.showWithDuration(this, "您未安装地图，暂不能导航", 0);
            }
        }
    }
}
