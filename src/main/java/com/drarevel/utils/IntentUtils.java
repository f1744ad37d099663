package com.drarevel.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * 应用内跳转：构造与启动 Intent，均转交 MovieIntents
 */
public class IntentUtils {

    public static void startActivity(Context context, Intent intent) {
        MovieIntents.startIntent(context, intent);
    }

    public static void startActivity(Context context, Intent intent, MovieIntents.NavigationCallback callback) {
        MovieIntents.startIntentWithCallback(context, intent, callback);
    }

    public static void startIntent(Context context, Intent intent) {
        MovieIntents.startIntent(context, intent);
    }

    public static void startIntent(Context context, Intent intent, MovieIntents.NavigationCallback callback) {
        MovieIntents.startIntentWithCallback(context, intent, callback);
    }

    public static void startActivitySafely(Context context, Intent intent) {
        MovieIntents.startIntent(context, intent);
    }

    public static void openActivity(Context context, Intent intent) {
        MovieIntents.startIntent(context, intent);
    }

    public static void launch(Context context, Intent intent, MovieIntents.NavigationCallback callback) {
        MovieIntents.startIntentWithCallback(context, intent, callback);
    }

    public static void start(Context context, Intent intent, MovieIntents.NavigationCallback callback) {
        MovieIntents.startIntentWithCallback(context, intent, callback);
    }

    public static void startActivityWithOptions(Context context, Intent intent, MovieIntents.NavigationCallback callback) {
        MovieIntents.startIntentWithCallback(context, intent, callback);
    }

    public static void safeStartActivity(Context context, Intent intent, MovieIntents.NavigationCallback callback) {
        MovieIntents.startIntentWithCallback(context, intent, callback);
    }

    public static void openIntent(Context context, Intent intent, MovieIntents.NavigationCallback callback) {
        MovieIntents.startIntentWithCallback(context, intent, callback);
    }

    public static void openUrl(Context context, String url) {
        MovieIntents.openUri(context, url);
    }

    public static void openUrl(Context context, Intent intent, MovieIntents.NavigationCallback callback) {
        MovieIntents.startIntentWithCallback(context, intent, callback);
    }

    public static void openLink(Context context, String url) {
        MovieIntents.openUri(context, url);
    }

    public static Intent createIntent(String url) {
        return MovieIntents.resolveIntent(url);
    }

    public static Intent buildIntent(String url) {
        return MovieIntents.resolveIntent(url);
    }

    public static Intent createUrlIntent(String url) {
        return MovieIntents.resolveIntent(url);
    }

    public static Intent getUrlIntent(String url) {
        return MovieIntents.resolveIntent(url);
    }

    public static Intent intentFromUrl(String url) {
        return MovieIntents.resolveIntent(url);
    }

    public static Intent parseIntent(String url) {
        return MovieIntents.resolveIntent(url);
    }

    public static Intent toUri(String url) {
        return MovieIntents.buildViewIntentFromUrl(url);
    }

    public static Uri buildUri(String path, String... params) {
        return MovieIntents.buildUri(path, params);
    }

    public static Intent createMovieIntent(long movieId, String movieName, String enName) {
        return MovieIntents.openMovie(movieId, movieName, enName);
    }

    public static Intent createMovieDetailIntent(long movieId, String movieName, String enName) {
        return MovieIntents.openMovie(movieId, movieName, enName);
    }

    public static Intent createMovieDetailIntent(String movieId, String movieName) {
        return MovieIntents.openMovieWithName(movieId, movieName);
    }

    public static Intent getMovieDetailIntent(long movieId, String movieName, String enName) {
        return MovieIntents.openMovie(movieId, movieName, enName);
    }

    public static Intent getMovieDetailIntent(String movieId, String movieName) {
        return MovieIntents.openMovieWithName(movieId, movieName);
    }

    public static Intent movieDetailIntent(long movieId, String movieName, String enName) {
        return MovieIntents.openMovie(movieId, movieName, enName);
    }

    public static Intent buildIntent(long movieId, String movieName, String enName) {
        return MovieIntents.openMovie(movieId, movieName, enName);
    }

    public static Intent buildMovieIntent(long movieId, String movieName, String enName) {
        return MovieIntents.openMovie(movieId, movieName, enName);
    }

    public static Intent createCelebrityIntent(long celebrityId, String name) {
        return MovieIntents.openCelebrityMrn(celebrityId, name);
    }

    public static Intent createActorIntent(long celebrityId, String name) {
        return MovieIntents.openCelebrityMrn(celebrityId, name);
    }

    public static Intent createActorDetailIntent(long celebrityId, String name) {
        return MovieIntents.openCelebrityMrn(celebrityId, name);
    }

    public static Intent createActorNameIntent(long celebrityId, String name) {
        return MovieIntents.openCelebrityMrn(celebrityId, name);
    }

    public static Intent buildActorIntent(long celebrityId, String name) {
        return MovieIntents.openCelebrityMrn(celebrityId, name);
    }

    public static Intent createCinemaListIntent(long movieId, String movieName, String index) {
        return MovieIntents.openMovieSchedule(movieId, movieName, index);
    }

    public static Intent createBuyTicketIntent(long movieId, String movieName, String index) {
        return MovieIntents.openMovieSchedule(movieId, movieName, index);
    }

    public static Intent buildScheduleIntent(long movieId, String movieName, String index) {
        return MovieIntents.openMovieSchedule(movieId, movieName, index);
    }

    public static Intent createBuyIntent(long movieId, String movieName, String index) {
        return MovieIntents.openMovieSchedule(movieId, movieName, index);
    }

