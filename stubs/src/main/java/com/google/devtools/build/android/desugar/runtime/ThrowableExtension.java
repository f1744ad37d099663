// Stand-in for the Android desugar runtime's ThrowableExtension (no registry serves it): what the desugared code calls on a Throwable.
package com.google.devtools.build.android.desugar.runtime;

/**
 * The desugar tool rewrites a Throwable's printStackTrace() into a call here, so that suppressed
 * exceptions print on platforms without them; the platform's own printStackTrace prints them.
 */
public final class ThrowableExtension {
    private ThrowableExtension() {
    }

    public static void printStackTrace(Throwable throwable) {
        throwable.printStackTrace();
    }
}
