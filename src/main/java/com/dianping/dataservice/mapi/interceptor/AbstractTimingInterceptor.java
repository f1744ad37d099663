/*
 * Wraps a subclass's request and response hooks into the reactive interceptor chain and times each
 * hook with the monotonic clock. intercept runs processRequest before passing the request on, then
 * maps the downstream response through processResponse. A null from either hook is logged as an
 * error and replaced by the unmodified object, so the chain always receives a value.
 */
package com.dianping.dataservice.mapi.interceptor;

import android.os.SystemClock;

import com.dianping.dataservice.mapi.config.MApiLogger;
import com.dianping.dataservice.mapi.config.MapiConfig;
import com.dianping.nvnetwork.Request;
import com.dianping.nvnetwork.Response;
import com.dianping.nvnetwork.RxInterceptor;

import rx.Observable;
import rx.functions.Func1;

public abstract class AbstractTimingInterceptor implements RxInterceptor {
	/**
	 * Prefixed to every log message so entries can be told apart by interceptor.
	 */
	public String tag;

	public AbstractTimingInterceptor(String tag) {
		this.tag = tag;
	}

	@Override
	public Observable<Response> intercept(final RxInterceptor.Chain chain) {
		final Request request = chain.getRequest();
		Request processedRequest = null;
		// 仅当开启日志时，才去记录时间日志消息
		final long requestStartTime = SystemClock.elapsedRealtimeNanos();
		processedRequest = processRequest(request);
		long requestProcessTime = 0;
		if (MapiConfig.getInstance().isLogEnabled()) {
			requestProcessTime = SystemClock.elapsedRealtimeNanos() - requestStartTime;
			if (MapiConfig.getInstance().isLogEnabled()) {
				MApiLogger.logRequestProgress(tag + ": 请求处理完毕", request, requestProcessTime);
			}
		}
		if (processedRequest == null) {
			MApiLogger.logError(tag + ": 返回的 Request 对象为空，请检查拦截器实现", true);
			processedRequest = request;
		}
		// The response hook runs lazily inside map, once per emitted response rather than when
		// intercept returns; the original request is captured for its log line.
		return chain.proceed(processedRequest)
			.map(new Func1<Response, Response>() {
				@Override
				public Response call(Response originResponse) {
					final long responseStartTime = SystemClock.elapsedRealtimeNanos();
					Response processedResponse = processResponse(originResponse);
					long responseProcessTime = 0;
					if (MapiConfig.getInstance().isLogEnabled()) {
						responseProcessTime = SystemClock.elapsedRealtimeNanos() - responseStartTime;
						if (MapiConfig.getInstance().isLogEnabled()) {
							MApiLogger.logRequestProgress(tag + ": 结果处理完毕", request, responseProcessTime);
						}
					}
					if (processedResponse == null) {
						MApiLogger.logError(tag + ": 返回的 Response 对象为空，请检查拦截器实现", true);
						processedResponse = originResponse;
					}
					return processedResponse;
				}
			});
	}

	public abstract Request processRequest(Request request);

	public abstract Response processResponse(Response response);
}
