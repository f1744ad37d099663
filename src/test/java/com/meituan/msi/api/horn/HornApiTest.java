/*
 * Checks that getHornCache gives a page the config cached for a type, as JSON when the text
 * parses. The test builds the horn2 file storage and manager by hand and places them, with the
 * application, in InnerHorn's static fields; a stored StorageBean's customer text is the cached
 * config. Answers arrive through the callback: a JSON config as a JsonObject, text that isn't JSON
 * as the raw string, and a call with no type as a failure with code 500. The finally block clears
 * both stored types, shuts down the manager's two executors and nulls the statics, so no state or
 * thread is left behind.
 */
package com.meituan.msi.api.horn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.google.gson.JsonObject;
import com.meituan.android.common.horn2.HornManager;
import com.meituan.android.common.horn2.InnerHorn;
import com.meituan.android.common.horn2.storage.FileLocalStorage;
import com.meituan.android.common.horn2.storage.StorageBean;
import com.meituan.msi.api.ApiCallback;
import com.meituan.msi.api.ApiDispatcher;
import com.meituan.msi.api.ApiManager;
import com.meituan.msi.api.ApiResponse;
import com.meituan.msi.context.ContainerContext;
import com.meituan.msi.view.PageEventManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HornApiTest {
    /**
     * Keeps the last success and the last failure apart, so each case can check that only one side
     * answered.
     */
    static final class Answers implements ApiCallback<ApiResponse> {
        ApiResponse ok;
        ApiResponse failed;
        public void onSuccess(ApiResponse r) { ok = r; }
        public void onFailure(ApiResponse r) { failed = r; }
    }

    @Test
    public void aPageReadsATypesCachedConfigAsJson() {
        // Horn's engine as its init sets it up, without its launch fetches: its disk storage and its manager
        Application app = RuntimeEnvironment.getApplication();
        FileLocalStorage storage = new FileLocalStorage();
        storage.initContext(app);
        storage.initStorage();
        HornManager manager = new HornManager(storage);
        InnerHorn.context = app;
        InnerHorn.sStorage = storage;
        InnerHorn.sManager = manager;
        try {
            // The bean's first argument is the type name a page passes as type.
            StorageBean kept = new StorageBean("msi_seat_map", 0);
            // customer holds the config text that the API returns; rows 12 comes back as the int
            // checked below.
            kept.customer = "{\"rows\":12}";
            storage.storeConfig(kept);

            ApiDispatcher dispatcher = new ApiDispatcher(new ApiManager(new PageEventManager(), null),
                    new ContainerContext(null, null, null, null), null);
            Answers cache = new Answers();
            dispatcher.invoke("default", "getHornCache", "mrn", "{\"type\":\"msi_seat_map\"}", cache);
            assertNull(cache.failed);
            // content is an Object: it is a JsonObject when the cached text parses.
            JsonObject config = (JsonObject) ((GetHornCacheResponse) cache.ok.data).content;
            assertEquals(12, config.get("rows").getAsInt());

            Answers noType = new Answers();
            // With no type in the arguments the call fails with 500 rather than answering empty.
            dispatcher.invoke("default", "getHornCache", "mrn", "{}", noType);
            assertNull(noType.ok);
            assertEquals(500, noType.failed.code);

            // A cached config that is no JSON reaches the page as its text.
            StorageBean broken = new StorageBean("msi_broken_map", 0);
            // Cut off after the colon, this text can't parse, so it comes back unchanged as a
            // String.
            broken.customer = "{\"rows\":";
            storage.storeConfig(broken);
            Answers raw = new Answers();
            dispatcher.invoke("default", "getHornCache", "mrn", "{\"type\":\"msi_broken_map\"}", raw);
            assertEquals("{\"rows\":", ((GetHornCacheResponse) raw.ok.data).content);
        } finally {
            // Both types are cleared from disk storage, which the statics being nulled would not
            // undo.
            storage.clearConfig("msi_seat_map");
            storage.clearConfig("msi_broken_map");
            // Shutting down the worker and callback executors keeps their threads from running
            // past the test.
            manager.mHornWorker.shutdownNow();
            manager.mCallbackService.shutdownNow();
            // Nulling the statics means no later test sees this storage, manager or context.
            InnerHorn.sManager = null;
            InnerHorn.sStorage = null;
            InnerHorn.context = null;
        }
    }
}
