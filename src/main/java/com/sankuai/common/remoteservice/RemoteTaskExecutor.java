/*
 * Runs RemoteTask objects inside an Android service on one background HandlerThread, each limited
 * by its own timeout. Callers use the static execute, which binds the service through a
 * TaskSubmitConnection; once connected, the TaskBinder passes the task to enqueue, which records
 * it in the shared static tasks list and posts a REQUEST_TASK message. TaskHandler takes messages
 * in order. For each task it runs the task on the executor, blocks for up to the task's timeout,
 * reports a failure or timeout to the task's callback, and removes the task from the list. Every
 * handled message re-arms a three-second STOP_DELAY message; if it fires, pending messages are
 * dropped, the list is cleared and the service stops itself.
 */
package com.sankuai.common.remoteservice;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Process;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.concurrent.ExecutorProvider;
import com.sankuai.movie.MovieApplication;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import rx.Observable;

public class RemoteTaskExecutor extends Service {

    /**
     * Tasks enqueued and not yet handled. The list is static, so it is shared across service
     * instances; add, remove and clear in this class run inside blocks synchronized on the service
     * instance, and getTasks returns this same list object.
     */
    public static final List<RemoteTask> tasks = new ArrayList<>();

    /**
     * Message codes for the worker handler: REQUEST_TASK carries a RemoteTask in obj, and
     * STOP_DELAY is the idle-stop timer.
     */
    private static final int REQUEST_TASK = 10086;
    private static final int STOP_DELAY = 44444;

    final class TaskHandler extends Handler {
        /**
         * A Handler running on the worker thread.
         */

        public static ChangeQuickRedirect changeQuickRedirect;

