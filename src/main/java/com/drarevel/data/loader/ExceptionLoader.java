package com.drarevel.data.loader;

/**
 * A loader that keeps the exception of its last load, so the screen can tell a failed load from an
 * empty one.
 */
public interface ExceptionLoader {
    /**
     * The exception of the last load, or null when it succeeded.
     */
    Exception getException();
}
