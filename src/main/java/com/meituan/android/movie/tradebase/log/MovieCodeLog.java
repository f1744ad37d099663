/*
 * Formats and sends code-log reports through two routes. The tag-first e and i overloads fill a
 * Builder. Its reportError or reportInfo creates a MovieCodeLog that drops empty reports, works
 * out a scene and an exception category, joins scene, optional context, city, user, message and
 * exception details with semicolons, and hands the text to CodeLogHelper.error or info under a
 * "[category][tag]" sub-tag. The context-first overloads skip the Builder and forward to the
 * object returned by CodeLoggerHolder.get(). LogSubscriber adapts the context-first route to an
 * RxJava Action1<Throwable> and keeps the application context in a static field that every
 * instance shares.
 */
package com.meituan.android.movie.tradebase.log;

import android.content.Context;
import android.text.TextUtils;

import com.dianping.codelog.CodeLogHelper;
import com.google.gson.Gson;
import com.drarevel.android.service.environment.IEnvironment;
import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.fluid.core.FluidException;
import com.meituan.android.movie.tradebase.exception.MovieExceptionUtils;
import com.meituan.android.movie.tradebase.exception.MovieHandledException;
import com.meituan.android.movie.tradebase.exception.MovieServerException;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.http.conn.ConnectTimeoutException;

import rx.exceptions.CompositeException;
import rx.functions.Action1;

public final class MovieCodeLog {

    /**
     * Category labels that fill the first bracket of the sub-tag; getExceptionType returns the
     * network, server or system label, and a caller may pass any label or other string through
     * setExceptionType.
     */
    public static final String EXCEPTION_TYPE_NETWORK = "网络异常";
    public static final String EXCEPTION_TYPE_SERVER = "业务异常";
    public static final String EXCEPTION_TYPE_SYSTEM = "系统异常";
    public static final String EXCEPTION_TYPE_TRACE = "异常追踪";

    /**
     * Scene strings written after "Scene:" in each message; getScene falls back to SCENE_DEFAULT,
     * and the others are for callers to pass through setScene.
     */
    public static final String SCENE_DEFAULT = "交易";
    public static final String SCENE_DEAL = "卖品";
    public static final String SCENE_ORDER = "订单";
    public static final String SCENE_SEAT = "选座";

    /**
     * Before running its body, each MovieCodeLog method asks PatchProxy whether it supports the
     * call; if so, the call is dispatched through PatchProxy with this field and the body below is
     * skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Gson instances are thread-safe, so this single instance serializes every non-String message
     * in createMessage.
     */
    public static final Gson GSON = new Gson();
    /**
     * Joins the message parts; getEnvMessage puts the same character inside its own string, so
     * city and user id read as separate parts.
     */
    public static final String SEPARATOR = ";";

    /**
     * Every getter and createMessage read their inputs from this builder, which is the same object
     * the caller filled, stored by reference.
     */
    public Builder mBuilder;

    /**
     * Starts a chain whose setters each return the same Builder; nothing is sent until reportError
     * or reportInfo ends the chain.
     */
    public static Builder createBuilder(String subTag) {
        if (PatchProxy.isSupport(new Object[]{subTag}, null, changeQuickRedirect, true, "5f625cd7122d2d707c638fdc001b9dad", 4611686018427387904L)) {
            return (Builder) PatchProxy.accessDispatch(new Object[]{subTag}, null, changeQuickRedirect, true, "5f625cd7122d2d707c638fdc001b9dad");
        }
        return new Builder(subTag);
    }

    /**
     * Error report with only an exception: message, type and scene stay null, so the category
     * comes from the exception and the scene from the context.
     */
    public static void e(String tag, Throwable exception, Context context) {
        if (PatchProxy.isSupport(new Object[]{tag, exception, context}, null, changeQuickRedirect, true, "5fc0e06707a7e4c8dea9614f55ac0eba", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{tag, exception, context}, null, changeQuickRedirect, true, "5fc0e06707a7e4c8dea9614f55ac0eba");
            return;
        }
        e(tag, exception, null, null, context, null);
    }

    /**
     * Error report without an exception; the message must be non-null, because isIgnore treats a
     * null exception as droppable and pushError then returns early.
     */
    public static void e(String tag, Object message, String exceptionType, Context context) {
        if (PatchProxy.isSupport(new Object[]{tag, message, exceptionType, context}, null, changeQuickRedirect, true, "338416ccdd970fb74421286a69138d69", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{tag, message, exceptionType, context}, null, changeQuickRedirect, true, "338416ccdd970fb74421286a69138d69");
            return;
        }
        e(tag, null, message, exceptionType, context, null);
    }

