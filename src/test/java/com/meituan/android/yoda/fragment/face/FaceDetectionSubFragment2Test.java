/*
 * Drives the face verification page inside a small host activity under Robolectric, against a
 * local API server that the saved host mapping sends the verify host to. Each test grants or
 * withholds the camera and adds the page with a request code and the verify_login action. It then
 * pumps the main looper until a dialog shows, checks the dialog's title, and clicks its negative
 * button. Setup saves the mapping before it initialises Utils and NetworkHelper. Teardown clears
 * the mapping, stops the server and recycles the DataKeeper singleton, so no state carries into
 * the next test.
 */
package com.meituan.android.yoda.fragment.face;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Looper;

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
 * The face verify page in a verify host (nothing in the tree opens it), for the request of
 * verify.json (RC00000000000001 of verify_login, whose face settings are action 1 and the liveness
 * actions "1,3").
 */
@RunWith(RobolectricTestRunner.class)
public class FaceDetectionSubFragment2Test {
    /**
     * Request code the local server answers; the first and third tests open the page with it,
     * while the second uses a code the server does not know.
     */
    private static final String REQUEST = "RC00000000000001";
    private ApiServer server;

    /**
     * Host the page reports to through the listener interface; it keeps only the cancelled request
     * code and the last error, so the tests can assert on those two fields.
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

    @Before
    public void startServer() throws Exception {
        server = ApiServer.start();
        // Saved before the network helpers are initialised, and cleared again in teardown.
        new ServerHostMapping().map("https://verify.vendor.example", server.url()).save();
        Utils.init(RuntimeEnvironment.getApplication());
        NetworkHelper.instance().init(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopServer() {
        new ServerHostMapping().clear().save();
        server.stop();
        // Recycles the shared DataKeeper singleton so data collected in one test does not reach
        // the next.
        DataKeeper.getSingleInstance().recycle();
    }

    /**
     * Adds a new page under the host's content view and commits with commitNow, so the transaction
     * has run by the time the page is returned.
     */
    private static FaceDetectionSubFragment2 open(Host host, String request) {
        FaceDetectionSubFragment2 page = new FaceDetectionSubFragment2();
        Bundle arguments = new Bundle();
        arguments.putString("request_code", request);
        arguments.putString("action", "verify_login");
        page.setArguments(arguments);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        return page;
    }

    @Test
    public void withoutACameraThePageOffersRetryAndCancelAndTheHostHearsTheCancel() throws Exception {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        FaceDetectionSubFragment2 page = open(host, REQUEST);
        // This test grants neither the camera permission nor the front-camera feature; 100 ms of
        // idling is enough for the page to show its permission dialog.
        idle(100);

        assertTrue(page.mDialogBuilder.isShowing());
        assertEquals(host.getString(R.string.yoda_face_verify_permission_request_message),
                page.mDialogBuilder.getDialog().titleView.getText().toString());
        // The flow stays blocked while the dialog is up; the cancel button must both tell the host
        // the request code and clear that block.
        assertTrue(page.verifyFlowBlock);
        page.mDialogBuilder.getDialog().negativeButton.performClick();
        assertEquals(REQUEST, host.cancelled);
        assertTrue(!page.mDialogBuilder.isShowing() && !page.verifyFlowBlock);
    }

    /**
     * Grants the camera permission and declares a front camera on the shadow package manager; the
     * other two tests call this before they open the page.
     */
    private static void withCamera() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FRONT, true);
    }

    /**
     * Polls up to 600 times at 50 ms each, about 30 seconds of sleep plus looper time, and stops
     * as soon as a dialog shows; on timeout it returns silently and the assertions that follow
     * fail.
     */
    private static void awaitDialog(FaceDetectionSubFragment2 page) throws InterruptedException {
        for (int i = 0; i < 600 && !page.mDialogBuilder.isShowing(); i++) {
            idle(50);
        }
    }

    @Test
    public void anInfoRequestThatFailsOffersTheNetworkCheckAndItsCancelReachesTheHost() throws Exception {
        withCamera();
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        // A request the verify server doesn't know: the info request fails.
        FaceDetectionSubFragment2 page = open(host, "RC99999999999999");
        awaitDialog(page);

        assertEquals(host.getString(R.string.yoda_net_check_error_tips2),
                page.mDialogBuilder.getDialog().titleView.getText().toString());
        page.mDialogBuilder.getDialog().negativeButton.performClick();
        assertEquals("RC99999999999999", host.cancelled);
        // The failed request reaches the host as a cancel, not through onError.
        assertNull(host.error);
    }

    @Test
    public void theFaceSettingsOfTheInfoAnswerAreReadAndTheUnconfiguredDetectorEndsInTheConfigDialog() throws Exception {
        withCamera();
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        FaceDetectionSubFragment2 page = open(host, REQUEST);
        awaitDialog(page);

        // These fields being set shows that the info answer was parsed before the detector failed
        // to configure.
        assertEquals(1, page.mSpecificAction);
        assertArrayEquals(new int[]{1, 3}, page.mActionSeq);
        assertTrue(page.mDialogBuilder.isShowing());
        assertEquals(host.getString(R.string.yoda_face_config_param_error),
                page.mDialogBuilder.getDialog().titleView.getText().toString());
        // Leaving: the back press goes through and the host closes.
        page.mDialogBuilder.getDialog().negativeButton.performClick();
        // Here the negative button closes the page instead of cancelling: it sets the close flag
        // and finishes the host, and no error is reported.
        assertTrue(page.isPressedCloseDialog);
        assertTrue(host.isFinishing());
        assertNull(host.error);
    }

    /** Lets the main looper's clock run on while the backend answers on its own threads. */
    private static void idle(long millis) throws InterruptedException {
        // Runs the queued main-looper work, sleeps so background threads can deliver answers, then
        // advances the looper clock by the same span so that delayed tasks posted meanwhile also
        // run; idle(50) costs 50 ms of real time and 50 ms of simulated time.
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(millis);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
