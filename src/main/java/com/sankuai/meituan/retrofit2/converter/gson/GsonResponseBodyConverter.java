/*
 * Turns a response body into a T. The body's byte stream is decoded as UTF-8 and wrapped in the
 * Gson instance's JSON reader, so that reader's settings apply, and the type adapter parses from
 * it. The body is closed afterwards, whether parsing succeeds or throws.
 */
package com.sankuai.meituan.retrofit2.converter.gson;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.sankuai.meituan.retrofit2.Converter;
import com.sankuai.meituan.retrofit2.ResponseBody;

import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;

/**
 * Reads a response body as JSON into the type of its adapter.
 */
final class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private final Gson gson;
    private final TypeAdapter<T> adapter;

    GsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        JsonReader reader = gson.newJsonReader(new InputStreamReader(value.source(), Charset.forName("UTF-8")));
        try {
            return adapter.read(reader);
        } finally {
            value.close();
        }
    }
}
