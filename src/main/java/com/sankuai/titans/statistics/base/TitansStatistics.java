package com.sankuai.titans.statistics.base;

import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.meituan.android.common.babel.Babel;
import com.sankuai.titans.protocol.bean.report.StatisticsEntity;
import com.sankuai.titans.protocol.utils.JsonUtils;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reports the web container's statistics. A report service is an interface whose methods each
 * take the event to report: create gives its implementation, which turns the event's exposed
 * fields into a record (typed by the event's "type" field, else by the method's name), passes it
 * through the interceptors in the order they were added and hands the result to the log reporter.
 */
public final class TitansStatistics {
    private final List<IStatisticsInterceptor> interceptors;

    private TitansStatistics(List<IStatisticsInterceptor> interceptors) {
        this.interceptors = Collections.unmodifiableList(new ArrayList<>(interceptors));
    }

    @SuppressWarnings("unchecked")
    public <T> T create(final Class<T> service) {
        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service}, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                if (method.getDeclaringClass() == Object.class) {
                    return method.invoke(this, args);
                }
                if (args != null) {
                    for (Object event : args) {
                        if (event != null) {
                            report(toEntity(method.getName(), event));
                        }
                    }
                }
                return null;
            }
        });
    }

    private static StatisticsEntity toEntity(String methodName, Object event) {
        JsonElement tree = JsonUtils.getExcludeGson().toJsonTree(event);
        Map<String, Object> values = tree.isJsonObject()
                ? JsonUtils.getExcludeGson().<Map<String, Object>>fromJson(tree, new TypeToken<HashMap<String, Object>>() {
                }.getType())
                : new HashMap<String, Object>();
        Object type = values.get("type");
        return new StatisticsEntity.Builder()
                .type(type instanceof String ? (String) type : methodName)
                .valueMap(values)
                .build();
    }

    private void report(StatisticsEntity entity) {
        for (IStatisticsInterceptor interceptor : interceptors) {
            entity = interceptor.intercept(entity);
            if (entity == null) {
                return;
            }
        }
        Babel.logRT(entity.type(), null, entity.valueMap());
    }

    public static final class Builder {
        private final List<IStatisticsInterceptor> interceptors = new ArrayList<>();

        public Builder addInterceptor(IStatisticsInterceptor interceptor) {
            if (interceptor != null) {
                interceptors.add(interceptor);
            }
            return this;
        }

        public TitansStatistics build() {
            return new TitansStatistics(interceptors);
        }
    }
}
