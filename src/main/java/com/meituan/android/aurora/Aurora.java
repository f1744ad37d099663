package com.meituan.android.aurora;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.os.MessageQueue;

import java.util.ArrayList;
import java.util.List;

/**
 * The aurora launch scheduler of the process's application: the tasks added run on the main thread
 * when it is idle, one per idle pass, those of a lower phase first. Where no application can be
 * read, {@link #getInstance()} is null and callers run their work themselves.
 */
public final class Aurora {
    private static volatile Aurora sInstance;

    private final Application application;
    private final List<AuroraTask> tasks = new ArrayList<>();
    private final List<Integer> phases = new ArrayList<>();
    private boolean idleQueued;

    private Aurora(Application application) {
        this.application = application;
    }

    public static Aurora getInstance() {
        if (sInstance == null) {
            Application application = AuroraApplication.getApplication();
            if (application == null) {
                return null;
            }
            synchronized (Aurora.class) {
                if (sInstance == null) {
                    sInstance = new Aurora(application);
                }
            }
        }
        return sInstance;
    }

    public void addTask(AuroraTask task, int phase) {
        synchronized (tasks) {
            int i = 0;
            while (i < phases.size() && phases.get(i) <= phase) {
                i++;
            }
            tasks.add(i, task);
            phases.add(i, phase);
            if (idleQueued) {
                return;
            }
            idleQueued = true;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
                    @Override
                    public boolean queueIdle() {
                        runNext();
                        synchronized (tasks) {
                            idleQueued = !tasks.isEmpty();
                            return idleQueued;
                        }
                    }
                });
            }
        });
    }

    private void runNext() {
        AuroraTask task;
        synchronized (tasks) {
            if (tasks.isEmpty()) {
                return;
            }
            task = tasks.remove(0);
            phases.remove(0);
        }
        task.execute(application);
    }
}
