/*
 * Turns a value into a JSON request body. convert writes the value through the type's Gson adapter
 * into an in-memory okio Buffer encoded as UTF-8, then wraps the resulting bytes with a JSON
 * content type. The Gson instance and adapter come from the converter factory and are reused for
 * every call.
 */
package com.sankuai.meituan.retrofit2.converter.gson;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.Converter;
import com.sankuai.meituan.retrofit2.RequestBodyBuilder;
import com.sankuai.meituan.retrofit2.RequestBody;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;

import okio.Buffer;

/**
 * 使用GSON的{@link Converter}实现
 */
public final class GsonRequestBodyConverter<T> implements Converter<T, RequestBody> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The same charset is used for encoding the bytes and is declared in the content type, so the
     * two always agree.
     */
    public static final Charset UTF_8 = Charset.forName("UTF-8");
    public TypeAdapter<T> adapter;
    public Gson gson;

    public GsonRequestBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        Object[] objArr = {gson, adapter};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5495611)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5495611);
            return;
        }
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public RequestBody convert(T value) throws IOException {
        Object[] objArr = {value};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6358914)) {
            return (RequestBody) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6358914);
        }
        Buffer buffer = new Buffer();
        OutputStreamWriter writer = new OutputStreamWriter(buffer.outputStream(), UTF_8);
        // gson.newJsonWriter applies Gson's writer options, such as HTML escaping and null
        // serialization, instead of JsonWriter defaults.
        JsonWriter jsonWriter = gson.newJsonWriter(writer);
        adapter.write(jsonWriter, value);
        // Closing flushes the OutputStreamWriter into the buffer; reading the buffer before this
        // could miss characters still held by the writer.
        jsonWriter.close();
        // The whole body is held as one byte array, so memory use grows with the size of the
        // serialized value.
        return RequestBodyBuilder.build(buffer.readByteString().toByteArray(), "application/json; charset=UTF-8");
    }
}
