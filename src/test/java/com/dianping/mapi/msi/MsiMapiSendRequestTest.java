package com.dianping.mapi.msi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.meituan.msi.MsiPage;
import com.meituan.msi.bean.ApiContext;
import com.meituan.msi.mapi.base.SendRequestParam;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// The MSI bridge's "sendRequest" in the mapi scope: with no mapi service registered under the
// bridge's service key, the page gets 1401 and no request is built.
@RunWith(RobolectricTestRunner.class)
public class MsiMapiSendRequestTest {

    @Test
    public void withoutAMapiServiceThePageGets1401() throws Exception {
        MsiPage page = new MsiPage();
        SendRequestParam param = new SendRequestParam();
        param.url = "http://localhost/mapi/shop.bin";

        new MsiMapiSendRequest().msiSendRequest(param, new ApiContext(page));

        assertEquals(1401, page.code);
        assertEquals(1401, new JSONObject((String) page.data).getInt("statusCode"));
        assertNull(MapiServiceLocator.getInstance().service);
    }
}
