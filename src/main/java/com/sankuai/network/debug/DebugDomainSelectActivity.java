/*
 * Debug screen that shows each service domain in the network configuration and lets it be changed,
 * one DebugDomainItem widget per domain. onCreate fetches the DomainConfig through
 * NetworkEnvironment, keeps it in a field, and loads each getter's value into the widget with the
 * matching id. onDestroy reads each widget's getCurrentDomain back through the matching setter.
 * Edits therefore reach the DomainConfig only when the activity is destroyed. Both methods must
 * list the same fourteen ids and getter/setter pairs in step.
 */
package com.sankuai.network.debug;

import android.app.Activity;
import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.network.DomainConfig;
import com.sankuai.network.NetworkEnvironment;
import com.sankuai.network.R;
import com.sankuai.network.debug.widget.DebugDomainItem;

public class DebugDomainSelectActivity extends Activity {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set in onCreate and used again in onDestroy, so the edits are written back into the same
     * object that supplied the starting values.
     */
    public DomainConfig domainConfig;

    @Override // android.app.Activity
    public void onCreate(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10182995)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10182995);
            return;
        }
        super.onCreate(bundle);
        // The layout has to be in place before the lookups below, since findViewById only searches
        // the current content view; each id must name a DebugDomainItem or its cast fails.
        super.setContentView(R.layout.debug_domain_select);
        // The activity is passed as the context to getInstance, and the returned config is the
        // object the edits are later written into.
        this.domainConfig = NetworkEnvironment.getInstance(this).getDomainConfig();
        ((DebugDomainItem) findViewById(R.id.api_item)).setDomain(this.domainConfig.getApiDomain());
        ((DebugDomainItem) findViewById(R.id.mapi_item)).setDomain(this.domainConfig.getMapiDomain());
        ((DebugDomainItem) findViewById(R.id.booking_item)).setDomain(this.domainConfig.getBookingDomain());
        ((DebugDomainItem) findViewById(R.id.tuan_item)).setDomain(this.domainConfig.getTuanDomain());
        ((DebugDomainItem) findViewById(R.id.pay_item)).setDomain(this.domainConfig.getPayDomain());
        ((DebugDomainItem) findViewById(R.id.movie_item)).setDomain(this.domainConfig.getMovieDomain());
        ((DebugDomainItem) findViewById(R.id.membercard_item)).setDomain(this.domainConfig.getMembercardDomain());
        ((DebugDomainItem) findViewById(R.id.takeaway_item)).setDomain(this.domainConfig.getTakeawayDomain());
        ((DebugDomainItem) findViewById(R.id.huihui_item)).setDomain(this.domainConfig.getHuihuiDomain());
        ((DebugDomainItem) findViewById(R.id.beauty_item)).setDomain(this.domainConfig.getBeautyDomain());
        ((DebugDomainItem) findViewById(R.id.locate_item)).setDomain(this.domainConfig.getLocateDomain());
        ((DebugDomainItem) findViewById(R.id.config_item)).setDomain(this.domainConfig.getConfigDomain());
        ((DebugDomainItem) findViewById(R.id.ga_item)).setDomain(this.domainConfig.getGaDomain());
        ((DebugDomainItem) findViewById(R.id.meituan_item)).setDomain(this.domainConfig.getMeituanDomain());
    }

    @Override // android.app.Activity
    public void onDestroy() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15934871)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15934871);
            return;
        }
        super.onDestroy();
        // Values are collected only here, not as they are edited, so leaving the screen is what
        // applies the choices.
        this.domainConfig.setApiDomain(((DebugDomainItem) findViewById(R.id.api_item)).getCurrentDomain());
        this.domainConfig.setMapiDomain(((DebugDomainItem) findViewById(R.id.mapi_item)).getCurrentDomain());
        this.domainConfig.setBookingDomain(((DebugDomainItem) findViewById(R.id.booking_item)).getCurrentDomain());
        this.domainConfig.setTuanDomain(((DebugDomainItem) findViewById(R.id.tuan_item)).getCurrentDomain());
        this.domainConfig.setPayDomain(((DebugDomainItem) findViewById(R.id.pay_item)).getCurrentDomain());
        this.domainConfig.setMovieDomain(((DebugDomainItem) findViewById(R.id.movie_item)).getCurrentDomain());
        this.domainConfig.setMembercardDomain(((DebugDomainItem) findViewById(R.id.membercard_item)).getCurrentDomain());
        this.domainConfig.setTakeawayDomain(((DebugDomainItem) findViewById(R.id.takeaway_item)).getCurrentDomain());
        this.domainConfig.setHuihuiDomain(((DebugDomainItem) findViewById(R.id.huihui_item)).getCurrentDomain());
        this.domainConfig.setBeautyDomain(((DebugDomainItem) findViewById(R.id.beauty_item)).getCurrentDomain());
        this.domainConfig.setLocateDomain(((DebugDomainItem) findViewById(R.id.locate_item)).getCurrentDomain());
        this.domainConfig.setConfigDomain(((DebugDomainItem) findViewById(R.id.config_item)).getCurrentDomain());
        this.domainConfig.setGaDomain(((DebugDomainItem) findViewById(R.id.ga_item)).getCurrentDomain());
        // Each id here mirrors its line in onCreate; adding a domain means adding a widget to the
        // layout plus one line in each method, or its edit goes to the wrong service or is lost.
        this.domainConfig.setMeituanDomain(((DebugDomainItem) findViewById(R.id.meituan_item)).getCurrentDomain());
    }
}
