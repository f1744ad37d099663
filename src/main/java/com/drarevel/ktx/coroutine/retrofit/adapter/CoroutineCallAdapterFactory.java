/*
 * Adapts calls whose service method returns Deferred. The call is enqueued at once, and its
 * Deferred completes with the body, or with the whole Response when the type argument is a
 * parameterized Response; it fails with the call's error or an HttpException. getCallAdapter picks
 * the mode from the return type, and adapt ties cancelling the Deferred back to the call.
 */
package com.drarevel.ktx.coroutine.retrofit.adapter;

import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.CallAdapter;
import com.sankuai.meituan.retrofit2.Callback;
import com.sankuai.meituan.retrofit2.Response;
import com.sankuai.meituan.retrofit2.Retrofit;
import com.sankuai.meituan.retrofit2.exception.HttpException;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.CompletableDeferredKt;
import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.Job;

/**
 * Lets service methods return Deferred of the body, or of the whole Response. A body Deferred
 * fails with HttpException on a non-2xx answer; cancelling the Deferred cancels the call.
 */
public final class CoroutineCallAdapterFactory extends CallAdapter.CallAdapterFactory {

    private CoroutineCallAdapterFactory() {
    }

    public static CoroutineCallAdapterFactory create() {
        return new CoroutineCallAdapterFactory();
    }

    @Override
    public CallAdapter<?> getCallAdapter(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        // Returning null lets other factories handle return types that are not Deferred.
        if (getRawType(returnType) != Deferred.class) {
            return null;
        }
        if (!(returnType instanceof ParameterizedType)) {
            throw new IllegalStateException("Deferred return type must be parameterized as Deferred<Foo>");
        }
        // For Deferred<Response<User>> the adapter gets User and whole-response mode; for
        // Deferred<User>, or a raw Response argument, it gets that type and body mode.
        Type deferredType = getParameterUpperBound(0, (ParameterizedType) returnType);
        if (getRawType(deferredType) == Response.class && deferredType instanceof ParameterizedType) {
            return new Adapter(getParameterUpperBound(0, (ParameterizedType) deferredType), true);
        }
        return new Adapter(deferredType, false);
    }

    static final class Adapter implements CallAdapter<Deferred<?>> {
        private final Type responseType;
        private final boolean wholeResponse;

        Adapter(Type responseType, boolean wholeResponse) {
            this.responseType = responseType;
            this.wholeResponse = wholeResponse;
        }

        @Override
        public Type responseType() {
            return responseType;
        }

        @Override
        public <R> Deferred<?> adapt(final Call<R> call) {
            final CompletableDeferred<Object> deferred = CompletableDeferredKt.CompletableDeferred((Job) null);
            // Registered before enqueue; it runs on any completion but cancels the call only when
            // the Deferred itself was cancelled, not after a normal result or failure.
            deferred.invokeOnCompletion(new Function1<Throwable, Unit>() {
                @Override
                public Unit invoke(Throwable cause) {
                    if (deferred.isCancelled()) {
                        call.cancel();
                    }
                    return Unit.INSTANCE;
                }
            });
            call.enqueue(new Callback<R>() {
                @Override
                public void onResponse(Call<R> c, Response<R> response) {
                    // In whole-response mode a non-2xx answer still completes normally, so the
                    // caller must check the Response.
                    if (wholeResponse) {
                        deferred.complete(response);
                    } else if (response.isSuccessful()) {
                        deferred.complete(response.body());
                    } else {
                        // Only the status code and message are passed on; the error body is not.
                        deferred.completeExceptionally(new HttpException(response.code(), response.message()));
                    }
                }

                @Override
                public void onFailure(Call<R> c, Throwable t) {
                    // The call's throwable fails the Deferred as it is.
                    deferred.completeExceptionally(t);
                }
            });
            return deferred;
        }
    }
}
