/*
 * Attaches an error handler to each Rx Observable that a proxied target returns. Calls declared by
 * Object skip the handler. When a stream fails and its innermost cause is a FluidException,
 * FluidBlockingActivity is started with the exception's params, but only while FluidHostHolder
 * reports an active host. The error is then swallowed as an empty stream or passed on, depending
 * on the method's ExceptionIntercept annotation.
 */
package com.drarevel.fluid.core;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.http.DELETE;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.HEAD;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.PUT;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

import rx.Observable;
import rx.exceptions.Exceptions;
import rx.functions.Func1;

public final class ExceptionInterceptHandler implements InvocationHandler {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Object target;
    public Context context;

    public ExceptionInterceptHandler(Object target, Context context) {
        if (PatchProxy.isSupport(new Object[]{target, context}, this, changeQuickRedirect, 7229075)) {
            PatchProxy.accessDispatch(new Object[]{target, context}, this, changeQuickRedirect, 7229075);
            return;
        }
        this.target = target;
        this.context = context;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {

        // When PatchProxy reports a patch for this method id, the patched result is returned and
        // the body below is skipped.
        if (PatchProxy.isSupport(new Object[]{proxy, method, args}, this, changeQuickRedirect, 8483059)) {
            return PatchProxy.accessDispatch(new Object[]{proxy, method, args}, this, changeQuickRedirect, 8483059);
        }

        // Methods such as equals, hashCode and toString go straight to the target, because their
        // results are not Observables and the cast below would fail.
        if (method.getDeclaringClass() == Object.class) {
            return method.invoke(target, args);
        }

        // The target runs before any handler is attached, so an exception it throws synchronously
        // leaves invoke wrapped in InvocationTargetException.
        final Observable observable = (Observable<Object>) method.invoke(target, args);
        ExceptionIntercept annotation = method.getAnnotation(ExceptionIntercept.class);

        // Interception defaults to on: without the annotation a FluidException is swallowed, and
        // only an annotation value of false lets it propagate after the activity is shown.
        final boolean intercept = annotation == null || annotation.value();
        // Scans up to the first HTTP method annotation that carries a path
        for (Annotation annotation2 : method.getAnnotations()) {
            String path = getRequestPath(annotation2);
            if (!TextUtils.isEmpty(path)) {
                break;
            }
        }
        return observable.onErrorResumeNext(new Func1() {

            @Override
            public Object call(Object t) {
                return resume((Throwable) t);
            }

            private Observable<Object> resume(Throwable e) {
                // getFinalCause follows the cause chain to its end, so a FluidException wrapped
                // inside other exceptions is still recognised.
                Throwable cause = Exceptions.getFinalCause(e);
                if (cause instanceof FluidException) {
                    if (FluidHostHolder.isHostActive()) {
                        FluidParams params = ((FluidException) cause).params;
                        Intent intent = new Intent(context, FluidBlockingActivity.class);
                        intent.putExtra("fluid", params);
                        // NEW_TASK is required because the context may not be an Activity, and
                        // starting an activity from such a context without this flag throws.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);

                    }

                    if (intercept) {
                        // Subscribers then receive onCompleted with no items instead of onError.
                        return Observable.empty();
                    }
                }

                // The original throwable is re-emitted, not its final cause.
                return Observable.error(e);
            }

        });
    }

    /**
     * Returns the value of the first matching GET, POST, PUT, HEAD or DELETE annotation, or an
     * empty string for any other annotation.
     */
    private String getRequestPath(Annotation annotation2) {
        if (PatchProxy.isSupport(new Object[]{annotation2}, this, changeQuickRedirect, 6688766)) {
            return (String) PatchProxy.accessDispatch(new Object[]{annotation2}, this, changeQuickRedirect, 6688766);
        }

        if (annotation2 instanceof GET) {
            return (((GET) annotation2).value());
        } else if (annotation2 instanceof POST) {
            return (((POST) annotation2).value());
        } else if (annotation2 instanceof PUT) {
            return (((PUT) annotation2).value());
        } else if (annotation2 instanceof HEAD) {
            return (((HEAD) annotation2).value());
        } else if (annotation2 instanceof DELETE) {
            return (((DELETE) annotation2).value());
        }
        return "";
    }
}
