// Stand-in for org.seamless:seamless-util (Cling's helper library, served by no registry here): unwraps a throwable to its root cause.
package org.seamless.util;

public class Exceptions {
    public static Throwable unwrap(Throwable throwable) {
        Throwable cause = throwable;
        while (cause.getCause() != null && cause.getCause() != cause) {
            cause = cause.getCause();
        }
        return cause;
    }
}
