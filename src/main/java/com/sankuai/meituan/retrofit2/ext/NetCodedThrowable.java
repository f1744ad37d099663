/*
 * Carries an integer network error code together with a Throwable, built by two factories. wrap
 * stores the given throwable as origin and resolves its code through ErrorCodeResolver, while
 * create stores just a code and leaves origin null. The message, cause, stack-trace and toString
 * methods are overridden to forward to origin when it is set, so a wrapper reports the wrapped
 * throwable's details rather than its own. Most methods first ask PatchProxy whether a replacement
 * is registered for their numeric id and, if so, return the dispatched result instead of running
 * the body.
 */
package com.sankuai.meituan.retrofit2.ext;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.exception.ErrorCodeResolver;

import java.io.PrintStream;
import java.io.PrintWriter;

public class NetCodedThrowable extends Throwable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set only by wrap; create and every constructor leave it null.
     */
    public Throwable origin;
    /**
     * Boxed, and null until wrap or create assigns it; wrap stores whatever
     * ErrorCodeResolver.resolve returns for the throwable.
     */
    public Integer code;

    /**
     * Used by both factories, which fill origin and code after construction.
     */
    public NetCodedThrowable() {
    }

    public NetCodedThrowable(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
        // The two booleans are boxed as Byte 1 or 0 to fit the Object[] argument list given to
        // PatchProxy, so (msg, c, true, false) is passed as {msg, c, 1, 0}.
        if (PatchProxy.isSupport(new Object[]{message, cause, new Byte(enableSuppression ? (byte) 1 : (byte) 0), new Byte(writableStackTrace ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 11567081)) {
            PatchProxy.accessDispatch(new Object[]{message, cause, new Byte(enableSuppression ? (byte) 1 : (byte) 0), new Byte(writableStackTrace ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 11567081);
        }
    }

    public NetCodedThrowable(String message, Throwable cause) {
        if (PatchProxy.isSupport(new Object[]{message, cause}, this, changeQuickRedirect, 16039370)) {
            PatchProxy.accessDispatch(new Object[]{message, cause}, this, changeQuickRedirect, 16039370);
        }
    }

    public NetCodedThrowable(String message) {
        if (PatchProxy.isSupport(new Object[]{message}, this, changeQuickRedirect, 485936)) {
            PatchProxy.accessDispatch(new Object[]{message}, this, changeQuickRedirect, 485936);
        }
    }

    public NetCodedThrowable(Throwable cause) {
        if (PatchProxy.isSupport(new Object[]{cause}, this, changeQuickRedirect, 8828333)) {
            PatchProxy.accessDispatch(new Object[]{cause}, this, changeQuickRedirect, 8828333);
        }
    }

    public int getCode() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7093377)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7093377)).intValue();
        }
        // Unboxes the field, so it relies on code having been set, as wrap and create both do.
        return this.code;
    }

    public Throwable getOrigin() {
        return this.origin;
    }

    @Override
    public String getMessage() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8421363)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8421363);
        }
        // This and the delegating overrides below use origin when it is set. Only wrap sets
        // origin; create leaves it null, and then the Throwable behaviour applies.
        return this.origin == null ? super.getMessage() : this.origin.getMessage();
    }

    @Override
    public String getLocalizedMessage() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9330109)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9330109);
        }
        return this.origin == null ? super.getLocalizedMessage() : this.origin.getLocalizedMessage();
    }

    @Override
    public synchronized Throwable getCause() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7101167)) {
            return (Throwable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7101167);
        }
        // With origin set this returns origin's own cause, not origin itself; wrapping an
        // IOException built without a cause therefore yields null here.
        return this.origin == null ? super.getCause() : this.origin.getCause();
    }

    @Override
    public synchronized Throwable initCause(Throwable cause) {
        if (PatchProxy.isSupport(new Object[]{cause}, this, changeQuickRedirect, 4847881)) {
            return (Throwable) PatchProxy.accessDispatch(new Object[]{cause}, this, changeQuickRedirect, 4847881);
        }
        // Throwable accepts a cause only once, so a second call, or a call on a throwable built
        // with a cause, throws IllegalStateException from whichever object receives it.
        return this.origin == null ? super.initCause(cause) : this.origin.initCause(cause);
    }

    @Override
    public void printStackTrace() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3843152)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3843152);
        } else if (this.origin == null) {
            super.printStackTrace();
        } else {
            this.origin.printStackTrace();
        }
    }

    @Override
    public void printStackTrace(PrintStream s) {
        if (PatchProxy.isSupport(new Object[]{s}, this, changeQuickRedirect, 6877216)) {
            PatchProxy.accessDispatch(new Object[]{s}, this, changeQuickRedirect, 6877216);
        } else if (this.origin == null) {
            super.printStackTrace(s);
        } else {
            this.origin.printStackTrace(s);
        }
    }

    @Override
    public void printStackTrace(PrintWriter s) {
        if (PatchProxy.isSupport(new Object[]{s}, this, changeQuickRedirect, 9369274)) {
            PatchProxy.accessDispatch(new Object[]{s}, this, changeQuickRedirect, 9369274);
        } else if (this.origin == null) {
            super.printStackTrace(s);
        } else {
            this.origin.printStackTrace(s);
        }
    }

    @Override
    public synchronized Throwable fillInStackTrace() {
        // Returns without capturing the call stack at construction, so a wrapper's trace comes
        // from origin, or from setStackTrace when origin is null.
        return this;
    }

    @Override
    public StackTraceElement[] getStackTrace() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1757298)) {
            return (StackTraceElement[]) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1757298);
        }
        return this.origin == null ? super.getStackTrace() : this.origin.getStackTrace();
    }

    @Override
    public void setStackTrace(StackTraceElement[] stackTrace) {
        if (PatchProxy.isSupport(new Object[]{stackTrace}, this, changeQuickRedirect, 5221827)) {
            PatchProxy.accessDispatch(new Object[]{stackTrace}, this, changeQuickRedirect, 5221827);
        } else {
            // The write lands on origin when set, so getStackTrace on this wrapper reflects it.
            if (this.origin == null) {
                super.setStackTrace(stackTrace);
            } else {
                this.origin.setStackTrace(stackTrace);
            }
        }
    }

    @Override
    public String toString() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8707048)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8707048);
        }
        // For example, wrap(new IOException("x")).toString() gives "java.io.IOException: x", while
        // create(-1).toString() gives just this class's fully qualified name, because the no-arg
        // constructor leaves the message null.
        return this.origin == null ? super.toString() : this.origin.toString();
    }

    public static NetCodedThrowable wrap(Throwable throwable) {
        if (PatchProxy.isSupport(new Object[]{throwable}, null, changeQuickRedirect, 9812817)) {
            return (NetCodedThrowable) PatchProxy.accessDispatch(new Object[]{throwable}, null, changeQuickRedirect, 9812817);
        } else if (throwable == null) {
            return null;
        } else {
            NetCodedThrowable netCodedThrowable = new NetCodedThrowable();
            netCodedThrowable.origin = throwable;
            // The code is resolved once, at wrap time, from the throwable as it is then.
            netCodedThrowable.code = ErrorCodeResolver.resolve(throwable);
            return netCodedThrowable;
        }
    }

    public static NetCodedThrowable create(int code) {
        // The int is boxed as an Integer so that it fits the Object[] passed to PatchProxy.
        if (PatchProxy.isSupport(new Object[]{new Integer(code)}, null, changeQuickRedirect, 377957)) {
            return (NetCodedThrowable) PatchProxy.accessDispatch(new Object[]{new Integer(code)}, null, changeQuickRedirect, 377957);
        }
        NetCodedThrowable netCodedThrowable = new NetCodedThrowable();
        // Setting origin to null makes every forwarding override fall back to Throwable's own
        // behaviour, where getMessage and getCause both return null.
        netCodedThrowable.origin = null;
        netCodedThrowable.code = Integer.valueOf(code);
        return netCodedThrowable;
    }
}
