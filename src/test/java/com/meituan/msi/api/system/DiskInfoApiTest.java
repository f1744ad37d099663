/*
 * Checks getDiskInfo in two ways. It calls the implementation that the service loader returns for
 * "DiskInfoApi" directly on a page, and it makes the page-style call "getDiskInfo" through an
 * ApiDispatcher. After an 8192-byte file is written to the cache directory, cacheSize must be at
 * least 8 and appSize no smaller than cacheSize. Each test points Msi.appContext at an application
 * and restores the previous value in finally.
 */
package com.meituan.msi.api.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.meituan.msi.Msi;
import com.meituan.msi.MsiPage;
import com.meituan.msi.api.ApiCallback;
import com.meituan.msi.api.ApiDispatcher;
import com.meituan.msi.api.ApiManager;
import com.meituan.msi.api.ApiResponse;
import com.meituan.msi.api.IMsiApi;
import com.meituan.msi.api.diskinfo.DiskInfoResponse;
import com.meituan.msi.api.diskinfo.IGetDiskInfo;
import com.meituan.msi.context.ContainerContext;
import com.meituan.msi.view.PageEventManager;
import com.sankuai.meituan.serviceloader.ServiceMetaLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DiskInfoApiTest {

    @Test
    public void getDiskInfoCountsTheAppsCacheInKilobytes() throws Exception {
        MsiPage page = new MsiPage();
        android.content.Context before = Msi.appContext;
        Msi.appContext = page.activity.getApplication();
        // Writes 8192 bytes, which is 8192 / 1024 = 8 kilobytes, into the cache directory that
        // cacheSize measures.
        try (FileOutputStream out = new FileOutputStream(new File(page.activity.getCacheDir(), "poster.bin"))) {
            out.write(new byte[8192]);
        }
        try {
            // MSI finds the API through the service loader under its registered key
            List<IMsiApi> apis = ServiceMetaLoader.loadServices(IMsiApi.class, "DiskInfoApi");
            assertEquals(1, apis.size());
            ((IGetDiskInfo) apis.get(0)).getDiskInfo(page);
            assertEquals(0, page.code);
            DiskInfoResponse info = (DiskInfoResponse) page.data;
            // A lower bound: the written file alone accounts for 8. The failure message carries
            // the actual value.
            assertTrue(String.valueOf(info.cacheSize), info.cacheSize >= 8);
            // The app's total size includes its cache, so it can't be smaller.
            assertTrue(info.appSize >= info.cacheSize);
        } finally {
            Msi.appContext = before;
        }
    }

    @Test
    public void aPageReachesItThroughItsContainersDispatcher() {
        android.content.Context before = Msi.appContext;
        Msi.appContext = RuntimeEnvironment.getApplication();
        // A one-element array lets the anonymous callback store the answer, since a captured local
        // must be effectively final.
        ApiResponse[] answers = new ApiResponse[1];
        try {
            ApiDispatcher dispatcher = new ApiDispatcher(new ApiManager(new PageEventManager(), null),
                    new ContainerContext(null, null, null, null), null);
            ApiResponse response = dispatcher.invoke("default", "getDiskInfo", "mrn", "{}", new ApiCallback<ApiResponse>() {
                public void onSuccess(ApiResponse r) { answers[0] = r; }
                public void onFailure(ApiResponse r) { answers[0] = r; }
            });
            // invoke may hand the response back directly or only through the callback, so
            // whichever arrived is checked.
            ApiResponse answer = response != null ? response : answers[0];
            // The data goes into the failure message, so a non-zero code shows what came back.
            assertEquals(String.valueOf(answer.data), 0, answer.code);
            assertTrue(answer.data instanceof DiskInfoResponse);
        } finally {
            Msi.appContext = before;
        }
    }
}
