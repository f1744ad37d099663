/*
 * Writes info and error entries to the code log, each with a JSON body holding city name, user id
 * and debug text for a throwable. i and e follow the same path: look for a MovieServerException
 * through MovieExceptionUtils.findCause and, when one is returned, log its debug info under an
 * "s_"-prefixed name; otherwise log the throwable itself under the plain name. createMessage fills
 * a CodeLogContent from services loaded through ServiceLoaderFacade and turns it into JSON with
 * Gson.
 */
package com.meituan.android.movie.tradebase.log;

import java.util.Collections;

import android.content.Context;

import com.dianping.codelog.CodeLogHelper;
import com.google.gson.Gson;
import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.android.movie.tradebase.bridge.ICinemaCommonConfig;
import com.meituan.android.movie.tradebase.exception.MovieExceptionUtils;
import com.meituan.android.movie.tradebase.exception.MovieServerException;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MovieCodeLoggerDefault implements IMovieCodeLogger {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void i(Context context, Class tag, String logName, Throwable e, Object message) {
        Object[] objArr = new Object[]{context, tag, logName, e, message};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "196cdf7cc6474c9225a5f4d30c2872c1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "196cdf7cc6474c9225a5f4d30c2872c1");
            return;
        }
        // When findCause returns a server exception, it rather than e supplies the debug info and
        // the name gains a prefix, e.g. "pay" is logged as "s_pay".
        MovieServerException movieError = MovieExceptionUtils.findCause(e, MovieServerException.class);
        if (movieError != null) {
            CodeLogHelper.info(tag, "s_" + logName, createMessage(context, MovieExceptionUtils.buildDebugInfo(movieError, Collections.<Class<? extends Throwable>>emptyList())));
            return;
        }
        CodeLogHelper.info(tag, logName, createMessage(context, MovieExceptionUtils.buildDebugInfo(e, Collections.<Class<? extends Throwable>>emptyList())));
    }

    @Override
    public void e(Context context, Class tag, String logName, Throwable e, Object message) {
        Object[] objArr = new Object[]{context, tag, logName, e, message};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a927cb876a00092c395062a256c1df02", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a927cb876a00092c395062a256c1df02");
            return;
        }
        // Same split as in i, sent to CodeLogHelper at error level.
        MovieServerException movieError = MovieExceptionUtils.findCause(e, MovieServerException.class);
        if (movieError != null) {
            CodeLogHelper.error(tag, "s_" + logName, createMessage(context, MovieExceptionUtils.buildDebugInfo(movieError, Collections.<Class<? extends Throwable>>emptyList())));
            return;
        }
        CodeLogHelper.error(tag, logName, createMessage(context, MovieExceptionUtils.buildDebugInfo(e, Collections.<Class<? extends Throwable>>emptyList())));
    }

    private static String createMessage(Context context, String errorMsg) {
        Object[] objArr = new Object[]{context, errorMsg};
        String msg = "357d5d342283c9cce2a76e3156d091e6";
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, msg, 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, msg);
        }
        CodeLogContent logInfo = new CodeLogContent();

        try {
            // Both services are resolved from the application context. Any exception in this block
            // is caught and the object is still serialized: fields set before the failure keep
            // their values and the rest stay unset, so message is missing whenever either lookup
            // fails, because it is assigned last.
            ILoginSession session = ServiceLoaderFacade.load(context.getApplicationContext(), ILoginSession.class);
            ICinemaCommonConfig commonConfig = ServiceLoaderFacade.load(context.getApplicationContext(), ICinemaCommonConfig.class);
            logInfo.cityName = commonConfig.cityName();
            logInfo.userId = session.getUserId();
            logInfo.message = errorMsg;
        } catch (Exception e) {
            e.getMessage();
        }

        // A new Gson per call turns the object into the JSON string that i and e pass on.
        return (new Gson()).toJson(logInfo);
    }
}
