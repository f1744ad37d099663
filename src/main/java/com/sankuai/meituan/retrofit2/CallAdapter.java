package com.sankuai.meituan.retrofit2;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Turns a Call<R> into the type T that an interface method returns. responseType is the body type
 * a converter must produce.
 */
public interface CallAdapter<T> {
    /**
     * 返回此适配器调整的值的对象类型 e.g., {@code Call<Repo>} response type is {@code Repo}.
     */
    Type responseType();

    /**
     * 返回一个 {@code T} 的实例,该实例由 {@code call} 来进行适配
     */
    <R> T adapt(Call<R> call);

    /**
     * 创建 {@link CallAdapter} 实例的工厂基类
     */
    abstract class CallAdapterFactory {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Returns a call adapter for interface methods that return {@code returnType}.
         */
        public abstract CallAdapter<?> getCallAdapter(Type returnType, Annotation[] annotations,
                                               Retrofit retrofit);

        /**
         * Extract the upper bound of the generic parameter at {@code index} from {@code type}.
         */
        public static Type getParameterUpperBound(int index, ParameterizedType type) {
            if (PatchProxy.isSupport(new Object[]{index, type}, null, changeQuickRedirect, 5278739)) {
                return (Type) PatchProxy.accessDispatch(new Object[]{index, type}, null, changeQuickRedirect, 5278739);
            }
            // Both helpers only delegate to HttpStatus, making its type utilities available to
            // adapter factories.
            return HttpStatus.getParameterUpperBound(index, type);
        }

        /**
         * Extract the raw class type from {@code type}.
         */
        public static Class<?> getRawType(Type type) {
            if (PatchProxy.isSupport(new Object[]{type}, null, changeQuickRedirect, 1708450)) {
                return (Class<?>) PatchProxy.accessDispatch(new Object[]{type}, null, changeQuickRedirect, 1708450);
            }
            return HttpStatus.getRawType(type);
        }
    }
}