    /**
     * Full error form that the shorter overloads call; a null scene or exception type falls back
     * to the value derived in getScene or getExceptionType.
     */
    public static void e(String tag, Throwable exception, Object message, String exceptionType, Context context, String scene) {
        if (PatchProxy.isSupport(new Object[]{tag, exception, message, exceptionType, context, scene}, null, changeQuickRedirect, true, "c283ca5364420c00fc02227800250c7f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{tag, exception, message, exceptionType, context, scene}, null, changeQuickRedirect, true, "c283ca5364420c00fc02227800250c7f");
            return;
        }
        createBuilder(tag).setException(exception).setMessage(message).setExceptionType(exceptionType).setContext(context).setScene(scene).reportError();
    }

    /**
     * Context-first route with a null message; it does not go through the Builder, so the drop
     * rule, scene and category logic of this class are not applied before forwarding.
     */
    public static void e(Context context, Class clazz, String tag, Throwable exception) {
        if (PatchProxy.isSupport(new Object[]{context, clazz, tag, exception}, null, changeQuickRedirect, true, "24138536759f4e46904cba8dc8f166cf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, clazz, tag, exception}, null, changeQuickRedirect, true, "24138536759f4e46904cba8dc8f166cf");
            return;
        }
        e(context, clazz, tag, null, exception);
    }

    /**
     * Callers pass msg before exception here, but the holder's e receives exception before msg, so
     * the order is swapped on the way through.
     */
    public static void e(Context context, Class clazz, String tag, Object msg, Throwable exception) {
        if (PatchProxy.isSupport(new Object[]{context, clazz, tag, msg, exception}, null, changeQuickRedirect, true, "d9ab64d15960cb4d08ccd5baa7a7e975", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, clazz, tag, msg, exception}, null, changeQuickRedirect, true, "d9ab64d15960cb4d08ccd5baa7a7e975");
            return;
        }
        CodeLoggerHolder.get().e(context, clazz, tag, exception, msg);
    }

    /**
     * Info counterpart of the exception-only e overload; the chain ends in reportInfo instead of
     * reportError.
     */
    public static void i(String tag, Throwable exception, Context context) {
        if (PatchProxy.isSupport(new Object[]{tag, exception, context}, null, changeQuickRedirect, true, "0bdcd246c262f1b8d375bda3a643f4d9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{tag, exception, context}, null, changeQuickRedirect, true, "0bdcd246c262f1b8d375bda3a643f4d9");
            return;
        }
        i(tag, exception, null, null, context, null);
    }

    /**
     * Info report with a message and an explicit category but no exception; as with e, a null
     * message here leads pushInfo to drop the report.
     */
    public static void i(String tag, Object message, String exceptionType, Context context) {
        if (PatchProxy.isSupport(new Object[]{tag, message, exceptionType, context}, null, changeQuickRedirect, true, "f67f063ed177dd817ee2d3fff6e25e3c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{tag, message, exceptionType, context}, null, changeQuickRedirect, true, "f67f063ed177dd817ee2d3fff6e25e3c");
            return;
        }
        i(tag, null, message, exceptionType, context, null);
    }

    /**
     * Fills the Builder exactly as the six-argument e does; only the final reportInfo call
     * differs, and it leads to CodeLogHelper.info.
     */
    public static void i(String tag, Throwable exception, Object message, String exceptionType, Context context, String scene) {
        if (PatchProxy.isSupport(new Object[]{tag, exception, message, exceptionType, context, scene}, null, changeQuickRedirect, true, "dd76c938047d8fc51306e7d8b899a648", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{tag, exception, message, exceptionType, context, scene}, null, changeQuickRedirect, true, "dd76c938047d8fc51306e7d8b899a648");
            return;
        }
        createBuilder(tag).setException(exception).setMessage(message).setExceptionType(exceptionType).setContext(context).setScene(scene).reportInfo();
    }

    /**
     * Forwards with a null message; unlike the e overloads, i keeps exception before msg, matching
     * the holder's parameter order.
     */
    public static void i(Context context, Class clazz, String tag, Throwable exception) {
        if (PatchProxy.isSupport(new Object[]{context, clazz, tag, exception}, null, changeQuickRedirect, true, "05ace3acd443bd0129056ce4a062d94a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, clazz, tag, exception}, null, changeQuickRedirect, true, "05ace3acd443bd0129056ce4a062d94a");
            return;
        }
        i(context, clazz, tag, exception, null);
    }

    /**
     * Passes all five arguments, in the same order, to the holder's i.
     */
    public static void i(Context context, Class clazz, String tag, Throwable exception, Object msg) {
        if (PatchProxy.isSupport(new Object[]{context, clazz, tag, exception, msg}, null, changeQuickRedirect, true, "c71d6461025eb5b696710debbd63dc72", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, clazz, tag, exception, msg}, null, changeQuickRedirect, true, "c71d6461025eb5b696710debbd63dc72");
            return;
        }
        CodeLoggerHolder.get().i(context, clazz, tag, exception, msg);
    }

    /**
     * Private, so instances come only from Builder.build, one per report.
     */
    private MovieCodeLog(Builder builder) {
        if (PatchProxy.isSupport(new Object[]{builder}, this, changeQuickRedirect, false, "7aa2726f3f637275e02046c3ff85797b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{builder}, this, changeQuickRedirect, false, "7aa2726f3f637275e02046c3ff85797b");
            return;
        }
        mBuilder = builder;
    }

    /**
     * Sends the formatted message at error level, with MovieCodeLog as the logging class and the
     * "[category][tag]" sub-tag.
     */
    public final void pushError() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "06df0959855e9e5226da416270519fa9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "06df0959855e9e5226da416270519fa9");
            return;
        }
        // A report is dropped only when it has no message and isIgnore accepts its exception; for
        // example, a null message with a null exception is dropped, while message "x" with a null
        // exception is sent.
        if (null == mBuilder.message && isIgnore(mBuilder.exception)) {
            return;
        }
        CodeLogHelper.error(getClass(), getSubTag(), createMessage());
    }

    /**
     * Info-level twin of pushError, with the same drop rule; only the CodeLogHelper.info call
     * differs.
     */
    public final void pushInfo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "48bafd5ffe7e79e721f511a95497285e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "48bafd5ffe7e79e721f511a95497285e");
            return;
        }
        if (null == mBuilder.message && isIgnore(mBuilder.exception)) {
            return;
        }
        CodeLogHelper.info(getClass(), getSubTag(), createMessage());
    }

