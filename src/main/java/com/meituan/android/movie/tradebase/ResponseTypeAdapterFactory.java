/*
 * Gson factory that inspects response JSON for error payloads before binding it to movie and
 * cinema model classes. Member classes, and top-level classes outside the listed prefixes and the
 * one named class, get the plain delegate adapter. For the rest, read checks the raw tree in
 * order: a 406 code with customData, then an error object with code 19000000 and attach, then an
 * error object with a message, and after binding, an unsuccessful ApiResponse2. Each failure is
 * thrown as an RxJava OnNextValue whose value is a JSON string holding the thread-local request
 * URL and the raw response, with the specific exception attached as its cause.
 */
package com.meituan.android.movie.tradebase;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.drarevel.fluid.core.FluidException;
import com.drarevel.fluid.core.FluidParams;
import com.meituan.android.movie.tradebase.exception.MovieAntiCrawlerException;
import com.meituan.android.movie.tradebase.exception.MovieResponseFailureException;
import com.meituan.android.movie.tradebase.exception.MovieServerException;
import com.meituan.android.movie.tradebase.model.ApiResponse2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;

import rx.exceptions.Exceptions;
import rx.exceptions.OnErrorThrowable;

public final class ResponseTypeAdapterFactory implements TypeAdapterFactory {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Read when an error value is built; it must be set on the thread that does the parsing,
     * otherwise the url field is null.
     */
    public static ThreadLocal<String> requestUrl = new ThreadLocal<>();

    /**
     * Static bridges to the private helpers, used by the anonymous adapter below.
     */
    public static MovieServerException toServerException(ResponseTypeAdapterFactory factory, ApiResponse2 response) {
        return factory.createResponseFailure(response);
    }

    public static OnErrorThrowable.OnNextValue wrapResponseError(ResponseTypeAdapterFactory factory, Throwable exception, JsonElement response) {
        return factory.createErrorValue(exception, response);
    }

