/*
 * Serializable holder of loaded data; subclasses define the data and when it counts as empty.
 */
package com.drarevel.android.base.stream;

import java.io.Serializable;

public abstract class StreamResult<T> implements Serializable {
    public static final long serialVersionUID = 0;

    public abstract T getData();

    public abstract boolean isEmpty();
}
