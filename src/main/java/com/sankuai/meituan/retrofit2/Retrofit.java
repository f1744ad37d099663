package com.sankuai.meituan.retrofit2;

import com.sankuai.meituan.retrofit2.raw.RawCall;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Turns an interface of annotated methods (GET, POST, Query, Field, ...) into calls made through
 * the call factory, converted by the converter factories and adapted by the call adapter
 * factories.
 */
public final class Retrofit {
    private final String baseUrl;
    private final RawCall.Factory callFactory;
    private final List<Converter.ConverterFactory> converterFactories;
    private final List<CallAdapter.CallAdapterFactory> adapterFactories;
    private final List<Interceptor> interceptors;
    private final Map<Method, ServiceMethod> serviceMethodCache = new ConcurrentHashMap<>();

    Retrofit(String baseUrl, RawCall.Factory callFactory, List<Converter.ConverterFactory> converterFactories, List<CallAdapter.CallAdapterFactory> adapterFactories, List<Interceptor> interceptors) {
        this.baseUrl = baseUrl;
        this.callFactory = callFactory;
        this.converterFactories = Collections.unmodifiableList(converterFactories);
        this.adapterFactories = Collections.unmodifiableList(adapterFactories);
        this.interceptors = Collections.unmodifiableList(interceptors);
    }

    @SuppressWarnings("unchecked")
    public <T> T create(final Class<T> service) {
        if (!service.isInterface()) {
            throw new IllegalArgumentException("API declarations must be interfaces.");
        }
        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service}, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                if (method.getDeclaringClass() == Object.class) {
                    return method.invoke(this, args);
                }
                ServiceMethod serviceMethod = loadServiceMethod(method);
                return serviceMethod.callAdapter.adapt(new ServiceCall<Object>(Retrofit.this, serviceMethod, args));
            }
        });
    }

    ServiceMethod loadServiceMethod(Method method) {
        ServiceMethod result = serviceMethodCache.get(method);
        if (result == null) {
            result = new ServiceMethod(this, method);
            serviceMethodCache.put(method, result);
        }
        return result;
    }

    /** A call of a ready request: through the interceptors to the call factory, its body unconverted. */
    public Call<ResponseBody> newCall(Request request) {
        return new ServiceCall<ResponseBody>(this, request);
    }

    public String baseUrl() {
        return baseUrl;
    }

    public RawCall.Factory callFactory() {
        return callFactory;
    }

    public List<Interceptor> interceptors() {
        return interceptors;
    }

    public CallAdapter<?> callAdapter(Type returnType, Annotation[] annotations) {
        for (CallAdapter.CallAdapterFactory factory : adapterFactories) {
            CallAdapter<?> adapter = factory.getCallAdapter(returnType, annotations, this);
            if (adapter != null) {
                return adapter;
            }
        }
        throw new IllegalArgumentException("Could not locate call adapter for " + returnType);
    }

    @SuppressWarnings("unchecked")
    public <T> Converter<ResponseBody, T> responseBodyConverter(Type type, Annotation[] annotations) {
        for (Converter.ConverterFactory factory : converterFactories) {
            Converter<ResponseBody, ?> converter = factory.responseBodyConverter(type, annotations, this);
            if (converter != null) {
                return (Converter<ResponseBody, T>) converter;
            }
        }
        throw new IllegalArgumentException("Could not locate ResponseBody converter for " + type);
    }

    @SuppressWarnings("unchecked")
    public <T> Converter<T, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations) {
        for (Converter.ConverterFactory factory : converterFactories) {
            Converter<?, RequestBody> converter = factory.requestBodyConverter(type, parameterAnnotations, methodAnnotations, this);
            if (converter != null) {
                return (Converter<T, RequestBody>) converter;
            }
        }
        throw new IllegalArgumentException("Could not locate RequestBody converter for " + type);
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.baseUrl = baseUrl;
        builder.callFactory = callFactory;
        builder.converterFactories.addAll(converterFactories.subList(1, converterFactories.size()));
        builder.adapterFactories.addAll(adapterFactories.subList(0, adapterFactories.size() - 1));
        builder.interceptors.addAll(interceptors);
        return builder;
    }

    public static final class Builder {
        private String baseUrl;
        private RawCall.Factory callFactory;
        private final List<Converter.ConverterFactory> converterFactories = new ArrayList<>();
        private final List<CallAdapter.CallAdapterFactory> adapterFactories = new ArrayList<>();
        private final List<Interceptor> interceptors = new ArrayList<>();
        private String from;

        public Builder baseUrl(String baseUrl) {
            if (baseUrl == null) {
                throw new NullPointerException("baseUrl == null");
            }
            this.baseUrl = baseUrl;
            return this;
        }

        public Builder callFactory(RawCall.Factory factory) {
            this.callFactory = factory;
            return this;
        }

        /** The call factory of a network stack by its name ("defaultokhttp", ...). */
        public Builder callFactory(String name) {
            this.callFactory = com.meituan.android.callfactory.CallFactoryProvider.getCallFactory(name);
            return this;
        }

        public Builder addConverterFactory(Converter.ConverterFactory factory) {
            converterFactories.add(factory);
            return this;
        }

        public Builder addCallAdapterFactory(CallAdapter.CallAdapterFactory factory) {
            adapterFactories.add(factory);
            return this;
        }

        public Builder addInterceptor(Interceptor interceptor) {
            interceptors.add(interceptor);
            return this;
        }

        /** Names the module whose requests this Retrofit makes. */
        public Builder from(String from) {
            this.from = from;
            return this;
        }

        public Retrofit build() {
            if (baseUrl == null) {
                throw new IllegalStateException("Base URL required.");
            }
            if (callFactory == null) {
                throw new IllegalStateException("Call factory required.");
            }
            List<Converter.ConverterFactory> converters = new ArrayList<>();
            converters.add(new BodyConverterFactory());
            converters.addAll(converterFactories);
            List<CallAdapter.CallAdapterFactory> adapters = new ArrayList<>(adapterFactories);
            adapters.add(new DefaultCallAdapterFactory());
            return new Retrofit(baseUrl, callFactory, converters, adapters, new ArrayList<>(interceptors));
        }
    }

    /**
     * Hands out the Call itself for methods declared to return Call.
     */
    static final class DefaultCallAdapterFactory extends CallAdapter.CallAdapterFactory {
        @Override
        public CallAdapter<?> getCallAdapter(Type returnType, Annotation[] annotations, Retrofit retrofit) {
            if (getRawType(returnType) != Call.class || !(returnType instanceof java.lang.reflect.ParameterizedType)) {
                return null;
            }
            final Type responseType = getParameterUpperBound(0, (java.lang.reflect.ParameterizedType) returnType);
            return new CallAdapter<Call<?>>() {
                @Override
                public Type responseType() {
                    return responseType;
                }

                @Override
                public <R> Call<?> adapt(Call<R> call) {
                    return call;
                }
            };
        }
    }
}
