/*
 * Supplies the built-in converters for raw body types: responseBodyConverter picks one for a
 * ResponseBody or Void return type, and requestBodyConverter picks one for any RequestBody type.
 * Both return null for every other type. Each converter is a singleton with no instance state,
 * reached through its INSTANCE field, and casts its Object argument to the body type it expects.
 * On the ResponseBody path the method annotations decide the result: either the live body is
 * handed back, or it is buffered and the original is closed.
 */
package com.sankuai.meituan.retrofit2;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.http.MTStreaming;
import com.sankuai.meituan.retrofit2.http.Streaming;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

/**
 * Holds no instance fields, so a single instance can serve every lookup.
 */
public final class BodyConverterFactory extends Converter.ConverterFactory {
    /**
     * Handed to each PatchProxy.isSupport check in the two outer methods; nothing in this class
     * assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type,
                                                            Annotation[] annotations,
                                                            Retrofit retrofit) {
        // When PatchProxy.isSupport accepts these arguments, the method returns what
        // accessDispatch yields, and none of the selection below runs.
        if (PatchProxy.isSupport(new Object[]{type, annotations, retrofit}, this, changeQuickRedirect, 12017523)) {
            return (Converter<ResponseBody, ?>) PatchProxy.accessDispatch(new Object[]{type, annotations, retrofit}, this, changeQuickRedirect, 12017523);
        }

        // This is an identity test on the exact class, so a ResponseBody subclass or a
        // parameterized type does not match here and goes on to the Void check and then null.
        if (type == ResponseBody.class) {
            // Streaming and MTStreaming lead to the same converter, which leaves the body open and
            // unread for whoever consumes the result.
            if (HttpStatus.containsAnnotation(annotations, Streaming.class)) {
                return StreamingResponseConverter.INSTANCE;
            }
            if (HttpStatus.containsAnnotation(annotations, MTStreaming.class)) {
                return StreamingResponseConverter.INSTANCE;
            }
            // Without either annotation, the body is read into memory and the original is closed.
            return BufferingResponseConverter.INSTANCE;
        }

        // Compares against the boxed Void.class, not void.class; a Void return gets a converter
        // that closes the body and yields null.
        if (type == Void.class) {
            return VoidResponseConverter.INSTANCE;
        }

        return null;
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type,
                                                          Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        if (PatchProxy.isSupport(new Object[]{type, parameterAnnotations, methodAnnotations, retrofit}, this, changeQuickRedirect, 5519039)) {
            return (Converter<?, RequestBody>) PatchProxy.accessDispatch(new Object[]{type, parameterAnnotations, methodAnnotations, retrofit}, this, changeQuickRedirect, 5519039);
        }
        // Unlike the response side, this uses the raw type and isAssignableFrom, so RequestBody,
        // any subclass, and a parameterized type whose raw class is one of these all match.
        if (RequestBody.class.isAssignableFrom(HttpStatus.getRawType(type))) {
            return RequestBodyConverter.INSTANCE;
        }
        return null;
    }

    /**
     * 原样返回 {@link ResponseBody}
     */
    static final class StreamingResponseConverter implements Converter {
        static public ChangeQuickRedirect changeQuickRedirect;
        /**
         * Shared instance returned by responseBodyConverter; extra instances made through the
         * public constructor behave the same, since there is no state.
         */
        public static final StreamingResponseConverter INSTANCE = new StreamingResponseConverter();

        public StreamingResponseConverter() {}

        @Override
        public Object convert(Object value) throws IOException {
            // The cast throws ClassCastException for anything that is not a ResponseBody;
            // otherwise the same object comes back untouched.
            return identity((ResponseBody) value);
        }

        private static ResponseBody identity(ResponseBody inputStream) throws IOException {
            return inputStream;
        }
    }

    /**
     * 缓冲 {@link ResponseBody} 并关闭原始响应体
     */
    static final class BufferingResponseConverter implements Converter {
        static public ChangeQuickRedirect changeQuickRedirect;
        public static final BufferingResponseConverter INSTANCE = new BufferingResponseConverter();

        public BufferingResponseConverter() {}

        @Override
        public Object convert(Object value) throws IOException {
            return bufferBody((ResponseBody) value);
        }

        private ResponseBody bufferBody(ResponseBody in) throws IOException {
            if (PatchProxy.isSupport(new Object[]{in}, this, changeQuickRedirect, 7633034)) {
                return (ResponseBody) PatchProxy.accessDispatch(new Object[]{in}, this, changeQuickRedirect, 7633034);
            }
            // The finally block closes the input even when HttpStatus.buffer throws, so the
            // returned body has to stand on its own after in is closed.
            try {
                return HttpStatus.buffer(in);
            } finally {
                in.close();
            }
        }
    }

    /**
     * 关闭响应体并返回 null. 用于 {@code T} 为 {@link Void} 的情况
     */
    static final class VoidResponseConverter implements Converter {
        static public ChangeQuickRedirect changeQuickRedirect;
        public static final VoidResponseConverter INSTANCE = new VoidResponseConverter();

        public VoidResponseConverter() {}

        @Override
        public Object convert(Object value) throws IOException {
            return closeBody((ResponseBody) value);
        }

        private Void closeBody(ResponseBody value) throws IOException {
            if (PatchProxy.isSupport(new Object[]{value}, this, changeQuickRedirect, 12979824)) {
                return (Void) PatchProxy.accessDispatch(new Object[]{value}, this, changeQuickRedirect, 12979824);
            }
            // The body is closed without being read, and null is the only Void value there is to
            // return.
            value.close();
            return null;
        }
    }

    /**
     * 原样返回 {@link RequestBody}
     */
    static final class RequestBodyConverter implements Converter {
        static public ChangeQuickRedirect changeQuickRedirect;
        public static final RequestBodyConverter INSTANCE = new RequestBodyConverter();

        public RequestBodyConverter() {}

        @Override
        public Object convert(Object value) throws IOException {
            // Pass-through; the cast only checks that a RequestBody was given.
            return identity((RequestBody) value);
        }

        private static RequestBody identity(RequestBody value) throws IOException {
            return value;
        }
    }

    /**
     * 委托 {@link Object#toString()}
     */
    static final class StringConverter implements Converter {
        static public ChangeQuickRedirect changeQuickRedirect;
        public static final StringConverter INSTANCE = new StringConverter();

        public StringConverter() {}

        @Override
        public Object convert(Object value) throws IOException {
            return stringify(value);
        }

        private String stringify(Object value) {
            if (PatchProxy.isSupport(new Object[]{value}, this, changeQuickRedirect, 4200000)) {
                return (String) PatchProxy.accessDispatch(new Object[]{value}, this, changeQuickRedirect, 4200000);
            }
            // A null value makes toString throw NullPointerException, so callers must not pass
            // null.
            return value.toString();
        }
    }
}
