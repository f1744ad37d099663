/*
 * Shows the result of a seat-order payment through a SeatPayResultPresenter. onCreate disables the
 * action bar home button, builds the presenter, initialises it from the launch intent's extras,
 * registers it and gives it an order callback made by SeatPayResultAction.create. reportOrder
 * sends an analytics event for a MovieSeatOrder through IAnalyseClient. onStart resets the
 * analytics page info to this activity's class name before the base onStart runs.
 */
package com.meituan.android.movie.tradebase.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.android.movie.tradebase.common.PayPageHost;
import com.meituan.android.movie.tradebase.payresult.seat.SeatPayResultPresenter;
import com.meituan.android.movie.tradebase.seatorder.model.MovieSeatOrder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

public class SeatPayResultActivity extends MovieTradeBaseActivity implements PayPageHost {
    public static ChangeQuickRedirect changeQuickRedirect;
    private SeatPayResultPresenter payResultPresenter;

    public SeatPayResultActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "dd5c1237ced1fd8e885171bdfc8ccc5d", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "dd5c1237ced1fd8e885171bdfc8ccc5d", new Class[0], Void.TYPE);
        }
    }

    /**
     * Builds a parameter map with the order's id under order and biz_type 200, then hands it to
     * advancedLogMge on the IAnalyseClient loaded for this activity; order must be non-null
     * because its id is read directly.
     */
    public static void reportOrder(SeatPayResultActivity it, MovieSeatOrder order) {
        if (PatchProxy.isSupport(new Object[]{it, order}, null, changeQuickRedirect, true, "45e7df873b3d1d10d5ace94aba4ab8b7", 4611686018427387904L, new Class[]{SeatPayResultActivity.class, MovieSeatOrder.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{it, order}, null, changeQuickRedirect, true, "45e7df873b3d1d10d5ace94aba4ab8b7", new Class[]{SeatPayResultActivity.class, MovieSeatOrder.class}, Void.TYPE);
        } else {
            Map<String, Object> map = new HashMap<>();
            map.put("order", order.id);
            map.put("pushid", TextUtils.isEmpty("") ? "0" : "");
            map.put("biz_type", 200);
            IAnalyseClient.AnalyseEventBuilder builder = new IAnalyseClient.AnalyseEventBuilder();
            builder.setEventName("").setParams(map);
            ServiceLoaderFacade.load(it, IAnalyseClient.class).advancedLogMge(builder.build());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "9be4df9c1d5da719ea26ae96454b2d54", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "9be4df9c1d5da719ea26ae96454b2d54", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        // The home button is turned off only when an action bar exists, so this screen offers no
        // up navigation from it.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            getSupportActionBar().setHomeButtonEnabled(false);
        }
        this.payResultPresenter = new SeatPayResultPresenter(this, this);
        // The presenter is initialised from the intent extras, not from savedInstanceState, so
        // after recreation it reads the same launch data again; getExtras may return null when the
        // intent has none.
        this.payResultPresenter.init(getIntent().getExtras());
        addComponent(this.payResultPresenter);
        // The order callback is attached after the presenter has been initialised and registered.
        this.payResultPresenter.setOrderCallback(SeatPayResultAction.create(this));
    }

    @Override
    public void onStart() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4117238a33229a06e33b729fa74f604c", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4117238a33229a06e33b729fa74f604c", new Class[0], Void.TYPE);
            return;
        }
        // Page info uses the runtime class name, so a subclass would report its own name, and it
        // is reset before super.onStart runs.
        ServiceLoaderFacade.load(this, IAnalyseClient.class, false).resetPageInfo(this, getClass().getName(), null);
        super.onStart();
    }
}
