/*
 * Gives the process one shared crash hook. The singleton installs itself as the default
 * uncaught-exception handler and remembers the previous default. On a crash it hands the stack
 * trace text to the registered CrashListener, then forwards the crash to the remembered handler.
 * unregisterExceptionHandler puts the remembered handler back as the default, but only while an
 * ExceptionHandler is still the default.
 */
package com.meituan.android.common.performance.statistics.crash;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;

public class ExceptionHandler implements Thread.UncaughtExceptionHandler {
    private static final String TAG = "ExceptionHandler";

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Created on the first getInstance call and shared after that.
     */
    private static ExceptionHandler mInstance;

    private Thread.UncaughtExceptionHandler mExceptionHandler;
    private CrashListener mCrashListener;

    public static ExceptionHandler getInstance() {
        if(changeQuickRedirect != null&& PatchProxy.isSupport(new Object[0],null,changeQuickRedirect,true)){
            return (ExceptionHandler)PatchProxy.accessDispatch(new Object[0],null,changeQuickRedirect,true);
        }
        // The outer check avoids taking the lock once the instance exists. The inner check stops
        // two threads that both saw null from creating two instances.
        if (mInstance == null) {
            synchronized (ExceptionHandler.class) {
                if (mInstance == null) {
                    mInstance = new ExceptionHandler();
                }
            }
        }
        return mInstance;
    }

    public void registerExceptionHandler(Context context, CrashListener crashListener) {
        if(changeQuickRedirect != null&& PatchProxy.isSupport(new Object[]{context,crashListener},this,changeQuickRedirect,false)){
            PatchProxy.accessDispatchVoid(new Object[]{context,crashListener},this,changeQuickRedirect,false);
            return;
        }
        Thread.UncaughtExceptionHandler originalHandler = Thread.getDefaultUncaughtExceptionHandler();

        // When this handler is already the default, the wrapped handler is kept rather than
        // replaced with itself, which would make uncaughtException call itself forever. The
        // listener is still replaced, so the most recent call decides who is notified.
        if (!(originalHandler instanceof ExceptionHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(this);
            mExceptionHandler = originalHandler;
        }
        mCrashListener = crashListener;
    }

    public void unregisterExceptionHandler() {
        if(changeQuickRedirect != null&& PatchProxy.isSupport(new Object[0],this,changeQuickRedirect,false)){
            PatchProxy.accessDispatchVoid(new Object[0],this,changeQuickRedirect,false);
            return;
        }
        Thread.UncaughtExceptionHandler originalHandler = Thread.getDefaultUncaughtExceptionHandler();
        // If another handler has since been installed above this one, the default is left as it
        // is. mCrashListener is not cleared in either case.
        if ((originalHandler instanceof ExceptionHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(((ExceptionHandler) originalHandler).getWrappedExceptionHandler());
        }
    }

    public Thread.UncaughtExceptionHandler getWrappedExceptionHandler() {
        return mExceptionHandler;
    }

    @Override
    public void uncaughtException(Thread t, Throwable ex) {
        if(changeQuickRedirect != null&& PatchProxy.isSupport(new Object[]{t,ex},this,changeQuickRedirect,false)){
            PatchProxy.accessDispatchVoid(new Object[]{t,ex},this,changeQuickRedirect,false);
            return;
        }
        final Writer result = new StringWriter();
        final PrintWriter printWriter = new PrintWriter(result);
        // printStackTrace includes the cause chain, so the listener gets the full trace as one
        // string.
        ex.printStackTrace(printWriter);

        // The listener runs before forwarding, because the wrapped handler may end the process.
        if (mCrashListener != null) {
            mCrashListener.onCrash(result.toString());
        }

        if (mExceptionHandler != null) {
            mExceptionHandler.uncaughtException(t, ex);
        }
    }

    /**
     * Implementations run on the crashing thread during uncaught-exception handling, and that
     * happens before the previous handler gets the crash.
     */
    public interface CrashListener {
        //crash时回调接口
        void onCrash(String crashInfo);
    }
}
