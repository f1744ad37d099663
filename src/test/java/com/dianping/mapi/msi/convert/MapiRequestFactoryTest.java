package com.dianping.mapi.msi.convert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.net.Uri;

import com.dianping.dataservice.mapi.CachePolicy;
import com.dianping.dataservice.mapi.MApiRequest;
import com.meituan.msi.mapi.base.SendRequestParam;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

// A mapi request as the MSI bridge builds it from a page's sendRequest call: its timeout is given in
// seconds and must reach the request in milliseconds (it was taken for an id and lost, so every such
// request waited the default 15 s).
@RunWith(RobolectricTestRunner.class)
public class MapiRequestFactoryTest {

    @Test
    public void aPageRequestKeepsItsTimeoutQueryMethodCacheTypeAndHeaders() throws Exception {
        SendRequestParam params = new SendRequestParam();
        params.url = "http://localhost/mapi/shop.bin";
        params.params = Collections.singletonMap("shopid", 42);
        params.method = "put";
        params.body = Collections.singletonMap("a", "1");
        params.cacheType = "daily";
        params.headers = Collections.singletonMap("x-page", "list");
        params.timeout = 3;
        params.failOver = false;

        MApiRequest<?> request = (MApiRequest<?>) MapiRequestFactory.createRequest(params);

        assertEquals(3000L, request.getTimeout());
        assertEquals("42", Uri.parse(request.getUrl()).getQueryParameter("shopid"));
        assertEquals("POST", request.getMethod());
        assertEquals(CachePolicy.DAILY, request.getCachePolicy());
        assertFalse(request.isEnabled());
        assertEquals(2, request.getHeaders().size());
        assertEquals("picasso", request.getHeaders().get(0).getName());
        assertEquals("list", request.getHeaders().get(1).getValue());
    }
}
