/*
 * Forwards most LoganProtocol calls to a delegate chosen once, in init. Until a delegate exists,
 * calls do nothing and return fixed defaults (0, -4, "", false). setListener only stores the error
 * callback here, and init hands it to the delegate, so the listener must be set before init to
 * reach it. DelegateFactory loads the native "logan" library the first time it is used. If that
 * load succeeded, it returns the router or the legacy protocol, depending on whether
 * ContextChecker accepts Logan's context. A lazily built shared instance is reachable through
 * getInstance.
 */
package com.dianping.networklog.protocol;

import com.dianping.networklog.ErrorCallback;
import com.dianping.networklog.Logan;
import com.dianping.networklog.cache.ContextChecker;

import dianping.com.nvlinker.NvLinkerContext;

/**
 * Bridge that communicates between java and native logan library.
 */

public final class LoganProxy implements LoganProtocol {
    /**
     * This class essentially is a proxy class to act as the same functions of LoganProtocol instances.
     */
    public LoganProtocol delegate;
    /**
     * Read only once, in init, when it is given to a new delegate; setting a listener after init
     * updates this field but not the delegate's copy.
     */
    public ErrorCallback errorReporter;
    /**
     * Stays false when the factory returns null, so a later init call tries to create the delegate
     * again.
     */
    public boolean delegateCreated = false;
    /**
     * Holder idiom: the JVM builds the instance once, when getInstance first touches this class.
     */
    static final class InstanceHolder {
        public static final LoganProxy instance = new LoganProxy();
    }

    public LoganProxy() {
    }

    public static LoganProxy getInstance() {
        return InstanceHolder.instance;
    }

    // region Implementation of LoganProtocol; refer to LoganProtocol for more comments

    @Override
    public final int writeTyped(int type, int flag, String data, long currentTime, long logTime, String threadName,
                                long threadId, int logType, String tag, long extra) {
        if (delegate != null) {
            return delegate.writeTyped(type, flag, data, currentTime, logTime, threadName, threadId, logType, tag, extra);
        } else {
            // Without a delegate, nothing is written and 0 is returned.
            return 0;
        }
    }

    @Override
    public final int write(int flag, String data, long currentTime, long logTime, String threadName,
                           long threadId, int logType, String tag, long extra) {
        if (NvLinkerContext.getLinker() != null) {
            // A null tag is replaced by an empty string only when NvLinkerContext has a linker;
            // otherwise a null tag reaches the delegate unchanged.
            if (null == tag) {
                tag = "";
            }
            NvLinkerContext.getLinker();
            // the result of the split is not used
            tag.split("&");
        }
        if (delegate != null) {
            return delegate.write(flag, data, currentTime, logTime, threadName, threadId, logType, tag, extra);
        }
        return 0;
    }

    @Override
    public final long currentLength(int flag) {
        if (delegate != null) {
            return delegate.currentLength(flag);
        }
        // -4 signals that there is no delegate, in place of a real length.
        return -4;
    }


    @Override
    public final void handleOversize(int type, int code, long actual, long limit, String extInfo,
                                     long currentTimeInSec, int flag, String filePath, long fileSize) {
        if (delegate != null) {
            delegate.handleOversize(type, code, actual, limit, extInfo, currentTimeInSec, flag, filePath, fileSize);
        }
    }

    /**
     * Set methods
     */
    @Override
    public final void setMaxFileLen(int type, long limit) {
        if (delegate != null) {
            delegate.setMaxFileLen(type, limit);
        }
    }

    @Override
    public final void openType(int type, String value) {
        if (delegate != null) {
            delegate.openType(type, value);
        }
    }

    @Override
    public final void setListener(ErrorCallback errorReporter) {
        this.errorReporter = errorReporter;
    }

    @Override
    public final void open(String filePath) {
        if (delegate != null) {
            delegate.open(filePath);
        }
    }

    @Override
    public final void init(String path, String cachePath, int maxFile, String key,
                           String extInfo) {
        // Once a delegate exists, later init calls are ignored, including their new path, key and
        // other arguments.
        if (delegateCreated) {
            return;
        }

        /**
         * Delegate factory creates the real delegate for LoganProxy.
         */
        DelegateFactory delegateFactory = new DelegateFactory();
        LoganProtocol delegate = delegateFactory.createDelegate();
        // The listener and init arguments go to the delegate before it is published in the field,
        // so forwarded calls only see an initialised delegate.
        if (delegate != null) {
            delegate.setListener(errorReporter);
            delegate.init(path, cachePath, maxFile, key, extInfo);
            delegateCreated = true;
            this.delegate = delegate;
        } else if (errorReporter != null) {
            // Reported only if a listener was set before init; otherwise the load failure is
            // silent.
            errorReporter.onError("logan_loadso", -5020);
        }
        // Runs even when creation failed, in which case setDebug does nothing.
        setDebug(Logan.getDebug());
    }

    @Override
    public final void setDebug(boolean isDebug) {
        if (delegate != null) {
            delegate.setDebug(isDebug);
        }
    }

    @Override
    public final String getUploadKey() {
        if (delegate != null) {
            return delegate.getUploadKey();
        }
        return "";
    }

    @Override
    public final boolean hasOversizeFlag(int type) {
        if (delegate != null) {
            return delegate.hasOversizeFlag(type);
        }
        return false;
    }

    @Override
    public final void flush() {
        if (delegate != null) {
            delegate.flush();
        }
    }
    //endregion

    /**
     * DelegateFactory is not intended to do other tasks except for creating valid delegates.
     */
    public static final class DelegateFactory {
        /**
         * Set once by the static block, which runs on first use of DelegateFactory, that is, on
         * the first init that gets past the guard.
         */
        public static boolean nativeLoaded = false;

        static {
            try {
                System.loadLibrary("logan");
                nativeLoaded = true;
            } catch (Throwable e) {
                e.printStackTrace();
                nativeLoaded = false;
            }
        }

        private static boolean isNativeLoaded() {
            return nativeLoaded;
        }

        public final LoganProtocol createDelegate() {
            if (isNativeLoaded()) {
                // With the library loaded, the context check alone decides between the router and
                // the legacy implementation.
                if (ContextChecker.check(Logan.getContext())) {
                    return LoganProtocolRouter.getInstance();
                } else {
                    return LoganProtocolLegacy.getInstance();
                }
            } else {
                return null;
            }
        }
    }
}
