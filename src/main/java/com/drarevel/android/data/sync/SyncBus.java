/*
 * Keeps one serialized PublishSubject per SyncData class in a static map, created on first request
 * under the class lock, so every poster and observer of a class shares the same stream.
 */
package com.drarevel.android.data.sync;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

import rx.subjects.PublishSubject;
import rx.subjects.Subject;

/**
 * 提供不同类型Subject, 保证多线程安全
 */
public final class SyncBus {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static Map<Class, Subject> subjects = new HashMap<>();

    /**
     * 根据SyncData类型获取唯一的Subject
     */
    public synchronized static Subject getSubject(Class klass) {
        if (PatchProxy.isSupport(new Object[]{klass}, null, changeQuickRedirect, 4306069)) {
            return (Subject) PatchProxy.accessDispatch(new Object[]{klass}, null, changeQuickRedirect, 4306069);
        }
        if (subjects.containsKey(klass)) {
            return subjects.get(klass);
        }
        // toSerialized lets onNext be called from several threads safely, and a PublishSubject
        // replays nothing, so subscribers only see items emitted after they subscribe.
        Subject subject = PublishSubject.create().toSerialized();
        subjects.put(klass, subject);
        return subject;
    }
}
