/*
 * Invokes openWxMiniProgram through an ApiDispatcher and checks the failure message for each bad
 * call, and every case must fail with code 500. A missing miniProgramId and a type of 3 are each
 * refused with their own message. A complete request still fails when WeChat cannot be launched on
 * the device. Msi.appContext and the static KnbConfig.instance are saved and put back in finally,
 * so later tests see them as before.
 */
package com.meituan.msi.api.router;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.meituan.msi.Msi;
import com.meituan.msi.api.ApiCallback;
import com.meituan.msi.api.ApiDispatcher;
import com.meituan.msi.api.ApiManager;
import com.meituan.msi.api.ApiResponse;
import com.meituan.msi.context.ContainerContext;
import com.meituan.msi.view.PageEventManager;
import com.sankuai.movie.knb2.activity.KnbConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A page opens a WeChat mini program through its container's dispatcher. */
@RunWith(RobolectricTestRunner.class)
public class OpenWxMiniProgramTest {
    static final class Answers implements ApiCallback<ApiResponse> {
        ApiResponse failed;
        public void onSuccess(ApiResponse r) { }
        public void onFailure(ApiResponse r) { failed = r; }
    }

    private final ApiDispatcher dispatcher = new ApiDispatcher(new ApiManager(new PageEventManager(), null),
            new ContainerContext(null, null, null, null), null);

    /**
     * Returns the failure message. An answer through onSuccess leaves failed null, and the test
     * fails at the code check.
     */
    private String open(String args) {
        Answers page = new Answers();
        dispatcher.invoke("default", "openWxMiniProgram", "mrn", args, page);
        assertEquals(500, page.failed.code);
        return page.failed.message;
    }

    @Test
    public void aMiniProgramWithoutIdOrOfAnUnknownTypeIsRefusedAndOneWithoutWeChatFails() {
        Context before = Msi.appContext;
        KnbConfig config = KnbConfig.instance;
        Msi.appContext = RuntimeEnvironment.getApplication();
        try {
            assertEquals("no mini program id", open("{\"type\":0}"));
            // Type 3 is refused, while type 0 passes the type check, as the next call shows. The
            // trailing space is part of the expected message.
            assertEquals("type setting is out of range ", open("{\"miniProgramId\":\"gh_1\",\"type\":3}"));
            // no WeChat on the device: the launch request is not sent
            assertEquals("微信跳转失败", open("{\"miniProgramId\":\"gh_1\",\"type\":0,\"path\":\"pages/index\"}"));
        } finally {
            Msi.appContext = before;
            KnbConfig.instance = config;
        }
    }
}
