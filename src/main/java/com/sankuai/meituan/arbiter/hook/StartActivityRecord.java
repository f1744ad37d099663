/*
 * Records timing and context for each activity start on the calling thread and hands each closed
 * record to registered listeners. onStart opens a per-thread record. The onInstrumentation*,
 * onPageRouteHandler* and onImplStart hooks add timestamped steps and tags to it, and onFail marks
 * it failed. onEnd closes it, notifies listeners and clears it; an onStart that finds a record
 * still open first notifies that one as incomplete. The hooks do nothing while the static enable
 * flag is false, and step and tag writes are dropped when the thread has no open record. wrap puts
 * a per-thread MtInstrumentationProxy in front of an MTInstrumentation, so every execStartActivity
 * overload brackets the base call with begin and end steps while the other overrides forward
 * unchanged.
 */
package com.sankuai.meituan.arbiter.hook;

import android.app.Activity;
import android.app.Application;
import android.app.UiAutomation;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.os.PersistableBundle;
import android.os.UserHandle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.android.jarvis.Jarvis;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Holds one start's data in instance fields. The static hooks find the current thread's instance
 * through recordThreadLocal, so callers never pass a record around.
 */
public class StartActivityRecord {

    /**
     * Passed with a numeric key to each PatchProxy.isSupport check in this class. When that check
     * is true, the call goes to PatchProxy.accessDispatch with the same arguments, and the
     * method's own body below it is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Shared by all threads. Only the first onStart that gets past the enable check reads true for
     * the "first" tag; every later one reads false. While enable is false, no onStart reaches
     * getAndSet, so the flag stays true.
     */
    public static final AtomicBoolean first = new AtomicBoolean(true);
    /**
     * Listener notifications are submitted to this executor as Runnables instead of being run
     * inside notifyListeners on the recording thread.
     */
    public static final ExecutorService executorService = Jarvis.newSingleThreadExecutor("StartActivityRecord");
    /**
     * Holds at most one open record per thread. onStart sets it, and onEnd or the next onStart
     * removes it. onStep, addTag, onFail and notifyListeners read it.
     */
    public static final ThreadLocal<StartActivityRecord> recordThreadLocal = new ThreadLocal<>();
    /**
     * Backed by a ConcurrentHashMap, so adding the same listener twice keeps one entry, and the
     * executor may iterate while other threads register.
     */
    public static final Set<StartActivityRecordListener> listeners = Collections.newSetFromMap(new ConcurrentHashMap<StartActivityRecordListener, Boolean>());
    /**
     * Volatile, so a change made through enable(boolean) is seen by every thread on its next hook
     * call. While false, the getters return empty maps or 0 and every public hook except addTag
     * returns at once.
     */
    public static volatile boolean enable = false;
    /**
     * Holds one proxy per thread. wrap creates it lazily and reuses it for every later wrap on
     * that thread.
     */
    public static final ThreadLocal<MtInstrumentationProxy> mtInstrumentationProxyThreadLocal = new ThreadLocal<>();

    /**
     * Maps each step name to a time in milliseconds. The LinkedHashMap keeps first-insertion
     * order, and a repeated step name replaces the time but keeps its original position.
     */
    public Map<String, Long> steps;
    /**
     * Time of the "InstrumentationProxy.execStartActivity_b" step, written by onStep; 0 until that
     * step runs.
     */
    public long start;
    /**
     * Time of the "InstrumentationProxy.execStartActivity_e" step, which only onEnd writes. It
     * stays 0 for a record notified as incomplete.
     */
    public long end;
    /**
     * Free-form context added through addTag, such as the caller class, the thread and the
     * targets.
     */
    public Map<String, Object> tags;
    /**
     * Starts true, and only onFail sets it false. Nothing sets it back to true for the same
     * record.
     */
    public boolean success;
    /**
     * Holds every reason passed to onFail, in call order, including duplicates and nulls.
     */
    public List<String> failReasons;

