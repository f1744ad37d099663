package com.sankuai.movie.retrofit;

/**
 * The handler a {@link RetrofitProxy} hands its calls to; it adds nothing of its own.
 */
public class RetrofitProxyHandler {
}
