/*
 * Reports error and info entries to CodeLogHelper, each tagged with an exception type, a scene and
 * an action. The static e and i methods funnel into push, which fills a fresh Builder; the
 * builder's pushError or pushInfo creates a DrarevelCodeLog that holds the builder and, when a
 * context exists, a loaded CodeLogProvider. That instance decides whether anything is worth
 * logging, then builds a bracketed sub-tag and a message body from the builder's fields. The
 * provider can ignore throwables, unwrap them, format stack traces and map extra exception classes
 * to type labels, and each of these steps has a built-in default when no provider is loaded.
 */
package com.drarevel.android.monitor.codelog;

import android.content.Context;
import android.text.TextUtils;

import com.dianping.codelog.CodeLogHelper;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

import org.apache.http.conn.ConnectTimeoutException;

public class DrarevelCodeLog {
    public static final String DEFAULT_ACTION = "";
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Kept by reference, not copied: the fields are read only at push time, so setter calls on the
     * builder after create still change what this instance reports.
     */
    public Builder mBuilder;
    public CodeLogProvider mCodeLogProvider;

    /**
     * Private, so instances come only from Builder.create. The provider is loaded only when the
     * builder has a context; otherwise mCodeLogProvider stays null and every provider-dependent
     * step below uses its built-in default.
     */
    private DrarevelCodeLog(Builder builder) {
        Object[] objArr = {builder};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // Patch guard: when PatchProxy reports that a redirect supports this call, the call is
        // handed to it and the body below is skipped. The same guard, each time with its own id,
        // opens most methods in this file.
        if (PatchProxy.isSupport(objArr, this, redirect, 13988134)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 13988134);
            return;
        }
        this.mBuilder = builder;
        Context context = this.mBuilder.context;
        if (context != null) {
            this.mCodeLogProvider = ServiceLoaderFacade.load(context, CodeLogProvider.class);
        }
    }

    /**
     * Error entry from a throwable alone; the message is null, so nothing is logged unless the
     * throwable is non-null and the provider does not ignore it.
     */
    public static void e(Context context, String scene, String action, Throwable th) {
        Object[] objArr = {context, scene, action, th};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, redirect, 2317630)) {
            PatchProxy.accessDispatch(objArr, null, redirect, 2317630);
            return;
        }
        push(context, scene, action, th, null, true);
    }

    /**
     * Error entry from text alone; an empty message logs nothing, because there is no throwable to
     * fall back on.
     */
    public static void e(Context context, String scene, String action, String message) {
        Object[] objArr = {context, scene, action, message};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, redirect, 483134)) {
            PatchProxy.accessDispatch(objArr, null, redirect, 483134);
            return;
        }
        push(context, scene, action, null, message, true);
    }

    public static void e(Context context, String scene, String action, Throwable th, String message) {
        Object[] objArr = {context, scene, action, th, message};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, redirect, 12424736)) {
            PatchProxy.accessDispatch(objArr, null, redirect, 12424736);
            return;
        }
        push(context, scene, action, th, message, true);
    }

    /**
     * The i overloads mirror e but end in CodeLogHelper.info instead of CodeLogHelper.error.
     */
    public static void i(Context context, String scene, String action, Throwable th) {
        Object[] objArr = {context, scene, action, th};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, redirect, 5716219)) {
            PatchProxy.accessDispatch(objArr, null, redirect, 5716219);
            return;
        }
        push(context, scene, action, th, null, false);
    }

    public static void i(Context context, String scene, String action, String message) {
        Object[] objArr = {context, scene, action, message};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, redirect, 1046428)) {
            PatchProxy.accessDispatch(objArr, null, redirect, 1046428);
            return;
        }
        push(context, scene, action, null, message, false);
    }

    public static void i(Context context, String scene, String action, Throwable th, String message) {
        Object[] objArr = {context, scene, action, th, message};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, redirect, 2467395)) {
            PatchProxy.accessDispatch(objArr, null, redirect, 2467395);
            return;
        }
        push(context, scene, action, th, message, false);
    }

    /**
     * Silently drops the entry when the context is null or the scene or action is empty. Entries
     * on this path therefore always carry a non-empty scene and action, and getScene's
     * package-based fallback never applies to them.
     */
    private static void push(Context context, String scene, String action, Throwable th, String message, boolean isError) {
        // The flag reaches the patch hook as a byte: 1 for error, 0 for info.
        Object[] objArr = {context, scene, action, th, message, isError ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, redirect, 14741140)) {
            PatchProxy.accessDispatch(objArr, null, redirect, 14741140);
        } else if (context != null && !TextUtils.isEmpty(scene) && !TextUtils.isEmpty(action)) {
            Builder builder = createBuilder(context).setScene(scene).setAction(action).setThrowable(th).setMessage(message);
            if (isError) {
                builder.pushError();
            } else {
                builder.pushInfo();
            }
        }
    }

    /**
     * Each call returns a new Builder, so separate static log calls never share builder fields.
     */
    private static Builder createBuilder(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, null, redirect, 6113727) ? (Builder) PatchProxy.accessDispatch(objArr, null, redirect, 6113727) : new Builder(context);
    }

    private void pushError() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[0], this, redirect, 14058235)) {
            PatchProxy.accessDispatch(new Object[0], this, redirect, 14058235);
        } else if (!TextUtils.isEmpty(this.mBuilder.message) || !isIgnore(this.mBuilder.throwable)) {
            CodeLogHelper.error(getClass(), getSubTag(), createMessage());
        }
    }

    private void pushInfo() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[0], this, redirect, 5503770)) {
            PatchProxy.accessDispatch(new Object[0], this, redirect, 5503770);
        } else if (!TextUtils.isEmpty(this.mBuilder.message) || !isIgnore(this.mBuilder.throwable)) {
            CodeLogHelper.info(getClass(), getSubTag(), createMessage());
        }
    }

    /**
     * A null throwable counts as ignored, which leaves the decision to the message alone. Without
     * a provider, no throwable is ignored.
     */
    private boolean isIgnore(Throwable th) {
        Object[] objArr = {th};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 11731095)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, redirect, 11731095)).booleanValue();
        }
        if (th == null) {
            return true;
        }
        CodeLogProvider codeLogProvider = this.mCodeLogProvider;
        if (codeLogProvider != null) {
            return codeLogProvider.isIgnore(th);
        }
        return false;
    }

    private String getSubTag() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // Example: an UnknownHostException with scene CodeLogScene.Movie.MAIN and action
        // "loadList" yields "[" + EXCEPTION_TYPE_NETWORK + "][" + Movie.MAIN + "][loadList]".
        return PatchProxy.isSupport(new Object[0], this, redirect, 7359573) ? (String) PatchProxy.accessDispatch(new Object[0], this, redirect, 7359573) : "[" + getExceptionType() + "][" + getScene() + "][" + getAction() + "]";
    }

    private String getExceptionType() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[0], this, redirect, 14557024)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, redirect, 14557024);
        }
        // The provider may replace the throwable with an unwrapped one before classifying; a null
        // result, or no throwable at all, is labelled as a system exception.
        Throwable th = this.mBuilder.throwable;
        CodeLogProvider codeLogProvider = this.mCodeLogProvider;
        if (codeLogProvider != null) {
            th = codeLogProvider.getRealThrowable(th);
        }
        if (th == null) {
            return CodeLogExceptionType.EXCEPTION_TYPE_SYSTEM;
        }
        // Each check walks the whole cause chain, so a RuntimeException wrapping an
        // UnknownHostException still counts as network. The SocketException check also covers its
        // subclasses, such as ConnectException.
        if (exceptionPick(th, UnknownHostException.class) != null) {
            return CodeLogExceptionType.EXCEPTION_TYPE_NETWORK;
        }
        if (exceptionPick(th, SocketTimeoutException.class) != null) {
            return CodeLogExceptionType.EXCEPTION_TYPE_NETWORK;
        }
        if (exceptionPick(th, SocketException.class) != null) {
            return CodeLogExceptionType.EXCEPTION_TYPE_NETWORK;
        }
        if (exceptionPick(th, ConnectTimeoutException.class) != null) {
            return CodeLogExceptionType.EXCEPTION_TYPE_NETWORK;
        }
        // Network checks always take precedence; the provider's map is consulted only after none
        // of them match.
        Map map = null;
        CodeLogProvider codeLogProvider2 = this.mCodeLogProvider;
        if (codeLogProvider2 != null) {
            map = codeLogProvider2.getExceptionTypeMap();
        }
        if (map != null && map.size() > 0) {
            // The first entry in the map's own iteration order whose key class matches the
            // throwable or one of its causes wins. A key that is not a Class, or a value that is
            // not a String, makes the cast throw ClassCastException.
            for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                if (exceptionPick(th, (Class) entry.getKey()) != null) {
                    return (String) entry.getValue();
                }
            }
        }
        return CodeLogExceptionType.EXCEPTION_TYPE_SYSTEM;
    }

    private String getScene() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[0], this, redirect, 6771089)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, redirect, 6771089);
        }
        // Uses the app default when the scene is empty and the context's package name matches one
        // of the two apps, and an empty string when there is no context or neither package
        // matches.
        String str = this.mBuilder.scene;
        if (!TextUtils.isEmpty(str)) {
            return str;
        }
        if (this.mBuilder.context == null) {
            return "";
        }
        if ("com.sankuai.movie".equals(this.mBuilder.context.getPackageName())) {
            return CodeLogScene.Movie.DEFAULT;
        }
        return "com.sankuai.moviepro".equals(this.mBuilder.context.getPackageName()) ? CodeLogScene.MoviePro.DEFAULT : "";
    }

    private String getAction() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[0], this, redirect, 9232625)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, redirect, 9232625);
        }
        String str = this.mBuilder.action;
        // Turns null into an empty string, so the sub-tag never shows "null".
        return TextUtils.isEmpty(str) ? "" : str;
    }

    private String createMessage() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[0], this, redirect, 8684945)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, redirect, 8684945);
        }
        // Collects at most two parts. Message "timeout" with no throwable gives "Message:timeout";
        // both present give "Message:timeout;Exception:<trace>"; neither gives "".
        ArrayList arrayList = new ArrayList(5);
        Throwable th = this.mBuilder.throwable;
        String str = "";
        CodeLogProvider codeLogProvider = this.mCodeLogProvider;
        if (codeLogProvider != null) {
            // Unwrapping runs again here, separately from getExceptionType, so the printed trace
            // describes the unwrapped throwable, just as the type label does.
            th = codeLogProvider.getRealThrowable(th);
            str = this.mCodeLogProvider.getStackTraceAsString(th);
        }
        // The local printStackTrace fallback applies when no provider is loaded or the provider
        // returned an empty trace.
        if (th != null && TextUtils.isEmpty(str)) {
            str = getStackTraceAsString(th);
        }
        if (!TextUtils.isEmpty(this.mBuilder.message)) {
            arrayList.add("Message:" + this.mBuilder.message);
        }
        if (!TextUtils.isEmpty(str)) {
            arrayList.add("Exception:" + str);
        }
        return arrayList.isEmpty() ? "" : TextUtils.join(";", arrayList);
    }

    /**
     * Requires a non-null throwable; the only caller checks for null first.
     */
    private static String getStackTraceAsString(Throwable th) {
        Object[] objArr = {th};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, redirect, 1395341)) {
            return (String) PatchProxy.accessDispatch(objArr, null, redirect, 1395341);
        }
        StringWriter stringWriter = new StringWriter();
        th.printStackTrace(new PrintWriter(stringWriter));
        return stringWriter.toString();
    }

    // Returns the throwable itself or the first of its causes that is an instance of the given type.
    private static <T extends Throwable> T exceptionPick(Throwable th, Class<T> cls) {
        Object[] objArr = {th, cls};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, redirect, 9297949)) {
            return (T) PatchProxy.accessDispatch(objArr, null, redirect, 9297949);
        }
        if (cls.isInstance(th)) {
            return (T) th;
        }
        // Since cls.isInstance(null) is false, a null input reaches this loop and returns null at
        // once. Otherwise the loop follows getCause until a link matches or the chain ends in
        // null.
        do {
            if (th == null) {
                return null;
            }
            th = th.getCause();
        } while (!cls.isInstance(th));
        return (T) th;
    }

    /**
     * Setters return this for chaining. Each pushError or pushInfo call creates a new
     * DrarevelCodeLog from the builder's current fields.
     */
    static final class Builder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String action;
        public Context context;
        public String message;
        public String scene;
        public Throwable throwable;

        public Builder(Context context) {
            Object[] objArr = {context};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, redirect, 2729940)) {
                PatchProxy.accessDispatch(objArr, this, redirect, 2729940);
                return;
            }
            this.context = context;
        }

        public final Builder setScene(String str) {
            this.scene = str;
            return this;
        }

        public final Builder setAction(String str) {
            this.action = str;
            return this;
        }

        public final Builder setThrowable(Throwable th) {
            this.throwable = th;
            return this;
        }

        public final Builder setMessage(String str) {
            this.message = str;
            return this;
        }

        /**
         * Every create runs the DrarevelCodeLog constructor, so each push calls
         * ServiceLoaderFacade.load again rather than reusing an earlier provider.
         */
        public final DrarevelCodeLog create() {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            return PatchProxy.isSupport(new Object[0], this, redirect, 760626) ? (DrarevelCodeLog) PatchProxy.accessDispatch(new Object[0], this, redirect, 760626) : new DrarevelCodeLog(this);
        }

        public final void pushError() {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(new Object[0], this, redirect, 4576285)) {
                PatchProxy.accessDispatch(new Object[0], this, redirect, 4576285);
            } else {
                create().pushError();
            }
        }

        public final void pushInfo() {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(new Object[0], this, redirect, 15829777)) {
                PatchProxy.accessDispatch(new Object[0], this, redirect, 15829777);
            } else {
                create().pushInfo();
            }
        }
    }
}
