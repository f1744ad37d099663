/*
 * Gets MSIPreDownloadApi through the service loader under its MSI key, the same way MSI finds it.
 * It then calls the tag and bundle-name entry points with an Answers callback that records each
 * success and error message. A tag request succeeds before the call returns, with an empty string
 * as its data. An empty bundle-name list gives exactly one error and no success.
 */
package com.meituan.android.mrn.module.msi.api.predownload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.meituan.msi.activity.ActivityResultCallback;
import com.meituan.msi.api.IError;
import com.meituan.msi.api.IMsiApi;
import com.meituan.msi.bean.ApiCallback;
import com.meituan.msi.bean.ContainerInfo;
import com.meituan.msi.dispather.EventDispatcher;
import com.meituan.msi.provider.StorageProvider;
import com.sankuai.meituan.serviceloader.ServiceMetaLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MSIPreDownloadApiTest {

    /** Keeps what the API answers. */
    static final class Answers extends ApiCallback {
        /**
         * Both lists keep the answers in the order the API gives them.
         */
        final List<Object> successes = new ArrayList<>();
        final List<String> errors = new ArrayList<>();

        @Override public void onSuccess(Object data) { successes.add(data); }
        @Override public void onError(String message) { errors.add(message); }
        /**
         * Every onError overload keeps only the message, so the assertions compare messages
         * whichever overload the API calls; codes, data and error objects are dropped.
         */
        @Override public void onError(String message, IError error) { errors.add(message); }
        @Override public void onError(int code, String message) { errors.add(message); }
        @Override public void onError(int code, String message, IError error) { errors.add(message); }
        @Override public void onError(int code, String message, Object data, IError error) { errors.add(message); }
        /**
         * The API gets no activity, file provider, container or event dispatcher, and its event
         * and activity-start calls are ignored.
         */
        @Override public Activity getActivity() { return null; }
        @Override public StorageProvider getFileProvider() { return null; }
        @Override public ContainerInfo getContainerInfo() { return null; }
        @Override public EventDispatcher getEventDispatcher() { return null; }
        @Override public void dispatchEvent(String name, Object data) { }
        @Override public void startActivityForResult(Intent intent, int requestCode) { }
        @Override public void startActivityForResult(Intent intent, ActivityResultCallback callback) { }
    }

    private static MSIPreDownloadApi loadAsMsiDoes() {
        // MSI finds its APIs through the service loader, under the key the API is registered with
        List<IMsiApi> apis = ServiceMetaLoader.loadServices(IMsiApi.class, "mrn_msi_preDownload");
        // Exactly one API must be registered under the key; the cast below fails if that one is
        // some other class.
        assertEquals(1, apis.size());
        return (MSIPreDownloadApi) apis.get(0);
    }

    @Test
    public void tagsStartAPreDownloadAndTheCallSucceedsAtOnce() {
        MSIPreDownloadApi api = loadAsMsiDoes();
        PreDownloadTagParam param = new PreDownloadTagParam();
        param.tags = Arrays.asList("movie_home", "movie_detail");
        Answers answers = new Answers();

        api.msiPreDownloadByTags(param, answers);

        // A single success whose data is the empty string, recorded before msiPreDownloadByTags
        // returned.
        assertEquals(Arrays.<Object>asList(""), answers.successes);
        assertTrue(answers.errors.isEmpty());
    }

    @Test
    public void noBundleNamesIsAnErrorAndNothingIsDownloaded() {
        MSIPreDownloadApi api = loadAsMsiDoes();
        PreDownloadBundleNameParam param = new PreDownloadBundleNameParam();
        param.bundleNames = new ArrayList<>();
        Answers answers = new Answers();

        api.msiPreDownloadWithBundleNames(param, answers);

        // The exact message text, given once, and no success alongside it.
        assertEquals(Arrays.asList("bundleNames is empty!!!!"), answers.errors);
        assertTrue(answers.successes.isEmpty());
    }
}
