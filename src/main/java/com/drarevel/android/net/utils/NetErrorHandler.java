/*
 * Turns a failed network call into user feedback. Both public handleError overloads funnel into a
 * private five-argument version, which unwraps a ConversionException to its cause and branches on
 * the exception type. Crawler errors are dropped, server-logic errors go to handleServerError,
 * socket and DNS failures show a connectivity message, and anything else shows a generic message.
 * Server code 401 means the login is invalid: it goes to a TokenFailListener if one is given,
 * otherwise a transit activity is launched to prompt login. Every method first lets a Robust patch
 * replace its body through PatchProxy.
 */
package com.drarevel.android.net.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.drarevel.android.net.netutils.exception.MYCrawlerException;
import com.drarevel.android.net.netutils.exception.ServerLogicException;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.SnackbarUtils;
import com.sankuai.meituan.retrofit2.exception.ConversionException;

import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.apache.http.conn.ConnectTimeoutException;

public final class NetErrorHandler {
    /**
     * When the Robust runtime assigns a patch here, any method whose id the patch supports
     * delegates to it through PatchProxy instead of running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Supplied by a caller that wants to handle a 401 itself rather than have the login prompt
     * activity launched.
     */
    public interface TokenFailListener {
        void onTokenFail();
    }

    /**
     * Receives server-logic errors with codes other than 401, in place of the default message
     * display.
     */
    public interface ErrorListener {
        void onError(Throwable throwable);
    }

    /**
     * Declares no methods; instances are only carried through to TokenFailTransitActivity as its
     * pending callback.
     */
    public interface TokenCallback {
    }