    @Override
    public final <T> TypeAdapter<T> create(final Gson gson, TypeToken<T> type) {
        if (PatchProxy.isSupport(new Object[]{gson, type}, this, changeQuickRedirect, 1994585)) {
            return (TypeAdapter) PatchProxy.accessDispatch(new Object[]{gson, type}, this, changeQuickRedirect, 1994585);
        }
        // The delegate skips this factory, so the wrapper binds with whatever adapter Gson would
        // otherwise pick and never wraps itself twice.
        final TypeAdapter<T> delegateAdapter = gson.getDelegateAdapter(this, type);
        Class<? super T> clazz = type.getRawType();
        // Nested classes pass straight through, even inside matching packages, so only top-level
        // response types get the error checks.
        if (clazz.isMemberClass()) {
            return delegateAdapter;
        }
        String className = clazz.getName();
        if (!className.startsWith("com.meituan.android.movie.")
                && !className.startsWith("com.drarevel.android.cinema.")
                && !"com.drarevel.android.base.model.MovieResponseAdapter".equals(className)) {
            return delegateAdapter;
        }
        // The whole value is read once as a tree so its error fields can be inspected and then
        // bound from that same tree.
        final TypeAdapter<JsonElement> jsonElementAdapter = gson.getAdapter(JsonElement.class);
        // nullSafe handles JSON null in both directions without calling this adapter, so read
        // never sees a null token.
        return new TypeAdapter<T>() {
            @Override
            public void write(JsonWriter out, T value) throws IOException {
                delegateAdapter.write(out, value);
            }

            @Override
            @SuppressWarnings("unchecked")
            public T read(JsonReader in) throws IOException {
                JsonElement jsonElement = jsonElementAdapter.read(in);
                if (jsonElement.isJsonObject()) {
                    JsonObject json = jsonElement.getAsJsonObject();
                    // 406 with customData: anti-crawler response
                    if (json.has("customData") && json.has("code") && json.get("code").getAsInt() == 406) {
                        // requestCode is optional; without it the exception gets the empty string.
                        String code = "";
                        JsonObject customData = json.getAsJsonObject("customData");
                        if (customData != null && customData.has("requestCode")) {
                            code = customData.get("requestCode").getAsString();
                        }
                        MovieAntiCrawlerException exception = new MovieAntiCrawlerException(code);
                        throw wrapResponseError(ResponseTypeAdapterFactory.this, exception, jsonElement);
                    }
                    if (json.has("error")) {
                        // A non-object error, such as a plain string, counts as null: code stays
                        // -1 and no message is found, so parsing falls through to binding.
                        JsonObject error = json.get("error").isJsonObject() ? json.getAsJsonObject("error") : null;
                        int code = -1;
                        if (error != null && error.has("code")) {       //判断code状态
                            code = error.get("code").getAsInt();
                        }
                        // Code 19000000 is thrown as a FluidException only when attach is also
                        // present; otherwise it is handled by the message check below.
                        if (code == 19000000 && error != null && error.has("attach")) {
                            JsonObject attach = error.getAsJsonObject("attach");
                            if (attach != null) {
                                String message = "";
                                if (error.has("message")) {
                                    message = error.get("message").getAsString();
                                }
                                // A plain Gson binds attach, so this factory is not re-entered for
                                // FluidParams.
                                Gson gson = new Gson();
                                FluidParams params = gson.fromJson(attach, FluidParams.class);
                                FluidException e = new FluidException(params, message);
                                throw wrapResponseError(ResponseTypeAdapterFactory.this, e, jsonElement);
                            }
                        }
                        String message = null;
                        if (error != null && error.has("message")) {
                            message = error.get("message").getAsString();
                        }
                        // An error without a non-empty message is not thrown; for example
                        // {"error":{"code":5}} falls through to normal binding.
                        if (!TextUtils.isEmpty(message)) {
                            throw wrapResponseError(ResponseTypeAdapterFactory.this,
                                    new MovieServerException(message, code), jsonElement);
                        }
                    }
                }
                // Binding happens only after none of the checks above threw.
                T restResponse = delegateAdapter.fromJsonTree(jsonElement);
                if (restResponse instanceof ApiResponse2) {
                    ApiResponse2 apiResponse = (ApiResponse2) restResponse;
                    // An unsuccessful ApiResponse2 becomes a MovieResponseFailureException
                    // carrying the response's error code, message and the response itself.
                    if (!apiResponse.isSuccessful()) {
                        throw wrapResponseError(ResponseTypeAdapterFactory.this, toServerException(ResponseTypeAdapterFactory.this, apiResponse), jsonElement);
                    }
                }
                return restResponse;
            }
        }.nullSafe();
    }

    private MovieServerException createResponseFailure(ApiResponse2 response) {
        if (PatchProxy.isSupport(new Object[]{response}, this, changeQuickRedirect, 3827346)) {
            return (MovieServerException) PatchProxy.accessDispatch(new Object[]{response}, this, changeQuickRedirect, 3827346);
        }
        // The failure keeps the whole response, so callers can read fields beyond the code and
        // message.
        return new MovieResponseFailureException(response.getErrorCode(), response.getErrorMessage(), response);
    }

    private OnErrorThrowable.OnNextValue createErrorValue(Throwable exception, JsonElement response) {
        if (PatchProxy.isSupport(new Object[]{exception, response}, this, changeQuickRedirect, 13691469)) {
            return (OnErrorThrowable.OnNextValue) PatchProxy.accessDispatch(new Object[]{exception, response}, this, changeQuickRedirect, 13691469);
        }
        JsonObject object = new JsonObject();
        // If no URL was set on this thread, the url property is added as null.
        object.addProperty("url", requestUrl.get());
        object.add("response", response);
        OnErrorThrowable.OnNextValue value = new OnErrorThrowable.OnNextValue(object.toString());
        // The specific exception is attached as the cause, so subscribers can find it through the
        // cause chain beneath the URL-and-response value.
        Exceptions.addCause(value, exception);
        return value;
    }
}
