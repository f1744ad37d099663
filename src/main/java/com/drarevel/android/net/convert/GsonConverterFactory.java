/*
 * Plugs Gson into the retrofit2 converter chain. create checks the Gson instance and stores it.
 * For each declared type, responseBodyConverter and requestBodyConverter look up a TypeAdapter
 * from that same Gson and wrap it in ResponseBodyConverter or RequestBodyConverter, so both
 * directions share one Gson configuration.
 */
package com.drarevel.android.net.convert;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.Converter;
import com.sankuai.meituan.retrofit2.RequestBody;
import com.sankuai.meituan.retrofit2.ResponseBody;
import com.sankuai.meituan.retrofit2.Retrofit;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

public final class GsonConverterFactory extends Converter.ConverterFactory {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Create an instance using {@code gson} for conversion. Encoding to JSON and
     * decoding from JSON (when no charset is specified by a header) will use UTF-8.
     */
    public static GsonConverterFactory create(Gson gson) {
        Object[] args = {gson};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // This is a static method, so the guard passes null as the receiver; otherwise create only
        // calls the private constructor.
        if (PatchProxy.isSupport(args, null, redirect, 13745333)) {
            return (GsonConverterFactory) PatchProxy.accessDispatch(args, null, redirect, 13745333);
        }
        return new GsonConverterFactory(gson);
    }

    public Gson gson;

    private GsonConverterFactory(Gson gson) {
        Object[] args = {gson};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 1693771)) {
            PatchProxy.accessDispatch(args, this, redirect, 1693771);
            return;
        }
        // A null Gson fails here at construction rather than later inside a converter.
        if (gson == null) throw new NullPointerException("gson == null");
        this.gson = gson;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotationArr, Retrofit retrofit) {
        Object[] args = {type, annotationArr, retrofit};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 12931317)) {
            return (Converter) PatchProxy.accessDispatch(args, this, redirect, 12931317);
        }
        // getAdapter throws if Gson cannot handle the type, so that failure surfaces when the
        // converter is requested. The type is passed on as well because ResponseBodyConverter uses
        // it to pick a custom parser and as the target of gson.fromJson.
        TypeAdapter adapter = this.gson.getAdapter(TypeToken.get(type));
        return new ResponseBodyConverter(this.gson, adapter, type);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] annotationArr, Annotation[] annotationArr2, Retrofit retrofit) {
        Object[] args = {type, annotationArr, annotationArr2, retrofit};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 12093970)) {
            return (Converter) PatchProxy.accessDispatch(args, this, redirect, 12093970);
        }
        // Request bodies get only the Gson and the adapter; the adapter alone writes the value, so
        // no type is kept.
        TypeAdapter adapter = this.gson.getAdapter(TypeToken.get(type));
        return new RequestBodyConverter(this.gson, adapter);
    }
}
