/*
 * Writes info and error code logs through CodeLogHelper. The throwable is turned into a debug
 * string by MovieExceptionUtils.buildDebugInfo, and createMessage wraps that string as JSON
 * together with city name and user id. When findCause returns a MovieServerException for the
 * throwable, that exception is described instead of the original and the tag gets an "s_" prefix.
 * i and e follow the same path and differ only in the CodeLogHelper level.
 */
package com.drarevel.android.cinema.log;

import android.content.Context;

import com.dianping.codelog.CodeLogHelper;
import com.google.gson.Gson;
import com.drarevel.android.cinema.MovieServerException;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.android.service.login.ILoginSession;
import com.meituan.android.movie.tradebase.bridge.ICinemaCommonConfig;
import com.meituan.android.movie.tradebase.exception.MovieExceptionUtils;
import com.meituan.android.movie.tradebase.log.CodeLogContent;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.Collections;
import com.meituan.robust.PatchProxy;

public class MovieCodeLoggerDefault implements IMovieCodeLogger {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void i(Context context, Class caller, String tag, Throwable extra, Object reserve) {
        Object[] objArr = {context, caller, tag, extra, reserve};
        ChangeQuickRedirect changeQuickRedirect = MovieCodeLoggerDefault.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a0e80ce14615033e88d76522c883b171", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a0e80ce14615033e88d76522c883b171");
            return;
        }
        // The server exception takes priority, so its debug info is logged instead of the outer
        // throwable's.
        MovieServerException server = MovieExceptionUtils.findCause(extra, MovieServerException.class);
        if (server != null) {
            // An example: tag "pay" is logged as "s_pay".
            CodeLogHelper.info(caller, "s_" + tag, createMessage(context, MovieExceptionUtils.buildDebugInfo(server, Collections.<Class<? extends Throwable>>emptyList())));
            return;
        }
        // With no server exception in play, the given throwable is described under the unchanged
        // tag.
        CodeLogHelper.info(caller, tag, createMessage(context, MovieExceptionUtils.buildDebugInfo(extra, Collections.<Class<? extends Throwable>>emptyList())));
    }

    @Override
    public void e(Context context, Class caller, String tag, Throwable extra, Object reserve) {
        Object[] objArr = {context, caller, tag, extra, reserve};
        ChangeQuickRedirect changeQuickRedirect = MovieCodeLoggerDefault.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "23a8f558c6033943128f265fd0e69fda", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "23a8f558c6033943128f265fd0e69fda");
            return;
        }
        MovieServerException server = MovieExceptionUtils.findCause(extra, MovieServerException.class);
        if (server != null) {
            // Same server branch as i, written at error level.
            CodeLogHelper.error(caller, "s_" + tag, createMessage(context, MovieExceptionUtils.buildDebugInfo(server, Collections.<Class<? extends Throwable>>emptyList())));
            return;
        }
        CodeLogHelper.error(caller, tag, createMessage(context, MovieExceptionUtils.buildDebugInfo(extra, Collections.<Class<? extends Throwable>>emptyList())));
    }

    /**
     * Builds a JSON entry holding the city name, user id and message.
     */
    private static String createMessage(Context context, String message) {
        Object[] objArr = {context, message};
        ChangeQuickRedirect changeQuickRedirect = MovieCodeLoggerDefault.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "2ce1ac79435f9ea877f6c28de2c5c2cd", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "2ce1ac79435f9ea877f6c28de2c5c2cd");
        }
        // Fields are filled one by one in the order cityName, userId, message. If loading or
        // reading either service throws, that exception is caught, the fields not yet set keep
        // their defaults, and the partial entry is still serialized.
        CodeLogContent pageHolder = new CodeLogContent();
        try {
            // Both services are looked up through the application context, not the caller's
            // context.
            ILoginSession accountService = ServiceLoaderFacade.load(context.getApplicationContext(), ILoginSession.class);
            ICinemaCommonConfig iCinemaCommonConfig = ServiceLoaderFacade.load(context.getApplicationContext(), ICinemaCommonConfig.class);
            pageHolder.cityName = iCinemaCommonConfig.cityName();
            pageHolder.userId = accountService.getUserId();
            pageHolder.message = message;
        } catch (Exception e) {
            e.getMessage();
        }
        // A fresh Gson is built on every call and serializes whatever fields were set.
        return new Gson().toJson(pageHolder);
    }
}
