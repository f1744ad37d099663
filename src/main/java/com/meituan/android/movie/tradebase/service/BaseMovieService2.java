/*
 * Builds proxied Retrofit services, supplies request values from the environment and login
 * session, and offers static RxJava helpers for MovieResponse streams. Each service factory asks
 * retrofitFacade for a service under a CachePolicy. When an anti-crawler handler was loaded, the
 * service is wrapped in a proxy; createDefaultService and createService add an
 * ExceptionInterceptHandler proxy around that. The static helpers check success, unwrap data, turn
 * errors whose final cause is a FluidException into MovieHandledException, and attach request
 * parameters to errors. The package's singleton and bound Func1 and Transformer classes call back
 * into the public static wrappers at the end of this class.
 */
package com.meituan.android.movie.tradebase.service;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.drarevel.android.adx.click.AppVersion;
import com.drarevel.android.service.environment.IEnvironment;
import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.fluid.core.ExceptionInterceptHandler;
import com.drarevel.fluid.core.FluidException;
import com.meituan.android.movie.cache.CachePolicy;
import com.meituan.android.movie.tradebase.ResponseTypeAdapterFactory;
import com.meituan.android.movie.tradebase.anticrawler.MovieTradeAntiCrawlerHandler;
import com.meituan.android.movie.tradebase.bridge.IMovieRetrofitFacade;
import com.meituan.android.movie.tradebase.bridge.holder.EnvironmentHolder;
import com.meituan.android.movie.tradebase.exception.MovieHandledException;
import com.meituan.android.movie.tradebase.exception.MovieServerException;
import com.meituan.android.movie.tradebase.model.ApiResponse2;
import com.meituan.android.movie.tradebase.model.MovieResponse;

import java.io.Serializable;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.exceptions.Exceptions;
import rx.exceptions.OnErrorThrowable;
import rx.functions.Func1;

/**
 * A base service implementation which handles common services
 *
 * @param <T> Representation of a Retrofit service
 * @see IMovieRetrofitFacade
 */
public class BaseMovieService2<T> {

  /**
   * context is handed to the anti-crawler handler; appContext serves the exception interceptor,
   * the version name and the prefer-cache factory.
   */
  public Context context;
  public Context appContext;
  public Class<T> serviceClass;

  /**
   * These are set only when the constructor gets a non-null context; otherwise they stay null, so
   * the getters and the no-argument factories that read them need a non-null context.
   */
  public IEnvironment environment;
  public ILoginSession loginSession;
  public MovieTradeAntiCrawlerHandler antiCrawlerHandler;
  public IMovieRetrofitFacade retrofitFacade;
  public Gson gson;

  public BaseMovieService2(Context context, IMovieRetrofitFacade retrofitFacade,
      Class<T> serviceClass) {
    this.retrofitFacade = retrofitFacade;
    this.serviceClass = serviceClass;
    this.appContext = context != null ? context.getApplicationContext() : null;
    if (context != null) {
      this.context = context;
      environment = EnvironmentHolder.getEnvironment(context.getApplicationContext());
      loginSession =
          ServiceLoaderFacade.load(context.getApplicationContext(), ILoginSession.class);
      antiCrawlerHandler = ServiceLoaderFacade.load(
          context.getApplicationContext(),
          MovieTradeAntiCrawlerHandler.class);
      // Responses go through ResponseTypeAdapterFactory; this Gson is the one the no-argument
      // service factories use.
      gson = new GsonBuilder().registerTypeAdapterFactory(new ResponseTypeAdapterFactory())
          .create();
    }
  }

  /**
   * Proxy layers from outside in: ExceptionInterceptHandler, then the anti-crawler proxy if
   * present, then the Retrofit service with CachePolicy.UNSPECIFIED and the constructor's gson.
   */
  public final T createDefaultService() {
    return serviceClass.cast(
        Proxy.newProxyInstance(
        serviceClass.getClassLoader(),
        new Class[] {serviceClass},
        new ExceptionInterceptHandler(createUncachedService(), appContext)));
  }

  /**
   * Same layering as createDefaultService, but with a caller-supplied Gson instead of the
   * constructor's.
   */
  public final T createService(Gson gson) {

    return serviceClass.cast(
        Proxy.newProxyInstance(
            serviceClass.getClassLoader(),
            new Class[] {serviceClass},
            new ExceptionInterceptHandler(createCachedService(gson, false), appContext)));
  }

