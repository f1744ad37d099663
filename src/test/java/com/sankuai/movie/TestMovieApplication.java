package com.sankuai.movie;

import com.meituan.passport.RecommendUserManager;
import com.meituan.passport.UserCenter;

import org.robolectric.TestLifecycleApplication;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

// The application of every test: Robolectric takes Test<name of the manifest's application> in its package in
// its place. It starts as the app does (MovieApplication.onCreate); after each test the account singleton,
// which outlives the test's application in the one JVM, is dropped, as a new process would, so the next
// application's start subscribes to a fresh one. Otherwise each earlier application's login subscribers
// (push switches sync, login broadcast) stay on it and all of them answer every later sign-in.
public class TestMovieApplication extends MovieApplication implements TestLifecycleApplication {

    @Override
    public void beforeTest(Method method) {
    }

    @Override
    public void prepareTest(Object test) {
    }

    @Override
    public void afterTest(Method method) {
        try {
            Field instance = UserCenter.class.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
            RecommendUserManager.instance = null;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
