/*
 * Static helpers: a check for 2xx status codes, reflection on generic types, a lookup of an
 * annotation by type, and buffering of a response body into memory.
 */
package com.sankuai.meituan.retrofit2;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.annotation.Annotation;
import java.lang.reflect.Array;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;

/**
 * Status-code and reflection helpers of the Retrofit layer.
 */
public final class HttpStatus {
    private HttpStatus() {
    }

    public static boolean isSuccessful(int code) {
        // Accepts 200 through 299, so 204 passes and 304 does not.
        return code >= 200 && code < 300;
    }

    public static Type getParameterUpperBound(int index, ParameterizedType type) {
        Type[] types = type.getActualTypeArguments();
        // For List<String>, index 1 throws, because the only valid range is [0,1).
        if (index < 0 || index >= types.length) {
            throw new IllegalArgumentException("Index " + index + " not in range [0," + types.length + ") for " + type);
        }
        Type paramType = types[index];
        if (paramType instanceof WildcardType) {
            // A wildcard gives its first upper bound: List<? extends Number> gives Number, and
            // List<?> gives Object.
            return ((WildcardType) paramType).getUpperBounds()[0];
        }
        return paramType;
    }

    public static Class<?> getRawType(Type type) {
        if (type instanceof Class<?>) {
            return (Class<?>) type;
        }
        if (type instanceof ParameterizedType) {
            return (Class<?>) ((ParameterizedType) type).getRawType();
        }
        if (type instanceof GenericArrayType) {
            // Creates a zero-length array of the component's raw type only to get its class, so
            // List<String>[] gives List[].class.
            return Array.newInstance(getRawType(((GenericArrayType) type).getGenericComponentType()), 0).getClass();
        }
        if (type instanceof TypeVariable) {
            // A type variable has no single class, so it is treated as Object.
            return Object.class;
        }
        if (type instanceof WildcardType) {
            return getRawType(((WildcardType) type).getUpperBounds()[0]);
        }
        // Any other Type implementation is rejected.
        throw new IllegalArgumentException("Unexpected type " + type);
    }

    public static boolean containsAnnotation(Annotation[] annotations, Class<? extends Annotation> cls) {
        for (Annotation annotation : annotations) {
            // isInstance matches the given annotation type, and the loop stops at the first match.
            if (cls.isInstance(annotation)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Reads the whole body into memory, so it can be read after the connection is gone.
     */
    public static ResponseBody buffer(final ResponseBody body) throws IOException {
        // The content type is read along with the bytes here, so the returned body needs nothing
        // from the original.
        final byte[] bytes = body.bytes();
        final String contentType = body.contentType();
        return new ResponseBody() {
            @Override
            public String contentType() {
                return contentType;
            }

            @Override
            public long contentLength() {
                return bytes.length;
            }

            @Override
            public InputStream source() {
                // Each call returns a new stream over the same bytes, so the buffered body can be
                // read more than once.
                return new ByteArrayInputStream(bytes);
            }

            // Nothing is held open, so close has nothing to release.
            @Override
            public void close() {
            }
        };
    }
}
