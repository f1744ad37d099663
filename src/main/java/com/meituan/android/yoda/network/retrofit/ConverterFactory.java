/*
 * Supplies response and request body converters for a retrofit setup. Responses declared as Bitmap
 * are decoded straight from the body stream, and every other response type and every request type
 * goes to a Gson converter. The Gson comes from the shared GsonProvider, so all conversions here
 * use the one lazily built Gson. The factory itself is a lazily created static instance returned
 * by getInstance.
 */
package com.meituan.android.yoda.network.retrofit;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.RequestBody;
import com.sankuai.meituan.retrofit2.ResponseBody;
import com.sankuai.meituan.retrofit2.Retrofit;
import com.sankuai.meituan.retrofit2.Converter;

import java.io.IOException;
import java.io.InputStream;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

/**
 * 自定义Converter工厂，Bitmap类型的返回直接解码，其余交给Gson处理
 */
public class ConverterFactory extends Converter.ConverterFactory {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Cached factory instance, created on the first getInstance call and reused after that.
     */
    public static ConverterFactory sGsonConverterFactory;

    public static Converter.ConverterFactory getInstance() {
        Object[] args = new Object[0];
        // When the patch proxy reports support, its result is returned and the local logic is
        // skipped; the same guard opens each method in these files.
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 4804424)) {
            return (Converter.ConverterFactory) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 4804424);
        }
        if (sGsonConverterFactory == null) {
            sGsonConverterFactory = new ConverterFactory();
        }
        return sGsonConverterFactory;
    }

    private static Gson getGson() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 1312019)) {
            return (Gson) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 1312019);
        }
        return GsonProvider.getInstance().get();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        Object[] args = {type, annotations, retrofit};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 11497715)) {
            return (Converter) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 11497715);
        }
        // Only the exact Bitmap type takes this branch; a type that merely contains a Bitmap, such
        // as a parameterized wrapper, falls through to Gson.
        if (type == Bitmap.class) {
            return new Converter<ResponseBody, Bitmap>() {
                @Override
                public Bitmap convert(ResponseBody value) {
                    InputStream is = null;
                    try {
                        is = value.source();
                        // BitmapFactory.decodeStream returns null when the bytes cannot be
                        // decoded, so callers may receive a null Bitmap.
                        return BitmapFactory.decodeStream(is);
                    } finally {
                        // The stream is closed whether or not decoding succeeds, and a failure
                        // while closing is swallowed so it cannot replace the decode result.
                        if (is != null) {
                            try {
                                is.close();
                            } catch (IOException e) {
                            }
                        }
                    }
                }
            };
        }

        // A new Gson converter factory wrapping the shared Gson is built on each lookup and asked
        // for the converter for this type.
        return com.sankuai.meituan.retrofit2.converter.gson.GsonConverterFactory.create(getGson()).responseBodyConverter(type, annotations, retrofit);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        Object[] args = {type, parameterAnnotations, methodAnnotations, retrofit};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 11430331)) {
            return (Converter) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 11430331);
        }
        // Request bodies are always serialized through the same shared Gson, including
        // Bitmap-typed parameters.
        return com.sankuai.meituan.retrofit2.converter.gson.GsonConverterFactory.create(getGson()).requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
    }
}
