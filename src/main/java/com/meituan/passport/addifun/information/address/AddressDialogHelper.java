package com.meituan.passport.addifun.information.address;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.meituan.passport.api.UserApiFactory;
import com.meituan.passport.pojo.Region;
import com.meituan.passport.pojo.response.PassportResponse;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.Callback;
import com.sankuai.meituan.retrofit2.Response;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Hands the address form the regions an address can lie in (the provinces, a province's cities, a
 * city's districts), as the passport server lists them; each list is asked for once.
 */
public final class AddressDialogHelper {
    private static AddressDialogHelper instance;
    private final Map<Long, List<Region>> children = new HashMap<>();
    private final Handler main = new Handler(Looper.getMainLooper());

    /** Told the regions under a region (0 for the provinces); an empty list when none could be had. */
    public interface RegionsListener {
        void onRegions(List<Region> regions);
    }

    public static synchronized AddressDialogHelper getInstance(Activity activity) {
        if (instance == null) {
            instance = new AddressDialogHelper();
        }
        return instance;
    }

    public void loadRegions(long parentId, RegionsListener listener) {
        List<Region> known = children.get(parentId);
        if (known != null) {
            listener.onRegions(known);
            return;
        }
        UserApiFactory.getInstance().create().regions(parentId).enqueue(new Callback<PassportResponse<List<Region>>>() {
            @Override
            public void onResponse(Call<PassportResponse<List<Region>>> call, Response<PassportResponse<List<Region>>> response) {
                PassportResponse<List<Region>> body = response.body();
                List<Region> regions = body == null || body.data == null ? Collections.<Region>emptyList() : body.data;
                main.post(() -> {
                    if (body != null && body.data != null) {
                        children.put(parentId, regions);
                    }
                    listener.onRegions(regions);
                });
            }

            @Override
            public void onFailure(Call<PassportResponse<List<Region>>> call, Throwable t) {
                main.post(() -> listener.onRegions(Collections.<Region>emptyList()));
            }
        });
    }
}
