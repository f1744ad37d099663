/*
 * Turns an outgoing value into a JSON request body. The TypeAdapter writes the value through a
 * Gson JsonWriter into an in-memory Okio buffer as UTF-8, and the resulting bytes are wrapped with
 * an application/json content type. convert is the entry point and delegates to toRequestBody.
 */
package com.drarevel.android.net.convert;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.Converter;
import com.sankuai.meituan.retrofit2.RequestBody;
import com.sankuai.meituan.retrofit2.RequestBodyBuilder;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;

import okio.Buffer;

public final class RequestBodyConverter<T> implements Converter<T, RequestBody> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Matches the charset declared in the content type handed to RequestBodyBuilder.
     */
    public static final Charset UTF8_CHARSET = Charset.forName("UTF-8");

    public Gson gson;
    public TypeAdapter<T> adapter;

    @Override
    public RequestBody convert(T value) throws IOException {
        return toRequestBody(value);
    }

    public RequestBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        Object[] args = {gson, adapter};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 10326562)) {
            PatchProxy.accessDispatch(args, this, redirect, 10326562);
            return;
        }
        this.gson = gson;
        this.adapter = adapter;
    }

    private RequestBody toRequestBody(T value) throws IOException {
        Object[] args = {value};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 6835945)) {
            return (RequestBody) PatchProxy.accessDispatch(args, this, redirect, 6835945);
        }
        Buffer buffer = new Buffer();
        OutputStreamWriter writer = new OutputStreamWriter(buffer.outputStream(), UTF8_CHARSET);
        // newJsonWriter applies this Gson's settings, such as null serialisation and pretty
        // printing, to the output.
        JsonWriter jsonWriter = gson.newJsonWriter(writer);
        adapter.write(jsonWriter, value);
        // Closing the JsonWriter also closes the OutputStreamWriter, which flushes its encoded
        // characters into the buffer. Reading the buffer before this step could leave the tail of
        // the JSON out.
        jsonWriter.close();
        return RequestBodyBuilder.build(buffer.readByteString().toByteArray(), "application/json; charset=UTF-8");
    }
}