        public TaskHandler(Looper looper) {
            super(looper);
            Object[] objArr = {RemoteTaskExecutor.this, looper};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            // Most methods here open with this guard: when PatchProxy reports a patch for the
            // member, the call is dispatched to it and the method's own body is skipped.
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "0df0c684c6a0bc5678482da987a34be7", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "0df0c684c6a0bc5678482da987a34be7");
            }
        }

        @Override
        public final void handleMessage(Message msg) {
            Object[] objArr = {msg};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "6b4dcee098ab9eab786713d42b8fa5e2", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "6b4dcee098ab9eab786713d42b8fa5e2");
                return;
            }
            // The idle timeout was reached, so every queued message is dropped, including any task
            // not yet handled, all tracked tasks are forgotten and the service stops.
            if (msg.what == STOP_DELAY) {
                handler.removeCallbacksAndMessages(null);
                synchronized (RemoteTaskExecutor.this) {
                    tasks.clear();
                }
                stopSelf();
                return;
            }

            // 停止延迟的消息，说明正在执行新任务，重置停止倒计时
            handler.removeMessages(STOP_DELAY);

            if (msg.what == REQUEST_TASK) {
                // execute task with timeout and callback
                final RemoteTask task = (RemoteTask) msg.obj;

                new StringBuilder().append(task.toString()).append(" executing!");
                // The task body runs on the shared executor while this worker thread blocks in
                // get. Tasks are therefore handled one at a time in arrival order, and a slow task
                // delays all later ones by up to its timeout.
                Future<Observable> future = executor.submit(() -> runTask(task));
                try {
                    // Example: with getTimeout() of 5000, a task still running after 5 s ends in
                    // the TimeoutException branch. On a normal return nothing is reported here,
                    // release is not called, and the resulting Observable is discarded.
                    future.get(task.getTimeout(), TimeUnit.MILLISECONDS);
                } catch (InterruptedException | ExecutionException e) {
                    if (task.getCallback() != null) {
                        task.getCallback().onResult(RemoteTaskExecutor.this, false, null, e);
                    }
                    task.release();
                } catch (TimeoutException e) {
                    // cancel(true) requests interruption of the executor thread still running the
                    // task before the timeout is reported to the callback.
                    future.cancel(true);
                    if (task.getCallback() != null) {
                        task.getCallback().onTimeout(RemoteTaskExecutor.this, e);
                    }
                    task.release();
                }

                // 及时清除不用的任务，防止泄露
                synchronized (RemoteTaskExecutor.this) {
                    tasks.remove(task);
                }
            }

            // Restart the idle stop countdown.
            scheduleIdleStop();
        }

        private Observable runTask(RemoteTask task) throws Exception {
            Object[] objArr = {task};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "82a2e061b6d0b7f5474bf808b1578efc", 4611686018427387904L)) {
                return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "82a2e061b6d0b7f5474bf808b1578efc");
            }
            // The service is passed as the task's context, and the returned Observable becomes the
            // Future's value.
            return task.execute(RemoteTaskExecutor.this);
        }
    }

    /**
     * Binder handed to clients for submitting tasks.
     */
    final class TaskBinder extends Binder {

        public static ChangeQuickRedirect changeQuickRedirect;

        private TaskBinder() {
            Object[] objArr = new Object[]{RemoteTaskExecutor.this};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "4baa6e87e1f9ade728987fecc52fd739", 4611686018427387904L)) {
                return;
            }
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "4baa6e87e1f9ade728987fecc52fd739");
        }

        /**
         * Called from TaskSubmitConnection after it casts the IBinder it received to this class,
         * so it is reachable only from within the service's own process.
         */
        public final void submit2(RemoteTask task) {
            Object[] objArr = {task};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "edf0292281f495c2ff0d20daaa297d1a", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "edf0292281f495c2ff0d20daaa297d1a");
            } else {
                enqueue(task);
            }
        }
    }

    /**
     * workerThread and handler are set in onCreate and stay null until then, so enqueue and
     * scheduleIdleStop rely on onCreate having run; binder and executor are set in the
     * constructor.
     */
    public HandlerThread workerThread;
    public IBinder binder;
    public TaskHandler handler;
    public ExecutorService executor;
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Static accessors give other classes the instance's handler, executor, enqueue and idle stop;
     * getTasks hands out the live shared list.
     */
    public static TaskHandler getHandler(RemoteTaskExecutor service) {
        return service.handler;
    }

    public static List getTasks() {
        return tasks;
    }
    public static void enqueueTask(RemoteTaskExecutor service, RemoteTask task) {
       service.enqueue(task);
    }
    public static ExecutorService getExecutor(RemoteTaskExecutor service) {
        return service.executor;
    }
    public static void scheduleIdleStopFrom(RemoteTaskExecutor service) {
        service.scheduleIdleStop();
    }

    /**
     * Creates the binder that onBind returns and takes the executor from ExecutorProvider.
     */
    public RemoteTaskExecutor() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "0152ef966f5b90cf502835cc0fdddad3", 4611686018427387904L)) {
            binder = new TaskBinder();
            executor = ExecutorProvider.getExecutorService();
        } else {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "0152ef966f5b90cf502835cc0fdddad3");
        }
    }

    @Override
    public void onCreate() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "75e72aebc264b12d64edb47deef7f016", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "75e72aebc264b12d64edb47deef7f016");
            return;
        }
        // Start up a separate worker thread with background priority.
        super.onCreate();
        workerThread = new HandlerThread("ServiceStartArguments",
                Process.THREAD_PRIORITY_BACKGROUND);
        workerThread.start();

        // Get the HandlerThread's Looper and use it for our Handler
        Looper mServiceLooper = workerThread.getLooper();
        // The handler is bound to the worker looper, so handleMessage and its blocking waits run
        // off the main thread.
        handler = new TaskHandler(mServiceLooper);

        // 开启服务后不提交任务时停掉这个服务
        scheduleIdleStop();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Object[] objArr = {intent, Integer.valueOf(flags), Integer.valueOf(startId)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "eb4e1709517958b51e6a90bd4a8dda24", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "eb4e1709517958b51e6a90bd4a8dda24")).intValue();
        }
        super.onStartCommand(intent, flags, startId);
        // START_NOT_STICKY means that if the process is killed, the system does not recreate the
        // service for this start.
        return Service.START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        Object[] objArr = {intent};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b5fb687458830c887c752cb1342589b0", 4611686018427387904L)) {
            return (IBinder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b5fb687458830c887c752cb1342589b0");
        }
        // A client is binding to the service with bindService()
        return binder;
    }

    @Override
    public void onDestroy() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "37af8fcff85dfe2d282822ffe82bd4d8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "37af8fcff85dfe2d282822ffe82bd4d8");
            return;
        }
        super.onDestroy();
        // Pending task and stop messages are removed before the looper quits, so tasks still
        // queued are discarded without their callbacks being called.
        handler.removeCallbacksAndMessages(null);
        workerThread.quit();
        synchronized (this) {
            tasks.clear();
        }
    }

    private void enqueue(RemoteTask task) {
        Object[] objArr = {task};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "6914891623c01d24a87c3fd2b64cba1c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "6914891623c01d24a87c3fd2b64cba1c");
            return;
        }
        // The task is listed before the message is sent, so it is already in tasks when the worker
        // handles it and removes it.
        Message msg = handler.obtainMessage();
        msg.what = REQUEST_TASK;
        msg.obj = task;
        synchronized (this) {
            tasks.add(task);
        }
        handler.sendMessage(msg);
    }

    /**
     * Starts the service if needed and hands it the task through a one-shot connection.
     */
    public static void execute(RemoteTask task) {
        // The application context performs the binding, and BIND_AUTO_CREATE creates the service
        // if it is not running, which triggers onCreate and the first idle timer.
        Context context = MovieApplication.getInstance();
        TaskSubmitConnection connection = new TaskSubmitConnection();
        connection.task = task;
        connection.context = context;
        context.bindService(new Intent(context, RemoteTaskExecutor.class), connection, Context.BIND_AUTO_CREATE);
    }

    private void scheduleIdleStop() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "611c5b7717856f7c9533d2a23ded23da", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "611c5b7717856f7c9533d2a23ded23da");
            return;
        }
        // Each call adds one STOP_DELAY message due 3000 ms later. handleMessage removes pending
        // ones before handling any other message, so the service stops only after 3 s with no
        // message handled.
        Message stopDelay = handler.obtainMessage();
        stopDelay.what = STOP_DELAY;
        handler.sendMessageDelayed(stopDelay, 3 * 1000);
    }
}
