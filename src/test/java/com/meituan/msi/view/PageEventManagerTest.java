/*
 * Registers Recorder instances on a PageEventManager in each role it offers: page API listener,
 * view listener, page lifecycle listener, page callback and container lifecycle observer. It then
 * fires events and compares the recorded strings. The first test shows that activity events reach
 * only the listener keyed by the same page id, that destroy drops that page's listeners, and that
 * removing a listener stops delivery. The second shows that state and callback calls reach the
 * page's lifecycle listener, and that container events reach observers until onDestroy clears
 * them.
 */
package com.meituan.msi.view;

import static org.junit.Assert.assertEquals;

import com.meituan.msi.bean.EventPayload;
import com.meituan.msi.lifecycle.ApiInvokeBase;
import com.meituan.msi.lifecycle.ContainerLifecycle;
import com.meituan.msi.lifecycle.PageCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PageEventManagerTest {

    /** Writes down each event it gets, as "event:page". */
    static final class Recorder extends ApiInvokeBase implements PageStateListener, PageCallback, ContainerLifecycle {
        /**
         * One list serves every interface, so the order across different kinds of event is kept.
         */
        final List<String> events = new ArrayList<>();

        @Override public void onActivityCreate(int id, EventPayload p) { events.add("create:" + id); }
        @Override public void onActivityStart(int id, EventPayload p) { events.add("start:" + id); }
        @Override public void onActivityResume(int id, EventPayload p) { events.add("resume:" + id); }
        @Override public void onActivityPause(int id, EventPayload p) { events.add("pause:" + id); }
        @Override public void onActivityStop(int id, EventPayload p) { events.add("stop:" + id); }
        @Override public void onActivityDestroy(int id, EventPayload p) { events.add("destroy:" + id); }
        @Override public void onStateEvent(int id) { events.add("state:" + id); }
        @Override public void resetState() { events.add("reset"); }
        @Override public void onPageResume(int id) { events.add("pageResume:" + id); }
        @Override public void onPagePause(int id) { events.add("pagePause:" + id); }
        @Override public void onCreate() { events.add("containerCreate"); }
        @Override public void onShow() { events.add("containerShow"); }
        @Override public void onHide() { events.add("containerHide"); }
        @Override public void onDestroy() { events.add("containerDestroy"); }
    }

    @Test
    public void aPageHearsOnlyItsOwnEventsUntilItIsDestroyed() {
        PageEventManager manager = new PageEventManager();
        Recorder page42 = new Recorder();
        Recorder page7 = new Recorder();
        Recorder view = new Recorder();
        // Listeners are keyed by the page id as a string, while events carry it as an int; event
        // 42 reaches the listener under "42".
        manager.addPageApiListener("42", page42);
        manager.addPageApiListener("7", page7);
        manager.addViewListener(view);

        manager.onActivityCreate(42, new EventPayload());
        manager.onActivityResume(42, null);
        manager.onActivityDestroy(42, null);
        manager.onActivityPause(42, null); // the page's holder is gone: no one hears it
        // Page 7 is unaffected by page 42's destroy and still hears its own stop.
        manager.onActivityStop(7, null);

        assertEquals("[create:42, resume:42, destroy:42]", page42.events.toString());
        assertEquals("[stop:7]", page7.events.toString());
        assertEquals("[create:42]", view.events.toString()); // views hear creation of any page

        manager.removePageApiListener("7", page7);
        // The start goes unrecorded because page 7's listener was removed just above.
        manager.onActivityStart(7, null);
        assertEquals("[stop:7]", page7.events.toString());
    }

    @Test
    public void stateListenersAndCallbacksFollowTheirPageAndTheContainerDestroyClearsAll() {
        PageEventManager manager = new PageEventManager();
        Recorder listener = new Recorder();
        Recorder observer = new Recorder();
        // The same Recorder is both the lifecycle listener and the callback for page 3, so state,
        // pause, resume and reset entries all land in one list.
        manager.addPageLifecycleListener("3", listener);
        manager.addPageCallback("3", listener);
        manager.addLifecycleObserver(observer);

        manager.notifyCallbackStart(3);
        manager.onStateEvent(3);
        manager.notifyCallbackEnd(3);
        manager.resetState(3);
        manager.notifyCallbackStart(4); // another page: nothing registered
        // The four calls on page 3 give four entries. resetState(3) reaches the listener's
        // resetState, which takes no arguments.
        assertEquals("[state:3, pagePause:3, pageResume:3, reset]", listener.events.toString());

        manager.onCreate();
        manager.onShow();
        manager.onHide();
        manager.onDestroy();
        manager.onShow(); // the observers were dropped on destroy
        // Page 3's list stays at four after this, so destroy also dropped the page's listener and
        // callback.
        manager.notifyCallbackStart(3);
        assertEquals("[containerCreate, containerShow, containerHide, containerDestroy]", observer.events.toString());
        assertEquals(4, listener.events.size());
    }
}
