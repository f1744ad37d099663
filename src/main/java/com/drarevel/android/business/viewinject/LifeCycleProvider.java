/*
 * Limits rx streams to a page's lifetime: the transformer from bindToLifecycle lets items through
 * until the page is destroyed. FragmentImpl builds it from a LifecycleOwner, and the four classes
 * below only pass their owner on.
 */
package com.drarevel.android.business.viewinject;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import rx.Observable;
import rx.subjects.BehaviorSubject;

/**
 * 让请求随页面销毁而结束：bindToLifecycle 得到的变换在页面销毁时终止上游
 */
public interface LifeCycleProvider {

    <T> Observable.Transformer<T, T> bindToLifecycle();

    /**
     * Another name for bindToLifecycle, with the same result.
     */
    default <T> Observable.Transformer<T, T> bindLifecycle() {
        return bindToLifecycle();
    }

    /**
     * 绑定到一个 Fragment（或任一 LifecycleOwner）的生命周期，需在主线程创建
     */
    class FragmentImpl implements LifeCycleProvider {
        /**
         * A BehaviorSubject keeps the TRUE it received on ON_DESTROY, so a stream bound after
         * destruction ends as soon as it is subscribed.
         */
        private final BehaviorSubject<Boolean> destroyed = BehaviorSubject.create();

        public FragmentImpl(LifecycleOwner owner) {
            owner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    destroyed.onNext(Boolean.TRUE);
                }
            });
        }

        @Override
        public <T> Observable.Transformer<T, T> bindToLifecycle() {
            // takeUntil ends the stream with completion, not an error, when destroyed emits.
            return observable -> observable.takeUntil(destroyed);
        }
    }

    class FragmentProvider extends FragmentImpl {
        public FragmentProvider(LifecycleOwner owner) {
            super(owner);
        }
    }

    class FragmentBridge extends FragmentImpl {
        public FragmentBridge(LifecycleOwner owner) {
            super(owner);
        }
    }

    class FragmentLifeCycle extends FragmentImpl {
        public FragmentLifeCycle(LifecycleOwner owner) {
            super(owner);
        }
    }

    class FragmentLifecycle extends FragmentImpl {
        public FragmentLifecycle(LifecycleOwner owner) {
            super(owner);
        }
    }
}
