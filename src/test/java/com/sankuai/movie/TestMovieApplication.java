package com.sankuai.movie;

import com.meituan.passport.RecommendUserManager;
import com.meituan.passport.UserCenter;
import com.sankuai.movie.account.service.AccountService;

import org.robolectric.TestLifecycleApplication;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Method;

// The application of every test: Robolectric takes Test<name of the manifest's application> in its package in
// its place. It starts as the app does (MovieApplication.onCreate); after each test the account singletons
// (passport's UserCenter with its recommend-user list, and the app's AccountService on it), which outlive the
// test's application in the one JVM, are dropped, as a new process would, so the next application's start
// subscribes to fresh ones.
// Otherwise each earlier application's login subscribers (push switches sync, login broadcast) stay on them
// and all of them answer every later sign-in.
public class TestMovieApplication extends MovieApplication implements TestLifecycleApplication {

    @Override
    public void beforeTest(Method method) {
    }

    @Override
    public void prepareTest(Object test) {
    }

    @Override
    public void afterTest(Method method) {
        ReflectionHelpers.setStaticField(UserCenter.class, "instance", null);
        AccountService.instance = null;
        RecommendUserManager.instance = null;
    }
}
