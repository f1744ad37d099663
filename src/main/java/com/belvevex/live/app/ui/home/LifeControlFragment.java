/*
 * Tracks each lifecycle callback of a fragment as bits in one int, keeps a built content view for
 * reuse across view recreations, and runs deferred work on the main thread once a view exists.
 * When a view is created, onCreateView posts a message to MessageHandler, and the handler later
 * drains the task queue stored under that state's bit. A second queue is drained by the wake
 * message. Both queues are emptied on destroy. All queued handler messages are dropped on detach
 * so nothing runs against a detached fragment.
 */
package com.belvevex.live.app.ui.home;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.belvevex.live.app.ui.LiveBaseFragment;
import com.belvevex.live.common.util.Logger;
import com.belvevex.live.common.util.WeakHandler;

import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentHashMap;

public abstract class LifeControlFragment extends LiveBaseFragment implements LiveBaseFragment.FragmentCallback {

    /**
     * One map shared by all instances and safe for concurrent access; being a ConcurrentHashMap,
     * it rejects null keys and values.
     */
    public static Map<String, LifeControlFragment> fragmentRegistry =
            new ConcurrentHashMap<String, LifeControlFragment>();

    /**
     * One bit per callback, so several states can be held at once in lifecycleState and tested
     * with a mask.
     */
    final protected static int state_attach = 0x1;
    final protected static int state_create = 0x1 << 1;
    final protected static int state_createview = 0x1 << 2;
    final protected static int state_start = 0x1 << 4;
    final protected static int state_resume = 0x1 << 5;
    final protected static int state_pause = 0x1 << 6;
    final protected static int state_stop = 0x1 << 7;
    final protected static int state_destroyview = 0x1 << 8;
    final protected static int state_destroy = 0x1 << 9;
    final protected static int state_detach = 0x1 << 10;

    /**
     * Message codes dispatched in MessageHandler.onHandleMessage; arg1 of the create-view message
     * carries the state whose tasks should run.
     */
    final private static int Msg_createview_complete = 0;
    final private static int Msg_destroyview = 1;
    final private static int Msg_wake = 3;

    protected boolean loaded = false;
    /**
     * When true, the first content view is kept in rootView and returned again on later
     * onCreateView calls instead of being rebuilt.
     */
    protected boolean cacheView = true;
    public String logTag = "LifeControlFragment";

    private View rootView;

    private int lifecycleState = 0;

    private MessageHandler handler;

    /**
     * Tasks keyed by a state bit, drained by runPendingTasks when the create-view message for that
     * state arrives.
     */
    private SparseArray<Queue<Runnable>> pendingTasks;
    private Queue<Runnable> queuedTasks;

    abstract public View createContentView(LayoutInflater inflater, ViewGroup container,
                                           Bundle savedInstanceState);

    public LifeControlFragment() {
        super();
        init();
    }

    private void init() {
        resetState();
        pendingTasks = new SparseArray<Queue<Runnable>>();
        queuedTasks = new LinkedList<Runnable>();
        // Bound to the main looper, so every task runs on the UI thread whatever thread sent the
        // message.
        this.handler = new MessageHandler(this, Looper.getMainLooper());
    }

    /**
     * The queues are built in init, but this and ensurePendingMap recreate them if they are ever
     * null, so the drain and clear paths need no null checks.
     */
    private void ensureTaskQueue() {
        if (queuedTasks == null) {
            queuedTasks = new LinkedList<Runnable>();
        }
    }

    private void clearTasks() {
        ensureTaskQueue();
        ensurePendingMap();
        pendingTasks.clear();
        queuedTasks.clear();
    }

    private void runQueuedTasks() {
        ensureTaskQueue();
        Runnable runnable;
        while ((runnable = queuedTasks.poll()) != null) {
            runnable.run();
        }
    }

    private void resetState() {
        // AND with zero drops every bit, so a fragment attached again starts with no state left
        // over from its previous attachment.
        lifecycleState &= 0;
    }

    private void runPendingTasks(int state) {
        // Creating an empty queue first means get never returns null below. Polling removes each
        // task before it runs, so each runs once, and a task that adds to this same queue while
        // running is also run in this loop.
        prepareTaskQueue(state);
        Queue<Runnable> tasks = pendingTasks.get(state);
        Runnable runnable;
        while ((runnable = tasks.poll()) != null) {
            runnable.run();
        }
    }

