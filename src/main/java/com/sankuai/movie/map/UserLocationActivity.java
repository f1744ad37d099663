package com.sankuai.movie.map;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;
import com.sankuai.movie.map.base.DrareVelMapActivity;

public class UserLocationActivity extends DrareVelMapActivity implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public MenuItem sendItem;
    public double selectedLat;
    public double selectedLng;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, 882467)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, 882467);
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_map_point);
        setup(savedInstanceState);
    }

    @Override // com.sankuai.movie.map.base.DrareVelMapActivity
    public final void initData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13079096)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13079096);
            return;
        }
        findViewById(R.id.btn_back).setVisibility(View.GONE);
        ((Button) findViewById(R.id.btn_location)).setOnClickListener(this);
        if (this.selectedLat > 0.0d && this.selectedLng > 0.0d) {
            moveToLocation(this.selectedLat, this.selectedLng);
        } else {
            locateCurrentPosition();
        }
    }

    @Override // android.app.Activity, android.view.Window.Callback
    public boolean onCreateOptionsMenu(Menu menu) {
        if (PatchProxy.isSupport(new Object[]{menu}, this, changeQuickRedirect, 3718472)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{menu}, this, changeQuickRedirect, 3718472)).booleanValue();
        }
        getMenuInflater().inflate(R.menu.map_action, menu);
        this.sendItem = menu.findItem(R.id.action_send_position);
        if (this.sendItem != null) {
            this.sendItem.setVisible(false);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override // android.app.Activity, android.view.Window.Callback
    public boolean onOptionsItemSelected(MenuItem item) {
        if (PatchProxy.isSupport(new Object[]{item}, this, changeQuickRedirect, 9351050)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{item}, this, changeQuickRedirect, 9351050)).booleanValue();
        }
        if (item.getItemId() == R.id.action_send_position) {
            Intent intent = new Intent();
            intent.putExtra("lat", this.selectedLat);
            intent.putExtra("lng", this.selectedLng);
            setResult(Activity.RESULT_OK, intent);
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override // com.sankuai.movie.map.base.DrareVelMapActivity
    public final void bindEvents() {
    }

    @Override // com.sankuai.movie.map.base.DrareVelMapActivity
    public final void initViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13486836)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13486836);
            return;
        }
        this.selectedLat = getIntent().getDoubleExtra("lat", 0.0d);
        this.selectedLng = getIntent().getDoubleExtra("lng", 0.0d);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, 6987966)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, 6987966);
        } else if (view.getId() == R.id.btn_location) {
            locateCurrentPosition();
        }
    }

    @Override // com.sankuai.movie.map.base.DrareVelMapActivity
    public final void onPositionChanged(LatLng latLng) {
        if (PatchProxy.isSupport(new Object[]{latLng}, this, changeQuickRedirect, 14849307)) {
            PatchProxy.accessDispatch(new Object[]{latLng}, this, changeQuickRedirect, 14849307);
            return;
        }
        super.onPositionChanged(latLng);
        if (latLng != null) {
            this.selectedLat = latLng.latitude;
            this.selectedLng = latLng.longitude;
            this.sendItem.setVisible(true);
        }
    }
}
