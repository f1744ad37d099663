/*
 * Records analytics events in a local database and uploads them in batches to a collection
 * endpoint over HTTP. logEvent builds an Event with a seconds timestamp and JSON-serialized
 * values, inserts it through the DbController, notifies listeners, then asks the report strategies
 * whether to upload; a yes starts an EventReportTask unless one is already running, guarded by
 * mIsReporting. Report tasks run on the AsyncTask thread pool. Each merges interceptor data with
 * its own payload and posts it as a URL-encoded form, gzipped when large, and treats a JSON status
 * of 200 as success. onStart and onStop count started activities to emit start and quit events
 * around a session.
 */
package com.meituan.android.common.analyse.mtanalyse;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.meituan.android.common.analyse.mtanalyse.bean.EventWrapper;
import com.meituan.android.common.analyse.mtanalyse.dao.Event;
import com.meituan.android.common.analyse.mtanalyse.interfaces.AnalyseInterceptor;
import com.meituan.android.common.analyse.mtanalyse.interfaces.JsonSerializer;
import com.meituan.android.common.analyse.mtanalyse.interfaces.ReportStrategy;
import com.meituan.android.common.statistics.quickreport.QuickReportConfigManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.zip.GZIPOutputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.HttpEntityWrapper;
import org.apache.http.message.BasicHeader;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class Analyzer {

    /**
     * Interface for code that supplies an Analyzer for a given Context.
     */
    public interface AnalyzerFactory {
        Analyzer getAnalyzer(Context context);
    }

    /**
     * Static hook read by every PatchProxy check in this class; when isSupport reports support for
     * a method, accessDispatch handles the call and the method returns without running the body
     * below the check.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Passed to every query in EventReportTask; when the table holds more rows than one query
     * returns, the loop posts again after a successful delete.
     */
    public static final int MAX_REPORT_EVENT_AMOUNT = 100;
    /**
     * Database name handed to DbOpenHelper.getInstance when the constructor builds the
     * DbController.
     */
    private static final String DB_NAME = "meituan_analyse.db";
    private static final String URL = "http://report.example/data/collect.json";
    /**
     * httpPost picks this address instead of URL while mIsDebug is true; the choice is made per
     * request, so setDebug takes effect on the next post.
     */
    private static final String DEBUG_URL = "http://192.168.2.228/data/collect.json";

    private boolean mIsDebug;
    private DbController dbController;
    /**
     * Every interceptor is handed the same content map, in list order, each time a report payload
     * is built.
     */
    private List<AnalyseInterceptor> mInterceptors;
    /**
     * Consulted in list order by onEventLogged after each stored event; defaults come first,
     * caller-added strategies after them.
     */
    private List<ReportStrategy> mReportStrategies;
    /**
     * HashSets, so registering the same listener twice keeps one entry, and notification order is
     * not fixed.
     */
    private Set<EventListener> mEventListeners;
    private Set<StartQuitEventListener> mStartQuitEventListeners;

    private JsonSerializer mJsonSerializer;
    private HttpClient mHttpClient;

    /**
     * Set true by report() through compareAndSet and cleared only in
     * EventReportTask.onPostExecute, so at most one event upload runs at a time.
     */
    private AtomicBoolean mIsReporting;
    /**
     * Count of onStart calls minus onStop calls; the start event fires when it leaves 0 and the
     * quit event when it returns to 0.
     */
    private int mActivitysAlive;
    /**
     * Seconds timestamp of the latest start event, sent as "st" inside the quit event's values.
     */
    private int mStartTime;
    /**
     * Ids of events that were uploaded but could not be deleted; it outlives a single
     * EventReportTask so the next run deletes them first instead of resending them.
     */
    private List<Long> mFailedList;


    public Analyzer(Context context, JsonSerializer serializer, HttpClient httpClient) {
        if (PatchProxy.isSupport(new Object[]{context, serializer, httpClient}, this, changeQuickRedirect, false, "c1b2faec90f700a63075015d9b2076c4", 4611686018427387904L, new Class[]{Context.class, JsonSerializer.class, HttpClient.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{context, serializer, httpClient}, this, changeQuickRedirect, false, "c1b2faec90f700a63075015d9b2076c4", new Class[]{Context.class, JsonSerializer.class, HttpClient.class}, void.class);
            return;
        }
        // Built before addDefaultReportStrategies runs, because CountReportStrategy receives this
        // controller.
        dbController = new DbController(DbOpenHelper.getInstance(context, DB_NAME));
        mInterceptors = new ArrayList<>();
        mReportStrategies = new ArrayList<>();
        mEventListeners = new HashSet<>();
        mStartQuitEventListeners = new HashSet<>();

        mJsonSerializer = serializer;
        mHttpClient = httpClient;
        mIsReporting = new AtomicBoolean(false);
        mFailedList = new ArrayList<>();

        // Defaults are added last, once every collection exists; interceptors and strategies that
        // callers add later go after these defaults.
        addDefaultInterceptors(context);
        addDefaultReportStrategies(context);
    }

    public void setDebug(boolean isDebug) {
        mIsDebug = isDebug;
    }

    private void addDefaultInterceptors(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "939678f2ecf6de8a34f4b9c930ee51ad", 4611686018427387904L, new Class[]{Context.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "939678f2ecf6de8a34f4b9c930ee51ad", new Class[]{Context.class}, void.class);
            return;
        }
        // Device data is written into the content map before app data on every payload.
        mInterceptors.add(new DeviceInfoInterceptor(context));
        mInterceptors.add(new AppInfoInterceptor(context));
    }

    /**
     * Public and not idempotent: calling it again appends a second copy of each default strategy.
     */
    public void addDefaultReportStrategies(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "d9f6f1def821c41f77a5e5b3b6eee657", 4611686018427387904L, new Class[]{Context.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "d9f6f1def821c41f77a5e5b3b6eee657", new Class[]{Context.class}, void.class);
            return;
        }
        mReportStrategies.add(new QuitEventReportStrategy());
        mReportStrategies.add(new CountReportStrategy(dbController));
        mReportStrategies.add(new OrderEventReportStrategy());
    }

    /**
     * Appends in the given order; a null list makes ArrayList.addAll throw NullPointerException.
     */
    public void addInterceptors(List<AnalyseInterceptor> interceptors) {
        if (PatchProxy.isSupport(new Object[]{interceptors}, this, changeQuickRedirect, false, "3caf173ef913d08b8bef1908d204870a", 4611686018427387904L, new Class[]{List.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{interceptors}, this, changeQuickRedirect, false, "3caf173ef913d08b8bef1908d204870a", new Class[]{List.class}, void.class);
            return;
        }
        mInterceptors.addAll(interceptors);
    }

    public void addReportStrategies(List<ReportStrategy> strategies) {
        if (PatchProxy.isSupport(new Object[]{strategies}, this, changeQuickRedirect, false, "3fa1c2e54d0db616cd972321d793773f", 4611686018427387904L, new Class[]{List.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{strategies}, this, changeQuickRedirect, false, "3fa1c2e54d0db616cd972321d793773f", new Class[]{List.class}, void.class);
            return;
        }
        mReportStrategies.addAll(strategies);
    }

    /**
     * Appends one strategy to the end of the list that onEventLogged walks.
     */
    public void addReportStrategie(ReportStrategy strategy) {
        if (PatchProxy.isSupport(new Object[]{strategy}, this, changeQuickRedirect, false, "75790f2007e454fe5b7219c843b95aaa", 4611686018427387904L, new Class[]{ReportStrategy.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{strategy}, this, changeQuickRedirect, false, "75790f2007e454fe5b7219c843b95aaa", new Class[]{ReportStrategy.class}, void.class);
            return;
        }
        mReportStrategies.add(strategy);
    }

    public void registerEventListener(EventListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, false, "3f5c81d048626d528c46e6783f5f1a28", 4611686018427387904L, new Class[]{EventListener.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, false, "3f5c81d048626d528c46e6783f5f1a28", new Class[]{EventListener.class}, void.class);
            return;
        }
        // Null is rejected here because onEventLogged calls a method on every registered listener.
        if (listener == null) {
            throw new IllegalArgumentException();
        }

        mEventListeners.add(listener);
    }

    public void unRegisterEventListener(EventListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, false, "d1fff7a6ba6ce1c7942e32dce8877a47", 4611686018427387904L, new Class[]{EventListener.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, false, "d1fff7a6ba6ce1c7942e32dce8877a47", new Class[]{EventListener.class}, void.class);
            return;
        }
        if (listener == null) {
            throw new IllegalArgumentException();
        }

        mEventListeners.remove(listener);
    }

    public void registerStartQuitEventListener(StartQuitEventListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, false, "73da8904259d45574f4a6daa541bfaf0", 4611686018427387904L, new Class[]{StartQuitEventListener.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, false, "73da8904259d45574f4a6daa541bfaf0", new Class[]{StartQuitEventListener.class}, void.class);
            return;
        }
        // Null is rejected here because onStart and onStop call methods on every registered
        // listener.
        if (listener == null) {
            throw new IllegalArgumentException();
        }

        mStartQuitEventListeners.add(listener);
    }

    public void unregisterStartQuitEventListener(StartQuitEventListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, false, "b1db1bdd472ae21967ec5e48722b10f8", 4611686018427387904L, new Class[]{StartQuitEventListener.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, false, "b1db1bdd472ae21967ec5e48722b10f8", new Class[]{StartQuitEventListener.class}, void.class);
            return;
        }
        if (listener == null) {
            throw new IllegalArgumentException();
        }

        mStartQuitEventListeners.remove(listener);
    }

    public void onStart(Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, this, changeQuickRedirect, false, "f40b095bf9ea571f00679a70c90eac9c", 4611686018427387904L, new Class[]{Activity.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{activity}, this, changeQuickRedirect, false, "f40b095bf9ea571f00679a70c90eac9c", new Class[]{Activity.class}, void.class);
            return;
        }
        // Only the move from 0 to 1 logs start. With activities A and B: A starts (0 to 1, start
        // logged), B starts (1 to 2), A stops (2 to 1), B stops (1 to 0, quit logged).
        if (mActivitysAlive == 0) {
            // Goes through the full logEvent path, so the start row is stored and the strategies
            // have already run before these listeners see it.
            Event event = logEvent("start", null);
            mStartTime = event.getTm();
            for (StartQuitEventListener listener : mStartQuitEventListeners) {
                listener.onStart(event, activity);
            }
        }

        mActivitysAlive++;
    }

    public void onStop(Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, this, changeQuickRedirect, false, "cf8a3d20dceb39718875b5dae4b79103", 4611686018427387904L, new Class[]{Activity.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{activity}, this, changeQuickRedirect, false, "cf8a3d20dceb39718875b5dae4b79103", new Class[]{Activity.class}, void.class);
            return;
        }
        // Decrement happens before the test, so the stop that brings the count to 0 is the one
        // that logs quit.
        mActivitysAlive--;

        if (mActivitysAlive == 0) {
            Map<String, Object> values = new HashMap<>();
            // The quit record carries the session start here and its own quit time in tm.
            values.put("st", mStartTime);
            Event event = logEvent("quit", values);
            for (StartQuitEventListener listener : mStartQuitEventListeners) {
                listener.onQuit(event, activity);
            }
        }
    }

    private void onEventLogged(Event event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, false, "57fe50d8b49e8d5d37ea13104434b5a8", 4611686018427387904L, new Class[]{Event.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect, false, "57fe50d8b49e8d5d37ea13104434b5a8", new Class[]{Event.class}, void.class);
            return;
        }
        // Event listeners are notified before any strategy is asked, and before a report can
        // start.
        for (EventListener listener : mEventListeners) {
            listener.onEventLogged(event);
        }

        boolean shouldReport = false;
        for (ReportStrategy strategy : mReportStrategies) {
            // Once one strategy says yes, the short-circuit means later strategies are not asked
            // about this event at all.
            if (shouldReport || strategy.needReport(event)) {
                shouldReport = true;
            }
        }

        if (shouldReport) {
            // Starts an upload only if none is running.
            report();
        }
    }

    public void reportInfo(Map<String, Object> infoMap, final String nm) {
        if (PatchProxy.isSupport(new Object[]{infoMap, nm}, this, changeQuickRedirect, false, "b2698fb4e1d3b8cf8b79225ede798c33", 4611686018427387904L, new Class[]{Map.class, String.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{infoMap, nm}, this, changeQuickRedirect, false, "b2698fb4e1d3b8cf8b79225ede798c33", new Class[]{Map.class, String.class}, void.class);
            return;
        }
        // Runs outside mIsReporting, so info posts can overlap an event upload; nm becomes the
        // form's "type" field, and infoMap is sent once without being stored.
        new InfoReportTask(infoMap, nm).exe();
    }

    public Event logEvent(String nm, Map<String, Object> values) {
        if (PatchProxy.isSupport(new Object[]{nm, values}, this, changeQuickRedirect, false, "62a007760c92208cd6ba24a10fbb645e", 4611686018427387904L, new Class[]{String.class, Map.class}, Event.class)) {
            return (Event) PatchProxy.accessDispatch(new Object[]{nm, values}, this, changeQuickRedirect, false, "62a007760c92208cd6ba24a10fbb645e", new Class[]{String.class, Map.class}, Event.class);
        }
        // Events named MPT, in any case, are dropped: no row, no listener call, no report, and
        // null is returned, so callers must handle null. A null or empty nm passes through.
        if (!TextUtils.isEmpty(nm) && nm.equalsIgnoreCase("MPT")) {
            return null;
        }
        Event event = createEvent(nm, values);

        // Stored before the strategies decide, so an upload that this event triggers includes the
        // event itself.
        dbController.insert(event);
        onEventLogged(event);

        return event;
    }

    /**
     * 生成Event对象。
     *
     * @param nm     事件名。
     * @param values 事件内容。
     * @return Event对象。
     */
    private Event createEvent(String nm, Map<String, Object> values) {
        // tm is wall-clock seconds truncated to int, e.g. 5999 ms gives 5. A null values map
        // stores val as "" rather than serializing, as for the start event.
        if (PatchProxy.isSupport(new Object[]{nm, values}, this, changeQuickRedirect, false, "c151d9db84a67b36c034f546136301a8", 4611686018427387904L, new Class[]{String.class, Map.class}, Event.class)) {
            return (Event) PatchProxy.accessDispatch(new Object[]{nm, values}, this, changeQuickRedirect, false, "c151d9db84a67b36c034f546136301a8", new Class[]{String.class, Map.class}, Event.class);
        }
        Event event = new Event();
        event.setNm(nm);
        event.setTm((int) (System.currentTimeMillis() / 1000));
        if (values == null) {
            event.setVal("");
        } else {
            event.setVal(mJsonSerializer.serialize(values));
        }

        return event;
    }

    /**
     * 开始上报统计数据；已有上报任务在执行时不再重复发起。
     */
    private void report() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e8c4e1fa409b684af945ae1c32017a8e", 4611686018427387904L, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e8c4e1fa409b684af945ae1c32017a8e", new Class[0], void.class);
            return;
        }
        // Atomically flips false to true; when a task already holds the flag, this call does
        // nothing. The new row can still go out in that run, since its loop queries again while
        // count() stays above zero after a successful delete.
        if (mIsReporting.compareAndSet(false, true)) {
            new EventReportTask().exe();
        }
    }

    /**
     * Builds a fresh map from the interceptors alone, with no events. ReportTask declares its own
     * getContent, which the tasks use instead of this one.
     */
    public Map<String, Object> getContent() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "58f719b70a1fd8a33a28f1fa881fe22c", 4611686018427387904L, new Class[0], Map.class)) {
            return (Map) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "58f719b70a1fd8a33a28f1fa881fe22c", new Class[0], Map.class);
        }
        Map<String, Object> content = new HashMap<>();
        if (mInterceptors == null) {
            return content;
        }
        for (AnalyseInterceptor interceptor : mInterceptors) {
            interceptor.process(content);
        }
        return content;
    }

    /**
     * Base upload task: type becomes the form's "type" field; subclasses override getContent to
     * add their payload. doInBackground returns the httpPost result.
     */
    private class ReportTask extends AsyncTask<Void, Void, Boolean> {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String type;

        public ReportTask(String type) {
            super();
            if (PatchProxy.isSupport(new Object[]{Analyzer.this, type}, this, changeQuickRedirect, false, "67f0ce4b73a1c0c069815a7ac405cdc3", 4611686018427387904L, new Class[]{Analyzer.class, String.class}, void.class)) {
                PatchProxy.accessDispatch(new Object[]{Analyzer.this, type}, this, changeQuickRedirect, false, "67f0ce4b73a1c0c069815a7ac405cdc3", new Class[]{Analyzer.class, String.class}, void.class);
                return;
            }
            this.type = type;
        }

        @Override
        public Boolean doInBackground(Void... params) {
            if (PatchProxy.isSupport(new Object[]{params}, this, changeQuickRedirect, false, "8133513a432a9e57016f2a131bd23a09", 4611686018427387904L, new Class[]{Void[].class}, Boolean.class)) {
                return (Boolean) PatchProxy.accessDispatch(new Object[]{params}, this, changeQuickRedirect, false, "8133513a432a9e57016f2a131bd23a09", new Class[]{Void[].class}, Boolean.class);
            }
            return httpPost();
        }

        public boolean httpPost() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "1dd1be9da0b7f657b13f4b26998f258c", 4611686018427387904L, new Class[0], boolean.class)) {
                return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "1dd1be9da0b7f657b13f4b26998f258c", new Class[0], boolean.class);
            }
            // With the switch off no request is made and false is returned, which EventReportTask
            // treats as a failed post, leaving the rows in the database.
            if (!QuickReportConfigManager.lxOldVerSwitch) { // 降级开关
                // 老路不走
                return false;
            }

            HttpEntity entity = null;
            boolean success = false;
            HttpPost post = new HttpPost(mIsDebug ? DEBUG_URL : URL);
            List<NameValuePair> nameValuePairs = new ArrayList<>();
            nameValuePairs.add(new BasicNameValuePair("type", type));
            // getContent is virtual, so the subclass version runs: EventReportTask adds "evs" and
            // InfoReportTask merges its info map. The whole map travels as one JSON string field.
            nameValuePairs.add(new BasicNameValuePair("content", mJsonSerializer.serialize(getContent())));
            try {
                // Form body is UTF-8, then wrapped so it is gzipped only when longer than
                // COMPRESS_SIZE.
                UrlEncodedFormEntity form = new UrlEncodedFormEntity(nameValuePairs, HTTP.UTF_8);
                post.setEntity(new GzipCompressingEntity(form));

                HttpResponse response = mHttpClient.execute(post);
                // A null response counts as failure without reading any body.
                if (response == null) {
                    return false;
                }
                entity = response.getEntity();
                // Success is decided by the "status" field in the JSON body, not by the HTTP
                // status line; optInt yields 0 when the field is missing, which counts as failure.
                JSONObject json = new JSONObject(EntityUtils.toString(entity));
                int status = json.optInt("status");
                if (status == 200) {
                    success = true;
                }
            } catch (Exception e) {
                // 上报异常按失败处理
            } catch (Throwable e) {
            } finally {
                // Drains the response entity in every outcome so the client's connection can be
                // reused.
                if (entity != null) {
                    try {
                        entity.consumeContent();
                    } catch (IOException e) {
                    }
                }
            }

            return success;
        }

        public Map<String, Object> getContent() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9d6dee88040c0c5137ad242586297cb5", 4611686018427387904L, new Class[0], Map.class)) {
                return (Map) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9d6dee88040c0c5137ad242586297cb5", new Class[0], Map.class);
            }
            Map<String, Object> content = new HashMap<>();
            // Unlike the outer getContent there is no null check; the constructor always creates
            // mInterceptors.
            for (AnalyseInterceptor interceptor : mInterceptors) {
                interceptor.process(content);
            }
            return content;
        }

        public void exe() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b222e777056d465b6448ae788000c4e9", 4611686018427387904L, new Class[0], void.class)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b222e777056d465b6448ae788000c4e9", new Class[0], void.class);
                return;
            }
            // executeOnExecutor with THREAD_POOL_EXECUTOR lets report tasks run in parallel
            // instead of queueing on AsyncTask's serial executor.
            executeOnExecutor(THREAD_POOL_EXECUTOR);
        }
    }

    private class EventReportTask extends ReportTask {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * The current batch; assigned before each httpPost so getContent serializes exactly the
         * rows that a successful post will delete.
         */
        private List<Event> events;

        public EventReportTask() {
            super("stat");
            if (PatchProxy.isSupport(new Object[]{Analyzer.this}, this, changeQuickRedirect, false, "4d99e9d170dd5bbf226345e40717d28c", 4611686018427387904L, new Class[]{Analyzer.class}, void.class)) {
                PatchProxy.accessDispatch(new Object[]{Analyzer.this}, this, changeQuickRedirect, false, "4d99e9d170dd5bbf226345e40717d28c", new Class[]{Analyzer.class}, void.class);
                return;
            }
        }

        @Override
        public Boolean doInBackground(Void... params) {
            if (PatchProxy.isSupport(new Object[]{params}, this, changeQuickRedirect, false, "483212fa11c3def19923fe4e1e03a17b", 4611686018427387904L, new Class[]{Void[].class}, Boolean.class)) {
                return (Boolean) PatchProxy.accessDispatch(new Object[]{params}, this, changeQuickRedirect, false, "483212fa11c3def19923fe4e1e03a17b", new Class[]{Void[].class}, Boolean.class);
            }
            // Null selection queries from the start of the table; after a failed deleteById it is
            // narrowed to ids after the last failed id.
            String selection = null;
            String[] selectionArgs = null;

            while (true) {

                // 首先删除失败数据
                if (mFailedList != null && mFailedList.size() > 0) {
                    // 如果删除不成功，只查询最后一个失败id之后的数据
                    if (!dbController.deleteById(mFailedList)) {
                        // Example: mFailedList holds 7, 8, 9 and deleteById fails, so the query
                        // becomes "_id > 9" and rows 7 to 9 are not posted again.
                        selection = "_id > ?";
                        selectionArgs = new String[]{String.valueOf(mFailedList.get(mFailedList.size() - 1))};
                    } else {
                        // The list is cleared only after its rows are actually gone, and the query
                        // widens back to the whole table.
                        mFailedList.clear();
                        selection = null;
                        selectionArgs = null;
                    }
                }

                events = dbController.query(selection, selectionArgs, MAX_REPORT_EVENT_AMOUNT);
                // An empty table ends the run; the returned value is only handed to onPostExecute.
                if (events == null || events.size() == 0) {
                    // 表里没数据，不需要发送
                    return true;
                }

                // Rows are deleted only after the server reports success; a failed post skips to
                // break and the rows stay for the next report.
                if (httpPost()) { // 先发送events，等成功之后开始删除
                    // A failed delete records each id once, using contains to avoid duplicates,
                    // and then ends the loop; the next run retries the delete before querying.
                    if (!dbController.delete(events)) {
                        // 删除失败，记录失败的id，下次先删除这些
                        for (int i = 0; i < events.size(); i++) {
                            Event event = events.get(i);
                            Long id = event.getId();
                            if (!mFailedList.contains(id)) {
                                mFailedList.add(id);
                            }
                        }
                    } else {
                        // 删除成功后库中仍有数据，继续发送
                        if (dbController.count() > 0) {
                            // Loops only when both the post and the delete succeeded and rows
                            // remain.
                            continue;
                        }
                    }
                }

                // Reached after a failed post, a failed delete, or a successful delete that
                // emptied the table.
                break;
            }

            return true;
        }

        @Override
        public Map<String, Object> getContent() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c94f6facdde7100fa35de5110e8f455a", 4611686018427387904L, new Class[0], Map.class)) {
                return (Map) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c94f6facdde7100fa35de5110e8f455a", new Class[0], Map.class);
            }
            // Device and app data come from the interceptors first; "evs" is then added on top.
            Map<String, Object> content = super.getContent();
            List<EventWrapper> wrappers = new ArrayList<>();
            // Even with no batch, "evs" is sent as an empty list rather than left out.
            if (events != null) {
                for (Event event : events) {
                    wrappers.add(new EventWrapper(event));
                }
            }
            content.put("evs", wrappers);
            return content;
        }

        @Override
        public void onPostExecute(Boolean aBoolean) {
            if (PatchProxy.isSupport(new Object[]{aBoolean}, this, changeQuickRedirect, false, "812cc1a4001278a9332c8a78fdec52f4", 4611686018427387904L, new Class[]{Boolean.class}, void.class)) {
                PatchProxy.accessDispatch(new Object[]{aBoolean}, this, changeQuickRedirect, false, "812cc1a4001278a9332c8a78fdec52f4", new Class[]{Boolean.class}, void.class);
                return;
            }
            // Runs on the main thread after doInBackground finishes; until this flag clears,
            // report() starts no new upload.
            super.onPostExecute(aBoolean);
            mIsReporting.set(false);
        }
    }

    private class InfoReportTask extends ReportTask {
        public static ChangeQuickRedirect changeQuickRedirect;
        private Map<String, Object> info;

        public InfoReportTask(Map<String, Object> info, final String nm) {
            // nm is passed on as the form's "type" value.
            super(nm);
            if (PatchProxy.isSupport(new Object[]{Analyzer.this, info, nm}, this, changeQuickRedirect, false, "a5bdf5c6de41064fb1f0cf70f9b0f3a3", 4611686018427387904L, new Class[]{Analyzer.class, Map.class, String.class}, void.class)) {
                PatchProxy.accessDispatch(new Object[]{Analyzer.this, info, nm}, this, changeQuickRedirect, false, "a5bdf5c6de41064fb1f0cf70f9b0f3a3", new Class[]{Analyzer.class, Map.class, String.class}, void.class);
                return;
            }
            this.info = info;
        }

        @Override
        public Map<String, Object> getContent() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "fa1bc37dd226b7206d6c59345411e591", 4611686018427387904L, new Class[0], Map.class)) {
                return (Map) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "fa1bc37dd226b7206d6c59345411e591", new Class[0], Map.class);
            }
            Map<String, Object> content = super.getContent();
            // Info keys are merged after the interceptor data, so putAll overwrites any
            // interceptor entry with the same key.
            if (info != null) {
                content.putAll(info);
            }
            return content;
        }
    }

    /**
     * Holds the wrapped form uncompressed when it is 10240 bytes or less. A larger form is gzipped
     * into memory once, in the constructor. Example: an 8000-byte form is sent as is; a 20000-byte
     * form is sent with a gzip Content-Encoding and the compressed length.
     */
    static class GzipCompressingEntity extends HttpEntityWrapper {
        public static final int COMPRESS_SIZE = 10240; // 大于10k才压缩
        public static ChangeQuickRedirect changeQuickRedirect;
        // 压缩后的数据
        private byte[] compressedBytes;

        /**
         * Creates a new {@link GzipCompressingEntity} which wraps the specified entity.
         *
         * @param wrapped the entity to compress
         */
        public GzipCompressingEntity(final HttpEntity wrapped) throws IOException {
            super(wrapped);
            if (PatchProxy.isSupport(new Object[]{wrapped}, this, changeQuickRedirect, false, "d455ae24bfcfc6bf297948a06424c82f", 4611686018427387904L, new Class[]{HttpEntity.class}, void.class)) {
                PatchProxy.accessDispatch(new Object[]{wrapped}, this, changeQuickRedirect, false, "d455ae24bfcfc6bf297948a06424c82f", new Class[]{HttpEntity.class}, void.class);
                return;
            }
            // A wrapped entity reporting an unknown length of -1 is never compressed.
            if (wrappedEntity.getContentLength() > COMPRESS_SIZE) {
                final InputStream input = wrappedEntity.getContent();
                final ByteArrayOutputStream output = new ByteArrayOutputStream();
                final GZIPOutputStream gzip = new GZIPOutputStream(output);
                final byte[] buffer = new byte[4096];
                // Reads the wrapped content to its end here, once; later reads of a compressed
                // entity come from the stored bytes.
                for (int len = input.read(buffer); -1 != len; len = input.read(buffer)) {
                    gzip.write(buffer, 0, len);
                }
                // Closing the gzip stream before toByteArray writes the gzip trailer into the
                // output.
                gzip.close();
                compressedBytes = output.toByteArray();
            }
        }

        @Override
        public Header getContentEncoding() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "bfbddaa092ac4e25d74088288746ea7a", 4611686018427387904L, new Class[0], Header.class)) {
                return (Header) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "bfbddaa092ac4e25d74088288746ea7a", new Class[0], Header.class);
            }
            // The header, the content stream, the length and writeTo all key off compressedBytes,
            // so the four stay consistent.
            return compressedBytes == null ? super.getContentEncoding() : new BasicHeader(HTTP.CONTENT_ENCODING, "gzip");
        }

        @Override
        public InputStream getContent() throws IOException, IllegalStateException {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a642d0586cd197a54dd6e311f35da1c3", 4611686018427387904L, new Class[0], InputStream.class)) {
                return (InputStream) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a642d0586cd197a54dd6e311f35da1c3", new Class[0], InputStream.class);
            }
            // Each call returns a new stream over the same stored bytes, so the compressed body
            // can be read more than once.
            return compressedBytes == null ? super.getContent() : new ByteArrayInputStream(compressedBytes);
        }

        @Override
        public long getContentLength() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2b5412ab94ddb7e0a673b3a9ae48d82f", 4611686018427387904L, new Class[0], long.class)) {
                return (Long) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2b5412ab94ddb7e0a673b3a9ae48d82f", new Class[0], long.class);
            }
            // Compressed length is the size of the stored bytes; otherwise the wrapped form's own
            // length is returned.
            return compressedBytes == null ? super.getContentLength() : compressedBytes.length;
        }

        @Override
        public void writeTo(final OutputStream outstream) throws IOException {
            if (PatchProxy.isSupport(new Object[]{outstream}, this, changeQuickRedirect, false, "0b0c3c03186c406d00f700206878d0b7", 4611686018427387904L, new Class[]{OutputStream.class}, void.class)) {
                PatchProxy.accessDispatch(new Object[]{outstream}, this, changeQuickRedirect, false, "0b0c3c03186c406d00f700206878d0b7", new Class[]{OutputStream.class}, void.class);
                return;
            }
            if (compressedBytes == null) {
                super.writeTo(outstream);
            } else {
                // Checked only on the compressed path; the uncompressed path leaves the stream to
                // the wrapped entity's writeTo.
                if (outstream == null) {
                    throw new IllegalArgumentException("Output stream may not be null");
                }
                outstream.write(compressedBytes);
                outstream.flush();
            }
        }
    }
}
