/*
 * Collects short traces for named actions, sent as local broadcasts, and reports a finished trace
 * as an error to the code log. create builds a tracer for a set of action names and registers it
 * for one fixed intent action on the app's LocalBroadcastManager. Each broadcast carries action,
 * label, message and status extras; onReceive filters on the action name and hands the rest to
 * handleEvent. handleEvent keeps one counter and text buffer per action, so successive statuses
 * start, extend, send or drop a trace. Pass the same tracer to unregister when done, since the
 * manager keeps it registered until then.
 */
package com.meituan.android.movie.tradebase.log;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.core.util.Pair;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

public final class MovieCodeLogTracer extends BroadcastReceiver {
    /**
     * Set by create to the manager from its latest call; unregister does not read it and looks the
     * manager up again from its own context.
     */
    public static LocalBroadcastManager localBroadcastManager;
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Action names this tracer accepts, fixed at construction; broadcasts whose action extra names
     * anything else are ignored.
     */
    public Set<String> actions;
    /**
     * Per-action state: first counts the entries in the running trace (0 means none is open),
     * second holds the text collected so far. Entries are added on first use and never removed.
     */
    public HashMap<String, Pair<AtomicInteger, StringBuilder>> buffers;

    public static MovieCodeLogTracer create(Context context, String... actions) {
        Object[] objArr = new Object[]{context, actions};
        ChangeQuickRedirect changeQuickRedirect = MovieCodeLogTracer.changeQuickRedirect;
        // Every method here first asks PatchProxy whether a replacement is registered and, if so,
        // returns what accessDispatch gives without running the body below.
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "d29a415dbe199804b721f2e72f273d39", 4611686018427387904L)) {
            return (MovieCodeLogTracer) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "d29a415dbe199804b721f2e72f273d39");
        }
        LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(context);
        MovieCodeLogTracer tracer = new MovieCodeLogTracer(actions);
        // The filter matches only this fixed action string, so senders must use it and put the
        // trace name in the action extra instead.
        lbm.registerReceiver(tracer, new IntentFilter("com.meituan.android.movie.tradebase.log.MovieCodeLogTracer"));
        localBroadcastManager = lbm;
        return tracer;
    }

    public static void unregister(Context context, MovieCodeLogTracer target) {
        Object[] objArr = new Object[]{context, target};
        ChangeQuickRedirect changeQuickRedirect = MovieCodeLogTracer.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "0a5e3cbe76353e3a5c72ea313df8a215", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "0a5e3cbe76353e3a5c72ea313df8a215");
        } else if (target != null) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(target);
        }
    }

    private MovieCodeLogTracer(String... actions) {
        Object[] objArr = new Object[]{actions};
        ChangeQuickRedirect changeQuickRedirect = MovieCodeLogTracer.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "059ea5e8df5821b59c762adfe563a177", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "059ea5e8df5821b59c762adfe563a177");
            return;
        }
        // Duplicate names collapse in the set, and buffers is sized to the distinct count because
        // each action gets at most one entry.
        this.actions = new HashSet<>(actions.length);
        this.actions.addAll(Arrays.asList(actions));
        this.buffers = new HashMap<>(this.actions.size());
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        Object[] objArr = new Object[]{context, intent};
        ChangeQuickRedirect changeQuickRedirect = MovieCodeLogTracer.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "8d8c8a4aae636ae40f23910f6d97be0e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "8d8c8a4aae636ae40f23910f6d97be0e");
            return;
        }
        String action = intent.getStringExtra("action");
        if (this.actions.contains(action)) {
            // A missing status extra reads as 0, which only appends to a trace that is already
            // open.
            handleEvent(action, intent.getStringExtra("label"), intent.getStringExtra("message"), intent.getIntExtra("status", 0));
        }
    }

    // status 0 appends to a running trace, 1 starts a new one, 2 sends it to the code log, 3 discards it
    private void handleEvent(String action, String label, String message, int status) {
        Object[] objArr = new Object[]{action, label, message, Integer.valueOf(status)};
        ChangeQuickRedirect changeQuickRedirect = MovieCodeLogTracer.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "63dd25ef50e5733445f4ba343873d80f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "63dd25ef50e5733445f4ba343873d80f");
            return;
        }
        // The pair for an action is made on its first event, even when the status then does
        // nothing.
        Pair<AtomicInteger, StringBuilder> pair = this.buffers.get(action);
        if (pair == null) {
            pair = new Pair<>(new AtomicInteger(0), new StringBuilder());
            this.buffers.put(action, pair);
        }
        switch (status) {
            case 0:
                // Appends only while a trace is open and under the cap: after status 1 sets the
                // count to 1, nineteen status 0 events raise it to 20, for 20 entries in all.
                if (pair.first.get() < 20 && pair.first.get() > 0) {
                    pair.first.incrementAndGet();
                    pair.second.append("Label: ").append(label).append("; Message: ").append(message).append("; ");
                    return;
                } else if (pair.first.get() == 20) {
                    pair.first.incrementAndGet();
                    pair.second.append("Label: ").append(label).append("; Message: ").append("发送次数过多，MAX_NODE_COUNT=20").append("; ");
                    return;
                } else {
                    return;
                }
            case 1:
                // Starting a trace throws away any unfinished one for the same action.
                pair.first.set(1);
                pair.second.delete(0, pair.second.length());
                pair.second.append("Label: ").append(label).append("; Message: ").append(message).append("; ");
                return;
            case 2:
                // With no open trace nothing is reported, but control still reaches the reset
                // below. The final entry gets no trailing separator.
                if (pair.first.get() > 0) {
                    pair.second.append("Label: ").append(label).append("; Message: ").append(message);
                    String content = pair.second.toString();
                    MovieCodeLog.createBuilder(action).setMessage(content).setExceptionType("异常追踪").reportError();
                    break;
                }
                break;
            // Status 3 reports nothing and only reaches the reset.
            case 3:
                break;
            // An unknown status returns early and leaves the trace as it was.
            default:
                return;
        }
        // Reached only from statuses 2 and 3; closing the trace here makes later status 0 events a
        // no-op until the next status 1.
        pair.first.set(0);
        pair.second.delete(0, pair.second.length());
    }
}
