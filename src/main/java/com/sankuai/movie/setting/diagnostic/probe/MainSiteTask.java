/*
 * Tests whether the main site can be reached by sending one network request through
 * MovieSnsRepository and blocking until a callback fires. The success callback or the error
 * callback writes a log line, stores the outcome in done and releases latch; check() waits on
 * latch and then returns done.
 */
package com.sankuai.movie.setting.diagnostic.probe;

import com.drarevel.android.service.net.NetCacheTime;
import com.drarevel.rest.model.TabTitle;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.data.MovieSnsRepository;
import com.sankuai.movie.setting.diagnostic.model.TaskConfig;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

import rx.functions.Action1;

/**
 * 主站检测 通过一个网络请求来测试
 */
public final class MainSiteTask extends DiagnosticTask {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Holds the outcome that a callback writes and that check() reads once the latch opens. It is
     * atomic because the callbacks may run on a thread other than the waiting one.
     */
    public AtomicBoolean done;

    /**
     * Created with count 1, once per instance, so only the first check() waits; a later call
     * returns at once with the earlier outcome.
     */
    public CountDownLatch latch;

    public MainSiteTask(String name, TaskConfig config, boolean critical) {
        // The critical argument is ignored, so this task is always non-critical.
        super(name, config, false);
        if (PatchProxy.isSupport(new Object[]{name, config, new Byte((byte) 0)}, this, changeQuickRedirect, 8856221)) {
            PatchProxy.accessDispatch(new Object[]{name, config, new Byte((byte) 0)}, this, changeQuickRedirect, 8856221);
            return;
        }
        latch = new CountDownLatch(1);
        done = new AtomicBoolean(false);
    }

    @Override
    public final boolean check() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6253641)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6253641));
        }
        MovieSnsRepository movieSnsRepository = new MovieSnsRepository(MovieApplication.getInstance());
        movieSnsRepository.getChannelTitles("force_network", NetCacheTime.ZERO).subscribe(new Action1<List<TabTitle>>() {

            @Override
            public void call(List<TabTitle> result) {
                // A null list counts as a failure; any non-null list, even an empty one, counts as
                // success.
                if (result != null) {
                    log.append("\u4e3b\u7ad9\u8bbf\u95ee\u6210\u529f");
                    done.set(true);
                } else {
                    log.append("\u4e3b\u7ad9\u8bbf\u95ee\u5931\u8d25\uff0c\u8fd4\u56de\u6570\u636e\u4f4d\u7a7a");
                    done.set(false);
                }
                latch.countDown();
            }
        }, new Action1<Throwable>() {

            @Override
            public void call(Throwable throwable) {
                log.append(throwable.getMessage()).append("\n");
                log.append("\u4e3b\u7ad9\u8bbf\u95ee\u5931\u8d25\uff01");
                done.set(false);
                latch.countDown();
            }

        });
        try {
            // There is no timeout: the thread blocks until one of the two callbacks counts the
            // latch down.
            latch.await();
        } catch (InterruptedException e) {
            // keep the interrupt status; the request did not finish
            Thread.currentThread().interrupt();
            return false;
        }
        return done.get();
    }

}
