package com.meituan.android.turbo;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Array;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;

/**
 * Reads the raw class and the type arguments of a reflected type, for the adapters.
 */
public final class TypeUtils {

    private TypeUtils() {
    }

    /**
     * The class that a type erases to: a class itself, the raw type of a parameterized type, an
     * array class for a generic array, the first upper bound of a wildcard, Object for a variable.
     */
    public static Class<?> getRawType(Type type) {
        if (type instanceof Class) {
            return (Class<?>) type;
        }
        if (type instanceof ParameterizedType) {
            return getRawType(((ParameterizedType) type).getRawType());
        }
        if (type instanceof GenericArrayType) {
            Class<?> component = getRawType(((GenericArrayType) type).getGenericComponentType());
            return Array.newInstance(component, 0).getClass();
        }
        if (type instanceof WildcardType) {
            return getRawType(((WildcardType) type).getUpperBounds()[0]);
        }
        if (type instanceof TypeVariable) {
            return Object.class;
        }
        throw new IllegalArgumentException("Unsupported type: " + type);
    }

    /**
     * The type arguments of a parameterized type; a raw type has one argument, Object.
     */
    public static Type[] getTypeArguments(Type type) {
        if (type instanceof ParameterizedType) {
            return ((ParameterizedType) type).getActualTypeArguments();
        }
        return new Type[]{Object.class};
    }

    /**
     * The type raw&lt;args&gt;, e.g. Map&lt;String, Bean&gt; from (Map.class, String.class, Bean.class).
     */
    public static ParameterizedType parameterize(Class<?> raw, Type... args) {
        return com.google.gson.internal.$Gson$Types.newParameterizedTypeWithOwner(null, raw, args);
    }
}
