package com.sankuai.meituan.retrofit2;

import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.DELETE;
import com.sankuai.meituan.retrofit2.http.Field;
import com.sankuai.meituan.retrofit2.http.FieldMap;
import com.sankuai.meituan.retrofit2.http.FormUrlEncoded;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.HEAD;
import com.sankuai.meituan.retrofit2.http.HeaderMap;
import com.sankuai.meituan.retrofit2.http.Headers;
import com.sankuai.meituan.retrofit2.http.Multipart;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.PUT;
import com.sankuai.meituan.retrofit2.http.Part;
import com.sankuai.meituan.retrofit2.http.Path;
import com.sankuai.meituan.retrofit2.http.Query;
import com.sankuai.meituan.retrofit2.http.QueryMap;
import com.sankuai.meituan.retrofit2.http.Url;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * What one interface method's annotations say: HTTP method, relative URL, fixed headers, and how
 * each argument goes into the request.
 */
final class ServiceMethod {
    final Retrofit retrofit;
    final Method method;
    final CallAdapter<?> callAdapter;
    final Type responseType;
    final Converter<ResponseBody, ?> responseConverter;
    String httpMethod;
    String relativeUrl;
    final List<Header> headers = new ArrayList<>();
    boolean formUrlEncoded;
    boolean multipart;
    final Annotation[][] parameterAnnotations;

    ServiceMethod(Retrofit retrofit, Method method) {
        this.retrofit = retrofit;
        this.method = method;
        this.callAdapter = retrofit.callAdapter(method.getGenericReturnType(), method.getAnnotations());
        this.responseType = callAdapter.responseType();
        this.responseConverter = retrofit.responseBodyConverter(responseType, method.getAnnotations());
        for (Annotation annotation : method.getAnnotations()) {
            if (annotation instanceof GET) {
                set("GET", ((GET) annotation).value());
            } else if (annotation instanceof POST) {
                set("POST", ((POST) annotation).value());
            } else if (annotation instanceof PUT) {
                set("PUT", ((PUT) annotation).value());
            } else if (annotation instanceof DELETE) {
                set("DELETE", ((DELETE) annotation).value());
            } else if (annotation instanceof HEAD) {
                set("HEAD", ((HEAD) annotation).value());
            } else if (annotation instanceof Headers) {
                for (String line : ((Headers) annotation).value()) {
                    int colon = line.indexOf(':');
                    headers.add(new Header(line.substring(0, colon).trim(), line.substring(colon + 1).trim()));
                }
            } else if (annotation instanceof FormUrlEncoded) {
                formUrlEncoded = true;
            } else if (annotation instanceof Multipart) {
                multipart = true;
            }
        }
        if (httpMethod == null) {
            throw new IllegalArgumentException("HTTP method annotation is required on " + method);
        }
        this.parameterAnnotations = method.getParameterAnnotations();
    }

    private void set(String httpMethod, String relativeUrl) {
        this.httpMethod = httpMethod;
        this.relativeUrl = relativeUrl;
    }

    @SuppressWarnings("unchecked")
    Request toRequest(Object[] args) throws IOException {
        String url = relativeUrl;
        StringBuilder query = new StringBuilder();
        StringBuilder form = new StringBuilder();
        Request.Builder builder = new Request.Builder();
        builder.headers(new ArrayList<>(headers));
        RequestBody body = null;
        MultipartBody.Builder parts = multipart ? new MultipartBody.Builder() : null;
        Type[] parameterTypes = method.getGenericParameterTypes();
        for (int i = 0; args != null && i < args.length; i++) {
            Object value = args[i];
            for (Annotation annotation : parameterAnnotations[i]) {
                if (annotation instanceof Url) {
                    url = String.valueOf(value);
                } else if (annotation instanceof Path) {
                    url = url.replace("{" + ((Path) annotation).value() + "}", encode(String.valueOf(value)).replace("+", "%20"));
                } else if (annotation instanceof Query) {
                    appendPairs(query, ((Query) annotation).value(), value);
                } else if (annotation instanceof QueryMap) {
                    appendMap(query, (Map<String, ?>) value);
                } else if (annotation instanceof Field) {
                    appendPairs(form, ((Field) annotation).value(), value);
                } else if (annotation instanceof FieldMap) {
                    appendMap(form, (Map<String, ?>) value);
                } else if (annotation instanceof com.sankuai.meituan.retrofit2.http.Header) {
                    if (value != null) {
                        builder.addHeader(((com.sankuai.meituan.retrofit2.http.Header) annotation).value(), String.valueOf(value));
                    }
                } else if (annotation instanceof HeaderMap) {
                    if (value != null) {
                        for (Map.Entry<String, ?> entry : ((Map<String, ?>) value).entrySet()) {
                            builder.addHeader(entry.getKey(), String.valueOf(entry.getValue()));
                        }
                    }
                } else if (annotation instanceof Part) {
                    if (value instanceof MultipartBody.Part) {
                        parts.addPart((MultipartBody.Part) value);
                    } else if (value != null) {
                        RequestBody partBody = value instanceof RequestBody ? (RequestBody) value : RequestBodyBuilder.create(String.valueOf(value), "text/plain; charset=UTF-8");
                        parts.addPart(MultipartBody.Part.createFormData(((Part) annotation).value(), null, partBody));
                    }
                } else if (annotation instanceof Body) {
                    body = retrofit.requestBodyConverter(parameterTypes[i], parameterAnnotations[i], method.getAnnotations()).convert(value);
                }
            }
        }
        if (formUrlEncoded) {
            body = RequestBodyBuilder.create(form.toString(), "application/x-www-form-urlencoded");
        } else if (multipart) {
            body = parts.build();
        }
        String full = resolve(retrofit.baseUrl(), url);
        if (query.length() > 0) {
            full = full + (full.contains("?") ? "&" : "?") + query;
        }
        return builder.url(full).method(httpMethod).body(body).build();
    }

    private static String resolve(String baseUrl, String url) {
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return url;
        }
        int schemeEnd = baseUrl.indexOf("://");
        int hostEnd = baseUrl.indexOf('/', schemeEnd < 0 ? 0 : schemeEnd + 3);
        if (url.startsWith("/")) {
            return (hostEnd < 0 ? baseUrl : baseUrl.substring(0, hostEnd)) + url;
        }
        // A base without a path ("https://host") resolves against its root.
        if (hostEnd < 0) {
            return baseUrl + "/" + url;
        }
        return baseUrl.endsWith("/") ? baseUrl + url : baseUrl.substring(0, baseUrl.lastIndexOf('/') + 1) + url;
    }

    private static void appendPairs(StringBuilder out, String name, Object value) {
        if (value == null) {
            return;
        }
        if (value instanceof Iterable) {
            for (Object item : (Iterable<?>) value) {
                appendPairs(out, name, item);
            }
            return;
        }
        if (out.length() > 0) {
            out.append('&');
        }
        out.append(encode(name)).append('=').append(encode(String.valueOf(value)));
    }

    private static void appendMap(StringBuilder out, Map<String, ?> map) {
        if (map == null) {
            return;
        }
        for (Map.Entry<String, ?> entry : map.entrySet()) {
            appendPairs(out, entry.getKey(), entry.getValue());
        }
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
    }
}
