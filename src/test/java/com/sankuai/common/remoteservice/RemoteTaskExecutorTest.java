/*
 * Runs RemoteTask instances through RemoteTaskExecutor's binder: the service is created under
 * Robolectric, onBind's result is cast to TaskBinder, and a task goes in through submit2. Results
 * come back on other threads through the task's RequestCallback, so each test waits on a
 * CountDownLatch counted down by the callback. One test checks that a successful value reaches
 * onResult; the other checks that a task running past getTimeout gets onFailure and its work is
 * stopped.
 */
package com.sankuai.common.remoteservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import com.sankuai.common.remoteservice.callback.RequestCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import rx.Observable;

@RunWith(RobolectricTestRunner.class)
public class RemoteTaskExecutorTest {

    @Test
    public void runsASubmittedTaskOnItsWorkerAndReportsTheResult() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Only create() runs; the binder is taken from onBind directly instead of binding through
        // a connection.
        ServiceController<RemoteTaskExecutor> controller =
                Robolectric.buildService(RemoteTaskExecutor.class, new Intent(app, RemoteTaskExecutor.class)).create();
        final CountDownLatch done = new CountDownLatch(1);
        final AtomicReference<String> result = new AtomicReference<>();
        RemoteTask<String> task = new RemoteTask<String>() {
            @Override
            public Observable<String> createObservable(Context context) {
                // Emits a single value and completes at once.
                return Observable.just("posted");
            }
        };
        task.setCallback(new RequestCallback<String>() {
            @Override
            public void onStart(Context context) {
            }

            @Override
            public void onResult(Context context, boolean success, String value, Throwable error) {
                // Only a successful result is stored, so a failure leaves result null and the
                // equality check below fails.
                if (success) {
                    result.set(value);
                }
                // Counted down on every outcome so the await ends at once instead of running to
                // its limit.
                done.countDown();
            }

            @Override
            public void onFailure(Context context, Throwable error) {
                done.countDown();
            }
        });

        ((RemoteTaskExecutor.TaskBinder) controller.get().onBind(new Intent())).submit2(task);

        // The 30-second cap keeps a lost callback from hanging the test; await then returns false
        // and the assertion fails.
        assertTrue(done.await(30, TimeUnit.SECONDS));
        assertEquals("posted", result.get());
        // Destroys the service so its worker does not outlive the test.
        controller.destroy();
    }

    @Test
    public void aTaskOutOfTimeIsStoppedWhenItsTimeoutIsReported() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        ServiceController<RemoteTaskExecutor> controller =
                Robolectric.buildService(RemoteTaskExecutor.class, new Intent(app, RemoteTaskExecutor.class)).create();
        final CountDownLatch timedOut = new CountDownLatch(1);
        final AtomicBoolean finished = new AtomicBoolean();
        RemoteTask<String> task = new RemoteTask<String>() {
            @Override
            public long getTimeout() {
                // 100 ms, well under the one-second sleep below, so the timeout has to fire first.
                return 100;
            }

            @Override
            public Observable<String> createObservable(Context context) {
                return Observable.fromCallable(() -> {
                    Thread.sleep(1000);
                    // Set only if the sleep completes undisturbed.
                    finished.set(true);
                    return "late";
                });
            }
        };
        task.setCallback(new RequestCallback<String>() {
            @Override
            public void onStart(Context context) {
            }

            @Override
            public void onResult(Context context, boolean success, String value, Throwable error) {
            }

            @Override
            public void onFailure(Context context, Throwable error) {
                timedOut.countDown();
            }
        });

        ((RemoteTaskExecutor.TaskBinder) controller.get().onBind(new Intent())).submit2(task);

        assertTrue(timedOut.await(30, TimeUnit.SECONDS));
        // Two seconds is longer than the one-second sleep, so a task that had not been stopped
        // would have set finished by now.
        Thread.sleep(2000);
        assertFalse(finished.get());
        // Destroys the service so its worker does not outlive the test.
        controller.destroy();
    }
}
