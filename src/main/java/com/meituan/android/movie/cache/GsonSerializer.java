/*
 * Persister that stores a cached value as UTF-8 JSON through Gson, using the invocation's declared
 * return type for both encoding and decoding. getInstance lazily builds one shared instance that
 * wraps a default Gson.
 */
package com.meituan.android.movie.cache;

import com.google.gson.Gson;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;

public final class GsonSerializer implements Persister {

    public static volatile GsonSerializer instance;

    public Gson gson;

    @Deprecated
    public GsonSerializer(Gson gson) {
        this.gson = gson;
    }

    public static synchronized GsonSerializer getInstance() {
        if (instance == null) {
            instance = new GsonSerializer(new Gson());
        }
        return instance;
    }

    @Override
    public final Object read(InputStream stream, Invocation invocation) throws Exception {
        InputStreamReader reader = new InputStreamReader(stream, "UTF-8");
        // Decoding by the generic return Type instead of a runtime class keeps type arguments such
        // as a List's element type.
        Object obj = gson.fromJson(reader, invocation.getReturnType());
        // Closing the reader also closes the stream passed in.
        reader.close();
        return obj;
    }

    @Override
    public final void write(OutputStream stream, Invocation invocation, Object obj) throws Exception {
        Writer writer = new OutputStreamWriter(stream, "UTF-8");
        gson.toJson(obj, invocation.getReturnType(), writer);
        writer.close();
    }
}
