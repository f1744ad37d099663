package com.dianping.mapi.msi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.meituan.msi.MsiPage;
import com.meituan.msi.bean.ApiContext;
import com.meituan.msi.mapi.base.SendRequestParam;
import com.sankuai.movie.backend.ApiServer;
import com.sankuai.network.MTMapiServiceFactory;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

// The MSI bridge's "sendRequest" in the mapi scope: the app's mapi service comes from the provider
// that the service loader registers, the request reaches the server, and its JSON answer, which is
// no DPObject, reaches the page as 1403; a request that the server refuses, as 500.
@RunWith(RobolectricTestRunner.class)
public class MsiMapiSendRequestTest {

    @Test
    public void theRequestGoesThroughTheRegisteredMapiService() throws Exception {
        ApiServer server = ApiServer.start();
        try {
            MsiPage page = send(server.url() + "/mmdb/movie/v5/list/hot.json");

            assertNotNull(MapiServiceLocator.getInstance().service);
            assertEquals(1403, page.code);
            assertEquals(1403, new JSONObject((String) page.data).getInt("statusCode"));
        } finally {
            server.stop();
            MapiServiceLocator.getInstance().service = null;
            ReflectionHelpers.setStaticField(MTMapiServiceFactory.class, "instance", null);
        }
    }

    // A request that the server refuses reaches the page as 500, the server's status in its details.
    @Test
    public void aRefusedRequestReachesThePageWithTheServersStatus() throws Exception {
        ApiServer server = ApiServer.start();
        try {
            MsiPage page = send(server.url() + "/mapi/no/such/path.bin");

            assertEquals(500, page.code);
            JSONObject details = new JSONObject(new JSONObject((String) page.data).getString("content"));
            assertEquals(404, details.getInt("statusCode"));
        } finally {
            server.stop();
            MapiServiceLocator.getInstance().service = null;
            ReflectionHelpers.setStaticField(MTMapiServiceFactory.class, "instance", null);
        }
    }

    private static MsiPage send(String url) throws InterruptedException {
        MsiPage page = new MsiPage();
        SendRequestParam param = new SendRequestParam();
        param.url = url;
        param.timeout = 15;
        new MsiMapiSendRequest().msiSendRequest(param, new ApiContext(page));
        long end = System.currentTimeMillis() + 30000;
        while (page.code == -2 && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        return page;
    }
}
