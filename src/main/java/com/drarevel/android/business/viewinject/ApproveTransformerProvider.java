package com.drarevel.android.business.viewinject;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import rx.Observable;
import rx.functions.Func1;
import rx.subjects.BehaviorSubject;

/**
 * Gives the views of a page the transformer that their approve, follow and vote requests go
 * through: the request ends when the page is destroyed.
 */
public interface ApproveTransformerProvider extends LifeCycleProvider {

    <T> Observable.Transformer<T, T> getLoadingTransformer();

    /** The page events that a FragmentLifecycle can be driven by. */
    enum ViewEvent {
        RESUME,
        DESTROY
    }

    /**
     * Bound to a LifecycleOwner, or to a stream of ViewEvents; DESTROY ends the requests.
     */
    class FragmentLifecycle implements ApproveTransformerProvider {
        private final Observable<?> destroyed;

        public FragmentLifecycle(LifecycleOwner owner) {
            final BehaviorSubject<Boolean> subject = BehaviorSubject.create();
            owner.getLifecycle().addObserver(new LifecycleEventObserver() {
                @Override
                public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        subject.onNext(Boolean.TRUE);
                    }
                }
            });
            this.destroyed = subject;
        }

        public FragmentLifecycle(Observable<ViewEvent> events) {
            this.destroyed = events.filter(new Func1<ViewEvent, Boolean>() {
                @Override
                public Boolean call(ViewEvent event) {
                    return event == ViewEvent.DESTROY;
                }
            });
        }

        @Override
        public <T> Observable.Transformer<T, T> bindToLifecycle() {
            return new Observable.Transformer<T, T>() {
                @Override
                public Observable<T> call(Observable<T> observable) {
                    return observable.takeUntil(destroyed);
                }
            };
        }

        @Override
        public <T> Observable.Transformer<T, T> getLoadingTransformer() {
            return bindToLifecycle();
        }
    }
}
