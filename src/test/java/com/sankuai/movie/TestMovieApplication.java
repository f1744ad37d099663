package com.sankuai.movie;

import com.drarevel.android.data.mc.ShortCommentDataRepository;
import com.drarevel.android.serviceloader.ServiceCache;
import com.meituan.android.common.locate.controller.LocateController;
import com.meituan.passport.RecommendUserManager;
import com.meituan.passport.UserCenter;
import com.sankuai.movie.account.service.AccountService;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.TestLifecycleApplication;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Method;
import java.util.Deque;

// The application of every test: Robolectric takes Test<name of the manifest's application> in its package in
// its place. It starts as the app does (MovieApplication.onCreate); after each test the account singletons
// (passport's UserCenter with its recommend-user list, and the app's AccountService on it), which outlive the
// test's application in the one JVM, are dropped, as a new process would, so the next application's start
// subscribes to fresh ones.
// Otherwise each earlier application's login subscribers (push switches sync, login broadcast) stay on them
// and all of them answer every later sign-in.
// The default EventBus outlives the test too: a delivery to the main thread that a test left pending is
// dropped with the test's main looper, and its poster, still marked active, would post no later event to
// the main thread; it is marked idle, its queue empty.
// The service loader's cached providers (the login session on the dropped AccountService among them) are
// dropped as well, so the next test's calls get providers of its own application.
// The locate SDK's controller outlives it as well: its last fixes and running flag are cleared, as a new
// process starts without them.
// So does Material's bar queue (SnackbarManager): a bar that a test left up would hold the next test's bars
// back until it went down; it is dropped.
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
        ShortCommentDataRepository.instance = null;
        RecommendUserManager.instance = null;
        synchronized (ServiceCache.LOCK) {
            ServiceCache.providers.clear();
        }
        Object poster = ReflectionHelpers.getField(EventBus.getDefault(), "mainThreadPoster");
        Object queue = ReflectionHelpers.getField(poster, "queue");
        synchronized (queue) {
            ReflectionHelpers.setField(queue, "head", null);
            ReflectionHelpers.setField(queue, "tail", null);
        }
        ReflectionHelpers.setField(poster, "handlerActive", false);
        LocateController.started = false;
        ((Deque<?>) ReflectionHelpers.getField(LocateController.getInstance(), "lastPoints")).clear();
        ReflectionHelpers.setStaticField(ReflectionHelpers.loadClass(getClassLoader(),
                "com.google.android.material.snackbar.SnackbarManager"), "snackbarManager", null);
    }
}
