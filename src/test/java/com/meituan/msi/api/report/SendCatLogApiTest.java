/*
 * Drives SendCatLogApi, found through the service loader, with an MsiPage whose ContainerInfo has
 * a version and a bundle entry in containerConfig. With Msi.debugLevel at -1, the call is refused
 * with 400 and a catAppId message. With debugLevel 11, an application context and an AppInfo
 * provider in place, the same param is sent with code 0. An empty CatParam is then refused with
 * 400. The Before and After methods keep and restore the three Msi globals the test replaces.
 */
package com.meituan.msi.api.report;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.meituan.msi.Msi;
import com.meituan.msi.MsiPage;
import com.meituan.msi.api.IMsiApi;
import com.meituan.msi.bean.ContainerInfo;
import com.meituan.msi.provider.AppInfo;
import com.sankuai.meituan.serviceloader.ServiceMetaLoader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SendCatLogApiTest {
    private int level;
    private AppInfo provider;
    private Context context;

    @Before
    public void keep() {
        level = Msi.debugLevel;
        provider = Msi.provider;
        context = Msi.appContext;
    }

    @After
    public void restore() {
        Msi.debugLevel = level;
        Msi.provider = provider;
        Msi.appContext = context;
    }

    /**
     * Builds a fresh page for every send, so code and data reflect only that call.
     */
    private static MsiPage send(CatParam param) {
        // MSI finds the API through the service loader under its registered key
        List<IMsiApi> apis = ServiceMetaLoader.loadServices(IMsiApi.class, "SendCatLogApi");
        // Exactly one implementation must be registered under the key, so the call reaches a
        // single known API.
        assertEquals(1, apis.size());
        MsiPage page = new MsiPage();
        page.container = new ContainerInfo("movie", "mrn");
        page.container.version = "1.0.0";
        page.container.containerConfig.put("bundle", "rn_movie_detail");
        ((SendCatLogApi) apis.get(0)).sendCatLog(param, page);
        return page;
    }

    @Test
    public void aMetricIsSentOnceTheCatAppIdIsSetAndNeedsTagsOrValues() {
        CatParam param = new CatParam();
        param.tags = new HashMap<>();
        param.tags.put("page", "movie_detail");
        param.tags.put("bundle", "$");
        param.values = new HashMap<>();
        // values maps a metric name to a list of floats, here a single reading of 1.5 for load.
        param.values.put("load", new ArrayList<>(Collections.singletonList(1.5f)));
        param.extra = "first open";

        // At debugLevel -1, with no application context or provider set by this test, no catAppId
        // is found and the call stops with 400.
        Msi.debugLevel = -1;
        MsiPage unset = send(param);
        assertEquals(400, unset.code);
        assertEquals("not set catAppId", unset.data);

        Msi.debugLevel = 11;
        Msi.appContext = RuntimeEnvironment.getApplication();
        Msi.provider = new AppInfo() {
            public String getAppName() { return "movie"; }
            public String getAppVersion() { return "9.0"; }
            public String getAppId() { return "11"; }
            public String getChannel() { return "test"; }
            public String getSdkVersion() { return "1"; }
        };
        // The assertion message is the page's data, so a failed send shows its reason.
        MsiPage sent = send(param);
        assertEquals(String.valueOf(sent.data), 0, sent.code);

        // A CatParam with neither tags nor values is refused with 400, even when the app id is
        // available.
        MsiPage empty = send(new CatParam());
        assertEquals(400, empty.code);
        assertEquals("param is empty", empty.data);
    }
}