    /**
     * Builds the text from up to five parts joined by SEPARATOR; for example, scene "选座", a
     * context of class com.example.SeatActivity, city "A", user 7 and message "id=3" give
     * "Scene:选座;Context:com.example.SeatActivity;City:A;UserId:7;Message:id=3".
     */
    private String createMessage() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ef6ac3ed06fe5daafd1e6483a4002ab5", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ef6ac3ed06fe5daafd1e6483a4002ab5");
        }
        List<String> sb = new ArrayList<>(5);
        // The scene always comes first, so the list holds at least this entry.
        sb.add("Scene:" + getScene());

        // The context class name and the city and user part are added only when a context is set,
        // because getEnvMessage needs it to load its services.
        Context context = mBuilder.context;
        if (context != null) {
            sb.add("Context:" + context.getClass().getName());
            sb.add(getEnvMessage(context));
        }

        // A String message is used as it is; any other object is written as JSON, so a Map holding
        // a=1 becomes {"a":1}.
        if (mBuilder.message != null) {
            String payLoad = mBuilder.message instanceof String ?
                    (String) mBuilder.message : GSON.toJson(mBuilder.message);
            sb.add("Message:" + payLoad);
        }

        // A MovieHandledException is replaced by its cause, one level only, so the details
        // describe the wrapped failure; a handled wrapper with no cause adds no Exception part.
        Throwable exception = mBuilder.exception;
        if (exception instanceof MovieHandledException) {
            exception = exception.getCause();
        }
        if (exception != null) {
            // buildDebugInfo receives the exception and a one-element list holding
            // CompositeException.class; its result becomes the Exception part.
            List<Class<? extends Throwable>> nocauses = Collections.<Class<? extends Throwable>>singletonList(CompositeException.class);
            String cause = MovieExceptionUtils.buildDebugInfo(exception, nocauses);
            sb.add("Exception:" + cause);
        }

        if (sb.isEmpty()) {
            return "";
        } else {
            return TextUtils.join(SEPARATOR, sb);
        }
    }

    /**
     * Loads the login session and the environment services for this context and returns
     * "City:<city name>;UserId:<user id>", which createMessage adds as a single list entry.
     */
    private String getEnvMessage(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "a84b47c41cff4a46ce4c7c46b66ca069", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "a84b47c41cff4a46ce4c7c46b66ca069");
        }
        ILoginSession session = ServiceLoaderFacade.load(context, ILoginSession.class);
        IEnvironment iEnvironment = ServiceLoaderFacade.load(context, IEnvironment.class);
        return "City:" + iEnvironment.getCityName() + ";UserId:" + session.getUserId();
    }

    /**
     * Decides whether a report without a message can be dropped: true for null, the handled flag
     * for a MovieHandledException, and false for any other exception, so ordinary failures are
     * sent.
     */
    private boolean isIgnore(Throwable exception) {
        if (PatchProxy.isSupport(new Object[]{exception}, this, changeQuickRedirect, false, "8c2e8930619af8a2e67b5458b62d6a30", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{exception}, this, changeQuickRedirect, false, "8c2e8930619af8a2e67b5458b62d6a30");
        }
        if (null == exception) {
            return true;
        } else if (exception instanceof MovieHandledException) {
            return ((MovieHandledException) exception).isHandled(1);
        }
        return false;
    }

    /**
     * For example, category EXCEPTION_TYPE_NETWORK and subTag "seat" give "[网络异常][seat]", and a
     * null subTag prints as "null" inside the second bracket.
     */
    private String getSubTag() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9c19cdd6ced9a3fa8bda971276712f20", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9c19cdd6ced9a3fa8bda971276712f20");
        }
        // 拼接格式 [错误类型][事件SubTag]
        return "[" + getExceptionType() + "][" + mBuilder.subTag + "]";
    }

    /**
     * Picks the scene in priority order: the scene set on the Builder, then the context's own
     * scene when the context implements SceneProvider, otherwise SCENE_DEFAULT.
     */
    public final String getScene() {

        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "440c2e5690a08d38111b7b0d718460fe", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "440c2e5690a08d38111b7b0d718460fe");
        }

        String scene = mBuilder.scene;
        if (scene == null) {
            Context context = mBuilder.context;
            // Reached only when no scene was set; the provider's value is returned as it comes,
            // without a further fallback.
            if (context instanceof SceneProvider) {
                scene = ((SceneProvider) context).getScene();
            } else {
                scene = SCENE_DEFAULT;
            }
        }
        return scene;
    }

    /**
     * Picks the category in priority order: an explicit exceptionType is returned unchanged;
     * otherwise findCause is asked about network classes first, then server classes, and the
     * system label is the fallback.
     */
    private String getExceptionType() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "1bd2e95fedb1d9ef3eb241680670cc43", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "1bd2e95fedb1d9ef3eb241680670cc43");
        }
        String exceptionType = mBuilder.exceptionType;
        if (exceptionType == null) {
            Throwable exception = mBuilder.exception;
            // Unwraps a MovieHandledException one level, as createMessage does, so the search
            // starts at the wrapped cause.
            if (exception instanceof MovieHandledException) {
                exception = exception.getCause();
            }
            // 网络异常
            if (MovieExceptionUtils.findCause(exception, UnknownHostException.class) != null) {
                return EXCEPTION_TYPE_NETWORK;
            } else if (MovieExceptionUtils.findCause(exception, SocketTimeoutException.class) != null) {
                return EXCEPTION_TYPE_NETWORK;
            } else if (MovieExceptionUtils.findCause(exception, SocketException.class) != null) {
                return EXCEPTION_TYPE_NETWORK;
            } else if (MovieExceptionUtils.findCause(exception, ConnectTimeoutException.class) != null) {
                return EXCEPTION_TYPE_NETWORK;
            }
            // 电影业务异常
            if (MovieExceptionUtils.findCause(exception, MovieServerException.class) != null) {
                return EXCEPTION_TYPE_SERVER;
            } else if (MovieExceptionUtils.findCause(exception, FluidException.class) != null) {
                return EXCEPTION_TYPE_SERVER;
            }

            // 系统异常 (其他异常都归为系统异常)
            exceptionType = EXCEPTION_TYPE_SYSTEM;
        }
        return exceptionType;
    }

    /**
     * Mutable holder for one report's inputs; each setter stores its value and returns this for
     * chaining, and nothing is checked until the report is formatted. Because build is private,
     * reportError and reportInfo are the only ways out.
     */
    public final static class Builder {

        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * MovieCodeLog reads these public fields directly; any field left unset stays null and
         * takes the fallback in getScene or getExceptionType.
         */
        public String subTag;
        public Object message;
        public Throwable exception;
        public String scene;
        public String exceptionType;
        public Context context;

        public Builder(String subTag) {
            if (PatchProxy.isSupport(new Object[]{subTag}, this, changeQuickRedirect, false, "e75432decb752382daaf933b1807009a", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{subTag}, this, changeQuickRedirect, false, "e75432decb752382daaf933b1807009a");
                return;
            }
            this.subTag = subTag;
        }

        public final Builder setException(Throwable exception) {
            this.exception = exception;
            return this;
        }

        public final Builder setMessage(Object message) {
            this.message = message;
            return this;
        }

        public final Builder setExceptionType(String exceptionType) {
            this.exceptionType = exceptionType;
            return this;
        }

        public final Builder setScene(String scene) {
            this.scene = scene;
            return this;
        }

        public final Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        /**
         * Wraps this builder without copying it, so the new MovieCodeLog reads the field values
         * current at push time.
         */
        private MovieCodeLog build() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "510c1ec6aef9906174dfb1e22882eebd", 4611686018427387904L)) {
                return (MovieCodeLog) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "510c1ec6aef9906174dfb1e22882eebd");
            }
            return new MovieCodeLog(this);
        }

        /**
         * Builds a fresh MovieCodeLog and pushes it at error level; calling it again sends another
         * report with whatever fields are set at that moment.
         */
        public final void reportError() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "34e79ca73e587c7708d0f72d17a45df1", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "34e79ca73e587c7708d0f72d17a45df1");
                return;
            }
            build().pushError();
        }

        /**
         * Same as reportError, but ends in pushInfo.
         */
        public final void reportInfo() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9cdecdd4f72441b5c07ccc2e07d442a6", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9cdecdd4f72441b5c07ccc2e07d442a6");
                return;
            }
            build().pushInfo();
        }

    }

    /**
     * RxJava Action1 that logs each throwable it receives through MovieCodeLog's context-first
     * route, so an instance can be handed to subscribe as the error callback.
     */
    public static final class LogSubscriber implements Action1<Throwable> {

        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Static, so shared by every LogSubscriber: each construction replaces it, and all
         * instances then log with the most recent application context.
         */
        public static Context context;

        public String tag;
        public int level;
        public Class cls;

        /**
         * Creates a subscriber with level 1, which log routes to e.
         */
        public static LogSubscriber create(Context context, String tag, Class cls) {
            if (PatchProxy.isSupport(new Object[]{context, tag, cls}, null, changeQuickRedirect, true, "655f5a45d38b4100f7b509cdd1dac1d3", 4611686018427387904L)) {
                return (LogSubscriber) PatchProxy.accessDispatch(new Object[]{context, tag, cls}, null, changeQuickRedirect, true, "655f5a45d38b4100f7b509cdd1dac1d3");
            }
            return new LogSubscriber(context, tag, cls, 1);
        }

        private LogSubscriber(Context context, String tag, Class cls, int level) {
            if (PatchProxy.isSupport(new Object[]{context, tag, cls, 1}, this, changeQuickRedirect, false, "2ac22f49e00f82742763ef4612a59f2e", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{context, tag, cls, 1}, this, changeQuickRedirect, false, "2ac22f49e00f82742763ef4612a59f2e");
                return;
            }
            this.tag = tag;
            this.cls = cls;
            this.level = 1;
            // Stores context.getApplicationContext() in the shared static field; a null context
            // throws NullPointerException here.
            LogSubscriber.context = context.getApplicationContext();
        }

        /**
         * Action1 entry point, which delegates straight to log so both paths behave the same.
         */
        @Override
        public final void call(Throwable throwable) {
            log(throwable);
        }

        public final void log(Throwable throwable) {
            if (PatchProxy.isSupport(new Object[]{throwable}, this, changeQuickRedirect, false, "cada215b6bf699a1aaea59f9dc1796a1", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{throwable}, this, changeQuickRedirect, false, "cada215b6bf699a1aaea59f9dc1796a1");
                return;
            }
            // Level 1, the value create sets, goes to e with a null message; any other value of
            // the public level field goes to i. Both calls use the static context and this
            // instance's cls and tag.
            if (this.level == 1) {
                MovieCodeLog.e(context, this.cls, this.tag, null, throwable);
            } else {
                MovieCodeLog.i(context, this.cls, this.tag, null, throwable);
            }
        }

    }

}