  /**
   * storeOnly selects STORE_ONLY, otherwise UNSPECIFIED; with no anti-crawler handler loaded, the
   * plain Retrofit service is returned, otherwise every call goes through the handler's proxy.
   */
  public final T createCachedService(Gson gson, boolean storeOnly) {
    T orgService;
    if (storeOnly) {
      orgService = retrofitFacade.forRetrofitService(serviceClass, CachePolicy.STORE_ONLY, gson);
    } else {
      orgService = retrofitFacade.forRetrofitService(serviceClass, CachePolicy.UNSPECIFIED, gson);
    }
    if( antiCrawlerHandler == null){
      return orgService;
    }
    return serviceClass.cast(
        Proxy.newProxyInstance(
            serviceClass.getClassLoader(),
            new Class[] {serviceClass},
            antiCrawlerHandler.provideAntiCrawlerHandler(orgService, context)));
  }

  /**
   * Same as createCachedService, but passes key to the facade overload that takes one.
   */
  private T createKeyedService(Gson gson, String key, boolean storeOnly) {
    T orgService;
    if (storeOnly) {
      orgService = retrofitFacade.forRetrofitService(serviceClass, CachePolicy.STORE_ONLY, key, gson);
    } else {
      orgService = retrofitFacade.forRetrofitService(serviceClass, CachePolicy.UNSPECIFIED, key, gson);
    }
    if( antiCrawlerHandler == null){
      return orgService;
    }
    return serviceClass.cast(
      Proxy.newProxyInstance(
          serviceClass.getClassLoader(),
          new Class[] {serviceClass},
          antiCrawlerHandler.provideAntiCrawlerHandler(orgService, context)));
  }

  /**
   * Uses the constructor's gson, which is null when the constructor's context was null.
   */
  public final T createServiceWithCache(boolean storeOnly) {
    return createCachedService(gson, storeOnly);
  }

  public final T createServiceWithKey(String key,
      boolean storeOnly) {
    return createKeyedService(gson, key, storeOnly);
  }

  /**
   * Despite the name, this is CachePolicy.UNSPECIFIED through createCachedService; it is the inner
   * service of createDefaultService.
   */
  public final T createUncachedService() {
    return createServiceWithCache(false);
  }

  /**
   * Uses the facade overload that takes appContext and no Gson, and adds neither the anti-crawler
   * nor the exception proxy.
   */
  public final T createPreferCacheService() {
    return retrofitFacade.forRetrofitService(appContext, serviceClass, CachePolicy.PREFER_CACHE);
  }

  public final Observable<String> getFingerprint() {
    return Observable.just(environment.getFingerprint());
  }

  public final String getPlatform() {
    return "android";
  }

  public final long getCityId() {
    // Examples: null or "" gives 0; "abc" throws NumberFormatException, which is caught, giving 0;
    // "10" gives 10.
    try {
      return TextUtils.isEmpty(environment.getCityId()) ? 0 : Long.parseLong(environment.getCityId());
    } catch (Exception e) {
      return 0;
    }
  }

  public final long getUserId() {
    return loginSession.getUserId();
  }

  public final String getToken() {
    return loginSession.getToken();
  }

  public final String getAdxId() {
    return AppVersion.getVersionName(appContext);
  }

  public final int getChannelId() {
    // Narrowing cast: a channel id outside the int range wraps around.
    return (int) environment.getChannelId();
  }

  public final String getOaid() {
    return environment.getOaid();
  }

  public final String getDeviceCarrier() {
    return environment.getDeviceCarrier();
  }

  public final String getUserAgent() {
    return environment.getBrowserUserAgent();
  }

  public final String getChannelName() {
    // Any id not listed below, including 0, yields the empty string.
    switch (getChannelId()) {
      case 1:
        return "movie";
      case 3:
        return "group";
      case 6:
        return "dianping";
      case 80001:
        return "gewara";
      default:
        return "";
    }
  }

  public final double getLatitude() {
    return environment.getLat();
  }

  public final double getLongitude() {
    return environment.getLng();
  }

  /**
   * Example: {a="1", b="", c=null} becomes {a="1"}. Keys are collected first and removed
   * afterwards, because removing inside the entrySet loop would throw
   * ConcurrentModificationException. The map must support remove.
   */
  public static void removeEmptyValues(Map<String, String> input) {
    List<String> emptyValueKeys = new ArrayList<>();
    for (Map.Entry<String, String> entry : input.entrySet()) {
      if (TextUtils.isEmpty(entry.getValue())) {
        emptyValueKeys.add(entry.getKey());
      }
    }

    for (String key : emptyValueKeys) {
      input.remove(key);
    }
  }

  public static final Func1 payloadExtractor = PayloadExtractor.instance;

