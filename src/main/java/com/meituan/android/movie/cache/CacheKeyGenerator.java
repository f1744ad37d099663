/*
 * Turns a cached call into a lowercase hex MD5 string key. Both key kinds hash the reflective
 * Method's toString (its full signature) followed by Arrays.toString of an argument array. getKey
 * first drops parameters annotated NotIncludeInCacheKey, while getCustomKey keeps only parameters
 * annotated MovieCustomKeyParameter. Either filter falls back to all arguments when no parameter
 * carries its annotation. getCacheKey is the overridable entry point and defaults to getKey.
 */
package com.meituan.android.movie.cache;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class CacheKeyGenerator {
    private String buildKey(MethodConfig method, Object[] args) {
        // Arguments count through their toString, so two calls share a key only when the signature
        // and the printed argument list match exactly; a null argument prints as "null".
        return md5(method.getMethod().toString() + Arrays.toString(filterOutKeyParams(method.getMethod(), args)));
    }

    private String buildCustomKey(MethodConfig method, Object[] args) {
        return md5(method.getMethod().toString() + Arrays.toString(selectCustomKeyParams(method.getMethod(), args)));
    }
    //把NotIncludeInCacheKey注解参数过滤掉
    private Object[] filterOutKeyParams(Method method, Object[] args) {
        // Indexes come from parameter annotations, so args needs an entry per parameter or remove
        // throws IndexOutOfBoundsException.
        List<Integer> excludeIndices = getExcludedParamIndexes(method);
        if (excludeIndices.size() == 0) {
            return args;
        };
        List<Object> keyArgs = new ArrayList(Arrays.asList(args));
        // Indexes are removed from the highest down so the lower ones stay valid while removing.
        for (int i = excludeIndices.size() - 1; i >= 0; i--) {
            // The (int) cast picks remove(int index); passing the Integer would call
            // remove(Object) and delete a matching value instead of a position.
            keyArgs.remove((int) excludeIndices.get(i));
        }
        // Returns a new array, so the invocation's own args are left unchanged.
        return keyArgs.toArray();
    }
    //筛选出MovieCustomKeyParameter标记参数
    private Object[] selectCustomKeyParams(Method method, Object[] args) {
        List<Integer> customKeyIndices = getCustomKeyParamIndexes(method);
        // With no marked parameter the whole argument list is used, so if no parameter is excluded
        // either, this key equals the one from getKey.
        if (customKeyIndices.size() == 0) {
            return args;
        }
        List<Object> keyArgs = new ArrayList(Arrays.asList(args));
        List<Object> customKeyParams = new ArrayList();
        for (Integer index : customKeyIndices) {
            // Picks arguments in declaration order, e.g. marked indexes 0 and 2 of (a, b, c) give
            // [a, c].
            customKeyParams.add(keyArgs.get(index));
        }
        return customKeyParams.toArray();
    }

    private List<Integer> getExcludedParamIndexes(Method method) {
        // One inner array per declared parameter, in order, so the loop counter lines up with the
        // position in args.
        Annotation[][] annotationsArr = method.getParameterAnnotations();
        int index = 0;
        List<Integer> excludeParamIndexes = new ArrayList();
        for (Annotation[] annotations : annotationsArr) {
            if (hasNotIncludeAnnotation(annotations)) {
                excludeParamIndexes.add(index);
            }
            ++index;
        }
        return excludeParamIndexes;
    }

    private List<Integer> getCustomKeyParamIndexes(Method method) {
        // Same scan as getExcludedParamIndexes, but matching MovieCustomKeyParameter.
        Annotation[][] annotationsArr = method.getParameterAnnotations();
        int index = 0;
        List<Integer> customKeyParamIndexes = new ArrayList();
        for (Annotation[] annotations : annotationsArr) {
            if (hasCustomKeyAnnotation(annotations)) {
                customKeyParamIndexes.add(index);
            }
            ++index;
        }
        return customKeyParamIndexes;
    }

    private boolean hasNotIncludeAnnotation(Annotation[] annotations) {
        for (Annotation annotation : annotations) {
            if (annotation instanceof NotIncludeInCacheKey) {
                return true;
            }
        }
        return false;
    }

    private boolean hasCustomKeyAnnotation(Annotation[] annotations) {
        for (Annotation annotation : annotations) {
            if (annotation instanceof MovieCustomKeyParameter) {
                return true;
            }
        }
        return false;
    }

    /**
     * Key built from the method and its arguments.
     *
     * @param invocation the invocation
     * @return the string
     */
    public final String getKey(Invocation invocation) {
        return buildKey(invocation.getMethod(), invocation.getArgs());
    }

    /**
     * Custom key string.
     *
     * @param invocation the invocation
     * @return the string
     */
    public final String getCustomKey(Invocation invocation) {
        return buildCustomKey(invocation.getMethod(), invocation.getArgs());
    }

    /**
     * 当前方法是否自定义key输出
     */
    public final boolean isCustomCacheMethod(Invocation invocation) {
        return invocation.getMethod().getMethod().isAnnotationPresent(MovieCustomCacheMethod.class);
    }

    /**
     * 当前方法的缓存key，子类可覆盖
     */
    public String getCacheKey(Invocation invocation) {
        return getKey(invocation);
    }

    private static String md5(String str) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // toHexString sign-extends a negative byte, e.g. -1 gives "ffffffff", so only the
                // last two characters are kept; a byte from 0 to 15 gives one digit and is padded
                // with '0'.
                String hexString = Integer.toHexString(b);
                if (hexString.length() == 1) {
                    sb.append('0');
                    sb.append(hexString.charAt(hexString.length() - 1));
                } else {
                    sb.append(hexString.substring(hexString.length() - 2));
                }
            }
            return sb.toString();
        } catch (Exception e) {
            // Checked exceptions from MessageDigest lookup or encoding are rethrown unchecked, so
            // key building never declares a checked exception.
            throw new RuntimeException(e);
        }
    }
}
