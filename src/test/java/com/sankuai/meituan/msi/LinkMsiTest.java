package com.sankuai.meituan.msi;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.meituan.msi.Msi;
import com.meituan.msi.MsiPage;
import com.meituan.msi.api.IMsiApi;
import com.meituan.msi.api.result.PageResult;
import com.meituan.msi.api.schema.OpenLinkParam;
import com.meituan.msi.api.router.JumpToLinkParam;
import com.sankuai.meituan.arbiter.hook.StartedActivities;
import com.sankuai.meituan.serviceloader.ServiceMetaLoader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// A page's jumpToLink, as MSI finds the app's answer: the link opens as a view of the app's own
// screens; a call without a link fails. openLink answers the opened page's result, or the default
// (cancelled, empty) when the page set none.
@RunWith(RobolectricTestRunner.class)
public class LinkMsiTest {
    private Context before;

    @Before
    public void setMsiContext() {
        before = Msi.appContext;
        Msi.appContext = RuntimeEnvironment.getApplication();
    }

    @After
    public void restoreMsiContext() {
        Msi.appContext = before;
    }

    @Test
    public void aPageOpensALinkAmongTheAppsScreens() {
        // Starts recording before any call, so the intent launched by jumpToLink can be read back.
        StartedActivities starts = StartedActivities.record();
        LinkMsi api = (LinkMsi) ServiceMetaLoader.loadServices(IMsiApi.class, "movie_msi_link").get(0);
        JumpToLinkParam param = new JumpToLinkParam();
        MsiPage empty = new MsiPage();
        // With no URL set, the error text lands in the page's data.
        api.jumpToLink(param, empty);
        assertEquals("url is empty", empty.data);

        param.url = "acmemovie://www.example.com/cinema?id=7";
        MsiPage page = new MsiPage();
        api.jumpToLink(param, page);
        // Code 0 marks success on the page.
        assertEquals(0, page.code);
        // Fetches the intent that was started from this page's activity.
        Intent opened = starts.next(page.activity);
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(param.url, opened.getDataString());
        // The intent is addressed to the app's own package, so the link resolves only among the
        // app's screens.
        assertEquals(RuntimeEnvironment.getApplication().getPackageName(), opened.getPackage());
    }

    @Test
    public void openLinkAnswersThePagesResultOrTheDefaultWhenItSetNone() {
        LinkMsi api = (LinkMsi) ServiceMetaLoader.loadServices(IMsiApi.class, "movie_msi_link").get(0);
        OpenLinkParam param = new OpenLinkParam();
        param.url = "acmemovie://www.example.com/cinema?id=7";
        MsiPage page = new MsiPage();
        api.openExternalLink(param, page);
        assertEquals(param.url, page.started.getDataString());
        // The result string travels in the extra under SET_RESULT_KEY and becomes resultData,
        // alongside the result code.
        page.resultCallback.onActivityResult(Activity.RESULT_OK, new Intent().putExtra(PageResult.SET_RESULT_KEY, "{\"seat\":3}"));
        assertEquals("{\"seat\":3}", ((PageResult) page.data).resultData);
        assertEquals(Activity.RESULT_OK, ((PageResult) page.data).resultCode);

        MsiPage left = new MsiPage();
        api.openExternalLink(param, left);
        // A null intent gives an empty resultData and RESULT_CANCELED, even though RESULT_OK was
        // passed in.
        left.resultCallback.onActivityResult(Activity.RESULT_OK, null);
        assertEquals("", ((PageResult) left.data).resultData);
        assertEquals(Activity.RESULT_CANCELED, ((PageResult) left.data).resultCode);
    }
}
