/*
 * Supplies Retrofit converters that map between Java objects and JSON through a single Gson
 * instance. create() wraps a new default Gson, and create(Gson) passes the given instance to the
 * private constructor, which rejects null. For each requested Type, both converter methods ask
 * Gson for a TypeAdapter of that exact type. They then wrap it with the same Gson in a
 * response-body or request-body converter, so the adapter lookup happens once per converter rather
 * than once per conversion. The annotation arrays and the Retrofit argument are accepted but not
 * consulted.
 */
package com.sankuai.meituan.retrofit2.converter.gson;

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
     * Create an instance using a default {@link com.google.gson.Gson} instance for conversion.
     */
    public static GsonConverterFactory create() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 14416941)) {
            return (GsonConverterFactory) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 14416941);
        }
        // Delegates to create(Gson), so the patch guard and null check of that path also apply to
        // the default instance.
        return create(new Gson());
    }

    /**
     * Create an instance using {@code gson} for conversion.
     */
    public static GsonConverterFactory create(Gson gson) {
        Object[] objArr = {gson};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 9576326)) {
            return (GsonConverterFactory) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 9576326);
        }
        return new GsonConverterFactory(gson);
    }

    /**
     * Shared by every converter this factory creates, so Gson settings such as custom type
     * adapters apply to both request and response bodies.
     */
    public Gson gson;

    private GsonConverterFactory(Gson gson) {
        Object[] objArr = {gson};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8170162)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8170162);
            return;
        }
        // Fails at construction rather than at the first conversion, where a null Gson would
        // otherwise surface far from its cause.
        if (gson == null) throw new NullPointerException("gson == null");
        this.gson = gson;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        Object[] objArr = {type, annotations, retrofit};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8530994)) {
            return (Converter<ResponseBody, ?>) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8530994);
        }
        // TypeToken.get keeps generic parameters, so a Type such as List<User> gets an adapter for
        // the full parameterized type rather than the raw List.
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new GsonResponseBodyConverter<>(gson, adapter);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        Object[] objArr = {type, parameterAnnotations, methodAnnotations, retrofit};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12749248)) {
            return (Converter<?, RequestBody>) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12749248);
        }
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        // The request converter receives both objects: the adapter writes the value, and gson
        // supplies a JsonWriter configured with its own settings.
        return new GsonRequestBodyConverter<>(gson, adapter);
    }
}