  private static Object getResponseData(Object response) {
    // Throws ClassCastException for any object that is not an ApiResponse2.
    return ((ApiResponse2) response).getData();
  }

  /**
   * Unchecked: one shared raw extractor serves every R; a response that is not an ApiResponse2
   * throws ClassCastException.
   */
  @SuppressWarnings("unchecked")
  public static <R extends Serializable> Func1<ApiResponse2<R>, R> getPayloadExtractor() {
    return payloadExtractor;
  }

  /**
   * target is bound as both params and value. The composed stream still fails; it only gets target
   * attached as a cause first.
   */
  public static <T> Observable.Transformer<T, T> withErrorHandler(Object target) {
    return new DoOnErrorTransformer(target, target);
  }

  private static Observable doOnErrorWithParams(Object params, Object value, Observable observable) {
    return observable.doOnError(new ErrorCauseAction(params, value));
  }

  // Attaches the request parameters to the error, leaving out fingerprint and token
  private static void addRequestCause(Object params, Object value, Throwable e) {
    if (params instanceof Map) {
      // Works on a copy so the caller's map keeps its fingerprint and token; only the copy is
      // attached.
      Map map = new HashMap<>((Map) params);
      map.remove("fingerprint");
      map.remove("token");
      Exceptions.addCause(e, new OnErrorThrowable.OnNextValue(map));
      return;
    }
    // Non-map params: value is attached unchanged.
    Exceptions.addCause(e, new OnErrorThrowable.OnNextValue(value));
  }

  /**
   * Successful responses pass through unchanged; the first null or unsuccessful one ends the
   * stream with MovieServerException.
   */
  public static <T> Observable.Transformer<MovieResponse<T>, MovieResponse<T>> checkResponse() {
    return ResponseValidateTransformer.instance;
  }

  private static Observable validateAll(Observable observable) {
    return observable.flatMap(ResponseValidator.instance);
  }

  private static Observable responseOrError(MovieResponse response) {
    // Example: a response with success false, message m and code c becomes an error of
    // MovieServerException(m, c); a null response gives an empty message and code 0.
    if (response != null && response.success) {
      return Observable.just(response);
    }
    return Observable.error(toServerException(response));
  }

  public static <T> Observable.Transformer<MovieResponse<T>, T> unwrapResponse() {
    return ResponseDataTransformer.instance;
  }

  private static Observable unwrapAll(Observable observable) {
    return observable.flatMap(ResponseDataExtractor.instance);
  }

  private static Observable dataOrError(MovieResponse response) {
    // Emits response.data as is, so a successful response with null data emits null.
    if (response != null && response.success) {
      return Observable.just(response.data);
    }
    return Observable.error(toServerException(response));
  }

  private static <T> MovieServerException toServerException(MovieResponse<T> response) {
    return response != null ? new MovieServerException(response.message, response.code)
        : new MovieServerException("", 0);
  }

  private static Observable resumeOnFluidError(Observable observable) {
    return observable.onErrorResumeNext(FluidErrorMapper.instance);
  }

  /**
   * Composed streams keep their values; only errors are remapped, through FluidErrorMapper.
   */
  public static <T> Observable.Transformer<T, T> handleFluidErrors() {
    return ErrorMappingTransformer.instance;
  }

  private static Observable toHandledError(Throwable e) {
    // getFinalCause follows the cause chain to its deepest throwable; the whole e, not that cause,
    // is wrapped. Other errors are re-emitted unchanged.
    if (Exceptions.getFinalCause(e) instanceof FluidException) {
      return Observable.error(new MovieHandledException(e, 2));
    }
    return Observable.error(e);
  }

  /**
   * The public static methods from here on are thin wrappers; the package's Func1, Action1 and
   * Transformer classes call them.
   */
  public static Observable unwrapResponseData(MovieResponse response) {
    return dataOrError(response);
  }

  public static Observable attachErrorHandler(Object params, Object value, Observable observable) {
    return doOnErrorWithParams(params, value, observable);
  }

  public static Observable wrapFluidError(Throwable e) {
    return toHandledError(e);
  }

  public static Observable flatMapValidate(Observable observable) {
    return validateAll(observable);
  }

  public static void handleError(Object params, Object value, Throwable e) {
    addRequestCause(params, value, e);
  }

  public static Object extractResponseData(Object response) {
    return getResponseData(response);
  }

  public static Observable validateResponse(MovieResponse response) {
    return responseOrError(response);
  }

  public static Observable flatMapResponses(Observable observable) {
    return unwrapAll(observable);
  }

  public static Observable mapFluidErrors(Observable observable) {
    return resumeOnFluidError(observable);
  }

}