    public StartActivityRecord() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8955926)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8955926);
            return;
        }
        // A LinkedHashMap, so getSteps hands listeners the steps in the order they first happened.
        steps = new LinkedHashMap<>();
        tags = new HashMap<>();
        success = true;
        failReasons = new ArrayList<>();
    }

    /**
     * Returns a read-only view of steps, not a copy, so it reflects steps added later on the
     * recording thread. While disabled it returns an empty map, whatever was recorded.
     */
    public Map<String, Long> getSteps() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6903146)) {
            return (Map<String, Long>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6903146);
        }
        if (!enable) {
            return Collections.emptyMap();
        }
        return Collections.unmodifiableMap(steps);
    }

    /**
     * Works on a fresh copy of tags and adds "success" and "failReasons" on top. Those two keys
     * therefore hold the record's fields even if addTag used the same names. While disabled it
     * returns an empty map.
     */
    public Map<String, Object> getTags() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15124648)) {
            return (Map<String, Object>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15124648);
        }
        if (!enable) {
            return Collections.emptyMap();
        }
        Map<String, Object> map = new HashMap<>(tags);
        map.put("success", success);
        // The list object itself goes into the map, so a later onFail on the recording thread
        // still shows through a map returned earlier.
        map.put("failReasons", failReasons);
        return Collections.unmodifiableMap(map);
    }

    /**
     * Gives the milliseconds between the begin and end proxy steps; for example, start 1000 and
     * end 1250 give 250. A record closed by a new onStart instead of onEnd still has end 0, so the
     * result is the negative of start. Returns 0 while disabled.
     */
    public long getCostMillis() {
        if (!enable) {
            return 0;
        }
        return end - start;
    }

    /**
     * A listener passed while disabled is dropped, not kept for later, so only registrations made
     * while enable is true take effect. A null listener is ignored.
     */
    public static void registerListener(StartActivityRecordListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, null, changeQuickRedirect, 3441909)) {
            PatchProxy.accessDispatch(new Object[]{listener}, null, changeQuickRedirect, 3441909);
            return;
        }
        if (!enable) {
            return;
        }
        if (listener != null) {
            listeners.add(listener);
        }
    }

    /**
     * Opens the record for the calling thread and tags it with the caller class, the visible
     * fragment, the thread facts, the original target and the first-start flag. Later hooks on the
     * same thread add steps and tags to this record until onEnd.
     */
    public static void onStart(Context context, String threadName, Intent originTarget) {
        if (PatchProxy.isSupport(new Object[]{context, threadName, originTarget}, null, changeQuickRedirect, 13924846)) {
            PatchProxy.accessDispatch(new Object[]{context, threadName, originTarget}, null, changeQuickRedirect, 13924846);
            return;
        }
        if (!enable) {
            return;
        }
        // The incomplete record is submitted before removal. notifyListeners captures the record
        // object, so clearing the thread-local afterwards does not take it away from the
        // listeners.
        if (recordThreadLocal.get() != null) { // 上一条记录没有走到onEnd，先作为不完整记录通知并清除
            addTag("fullStart", false);
            notifyListeners();
            recordThreadLocal.remove();
        }
        // onStep and addTag below read this thread-local, so this set must come before them or
        // their writes would be dropped.
        recordThreadLocal.set(new StartActivityRecord());
        // This step also sets start, so the record's cost is measured from this moment.
        onStep("InstrumentationProxy.execStartActivity_b");
        if (context != null) {
            addTag("who", context.getClass().getName());
            // The fragment lookup runs only for FragmentActivity callers. Any Throwable from it is
            // swallowed, so a lookup failure leaves fragmentName out without stopping the rest of
            // the tagging.
            if (context instanceof FragmentActivity) {
                try {
                    String fragmentName = getFragmentName((FragmentActivity) context);
                    addTag("fragmentName", fragmentName);
                } catch (Throwable t) {
                    // ignore
                }
            }
        }
        // True when the calling thread is the same Thread object as the main looper's thread.
        addTag("mainThread", (Looper.getMainLooper().getThread() == Thread.currentThread()));
        addTag("threadName", threadName);
        addTag("originTarget", getTarget(originTarget));
        // getAndSet checks and clears in one atomic step, so when two threads start at once only
        // one of them records true.
        addTag("first", first.getAndSet(false));
    }

    /**
     * Returns the class name of the first visible fragment in the support FragmentManager's list
     * order. It returns the string "null" when called off the main thread, or when there is no
     * manager, no fragments, or none visible. Child fragments nested inside a fragment are not
     * searched.
     */
    private static String getFragmentName(FragmentActivity context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, 5074593)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, 5074593);
        }

        // Off the main thread the fragment list is not read at all, and the same literal "null" as
        // the other empty cases is returned.
        if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
            return "null";
        }

        FragmentManager fragmentManager = context.getSupportFragmentManager();
        if (fragmentManager == null) {
            return "null";
        }

        List<Fragment> fragmentList = fragmentManager.getFragments();
        if (fragmentList == null || fragmentList.isEmpty()) {
            return "null";
        }

        Fragment fragment = null;
        // Null entries are skipped and the first visible fragment wins, so with two visible
        // fragments the earlier one in the list is reported.
        for (Fragment f : fragmentList) {
            if (f != null && f.isVisible()) {
                fragment = f;
                break;
            }
        }

        if (fragment == null) {
            return "null";
        }

        return fragment.getClass().getName();
    }

    /**
     * Adds a begin step keyed by the runtime class name of the wrapped instrumentation; a base of
     * class a.B gives "a.B.execStartActivity_b". If two bases of the same class run in one start,
     * they share the key and the later time replaces the earlier one.
     */
    public static void onInstrumentationStart(MTInstrumentation who) {
        if (PatchProxy.isSupport(new Object[]{who}, null, changeQuickRedirect, 13156686)) {
            PatchProxy.accessDispatch(new Object[]{who}, null, changeQuickRedirect, 13156686);
            return;
        }
        if (!enable) {
            return;
        }
        if (who == null) {
            return;
        }
        onStep(who.getClass().getName() + ".execStartActivity_b");
    }

    /**
     * Writes the matching end step under the same class-name key with "_e". A null instrumentation
     * records nothing, as in the begin hook.
     */
    public static void onInstrumentationEnd(MTInstrumentation who) {
        if (PatchProxy.isSupport(new Object[]{who}, null, changeQuickRedirect, 7313723)) {
            PatchProxy.accessDispatch(new Object[]{who}, null, changeQuickRedirect, 7313723);
            return;
        }
        if (!enable) {
            return;
        }
        if (who == null) {
            return;
        }
        onStep(who.getClass().getName() + ".execStartActivity_e");
    }

    /**
     * The step key is the given name plus ".processIntent_b". A null name still records a step,
     * because string concatenation turns it into "null.processIntent_b".
     */
    public static void onPageRouteHandlerStart(String pageRouteHandlerName) {
        if (PatchProxy.isSupport(new Object[]{pageRouteHandlerName}, null, changeQuickRedirect, 354923)) {
            PatchProxy.accessDispatch(new Object[]{pageRouteHandlerName}, null, changeQuickRedirect, 354923);
            return;
        }
        if (!enable) {
            return;
        }
        onStep(pageRouteHandlerName + ".processIntent_b");
    }

    /**
     * Closes the bracket opened by onPageRouteHandlerStart; the gap between the two times is the
     * handler's processIntent duration.
     */
    public static void onPageRouteHandlerEnd(String pageRouteHandlerName) {
        if (PatchProxy.isSupport(new Object[]{pageRouteHandlerName}, null, changeQuickRedirect, 5633605)) {
            PatchProxy.accessDispatch(new Object[]{pageRouteHandlerName}, null, changeQuickRedirect, 5633605);
            return;
        }
        if (!enable) {
            return;
        }
        onStep(pageRouteHandlerName + ".processIntent_e");
    }

    /**
     * Uses the same name-plus-suffix keys as the processIntent pair, but under the
     * "uriWithoutQueryFilter" step names.
     */
    public static void onPageRouteHandlerRegisterStart(String pageRouteHandlerName) {
        if (PatchProxy.isSupport(new Object[]{pageRouteHandlerName}, null, changeQuickRedirect, 4929324)) {
            PatchProxy.accessDispatch(new Object[]{pageRouteHandlerName}, null, changeQuickRedirect, 4929324);
            return;
        }
        if (!enable) {
            return;
        }
        onStep(pageRouteHandlerName + ".uriWithoutQueryFilter_b");
    }

    public static void onPageRouteHandlerRegisterEnd(String pageRouteHandlerName) {
        if (PatchProxy.isSupport(new Object[]{pageRouteHandlerName}, null, changeQuickRedirect, 3942600)) {
            PatchProxy.accessDispatch(new Object[]{pageRouteHandlerName}, null, changeQuickRedirect, 3942600);
            return;
        }
        if (!enable) {
            return;
        }
        onStep(pageRouteHandlerName + ".uriWithoutQueryFilter_e");
    }

    /**
     * Only changes the flag. onEnd called while disabled returns before removing the thread's
     * record. An open record therefore stays in its thread-local until a later onStart, made while
     * enabled, closes it as incomplete.
     */
    public static void enable(boolean enableNew) {
        StartActivityRecord.enable = enableNew;
    }

    /**
     * Getter overload that shares its name with the setter and differs only in having no
     * parameter.
     */
    public static boolean enable() {
        return enable;
    }

    /**
     * Stores the resolved target of the final intent under "finalTarget", where listeners can
     * compare it with the "originTarget" tag set in onStart.
     */
    public static void onImplStart(Intent finalTarget) {
        if (PatchProxy.isSupport(new Object[]{finalTarget}, null, changeQuickRedirect, 14359241)) {
            PatchProxy.accessDispatch(new Object[]{finalTarget}, null, changeQuickRedirect, 14359241);
            return;
        }
        if (!enable) {
            return;
        }
        addTag("finalTarget", getTarget(finalTarget));
    }

    /**
     * One record can take any number of failures, and once success is false it stays false. When
     * this thread has no open record, the reason is dropped.
     */
    public static void onFail(String reason) {
        if (PatchProxy.isSupport(new Object[]{reason}, null, changeQuickRedirect, 4699733)) {
            PatchProxy.accessDispatch(new Object[]{reason}, null, changeQuickRedirect, 4699733);
            return;
        }
        if (!enable) {
            return;
        }
        StartActivityRecord record = recordThreadLocal.get();
        if (record == null) {
            return;
        }
        record.success = false;
        record.failReasons.add(reason);
    }

    /**
     * Closes the current thread's record. The end step is written before notifying, so end and its
     * tag are set before listeners get the record. Called with no prior onStart on this thread, it
     * reaches notifyListeners with no record, which queues nothing.
     */
    public static void onEnd() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 9789204)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 9789204);
            return;
        }
        if (!enable) {
            return;
        }
        onStep("InstrumentationProxy.execStartActivity_e");
        // Marks the record as closed through onEnd, as opposed to the false value written when a
        // new onStart replaces an open record.
        addTag("fullStart", true);
        notifyListeners();
        // Removal must come after notifyListeners, which reads the record from this thread-local.
        recordThreadLocal.remove();
    }

    /**
     * Writes the current wall-clock time under stepName. It does nothing without an open record
     * and does not check enable itself; the public hooks that call it check enable first.
     */
    private static void onStep(String stepName) {
        if (PatchProxy.isSupport(new Object[]{stepName}, null, changeQuickRedirect, 8121085)) {
            PatchProxy.accessDispatch(new Object[]{stepName}, null, changeQuickRedirect, 8121085);
            return;
        }
        StartActivityRecord record = recordThreadLocal.get();
        if (record == null) {
            return;
        }
        // currentTimeMillis is wall-clock time, so a clock change between steps shifts the step
        // gaps and getCostMillis.
        long now = System.currentTimeMillis();
        record.steps.put(stepName, now);
        // Only these two fixed names set start and end, so the durations of other steps must be
        // derived from the steps map.
        if ("InstrumentationProxy.execStartActivity_b".equals(stepName)) {
            record.start = now;
        }
        if ("InstrumentationProxy.execStartActivity_e".equals(stepName)) {
            record.end = now;
            // The end time is also copied into tags, so listeners reading only getTags still see
            // it.
            record.tags.put("InstrumentationProxy.execStartActivity_e", now);
        }
    }

    /**
     * Public and without an enable check, so other code can attach its own tags to the open
     * record. A second value for an existing key replaces the first. Without an open record on
     * this thread, the tag is dropped.
     */
    public static void addTag(String key, Object value) {
        if (PatchProxy.isSupport(new Object[]{key, value}, null, changeQuickRedirect, 12205166)) {
            PatchProxy.accessDispatch(new Object[]{key, value}, null, changeQuickRedirect, 12205166);
            return;
        }
        StartActivityRecord record = recordThreadLocal.get();
        if (record == null) {
            return;
        }
        record.tags.put(key, value);
    }

    /**
     * Picks a printable target in this order: the explicit component class name, then the data URI
     * string if it is non-empty, then the action, which may itself be null. An intent with data
     * "x:y" and an action returns "x:y". A null intent returns the string "null".
     */
    private static String getTarget(Intent intent) {
        if (PatchProxy.isSupport(new Object[]{intent}, null, changeQuickRedirect, 6636412)) {
            return (String) PatchProxy.accessDispatch(new Object[]{intent}, null, changeQuickRedirect, 6636412);
        }
        if (intent == null) {
            return "null";
        }
        if (intent.getComponent() != null) {
            return intent.getComponent().getClassName();
        }
        String dataString = intent.getDataString();
        // TextUtils.isEmpty treats null and "" alike, so an intent with an empty data string falls
        // through to its action.
        if (!TextUtils.isEmpty(dataString)) {
            return dataString;
        }
        return intent.getAction();
    }

    /**
     * Queues nothing when no listener is registered or the thread has no open record. The caller
     * removes the record afterwards in either case.
     */
    private static void notifyListeners() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 4150467)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 4150467);
            return;
        }
        if (listeners.isEmpty()) {
            return;
        }
        StartActivityRecord record = recordThreadLocal.get();
        if (record == null) {
            return;
        }
        // The record is captured by this Runnable, so the Runnable keeps it after the thread-local
        // is cleared. Listeners receive the same mutable object, not a copy.
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                // The set may change while this loop runs, and the ConcurrentHashMap-backed
                // iterator does not throw; a listener added meanwhile may or may not be called. An
                // exception from one listener ends the loop for this record, so the listeners
                // after it are not called.
                for (StartActivityRecordListener listener : listeners) {
                    listener.onStartActivityRecord(record);
                }
            }
        });
    }

    /**
     * Returns this thread's single proxy after pointing it at base. Every call on the same thread
     * returns the same object, so a second wrap on that thread redirects the object returned by
     * the first.
     */
    public static MTInstrumentation wrap(MTInstrumentation base) {
        if (PatchProxy.isSupport(new Object[]{base}, null, changeQuickRedirect, 400916)) {
            return (MTInstrumentation) PatchProxy.accessDispatch(new Object[]{base}, null, changeQuickRedirect, 400916);
        }
        // Lazy creation keeps one proxy per thread, and no proxy is built on threads that never
        // call wrap.
        if (mtInstrumentationProxyThreadLocal.get() == null) {
            mtInstrumentationProxyThreadLocal.set(new MtInstrumentationProxy());
        }
        return mtInstrumentationProxyThreadLocal.get().setBase(base);
    }

    /**
     * Called from the Runnable queued in notifyListeners, once per registered listener for each
     * notified record.
     */
    public interface StartActivityRecordListener {
        void onStartActivityRecord(StartActivityRecord record);
    }

    /**
     * Wraps one MTInstrumentation. The execStartActivity overloads add begin and end steps to the
     * open record around the base call, and every other override forwards straight to base.
     */
    static class MtInstrumentationProxy extends MTInstrumentation {

        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Null until setBase is called, so a delegated call before that throws
         * NullPointerException. wrap always calls setBase before returning the proxy.
         */
        public MTInstrumentation base;

        public MtInstrumentationProxy() {

        }

        /**
         * Returns this, so wrap can set the base and return the proxy in one expression.
         */
        public MTInstrumentation setBase(MTInstrumentation base) {
            this.base = base;
            return this;
        }

        /**
         * The next link is read from base rather than held by the proxy, so the proxy and its base
         * report the same next link.
         */
        @Override
        public MTInstrumentation getNext() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5282778)) {
                return (MTInstrumentation) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5282778);
            }
            return base.getNext();
        }

        @Override
        public void setNext(MTInstrumentation next) {
            if (PatchProxy.isSupport(new Object[]{next}, this, changeQuickRedirect, 875458)) {
                PatchProxy.accessDispatch(new Object[]{next}, this, changeQuickRedirect, 875458);
                return;
            }
            base.setNext(next);
        }

        /**
         * base is read once into a local, so the begin step, the call and the end step use one
         * instance even if setBase runs on this thread during the call. If the base call throws,
         * the exception propagates and no end step is written.
         */
        @Override
        public ActivityResult execStartActivity(Context who, IBinder contextThread, IBinder token, Activity target, Intent intent, int requestCode) {
            if (PatchProxy.isSupport(new Object[]{who, contextThread, token, target, intent, requestCode}, this, changeQuickRedirect, 7300796)) {
                return (ActivityResult) PatchProxy.accessDispatch(new Object[]{who, contextThread, token, target, intent, requestCode}, this, changeQuickRedirect, 7300796);
            }
            MTInstrumentation mtInstrumentation = base;
            StartActivityRecord.onInstrumentationStart(mtInstrumentation);
            ActivityResult result = mtInstrumentation.execStartActivity(who, contextThread, token, target, intent, requestCode);
            StartActivityRecord.onInstrumentationEnd(mtInstrumentation);
            return result;
        }

        @Override
        public ActivityResult execStartActivity(Context who, IBinder contextThread, IBinder token, android.app.Fragment target, Intent intent, int requestCode) {
            if (PatchProxy.isSupport(new Object[]{who, contextThread, token, target, intent, requestCode}, this, changeQuickRedirect, 15415760)) {
                return (ActivityResult) PatchProxy.accessDispatch(new Object[]{who, contextThread, token, target, intent, requestCode}, this, changeQuickRedirect, 15415760);
            }
            MTInstrumentation mtInstrumentation = base;
            StartActivityRecord.onInstrumentationStart(mtInstrumentation);
            ActivityResult result = mtInstrumentation.execStartActivity(who, contextThread, token, target, intent, requestCode);
            StartActivityRecord.onInstrumentationEnd(mtInstrumentation);
            return result;
        }

        @Override
        public ActivityResult execStartActivity(Context who, IBinder contextThread, IBinder token, Activity target, Intent intent, int requestCode, Bundle options) {
            if (PatchProxy.isSupport(new Object[]{who, contextThread, token, target, intent, requestCode, options}, this, changeQuickRedirect, 9477516)) {
                return (ActivityResult) PatchProxy.accessDispatch(new Object[]{who, contextThread, token, target, intent, requestCode, options}, this, changeQuickRedirect, 9477516);
            }
            MTInstrumentation mtInstrumentation = base;
            StartActivityRecord.onInstrumentationStart(mtInstrumentation);
            ActivityResult result = mtInstrumentation.execStartActivity(who, contextThread, token, target, intent, requestCode, options);
            StartActivityRecord.onInstrumentationEnd(mtInstrumentation);
            return result;
        }

        @Override
        public ActivityResult execStartActivity(Context who, IBinder contextThread, IBinder token, android.app.Fragment target, Intent intent, int requestCode, Bundle options) {
            if (PatchProxy.isSupport(new Object[]{who, contextThread, token, target, intent, requestCode, options}, this, changeQuickRedirect, 8935799)) {
                return (ActivityResult) PatchProxy.accessDispatch(new Object[]{who, contextThread, token, target, intent, requestCode, options}, this, changeQuickRedirect, 8935799);
            }
            MTInstrumentation mtInstrumentation = base;
            StartActivityRecord.onInstrumentationStart(mtInstrumentation);
            ActivityResult result = mtInstrumentation.execStartActivity(who, contextThread, token, target, intent, requestCode, options);
            StartActivityRecord.onInstrumentationEnd(mtInstrumentation);
            return result;
        }

        @Override
        public ActivityResult execStartActivity(Context who, IBinder contextThread, IBinder token, Activity target, Intent intent, int requestCode, Bundle options, UserHandle user) {
            if (PatchProxy.isSupport(new Object[]{who, contextThread, token, target, intent, requestCode, options, user}, this, changeQuickRedirect, 9718268)) {
                return (ActivityResult) PatchProxy.accessDispatch(new Object[]{who, contextThread, token, target, intent, requestCode, options, user}, this, changeQuickRedirect, 9718268);
            }
            MTInstrumentation mtInstrumentation = base;
            StartActivityRecord.onInstrumentationStart(mtInstrumentation);
            ActivityResult result = mtInstrumentation.execStartActivity(who, contextThread, token, target, intent, requestCode, options, user);
            StartActivityRecord.onInstrumentationEnd(mtInstrumentation);
            return result;
        }

        @Override
        public ActivityResult execStartActivity(Context who, IBinder contextThread, IBinder token, String target, Intent intent, int requestCode, Bundle options, UserHandle user) {
            if (PatchProxy.isSupport(new Object[]{who, contextThread, token, target, intent, requestCode, options, user}, this, changeQuickRedirect, 8007968)) {
                return (ActivityResult) PatchProxy.accessDispatch(new Object[]{who, contextThread, token, target, intent, requestCode, options, user}, this, changeQuickRedirect, 8007968);
            }
            MTInstrumentation mtInstrumentation = base;
            StartActivityRecord.onInstrumentationStart(mtInstrumentation);
            ActivityResult result = mtInstrumentation.execStartActivity(who, contextThread, token, target, intent, requestCode, options, user);
            StartActivityRecord.onInstrumentationEnd(mtInstrumentation);
            return result;
        }

        @Override
        public ActivityResult execStartActivity(Context who, IBinder contextThread, IBinder token, String target, Intent intent, int requestCode, Bundle options) {
            if (PatchProxy.isSupport(new Object[]{who, contextThread, token, target, intent, requestCode, options}, this, changeQuickRedirect, 1325289)) {
                return (ActivityResult) PatchProxy.accessDispatch(new Object[]{who, contextThread, token, target, intent, requestCode, options}, this, changeQuickRedirect, 1325289);
            }
            MTInstrumentation mtInstrumentation = base;
            StartActivityRecord.onInstrumentationStart(mtInstrumentation);
            ActivityResult result = mtInstrumentation.execStartActivity(who, contextThread, token, target, intent, requestCode, options);
            StartActivityRecord.onInstrumentationEnd(mtInstrumentation);
            return result;
        }

        /**
         * From here on, each override forwards to base with the same arguments and returns its
         * value, adding no steps or tags to the record.
         */
        @Override
        public Activity newActivity(Class<?> clazz, Context context, IBinder token, Application application, Intent intent, ActivityInfo info, CharSequence title, Activity parent, String id, Object lastNonConfigurationInstance) throws InstantiationException, IllegalAccessException {
            if (PatchProxy.isSupport(new Object[]{clazz, context, token, application, intent, info, title, parent, id, lastNonConfigurationInstance}, this, changeQuickRedirect, 2157339)) {
                return (Activity) PatchProxy.accessDispatch(new Object[]{clazz, context, token, application, intent, info, title, parent, id, lastNonConfigurationInstance}, this, changeQuickRedirect, 2157339);
            }
            return base.newActivity(clazz, context, token, application, intent, info, title, parent, id, lastNonConfigurationInstance);
        }

        @Override
        public Activity newActivity(ClassLoader cl, String className, Intent intent) throws InstantiationException, IllegalAccessException, ClassNotFoundException {
            if (PatchProxy.isSupport(new Object[]{cl, className, intent}, this, changeQuickRedirect, 5493268)) {
                return (Activity) PatchProxy.accessDispatch(new Object[]{cl, className, intent}, this, changeQuickRedirect, 5493268);
            }
            return base.newActivity(cl, className, intent);
        }

        @Override
        public void onCreate(Bundle arguments) {
            if (PatchProxy.isSupport(new Object[]{arguments}, this, changeQuickRedirect, 8729488)) {
                PatchProxy.accessDispatch(new Object[]{arguments}, this, changeQuickRedirect, 8729488);
                return;
            }
            base.onCreate(arguments);
        }

        @Override
        public void start() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1861986)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1861986);
                return;
            }
            base.start();
        }

        @Override
        public void onStart() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12656812)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12656812);
                return;
            }
            base.onStart();
        }

        @Override
        public boolean onException(Object obj, Throwable e) {
            if (PatchProxy.isSupport(new Object[]{obj, e}, this, changeQuickRedirect, 3828892)) {
                return (Boolean) PatchProxy.accessDispatch(new Object[]{obj, e}, this, changeQuickRedirect, 3828892);
            }
            // Returns base's answer as-is, so whether the exception counts as handled is decided
            // by base.
            return base.onException(obj, e);
        }

        @Override
        public void sendStatus(int resultCode, Bundle results) {
            if (PatchProxy.isSupport(new Object[]{resultCode, results}, this, changeQuickRedirect, 13603803)) {
                PatchProxy.accessDispatch(new Object[]{resultCode, results}, this, changeQuickRedirect, 13603803);
                return;
            }
            base.sendStatus(resultCode, results);
        }

        @Override
        public void finish(int resultCode, Bundle results) {
            if (PatchProxy.isSupport(new Object[]{resultCode, results}, this, changeQuickRedirect, 14393444)) {
                PatchProxy.accessDispatch(new Object[]{resultCode, results}, this, changeQuickRedirect, 14393444);
                return;
            }
            base.finish(resultCode, results);
        }

        @Override
        public void setAutomaticPerformanceSnapshots() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5601633)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5601633);
                return;
            }
            base.setAutomaticPerformanceSnapshots();
        }

        @Override
        public void startPerformanceSnapshot() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13493177)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13493177);
                return;
            }
            base.startPerformanceSnapshot();
        }

        @Override
        public void endPerformanceSnapshot() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 16759491)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 16759491);
                return;
            }
            base.endPerformanceSnapshot();
        }

        @Override
        public void onDestroy() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11540722)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11540722);
                return;
            }
            base.onDestroy();
        }

        @Override
        public Context getContext() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7394459)) {
                return (Context) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7394459);
            }
            return base.getContext();
        }

        @Override
        public ComponentName getComponentName() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6121300)) {
                return (ComponentName) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6121300);
            }
            return base.getComponentName();
        }

        @Override
        public Context getTargetContext() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4705919)) {
                return (Context) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4705919);
            }
            return base.getTargetContext();
        }

        @Override
        public boolean isProfiling() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4736730)) {
                return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4736730);
            }
            return base.isProfiling();
        }

        @Override
        public void startProfiling() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14715614)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14715614);
                return;
            }
            base.startProfiling();
        }

        @Override
        public void stopProfiling() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13465349)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13465349);
                return;
            }
            base.stopProfiling();
        }

        @Override
        public void setInTouchMode(boolean inTouch) {
            // The boolean is boxed as a Byte of 1 or 0 in the PatchProxy argument array, while
            // base receives the original boolean.
            if (PatchProxy.isSupport(new Object[]{Byte.valueOf(inTouch ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 7238556)) {
                PatchProxy.accessDispatch(new Object[]{Byte.valueOf(inTouch ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 7238556);
                return;
            }
            base.setInTouchMode(inTouch);
        }

        @Override
        public void waitForIdle(Runnable recipient) {
            if (PatchProxy.isSupport(new Object[]{recipient}, this, changeQuickRedirect, 4524442)) {
                PatchProxy.accessDispatch(new Object[]{recipient}, this, changeQuickRedirect, 4524442);
                return;
            }
            base.waitForIdle(recipient);
        }

        @Override
        public void waitForIdleSync() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10897609)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10897609);
                return;
            }
            base.waitForIdleSync();
        }

        @Override
        public void runOnMainSync(Runnable runner) {
            if (PatchProxy.isSupport(new Object[]{runner}, this, changeQuickRedirect, 8431254)) {
                PatchProxy.accessDispatch(new Object[]{runner}, this, changeQuickRedirect, 8431254);
                return;
            }
            base.runOnMainSync(runner);
        }

        @Override
        public Activity startActivitySync(Intent intent) {
            if (PatchProxy.isSupport(new Object[]{intent}, this, changeQuickRedirect, 8840020)) {
                return (Activity) PatchProxy.accessDispatch(new Object[]{intent}, this, changeQuickRedirect, 8840020);
            }
            return base.startActivitySync(intent);
        }

        @Override
        public void addMonitor(ActivityMonitor monitor) {
            if (PatchProxy.isSupport(new Object[]{monitor}, this, changeQuickRedirect, 8110951)) {
                PatchProxy.accessDispatch(new Object[]{monitor}, this, changeQuickRedirect, 8110951);
                return;
            }
            base.addMonitor(monitor);
        }

        @Override
        public ActivityMonitor addMonitor(IntentFilter filter, ActivityResult result, boolean block) {
            // block is boxed as a Byte of 1 or 0 for PatchProxy, as in setInTouchMode, and base
            // gets the plain boolean.
            if (PatchProxy.isSupport(new Object[]{filter, result, Byte.valueOf(block ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 6340175)) {
                return (ActivityMonitor) PatchProxy.accessDispatch(new Object[]{filter, result, Byte.valueOf(block ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 6340175);
            }
            return base.addMonitor(filter, result, block);
        }

        @Override
        public ActivityMonitor addMonitor(String cls, ActivityResult result, boolean block) {
            if (PatchProxy.isSupport(new Object[]{cls, result, Byte.valueOf(block ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 11128428)) {
                return (ActivityMonitor) PatchProxy.accessDispatch(new Object[]{cls, result, Byte.valueOf(block ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 11128428);
            }
            return base.addMonitor(cls, result, block);
        }

        @Override
        public boolean checkMonitorHit(ActivityMonitor monitor, int minHits) {
            // minHits is boxed as an Integer for the PatchProxy argument array, and base receives
            // the int.
            if (PatchProxy.isSupport(new Object[]{monitor, Integer.valueOf(minHits)}, this, changeQuickRedirect, 7018436)) {
                return (Boolean) PatchProxy.accessDispatch(new Object[]{monitor, Integer.valueOf(minHits)}, this, changeQuickRedirect, 7018436);
            }
            return base.checkMonitorHit(monitor, minHits);
        }

        @Override
        public Activity waitForMonitor(ActivityMonitor monitor) {
            if (PatchProxy.isSupport(new Object[]{monitor}, this, changeQuickRedirect, 6956901)) {
                return (Activity) PatchProxy.accessDispatch(new Object[]{monitor}, this, changeQuickRedirect, 6956901);
            }
            return base.waitForMonitor(monitor);
        }

        @Override
        public Activity waitForMonitorWithTimeout(ActivityMonitor monitor, long timeOut) {
            // The long timeout is boxed with new Long for PatchProxy, and base receives the
            // primitive value.
            if (PatchProxy.isSupport(new Object[]{monitor, new Long(timeOut)}, this, changeQuickRedirect, 16536504)) {
                return (Activity) PatchProxy.accessDispatch(new Object[]{monitor, new Long(timeOut)}, this, changeQuickRedirect, 16536504);
            }
            return base.waitForMonitorWithTimeout(monitor, timeOut);
        }

        @Override
        public void removeMonitor(ActivityMonitor monitor) {
            if (PatchProxy.isSupport(new Object[]{monitor}, this, changeQuickRedirect, 9139721)) {
                PatchProxy.accessDispatch(new Object[]{monitor}, this, changeQuickRedirect, 9139721);
                return;
            }
            base.removeMonitor(monitor);
        }

        @Override
        public boolean invokeMenuActionSync(Activity targetActivity, int id, int flag) {
            if (PatchProxy.isSupport(new Object[]{targetActivity, Integer.valueOf(id), Integer.valueOf(flag)}, this, changeQuickRedirect, 2520385)) {
                return (Boolean) PatchProxy.accessDispatch(new Object[]{targetActivity, Integer.valueOf(id), Integer.valueOf(flag)}, this, changeQuickRedirect, 2520385);
            }
            return base.invokeMenuActionSync(targetActivity, id, flag);
        }

        @Override
        public boolean invokeContextMenuAction(Activity targetActivity, int id, int flag) {
            if (PatchProxy.isSupport(new Object[]{targetActivity, Integer.valueOf(id), Integer.valueOf(flag)}, this, changeQuickRedirect, 3209860)) {
                return (Boolean) PatchProxy.accessDispatch(new Object[]{targetActivity, Integer.valueOf(id), Integer.valueOf(flag)}, this, changeQuickRedirect, 3209860);
            }
            return base.invokeContextMenuAction(targetActivity, id, flag);
        }

        @Override
        public void sendStringSync(String text) {
            if (PatchProxy.isSupport(new Object[]{text}, this, changeQuickRedirect, 14945318)) {
                PatchProxy.accessDispatch(new Object[]{text}, this, changeQuickRedirect, 14945318);
                return;
            }
            base.sendStringSync(text);
        }

        @Override
        public void sendKeySync(KeyEvent event) {
            if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, 6224256)) {
                PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect, 6224256);
                return;
            }
            base.sendKeySync(event);
        }

        @Override
        public void sendKeyDownUpSync(int key) {
            if (PatchProxy.isSupport(new Object[]{Integer.valueOf(key)}, this, changeQuickRedirect, 12528568)) {
                PatchProxy.accessDispatch(new Object[]{Integer.valueOf(key)}, this, changeQuickRedirect, 12528568);
                return;
            }
            base.sendKeyDownUpSync(key);
        }

        @Override
        public void sendCharacterSync(int keyCode) {
            if (PatchProxy.isSupport(new Object[]{Integer.valueOf(keyCode)}, this, changeQuickRedirect, 3890670)) {
                PatchProxy.accessDispatch(new Object[]{Integer.valueOf(keyCode)}, this, changeQuickRedirect, 3890670);
                return;
            }
            base.sendCharacterSync(keyCode);
        }

        @Override
        public void sendPointerSync(MotionEvent event) {
            if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, 13296582)) {
                PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect, 13296582);
                return;
            }
            base.sendPointerSync(event);
        }

        @Override
        public void sendTrackballEventSync(MotionEvent event) {
            if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, 1233682)) {
                PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect, 1233682);
                return;
            }
            base.sendTrackballEventSync(event);
        }

        /**
         * Application creation is forwarded too, so a proxy installed before an application is
         * created does not change how it is built.
         */
        @Override
        public Application newApplication(ClassLoader cl, String className, Context context) throws InstantiationException, IllegalAccessException, ClassNotFoundException {
            if (PatchProxy.isSupport(new Object[]{cl, className, context}, this, changeQuickRedirect, 3684576)) {
                return (Application) PatchProxy.accessDispatch(new Object[]{cl, className, context}, this, changeQuickRedirect, 3684576);
            }
            return base.newApplication(cl, className, context);
        }

        @Override
        public void callApplicationOnCreate(Application app) {
            if (PatchProxy.isSupport(new Object[]{app}, this, changeQuickRedirect, 9412025)) {
                PatchProxy.accessDispatch(new Object[]{app}, this, changeQuickRedirect, 9412025);
                return;
            }
            base.callApplicationOnCreate(app);
        }

        @Override
        public void callActivityOnCreate(Activity activity, Bundle icicle) {
            if (PatchProxy.isSupport(new Object[]{activity, icicle}, this, changeQuickRedirect, 802179)) {
                PatchProxy.accessDispatch(new Object[]{activity, icicle}, this, changeQuickRedirect, 802179);
                return;
            }
            base.callActivityOnCreate(activity, icicle);
        }

        @Override
        public void callActivityOnCreate(Activity activity, Bundle icicle, PersistableBundle persistentState) {
            if (PatchProxy.isSupport(new Object[]{activity, icicle, persistentState}, this, changeQuickRedirect, 7474796)) {
                PatchProxy.accessDispatch(new Object[]{activity, icicle, persistentState}, this, changeQuickRedirect, 7474796);
                return;
            }
            base.callActivityOnCreate(activity, icicle, persistentState);
        }

        @Override
        public void callActivityOnDestroy(Activity activity) {
            if (PatchProxy.isSupport(new Object[]{activity}, this, changeQuickRedirect, 2787575)) {
                PatchProxy.accessDispatch(new Object[]{activity}, this, changeQuickRedirect, 2787575);
                return;
            }
            base.callActivityOnDestroy(activity);
        }

        @Override
        public void callActivityOnRestoreInstanceState(Activity activity, Bundle savedInstanceState) {
            if (PatchProxy.isSupport(new Object[]{activity, savedInstanceState}, this, changeQuickRedirect, 7224817)) {
                PatchProxy.accessDispatch(new Object[]{activity, savedInstanceState}, this, changeQuickRedirect, 7224817);
                return;
            }
            base.callActivityOnRestoreInstanceState(activity, savedInstanceState);
        }

        @Override
        public void callActivityOnRestoreInstanceState(Activity activity, Bundle savedInstanceState, PersistableBundle persistentState) {
            if (PatchProxy.isSupport(new Object[]{activity, savedInstanceState, persistentState}, this, changeQuickRedirect, 541174)) {
                PatchProxy.accessDispatch(new Object[]{activity, savedInstanceState, persistentState}, this, changeQuickRedirect, 541174);
                return;
            }
            base.callActivityOnRestoreInstanceState(activity, savedInstanceState, persistentState);
        }

        @Override
        public void callActivityOnPostCreate(Activity activity, Bundle savedInstanceState) {
            if (PatchProxy.isSupport(new Object[]{activity, savedInstanceState}, this, changeQuickRedirect, 10814865)) {
                PatchProxy.accessDispatch(new Object[]{activity, savedInstanceState}, this, changeQuickRedirect, 10814865);
                return;
            }
            base.callActivityOnPostCreate(activity, savedInstanceState);
        }

        @Override
        public void callActivityOnPostCreate(Activity activity, Bundle savedInstanceState, PersistableBundle persistentState) {
            if (PatchProxy.isSupport(new Object[]{activity, savedInstanceState, persistentState}, this, changeQuickRedirect, 6662084)) {
                PatchProxy.accessDispatch(new Object[]{activity, savedInstanceState, persistentState}, this, changeQuickRedirect, 6662084);
                return;
            }
            base.callActivityOnPostCreate(activity, savedInstanceState, persistentState);
        }

        @Override
        public void callActivityOnNewIntent(Activity activity, Intent intent) {
            if (PatchProxy.isSupport(new Object[]{activity, intent}, this, changeQuickRedirect, 10352972)) {
                PatchProxy.accessDispatch(new Object[]{activity, intent}, this, changeQuickRedirect, 10352972);
                return;
            }
            base.callActivityOnNewIntent(activity, intent);
        }

        @Override
        public void callActivityOnStart(Activity activity) {
            if (PatchProxy.isSupport(new Object[]{activity}, this, changeQuickRedirect, 1748372)) {
                PatchProxy.accessDispatch(new Object[]{activity}, this, changeQuickRedirect, 1748372);
                return;
            }
            base.callActivityOnStart(activity);
        }

        @Override
        public void callActivityOnRestart(Activity activity) {
            if (PatchProxy.isSupport(new Object[]{activity}, this, changeQuickRedirect, 16330026)) {
                PatchProxy.accessDispatch(new Object[]{activity}, this, changeQuickRedirect, 16330026);
                return;
            }
            base.callActivityOnRestart(activity);
        }

        @Override
        public void callActivityOnResume(Activity activity) {
            if (PatchProxy.isSupport(new Object[]{activity}, this, changeQuickRedirect, 5645638)) {
                PatchProxy.accessDispatch(new Object[]{activity}, this, changeQuickRedirect, 5645638);
                return;
            }
            base.callActivityOnResume(activity);
        }

        @Override
        public void callActivityOnStop(Activity activity) {
            if (PatchProxy.isSupport(new Object[]{activity}, this, changeQuickRedirect, 3763457)) {
                PatchProxy.accessDispatch(new Object[]{activity}, this, changeQuickRedirect, 3763457);
                return;
            }
            base.callActivityOnStop(activity);
        }

        @Override
        public void callActivityOnSaveInstanceState(Activity activity, Bundle outState) {
            if (PatchProxy.isSupport(new Object[]{activity, outState}, this, changeQuickRedirect, 13935514)) {
                PatchProxy.accessDispatch(new Object[]{activity, outState}, this, changeQuickRedirect, 13935514);
                return;
            }
            base.callActivityOnSaveInstanceState(activity, outState);
        }

        @Override
        public void callActivityOnSaveInstanceState(Activity activity, Bundle outState, PersistableBundle outPersistentState) {
            if (PatchProxy.isSupport(new Object[]{activity, outState, outPersistentState}, this, changeQuickRedirect, 645689)) {
                PatchProxy.accessDispatch(new Object[]{activity, outState, outPersistentState}, this, changeQuickRedirect, 645689);
                return;
            }
            base.callActivityOnSaveInstanceState(activity, outState, outPersistentState);
        }

        @Override
        public void callActivityOnPause(Activity activity) {
            if (PatchProxy.isSupport(new Object[]{activity}, this, changeQuickRedirect, 3265783)) {
                PatchProxy.accessDispatch(new Object[]{activity}, this, changeQuickRedirect, 3265783);
                return;
            }
            base.callActivityOnPause(activity);
        }

        @Override
        public void callActivityOnUserLeaving(Activity activity) {
            if (PatchProxy.isSupport(new Object[]{activity}, this, changeQuickRedirect, 3802043)) {
                PatchProxy.accessDispatch(new Object[]{activity}, this, changeQuickRedirect, 3802043);
                return;
            }
            base.callActivityOnUserLeaving(activity);
        }

        @Override
        public void startAllocCounting() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4420980)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4420980);
                return;
            }
            base.startAllocCounting();
        }

        @Override
        public void stopAllocCounting() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13765532)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13765532);
                return;
            }
            base.stopAllocCounting();
        }

        @Override
        public Bundle getAllocCounts() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14745077)) {
                return (Bundle) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14745077);
            }
            return base.getAllocCounts();
        }

        @Override
        public Bundle getBinderCounts() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10134304)) {
                return (Bundle) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10134304);
            }
            return base.getBinderCounts();
        }

        /**
         * Both getUiAutomation overloads return whatever base returns, without any recording.
         */
        @Override
        public UiAutomation getUiAutomation() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13696811)) {
                return (UiAutomation) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13696811);
            }
            return base.getUiAutomation();
        }

        /**
         * flags is boxed as an Integer for PatchProxy and passed to base unchanged.
         */
        @Override
        public UiAutomation getUiAutomation(int flags) {
            if (PatchProxy.isSupport(new Object[]{Integer.valueOf(flags)}, this, changeQuickRedirect, 6657513)) {
                return (UiAutomation) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(flags)}, this, changeQuickRedirect, 6657513);
            }
            return base.getUiAutomation(flags);
        }
    }
}
