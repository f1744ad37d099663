/*
 * Runs a cross-process remote call inside one Robolectric process. The test poses as a
 * sub-process, binds the caller to an IPCInvokeService that Robolectric builds, and sends Greeting
 * requests whose answers land in Answer callbacks. It checks a success, that the binding is
 * released afterwards, and that a failure's code and message reach onError. The static app context
 * and process name are swapped in and restored in finally, so other tests see the originals.
 */
package com.android.meituan.multiprocess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.meituan.msi.Msi;
import com.meituan.msi.api.ipc.RemoteApi;
import com.meituan.msi.api.ipc.RemoteCallback;
import com.meituan.msi.api.ipc.RemoteCaller;
import com.meituan.msi.bean.RemoteResult;
import com.sankuai.common.utils.ProcessUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A call that MSI makes in another process of the app runs in the main process's IPCInvokeService. */
@RunWith(RobolectricTestRunner.class)
public class IPCInvokeServiceTest {
    /**
     * The request: getParam carries the name, and invoke turns it into a greeting, or into a
     * failure with code 404 when the name is null or empty.
     */
    public static final class Greeting implements RemoteApi<String> {
        private final String name;

        public Greeting() {
            this(null);
        }

        Greeting(String name) {
            this.name = name;
        }

        public String getParam() {
            return name;
        }

        public RemoteResult invoke(String who) {
            RemoteResult<String> result = new RemoteResult<>();
            if (who == null || who.isEmpty()) {
                result.setFailed(true);
                result.setErrCode(404);
                result.setErrMessage("no name");
            } else {
                result.setRealResult("hello " + who);
            }
            return result;
        }
    }

    /**
     * Records whichever callback arrives; fields left at null and 0 show that the other callback
     * did not fire.
     */
    static final class Answer implements RemoteCallback<String> {
        String value;
        int code;
        String message;

        public void onSuccess(String v) { value = v; }
        public void onError(int c, String m) { code = c; message = m; }
        public Class<String> getResultType() { return String.class; }
    }

    private Answer call(String name) {
        Answer answer = new Answer();
        RemoteCaller.call(RuntimeEnvironment.getApplication().getPackageName(), new Greeting(name), answer);
        // Idles the main looper so that the work posted for the call completes before the answer
        // is inspected.
        shadowOf(Looper.getMainLooper()).idle();
        return answer;
    }

    @Test
    public void aCallFromAnotherProcessIsAnsweredByTheMainProcessAndItsFailureComesBack() {
        Application app = RuntimeEnvironment.getApplication();
        Context msiContext = Msi.appContext;
        String process = ProcessUtils.curProcessName;
        Msi.appContext = app;
        // Android names an app's extra processes as package:suffix, so this makes the current
        // process look like one of those rather than the main one.
        ProcessUtils.curProcessName = app.getPackageName() + ":sub";
        ComponentName service = new ComponentName(app, IPCInvokeService.class);
        // Robolectric answers bindService for this component with the binder from the service's
        // own onBind, so the call really reaches IPCInvokeService's code.
        shadowOf(app).setComponentNameAndServiceForBindService(service,
                Robolectric.setupService(IPCInvokeService.class).onBind(new Intent().setComponent(service)));
        try {
            Answer answer = call("Ada");
            assertEquals("hello Ada", answer.value);
            // the call's connection to the service is let go once the answer is in
            assertEquals(0, shadowOf(app).getBoundServiceConnections().size());
            Answer refused = call("");
            assertNull(refused.value);
            assertEquals(404, refused.code);
            assertEquals("no name", refused.message);
        } finally {
            Msi.appContext = msiContext;
            ProcessUtils.curProcessName = process;
        }
    }
}
