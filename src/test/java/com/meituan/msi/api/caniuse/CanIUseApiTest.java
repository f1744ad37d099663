/*
 * Asks the dispatcher's canIUse API whether other API names are answered, with and without a
 * scope. The helper dispatches synchronously, requires code 0 and unwraps the boolean, so every
 * case, even an unknown name or empty arguments, must still succeed with a false result rather
 * than fail. The async name is checked last: invoke returns null and the answer comes through
 * onSuccess.
 */
package com.meituan.msi.api.caniuse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.meituan.msi.api.ApiCallback;
import com.meituan.msi.api.ApiDispatcher;
import com.meituan.msi.api.ApiManager;
import com.meituan.msi.api.ApiResponse;
import com.meituan.msi.context.ContainerContext;
import com.meituan.msi.view.PageEventManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A page asks through its container's dispatcher whether an API answers it. */
@RunWith(RobolectricTestRunner.class)
public class CanIUseApiTest {
    static final class Answers implements ApiCallback<ApiResponse> {
        ApiResponse ok;
        public void onSuccess(ApiResponse r) { ok = r; }
        public void onFailure(ApiResponse r) { }
    }

    /**
     * A single dispatcher with no container parts serves every call in the test.
     */
    private final ApiDispatcher dispatcher = new ApiDispatcher(new ApiManager(new PageEventManager(), null),
            new ContainerContext(null, null, null, null), null);

    private boolean canIUse(String args) {
        ApiResponse response = dispatcher.invoke("default", "canIUse", "mrn", args, new Answers());
        assertEquals(0, response.code);
        // Any code other than 0 fails the test here, before the cast is reached.
        return ((CanIUseApiResponse) response.data).result;
    }

    @Test
    public void answersWhetherTheApiOfTheScopeIsThere() {
        assertTrue(canIUse("{\"schema\":\"getHash\"}"));
        // With scope private, the same name that fails in the default scope below is found.
        assertTrue(canIUse("{\"schema\":\"reportMSIMetrics\",\"scope\":\"private\"}"));
        // the private API is not one of the default scope, nor is an API no class answers
        assertFalse(canIUse("{\"schema\":\"reportMSIMetrics\"}"));
        assertFalse(canIUse("{\"schema\":\"noSuchApi\"}"));
        // Empty arguments name no schema, yet they still answer code 0 with false.
        assertFalse(canIUse("{}"));

        Answers async = new Answers();
        // The async name returns null from invoke, so its result is read from the callback.
        assertEquals(null, dispatcher.invoke("default", "canIUseAsync", "mrn", "{\"schema\":\"canIUse\"}", async));
        assertTrue(((CanIUseApiResponse) async.ok.data).result);
    }
}