    /**
     * Returns true only for a ServerLogicException with code 401, thrown directly or as the cause
     * of a ConversionException. For example, a ConversionException wrapping code 401 gives true,
     * one wrapping code 500 gives false, and null gives false because instanceof fails.
     */
    public static boolean isTokenInvalid(Throwable error) {
        Object[] args = {error};
        ChangeQuickRedirect releaseQuickRedirect = NetErrorHandler.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, releaseQuickRedirect, 1876478)) {
            return (Boolean) PatchProxy.accessDispatch(args, null, releaseQuickRedirect, 1876478);
        }
        Throwable ignoredError = error;
        // Only one level of wrapping is removed; a cause nested deeper is not inspected.
        if (ignoredError instanceof ConversionException) {
            ignoredError = ignoredError.getCause();
        }

        return ignoredError instanceof ServerLogicException
                && ((ServerLogicException) ignoredError).code == 401;
    }

    /**
     * Same as the four-argument overload with no ErrorListener, so non-401 server errors fall back
     * to showing the server message.
     */
    public static void handleError(Context context,
                                   Throwable error,
                                   NetErrorHandler.TokenFailListener tokenFailListener) {
        Object[] args = {context, error, tokenFailListener};
        ChangeQuickRedirect releaseQuickRedirect = NetErrorHandler.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, releaseQuickRedirect, 13168645)) {
            PatchProxy.accessDispatch(args, null, releaseQuickRedirect, 13168645);
        } else {
            handleError(context, error, tokenFailListener, null);
        }
    }

    /**
     * Delegates with a null TokenCallback.
     */
    public static void handleError(Context context,
                                   Throwable error,
                                   NetErrorHandler.TokenFailListener tokenFailListener,
                                   NetErrorHandler.ErrorListener errorListener) {
        Object[] args = {context, error, tokenFailListener, errorListener};
        ChangeQuickRedirect releaseQuickRedirect = NetErrorHandler.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, releaseQuickRedirect, 2788754)) {
            PatchProxy.accessDispatch(args, null, releaseQuickRedirect, 2788754);
        } else {
            handleError(context, error, tokenFailListener, errorListener, null);
        }
    }

    private static void handleError(Context context,
                                    Throwable error,
                                    NetErrorHandler.TokenFailListener tokenFailListener,
                                    NetErrorHandler.ErrorListener errorListener,
                                    NetErrorHandler.TokenCallback tokenCallback) {
        Object[] args = {context, error, tokenFailListener, errorListener, null};
        ChangeQuickRedirect releaseQuickRedirect = NetErrorHandler.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, releaseQuickRedirect, 5297443)) {
            PatchProxy.accessDispatch(args, null, releaseQuickRedirect, 5297443);
            return;
        }
        // Without a context or an error, nothing is shown and no listener is called.
        if (context == null || error == null) {
            return;
        }

        Throwable ignoredError = error;
        if (ignoredError instanceof ConversionException) {
            ignoredError = ignoredError.getCause();
        }

        // Branch order: crawler errors are swallowed; server errors are delegated; a
        // SocketException, UnknownHostException, ConnectTimeoutException or
        // SocketTimeoutException, or a cause that is an UnknownHostException, gets the
        // network-disconnected prompt; everything else gets the generic error prompt.
        if (ignoredError instanceof MYCrawlerException) {
            // crawler errors are not shown to the user
        } else if (ignoredError instanceof ServerLogicException) {
            // Passes null as the token callback, so a 401 with no listener starts the transit
            // activity with no pending callback.
            handleServerError(context, (ServerLogicException) ignoredError,
                    tokenFailListener, errorListener, null);
        } else if (ignoredError instanceof SocketException
                || ignoredError instanceof UnknownHostException
                || ignoredError instanceof ConnectTimeoutException
                || ignoredError instanceof SocketTimeoutException
                || ignoredError.getCause() instanceof UnknownHostException) {
            // network is unavailable
            showToast(context, "请检查网络连接是否断开！");
        } else {
            // unknown error happened
            showToast(context, "喵~好像哪里出错了唉...");
        }
    }

    /**
     * Decision table: code 401 with a TokenFailListener calls only the listener; 401 without one
     * launches the login prompt; any other code goes to errorListener if present, else msg is
     * shown unless null or empty. For example, code 500 with msg "x" and no errorListener shows
     * "x"; code 500 with an empty msg shows nothing.
     */
    private static void handleServerError(Context context,
                                          ServerLogicException serverLogicException,
                                          NetErrorHandler.TokenFailListener tokenFailListener,
                                          NetErrorHandler.ErrorListener errorListener,
                                          NetErrorHandler.TokenCallback tokenCallback) {
        Object[] args = {context, serverLogicException, tokenFailListener, errorListener, tokenCallback};
        ChangeQuickRedirect releaseQuickRedirect = NetErrorHandler.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, releaseQuickRedirect, 15245322)) {
            PatchProxy.accessDispatch(args, null, releaseQuickRedirect, 15245322);
            return;
        }
        if (context == null || serverLogicException == null) {
            return;
        }

        final int code = serverLogicException.code;
        final String msg = serverLogicException.msg;

        // The TokenFailListener takes precedence, and the ErrorListener is never called for a 401.
        if (code == 401 && tokenFailListener != null) {
            // need relogin
            tokenFailListener.onTokenFail();
        } else if (code == 401) {
            startTokenFailActivity(context, tokenCallback);
        } else {
            // 如果调用方有处理的，优先调用
            if (errorListener != null) {
                errorListener.onError(serverLogicException);
            } else {
                // custom error handler
                if (!TextUtils.isEmpty(msg)) {
                    showToast(context, msg);
                }
            }
        }
    }

    /**
     * Stores the callback in the activity's static slot before starting it, so onCreate or
     * onNewIntent can pick it up; a null callback leaves any earlier stored value in place.
     */
    private static void startTokenFailActivity(Context context, NetErrorHandler.TokenCallback tokenCallback) {
        Object[] args = {context, tokenCallback};
        ChangeQuickRedirect releaseQuickRedirect = NetErrorHandler.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, releaseQuickRedirect, 16499409)) {
            PatchProxy.accessDispatch(args, null, releaseQuickRedirect, 16499409);
            return;
        }
        if (tokenCallback != null) {
            TokenFailTransitActivity.setPendingCallback(tokenCallback);
        }
        // Any failure to start the activity, such as no matching component, is swallowed, and the
        // user sees no prompt.
        try {
            // setPackage limits the implicit action to this app; FLAG_ACTIVITY_NEW_TASK lets a
            // non-Activity context start it, and FLAG_ACTIVITY_CLEAR_TOP clears activities above
            // an existing instance.
            Intent intent = new Intent("com.drarevel.android.net.utils.TokenFailTransitActivity");
            intent.setPackage(context.getPackageName());
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);

        } catch (Throwable e) {
            // failures to start the activity are ignored
        }


    }

    /**
     * Despite its name, this shows the message through SnackbarUtils, passing a duration argument
     * of 0.
     */
    private static void showToast(Context context, CharSequence message) {
        Object[] args = {context, message};
        ChangeQuickRedirect releaseQuickRedirect = NetErrorHandler.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, releaseQuickRedirect, 14637381)) {
            PatchProxy.accessDispatch(args, null, releaseQuickRedirect, 14637381);
            return;
        }
        SnackbarUtils.showWithDuration(context, message, 0);
    }
}
