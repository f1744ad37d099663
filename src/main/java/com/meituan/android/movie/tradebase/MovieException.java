/*
 * Defines an unchecked exception that carries an optional integer code and a free-form tag
 * alongside the usual message and cause. getCode prefers the code given at construction. When that
 * code is zero, it falls back to the code of a MovieServerException cause, so wrapping a server
 * error keeps its code reachable through this wrapper.
 */
package com.meituan.android.movie.tradebase;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 包装异常
 */
public class MovieException extends RuntimeException {

    /**
     * Nonzero, so an exception built with this code reports it from getCode directly instead of
     * consulting its cause.
     */
    public static final int CODE_UNLOGIN = -1;
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Set only by the code-taking constructors and zero otherwise; getCode treats zero as "no code
     * here" and looks at the cause instead.
     */
    private int code;
    /**
     * An arbitrary attached object, set only by the three-argument constructor and read directly
     * because it is public.
     */
    public Object tag;

    public MovieException(String message, Throwable cause) {
        super(message, cause);
        if (PatchProxy.isSupport(new Object[]{message, cause}, this, changeQuickRedirect, false, "d862e1e2ab594b73686a8d4132b3e31c", 4611686018427387904L, new Class[]{String.class, Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{message, cause}, this, changeQuickRedirect, false, "d862e1e2ab594b73686a8d4132b3e31c", new Class[]{String.class, Throwable.class}, Void.TYPE);
        }
    }

    public MovieException(String message, int code) {
        super(message);
        // If PatchProxy reports a handler for this constructor, accessDispatch takes the call and
        // the early return skips the assignment, leaving code at zero.
        if (PatchProxy.isSupport(new Object[]{message, new Integer(code)}, this, changeQuickRedirect, false, "3d8e7297dce96cf5cc29cdd5b2f6d3b0", 4611686018427387904L, new Class[]{String.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{message, new Integer(code)}, this, changeQuickRedirect, false, "3d8e7297dce96cf5cc29cdd5b2f6d3b0", new Class[]{String.class, Integer.TYPE}, Void.TYPE);
            return;
        }

        this.code = code;
    }

    public MovieException(Throwable cause) {
        super(cause);
        if (PatchProxy.isSupport(new Object[]{cause}, this, changeQuickRedirect, false, "d6a09dac32b302ae8e7d525399f80197", 4611686018427387904L, new Class[]{Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{cause}, this, changeQuickRedirect, false, "d6a09dac32b302ae8e7d525399f80197", new Class[]{Throwable.class}, Void.TYPE);
        }
    }

    public MovieException(String message, int code, Object tag) {
        // Delegating first stores the code through the two-argument constructor, so this body only
        // has to store the tag.
        this(message, code);
        if (PatchProxy.isSupport(new Object[]{message, new Integer(code), tag}, this, changeQuickRedirect, false, "8fe3d78c99ba5c73b9eab3c089232e76", 4611686018427387904L, new Class[]{String.class, Integer.TYPE, Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{message, new Integer(code), tag}, this, changeQuickRedirect, false, "8fe3d78c99ba5c73b9eab3c089232e76", new Class[]{String.class, Integer.TYPE, Object.class}, Void.TYPE);
            return;
        }

        this.tag = tag;
    }

    public int getCode() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "94c5da3b791c6d3f97970e3e0f56f571", 4611686018427387904L, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "94c5da3b791c6d3f97970e3e0f56f571", new Class[0], Integer.TYPE)).intValue();
        }

        // Example: new MovieException(new MovieServerException("x", 5)) leaves code at 0, so the
        // cause is checked and 5 is returned; an explicit nonzero code such as CODE_UNLOGIN wins
        // over any cause.
        if (this.code != 0) {
            return this.code;
        } else {
            Throwable cause = getCause();
            // Only the direct cause is inspected, not deeper links of the chain; subclasses such
            // as MovieResponseFailureException match too and answer through their own getCode.
            if (cause instanceof MovieServerException) {
                return ((MovieServerException) cause).getCode();
            } else {
                return 0;
            }
        }
    }
}
