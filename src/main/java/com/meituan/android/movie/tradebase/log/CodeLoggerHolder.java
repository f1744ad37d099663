package com.meituan.android.movie.tradebase.log;

/**
 * Holds the code logger that MovieCodeLog writes through; the default one is used until the app
 * sets another.
 */
public final class CodeLoggerHolder {
    private static volatile IMovieCodeLogger logger;

    private CodeLoggerHolder() {
    }

    public static void set(IMovieCodeLogger codeLogger) {
        logger = codeLogger;
    }

    public static IMovieCodeLogger get() {
        if (logger == null) {
            logger = new MovieCodeLoggerDefault();
        }
        return logger;
    }
}
