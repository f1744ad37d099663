package com.meituan.passport.addifun.information.address;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.meituan.passport.pojo.Address;
import com.meituan.passport.pojo.Region;

import java.util.ArrayList;
import java.util.List;

/**
 * The address form's region picker: the user picks a province, then one of its cities, then one
 * of that city's districts; the region picked goes to the listener as an address holding only its
 * region. It takes at most half of the screen's height.
 */
public class DistrictPopupWindow extends PopupWindow {
    public int screenHeight;
    private final Activity activity;
    private final AddressDialogHelper helper;
    private final ListView listView;
    private final List<Region> picked = new ArrayList<>();
    private List<Region> shown = new ArrayList<>();
    private OnAddressSelectedListener listener;

    public interface OnAddressSelectedListener {
        void onAddressSelected(Address area);
    }

    public DistrictPopupWindow(Activity activity, AddressDialogHelper helper) {
        super(activity);
        this.activity = activity;
        this.helper = helper;
        this.listView = new ListView(activity);
        setContentView(listView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        listView.setOnItemClickListener((parent, view, position, id) -> onRegionPicked(shown.get(position)));
    }

    /** A picker that can't be cancelled stays open until a district is picked. */
    public void setCancelable(boolean cancelable) {
        setOutsideTouchable(cancelable);
        setFocusable(cancelable);
    }

    public void setOnAddressSelectedListener(OnAddressSelectedListener listener) {
        this.listener = listener;
    }

    /** Opens at the bottom of the anchor's window, starting from the provinces. */
    public void show(View anchor, int gravity, int x, int y, Address current) {
        setHeight(screenHeight / 2);
        picked.clear();
        showAtLocation(anchor, gravity, x, y);
        load(0);
    }

    private void load(long parentId) {
        helper.loadRegions(parentId, regions -> {
            shown = regions;
            List<String> names = new ArrayList<>();
            for (Region region : regions) {
                names.add(region.name);
            }
            listView.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, names));
        });
    }

    private void onRegionPicked(Region region) {
        picked.add(region);
        if (picked.size() < 3) {
            listView.setAdapter(null);
            load(region.id);
            return;
        }
        dismiss();
        if (listener != null) {
            listener.onAddressSelected(Address.ofRegion(picked.get(0), picked.get(1), picked.get(2)));
        }
    }
}
