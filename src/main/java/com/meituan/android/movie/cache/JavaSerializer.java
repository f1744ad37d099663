/*
 * Persister using standard Java object serialization. It ignores the invocation, so the declared
 * return type plays no part, and cached values must be Serializable.
 */
package com.meituan.android.movie.cache;

import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

public final class JavaSerializer implements Persister {
    public static final JavaSerializer INSTANCE = new JavaSerializer();

    @Deprecated
    public JavaSerializer() {
    }

    @Override
    public final Object read(InputStream stream, Invocation invocation) throws Exception {
        ObjectInputStream input = new ObjectInputStream(stream);
        Object obj = input.readObject();
        // Closing the object stream also closes the stream passed in.
        input.close();
        return obj;
    }

    @Override
    public final void write(OutputStream stream, Invocation invocation, Object obj) throws Exception {
        ObjectOutputStream output = new ObjectOutputStream(stream);
        output.writeObject(obj);
        // Closing flushes the serialized bytes and closes the caller's stream.
        output.close();
    }
}
