// Stand-in for the Alita on-device intention SDK: the intention of one scene, told to its observers on each change.
package com.sankuai.waimai.alita.core.intention;

import java.util.concurrent.CopyOnWriteArrayList;

public class IntentionObservable {
    private final CopyOnWriteArrayList<Observer> observers = new CopyOnWriteArrayList<>();
    private AlitaIntention current;

    public interface Observer {
        void onChange(AlitaIntention intention, AlitaIntention previous);
    }

    public Disposable subscribe(final Observer observer) {
        observers.add(observer);
        return new Disposable() {
            @Override
            public void dispose() {
                observers.remove(observer);
            }
        };
    }

    public void publish(AlitaIntention intention) {
        AlitaIntention previous = current;
        current = intention;
        for (Observer observer : observers) {
            observer.onChange(intention, previous);
        }
    }
}
