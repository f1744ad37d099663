package com.facebook.react.log;

import java.util.Iterator;
import java.util.LinkedList;

/**
 * Keeps a stack of pages with the top at the head of the list. Each entry holds node counts for
 * its page, and all increments go to the top entry.
 */
public final class ReactPageManager {

    /**
     * The entry of the Page stack.
     */
    public static class ReactPageEntry {
        private ReactPage mPage;

        /**
         * The number of JS nodes generated in the current page.
         */
        private volatile int mJSNodeCreatedCount;
        /**
         * The number of Native nodes generated in the current page.
         */
        private volatile int mNativeNodeCreatedCount;

        public ReactPage getPage() {
            return mPage;
        }

        public void setPage(ReactPage page) {
            this.mPage = page;
        }

        public int getJSNodeCreatedCount() {
            return mJSNodeCreatedCount;
        }

        public void setJSNodeCreatedCount(int jsNodeCreatedCount) {
            mJSNodeCreatedCount = jsNodeCreatedCount;
        }

        public int getNativeNodeCreatedCount() {
            return mNativeNodeCreatedCount;
        }

        public void setNativeNodeCreatedCount(int nativeNodeCreatedCount) {
            mNativeNodeCreatedCount = nativeNodeCreatedCount;
        }

        public void incJSNodeCreatedCount() {
            ++mJSNodeCreatedCount;
        }

        public void incNativeNodeCreatedCount() {
            ++mNativeNodeCreatedCount;
        }
    }

    /**
     * volatile so that the double-checked locking in sharedInstance publishes a fully constructed
     * instance to other threads.
     */
    private volatile static ReactPageManager sInstance = null;

    /**
     * Cannot instantiate from outside.
     */
    private ReactPageManager() {
    }

    /**
     * Double checks the singleton instance object to make sure it's initialized correctly.
     *
     * @return The singleton instance object
     */
    public static ReactPageManager sharedInstance() {
        if (sInstance == null) {
            synchronized (ReactPageManager.class) {
                if (sInstance == null) {
                    sInstance = new ReactPageManager();
                }
            }
        }

        return sInstance;
    }

    /**
     * The React page stack.
     */
    private LinkedList<ReactPageEntry> mPageStack = new LinkedList<>();

    /**
     * Gets the {@link ReactPageEntry} object corresponding to the current page，then put it on
     * the top of the Page stack.
     *
     * @param page The current Page.
     */
    public final synchronized void pageEnter(ReactPage page) {
        if (page == null) {
            return;
        }

        // Re-entering the page already on top returns early and keeps its counts unchanged.
        ReactPageEntry topPageEntry = mPageStack.peekFirst();
        if (topPageEntry != null && topPageEntry.getPage() == page) {
            // The page is already on the top of the Page Stack, no need to repush it.
            return;
        }

        // Finds the corresponding PageEntry in the stack,
        // and uses it if it exists, otherwise creates a new one.
        ReactPageEntry pageEntry = null;
        // Pages are matched by reference (==). A page found deeper in the stack is moved to the
        // top with its existing counts, so each page appears at most once.
        Iterator<ReactPageEntry> iterator = mPageStack.iterator();
        while (iterator.hasNext()) {
            ReactPageEntry entry = iterator.next();
            if (entry != null && entry.getPage() == page) {
                iterator.remove();
                pageEntry = entry;
                break;
            }
        }

        if (pageEntry == null) {
            // The corresponding PageEntry does not exists, creates a new one.
            pageEntry = new ReactPageEntry();
            pageEntry.setPage(page);
        }

        // From here on, incJSNodeCreatedCount and incNativeNodeCreatedCount count against this
        // page.
        mPageStack.addFirst(pageEntry);
    }

    /**
     * Finds the corresponding {@link ReactPageEntry} in the Page stack,
     * and delete it from the Page stack.
     *
     * @param page The page to be deleted.
     */
    public final synchronized void pageExit(ReactPage page) {
        // A null page or an empty stack does nothing. A page that is not in the stack is also
        // ignored.
        if (page == null || mPageStack.isEmpty()) {
            return;
        }

        Iterator<ReactPageEntry> iterator = mPageStack.iterator();
        while (iterator.hasNext()) {
            ReactPageEntry entry = iterator.next();
            if (entry != null && entry.getPage() == page) {
                // The entry can sit at any depth, not only the top. Its counts are handed over
                // before it is removed, and only the first match is removed.
                traceViewCreated(entry.getPage(), entry.getJSNodeCreatedCount(),
                        entry.getNativeNodeCreatedCount());
                // Deletes the specified PageEntry from the stack.
                iterator.remove();
                return;
            }
        }
    }

    /**
     * Gets the top PageEntry to record the number of JSNodes created.
     */
    public final synchronized void incJSNodeCreatedCount() {
        if (mPageStack.isEmpty()) {
            return;
        }

        // Only the top page is counted. When the stack is empty, the increment is dropped.
        ReactPageEntry pageEntry = mPageStack.peekFirst();
        if (pageEntry != null) {
            pageEntry.incJSNodeCreatedCount();
        }
    }

    /**
     * Gets the top PageEntry to record the number of NativeNodes created.
     */
    public final synchronized void incNativeNodeCreatedCount() {
        if (mPageStack.isEmpty()) {
            return;
        }

        ReactPageEntry pageEntry = mPageStack.peekFirst();
        if (pageEntry != null) {
            pageEntry.incNativeNodeCreatedCount();
        }
    }

    /**
     * Handles the node counts of a page leaving the Page stack.
     *
     * @param page                       The corresponding Page.
     * @param jsNodeCreatedCount         The number of JSNodes created by the specified page.
     * @param nativeViewNodeCreatedCount The number of NativeNodes created by the specified page.
     */
    private void traceViewCreated(ReactPage page, int jsNodeCreatedCount,
                                  int nativeViewNodeCreatedCount) {
        if (page == null) {
            return;
        }

        if (ReactPageTracer.getInstance().getTraceListener() != null) {
            page.getClass().getName();
        }
    }

    /**
     * Returns the internal list itself, so changes made through it alter the stack.
     */
    public final LinkedList<ReactPageEntry> getReactPageStack() {
        return mPageStack;
    }
}
