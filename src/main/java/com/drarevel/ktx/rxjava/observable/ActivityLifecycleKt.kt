/*
 * Turns an activity's lifecycle into RxLifecycle transformers. Both extensions read an event
 * subject from a LifecycleViewModel scoped to the activity, and reading it also hooks that view
 * model's observer onto the activity lifecycle, so the subject keeps receiving events.
 */
package com.drarevel.ktx.rxjava.observable

import androidx.activity.ComponentActivity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import com.trello.rxlifecycle.ActivityEvent
import com.trello.rxlifecycle.RxLifecycle
import rx.Observable
import rx.subjects.BehaviorSubject

fun <T> FragmentActivity.bindToLifecycle(): Observable.Transformer<T, T> {
    return RxLifecycle.bindActivity(lifecycleSubject)
}

fun <T> FragmentActivity.bindUntilEvent(event: ActivityEvent): Observable.Transformer<T, T> {
    return RxLifecycle.bindUntilActivityEvent(lifecycleSubject, event)
}

/**
 * Each read returns the one view model stored under its class name for this activity, so repeated
 * binds share one subject and one observer object.
 */
private val ComponentActivity.lifecycleSubject: BehaviorSubject<ActivityEvent>
    get() {
        val viewModel = ViewModelProvider(this).get(
            LifecycleViewModel::class.java.name,
            LifecycleViewModel::class.java
        )
        lifecycle.addObserver(viewModel.getLifecycleObserver())
        val subject = viewModel.getFragmentSubject()
        // Kept across a configuration change, the subject still holds the old activity's DESTROY;
        // the new activity's streams start from CREATE.
        if (subject.value == ActivityEvent.DESTROY && lifecycle.currentState != Lifecycle.State.DESTROYED) {
            subject.onNext(ActivityEvent.CREATE)
        }
        return subject
    }
