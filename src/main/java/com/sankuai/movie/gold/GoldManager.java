package com.sankuai.movie.gold;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps track of the page the user is on for the gold reward task, and of the page events not yet
 * reported; flush hands the pending events over and starts a new batch.
 */
public final class GoldManager {
    private static volatile GoldManager instance;

    private String currentPage;
    private final List<String> pendingEvents = new ArrayList<>();
    private WeakReference<FragmentActivity> boundActivity;
    private WeakReference<Fragment> boundPage;

    private GoldManager() {
    }

    public static GoldManager getInstance() {
        if (instance == null) {
            synchronized (GoldManager.class) {
                if (instance == null) {
                    instance = new GoldManager();
                }
            }
        }
        return instance;
    }

    public synchronized void enterPage(String page) {
        currentPage = page;
        pendingEvents.add(page);
    }

    public synchronized void onPageShow(String event) {
        pendingEvents.add(currentPage == null ? event : currentPage + ":" + event);
    }

    /**
     * A dialog over the current page has closed: the page is in front again and counts as entered
     * once more.
     */
    public synchronized void onDialogDismissed() {
        if (currentPage != null) {
            pendingEvents.add(currentPage);
        }
    }

    /**
     * Drops the events gathered so far; the task starts over from the current page.
     */
    public synchronized void refresh() {
        pendingEvents.clear();
        if (currentPage != null) {
            pendingEvents.add(currentPage);
        }
    }

    /**
     * Holds the page that shows the gold task until release; weak, so the page can still go.
     */
    public synchronized void bind(FragmentActivity activity, Fragment page) {
        boundActivity = new WeakReference<>(activity);
        boundPage = new WeakReference<>(page);
    }

    public synchronized void release() {
        boundActivity = null;
        boundPage = null;
    }

    public synchronized List<String> flush() {
        List<String> events = new ArrayList<>(pendingEvents);
        pendingEvents.clear();
        return events;
    }
}