    public static Intent createTrailerIntent(String movieName, long movieId, long videoId) {
        return MovieIntents.openMovieVideo(movieName, movieId, videoId);
    }

    public static Intent createVideoIntent(String movieName, long movieId, long videoId) {
        return MovieIntents.openMovieVideo(movieName, movieId, videoId);
    }

    public static Intent createEpisodeIntent(String movieName, long movieId, long videoId) {
        return MovieIntents.openMovieVideo(movieName, movieId, videoId);
    }

    public static Intent createRateIntent(long movieId) {
        return MovieIntents.openMovieScore(movieId);
    }

    public static Intent buildRateIntent(long movieId) {
        return MovieIntents.openMovieScore(movieId);
    }

    public static Intent rateIntent(long movieId) {
        return MovieIntents.openMovieScore(movieId);
    }

    public static Intent createDialogIntent(String title, String message, String consumeContext, int consumeType, int dialogType) {
        return MovieIntents.openDialog(title, message, consumeContext, consumeType, dialogType);
    }

    public static Intent createDialAction() {
        return MovieIntents.dialServiceLine();
    }

    public static Intent getLoginIntent() {
        return MovieIntents.openSignIn();
    }

    public static long parseQueryParameter(Uri uri, String key, MovieIntents.ParseErrorCallback callback) {
        return MovieIntents.getLongParam(uri, key, callback);
    }

    public static long getLongParam(Uri uri, String key, MovieIntents.ParseErrorCallback callback) {
        return MovieIntents.getLongParam(uri, key, callback);
    }

    public static String getStringParam(Uri uri, String key, MovieIntents.ParseErrorCallback callback) {
        return MovieIntents.getStringParam(uri, key, callback);
    }

    public static long parseLong(boolean required, Uri uri, String key, MovieIntents.ParseErrorCallback callback) {
        return MovieIntents.getLongParamOrDefault(required, uri, key, callback);
    }

    public static long parseMovieId(boolean required, Uri uri, String key, MovieIntents.ParseErrorCallback callback) {
        return MovieIntents.getLongParamOrDefault(required, uri, key, callback);
    }

    public static String parseString(boolean required, Uri uri, String key, MovieIntents.ParseErrorCallback callback) {
        return MovieIntents.getStringParamOrDefault(required, uri, key, callback);
    }

    public static void launch(Context context, Intent intent) {
        MovieIntents.startIntent(context, intent);
    }

    public static void startActivityForResult(android.app.Activity activity, Intent intent, int requestCode,
                                              MovieIntents.NavigationCallback callback) {
        MovieIntents.startActivityForResult(activity, intent, requestCode, callback);
    }

    public static Intent uriIntent(String url) {
        return MovieIntents.resolveIntent(url);
    }

    public static Intent webIntent(String url) {
        return MovieIntents.openWebUrl(url);
    }

    public static Intent createWebIntent(String url) {
        return MovieIntents.openWebUrl(url);
    }

    public static Intent createViewIntent(String url) {
        return MovieIntents.buildViewIntentFromUrl(url);
    }

    public static Uri createUri(String path, String... params) {
        return MovieIntents.buildUri(path, params);
    }

    public static long getLongParam(boolean required, Uri uri, String key, MovieIntents.ParseErrorCallback callback) {
        return MovieIntents.getLongParamOrDefault(required, uri, key, callback);
    }

    public static long getLongParameter(Uri uri, String key, MovieIntents.ParseErrorCallback callback) {
        return MovieIntents.getLongParam(uri, key, callback);
    }

    public static long getQueryParameter(Uri uri, String key, MovieIntents.ParseErrorCallback callback) {
        return MovieIntents.getLongParam(uri, key, callback);
    }

    public static String getStringParam(boolean required, Uri uri, String key, MovieIntents.ParseErrorCallback callback) {
        return MovieIntents.getStringParamOrDefault(required, uri, key, callback);
    }

    public static String getParam(boolean required, Uri uri, String key, MovieIntents.ParseErrorCallback callback) {
        return MovieIntents.getStringParamOrDefault(required, uri, key, callback);
    }

    public static int getIntParam(Uri uri, String key, MovieIntents.ParseErrorCallback callback) {
        return MovieIntents.getIntParam(uri, key, callback);
    }

    public static int getIntParameter(Uri uri, String key, MovieIntents.ParseErrorCallback callback) {
        return MovieIntents.getIntParam(uri, key, callback);
    }

    public static long getLong(Uri uri, long defaultValue, String... keys) {
        return UriParamUtils.getLongParam(uri, defaultValue, keys);
    }

    public static long getLongParameter(Uri uri, long defaultValue, String... keys) {
        return UriParamUtils.getLongParam(uri, defaultValue, keys);
    }

    public static int getInt(Uri uri, int defaultValue, String... keys) {
        return UriParamUtils.getIntParam(uri, defaultValue, keys);
    }

    public static void jumpToUrl(Context context, String url) {
        MovieIntents.openUri(context, url);
    }

    public static void openSchema(Context context, String url) {
        MovieIntents.openUri(context, url);
    }

    public static long getNumberParam(boolean required, Uri uri, String key, MovieIntents.ParseErrorCallback callback) {
        return MovieIntents.getLongParamOrDefault(required, uri, key, callback);
    }

    public static int getIntParam(int defaultValue, Uri uri, String key, MovieIntents.ParseErrorCallback callback) {
        return MovieIntents.getIntParamOrDefault(defaultValue, uri, key, callback);
    }
}
