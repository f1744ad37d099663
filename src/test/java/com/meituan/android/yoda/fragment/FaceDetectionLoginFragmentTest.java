/*
 * A test of FaceDetectionLoginFragment runs it against a local backend started before the test,
 * with the verify host mapped to that server's URL. Utils and NetworkHelper are then initialised.
 * With the camera permission granted, the page is committed in a host that records cancels and
 * errors. The test polls until the page's child InfoErrorDialogFragment appears and checks that
 * the camera preview had started and that the dialog shows the info-error text. It then expects
 * the dialog's left button to reach the host as a cancel with no error. Afterwards the page's
 * pending handler work and detection callback are cleared, and the mapping, server and DataKeeper
 * are reset.
 */
package com.meituan.android.yoda.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.meituan.android.yoda.R;
import com.meituan.android.yoda.interfaces.IFragmentSwitchListener;
import com.meituan.android.yoda.model.behavior.collection.DataKeeper;
import com.meituan.android.yoda.network.NetworkHelper;
import com.meituan.android.yoda.retrofit.Error;
import com.meituan.android.yoda.util.Utils;
import com.sankuai.common.utils.ServerHostMapping;
import com.sankuai.movie.backend.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The third-generation face verify page in a verify host (nothing in the tree opens it), for the
 * request of verify.json (RC00000000000001 of verify_login): with the camera allowed it asks the
 * verify server for the page info; the answer names no upload storage (s3), so the page shows the
 * info error dialog, whose cancel reaches the host.
 */
@RunWith(RobolectricTestRunner.class)
public class FaceDetectionLoginFragmentTest {
    /**
     * This request code is the one the backend's fixture answers for.
     */
    private static final String REQUEST = "RC00000000000001";
    private ApiServer server;

    /**
     * The host stands in as the fragment-switch listener; only onCancel and onError record
     * anything, so the test can tell a cancel from a failure.
     */
    public static class Host extends FragmentActivity implements IFragmentSwitchListener {
        String cancelled;
        Error error;

        @Override
        public void onFragmentSwitch(String requestCode, int verifyMethod, Bundle arguments) {
        }

        @Override
        public void onYodaResponse(String requestCode, String responseCode) {
        }

        @Override
        public void onCancel(String requestCode) {
            cancelled = requestCode;
        }

        @Override
        public void onError(String requestCode, Error error) {
            this.error = error;
        }
    }

    /**
     * The server must be running before the mapping is saved, because the mapping uses its URL.
     * The mapping is saved before the network helper is initialised.
     */
    @Before
    public void startServer() throws Exception {
        server = ApiServer.start();
        new ServerHostMapping().map("https://verify.vendor.example", server.url()).save();
        Utils.init(RuntimeEnvironment.getApplication());
        NetworkHelper.instance().init(RuntimeEnvironment.getApplication());
    }

    /**
     * The mapping is cleared and saved so later tests reach the real host setting again, and
     * DataKeeper's single instance is recycled so collected data doesn't carry over.
     */
    @After
    public void stopServer() {
        new ServerHostMapping().clear().save();
        server.stop();
        DataKeeper.getSingleInstance().recycle();
    }

    @Test
    public void anInfoAnswerWithoutItsUploadStorageShowsTheInfoErrorAndItsCancelReachesTheHost() throws Exception {
        // The camera is granted before the page is added, so it goes on to start the preview and
        // ask the server for the page info.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        FaceDetectionLoginFragment page = new FaceDetectionLoginFragment();
        Bundle arguments = new Bundle();
        arguments.putString("request_code", REQUEST);
        arguments.putString("action", "verify_login");
        page.setArguments(arguments);
        // commitNow adds the page synchronously, so its view and child fragment manager exist
        // before polling starts.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();

        InfoErrorDialogFragment dialog = null;
        // Each round waits about 50 ms of real time and 50 ms of looper time, for up to 600
        // rounds, while the server's answer arrives on other threads.
        for (int i = 0; i < 600 && dialog == null; i++) {
            idle(50);
            dialog = (InfoErrorDialogFragment) page.getChildFragmentManager().findFragmentByTag(InfoErrorDialogFragment.class.getSimpleName());
        }
        assertNotNull(dialog);
        // A preview start time above 0 shows the camera preview began before the error dialog
        // appeared.
        assertTrue(page.mCameraManager.getPreviewStartTime() > 0);
        assertEquals(host.getString(R.string.yoda_verify_info_error),
                ((TextView) dialog.getView().findViewById(R.id.yoda_infoerror_content)).getText().toString());
        // The left button is the dialog's cancel, which must reach the host's onCancel with the
        // request code.
        dialog.getView().findViewById(R.id.yoda_infoerror_button_left).performClick();
        assertEquals(REQUEST, host.cancelled);
        assertNull(host.error);
        // Pending main-handler work and the detection callback are cleared, so nothing from the
        // page runs against the host after the test ends.
        page.mMainHandler.removeCallbacksAndMessages(null);
        page.mCameraManager.setIDetection(null);
    }

    /** Lets the main looper's clock run on while the backend answers on its own threads. */
    private static void idle(long millis) throws InterruptedException {
        // Pending main tasks run first; the real-time sleep then gives backend threads time to
        // answer, and the clock advance runs delayed tasks falling due within the same span.
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(millis);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