    // Sets the bit of the reached state and clears the bit of its opposite state.
    private void updateState(int stateBefore, int stateNext) {
        // For example, after onStart the value holds 0x10. onStop then sets 0x80 and clears 0x10,
        // so start and stop are never set together.
        lifecycleState |= stateBefore;
        lifecycleState &= ~stateNext;
    }

    private void prepareTaskQueue(int state) {
        ensurePendingMap();
        if (pendingTasks.get(state) == null) {
            LinkedList<Runnable> queue = new LinkedList<Runnable>();
            pendingTasks.put(state, queue);
        }
    }

    private void ensurePendingMap() {
        if (pendingTasks == null) {
            pendingTasks = new SparseArray<Queue<Runnable>>();
        }
    }

    protected void logLifecycle(String life) {
        Logger.log(logTag, String.format("%s %s", getClassName(), life));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        logLifecycle("onActivityCreated");
    }

    @Override
    public void onAttach(Activity activity) {
        logLifecycle("onAttach");
        // Runs before the attach bit is set, so the attach bit is the only flag held after this
        // line.
        resetState();
        updateState(state_attach, state_detach);
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        updateState(state_create, state_destroy);
        logLifecycle("onCreate");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        logLifecycle("onCreateView");
        // The state is marked before the view is built, so createContentView already sees the
        // create-view bit.
        updateState(state_createview, state_destroyview);

        View view;
        if (cacheView) {
            // The first call builds the view. Later calls reuse it, so a subclass's view state
            // survives onDestroyView and onCreateView.
            if (rootView == null) {
                rootView = createContentView(inflater, container, savedInstanceState);
            }

            // A cached view may still be a child of the old container. Android throws when a view
            // with a parent is added again, so it is detached here first.
            ViewParent parent = rootView.getParent();
            if (parent != null) {
                ViewGroup viewGroup = (ViewGroup) parent;
                viewGroup.removeView(rootView);
            }
            view = rootView;
        } else {
            view = createContentView(inflater, container, savedInstanceState);
        }

        // Queued rather than run directly, so the pending tasks run on a later pass of the main
        // loop, after this view has been returned to the framework.
        handler.obtainMessage(Msg_createview_complete, state_createview, 0).sendToTarget();
        return view;
    }

    @Override
    public void onDestroy() {
        logLifecycle("onDetach");
        updateState(state_destroy, state_create);
        // Discards every task that has not yet run, so nothing queued for this fragment runs after
        // destruction.
        clearTasks();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        logLifecycle("onDestroyView");
        updateState(state_destroyview, state_createview);
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        Logger.log(logTag, "onDetach");
        updateState(state_detach, state_attach);
        // Passing null removes every pending message and callback, including a create-view message
        // not yet handled.
        handler.removeCallbacksAndMessages(null);
        super.onDetach();
    }

    @Override
    public void onPause() {
        logLifecycle("onPause");
        updateState(state_pause, state_resume);
        super.onPause();
    }

    @Override
    public void onResume() {
        logLifecycle("onResume");
        updateState(state_resume, state_pause);
        super.onResume();
    }

    @Override
    public void onStart() {
        logLifecycle("onStart");
        updateState(state_start, state_stop);
        super.onStart();
    }

    @Override
    public void onStop() {
        logLifecycle("onStop");
        updateState(state_stop, state_start);
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        logLifecycle("onViewCreated");
    }

    /**
     * Always returns the base class's simple name, not the subclass's, and this name prefixes
     * every logLifecycle entry.
     */
    String getClassName() {
        return LifeControlFragment.class.getSimpleName();
    }

    private static class MessageHandler extends WeakHandler<LifeControlFragment> {

        public MessageHandler(LifeControlFragment owner, Looper looper) {
            super(owner, looper);
        }

        @Override
        protected void onHandleMessage(LifeControlFragment owner, Message msg) {
            // The create-view case runs the tasks for the state in arg1. The wake case drains
            // queuedTasks. The destroy-view case empties both queues.
            switch (msg.what) {
                case Msg_createview_complete:
                    owner.runPendingTasks(msg.arg1);
                    break;
                case Msg_wake:
                    owner.runQueuedTasks();
                    break;
                case Msg_destroyview:
                    owner.clearTasks();
                default:
                    break;
            }
        }
    }
}
