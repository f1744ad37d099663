/*
 * Declares a service provider that returns a reflection InvocationHandler built from a given
 * object and Android Context.
 */
package com.drarevel.android.cinema.bridge;

import android.content.Context;

import com.drarevel.android.serviceloader.IProvider;

import java.lang.reflect.InvocationHandler;

public interface CinemaAntiCrawlerHandler extends IProvider {

    InvocationHandler provideAntiCrawlerHandler(Object obj, Context context);
}
