/*
 * Keeps lifecycle event subjects in a ViewModel so they survive activity recreation, and
 * translates Android lifecycle callbacks into RxLifecycle events. The observer maps each Lifecycle
 * event from CREATE to DESTROY onto both subjects. Each subject is built lazily on its first get,
 * and building it raises its bound flag. Until then, events for that subject are dropped rather
 * than queued, so a subject only sees events that arrive after its first fetch.
 */
package com.drarevel.ktx.rxjava.observable

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import com.trello.rxlifecycle.ActivityEvent
import com.trello.rxlifecycle.FragmentEvent
import rx.subjects.BehaviorSubject

/**
 * The lazy delegates here use Kotlin's default synchronized mode, so each subject and the observer
 * are built once even if first read from several threads.
 */
class LifecycleViewModel : ViewModel() {

    // Set once the matching subject has been created, so events are only pushed to subjects in use.
    @Volatile
    private var activityBound = false

    /**
     * Volatile so that a flag raised on one thread is seen by the thread that delivers lifecycle
     * callbacks; false until fragmentSubject's initializer runs.
     */
    @Volatile
    private var fragmentBound = false

    fun setActivityBound(bound: Boolean) {
        activityBound = true
    }

    fun isActivityBound() = activityBound

    fun setFragmentBound(bound: Boolean) {
        fragmentBound = true
    }

    fun isFragmentBound() = fragmentBound

    /**
     * The JvmName renames the getter generated for this delegated property, which would otherwise
     * clash on the JVM with getActivitySubject() below.
     */
    @get:JvmName("activitySubjectValue")
    private val activitySubject: BehaviorSubject<FragmentEvent> by lazy {
        setActivityBound(true)
        BehaviorSubject.create()
    }

    @get:JvmName("fragmentSubjectValue")
    private val fragmentSubject: BehaviorSubject<ActivityEvent> by lazy {
        setFragmentBound(true)
        BehaviorSubject.create()
    }

    fun getActivitySubject() = activitySubject

    fun getFragmentSubject() = fragmentSubject

    @get:JvmName("lifecycleObserverValue")
    private val lifecycleObserver: LifecycleEventObserver by lazy {
        object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                // Each event goes to both subjects under the same name. For example, ON_STOP
                // pushes FragmentEvent.STOP to activitySubject and ActivityEvent.STOP to
                // fragmentSubject, each only if that subject is bound.
                when (event) {
                    Lifecycle.Event.ON_CREATE -> {
                        // Checking the flag rather than reading the property keeps the lazy
                        // initializer from creating a subject only to push into it.
                        if (isActivityBound()) {
                            activitySubject.onNext(FragmentEvent.CREATE)
                        }
                        if (isFragmentBound()) {
                            fragmentSubject.onNext(ActivityEvent.CREATE)
                        }
                    }
                    Lifecycle.Event.ON_START -> {
                        if (isActivityBound()) {
                            activitySubject.onNext(FragmentEvent.START)
                        }
                        if (isFragmentBound()) {
                            fragmentSubject.onNext(ActivityEvent.START)
                        }
                    }
                    Lifecycle.Event.ON_RESUME -> {
                        if (isActivityBound()) {
                            activitySubject.onNext(FragmentEvent.RESUME)
                        }
                        if (isFragmentBound()) {
                            fragmentSubject.onNext(ActivityEvent.RESUME)
                        }
                    }
                    Lifecycle.Event.ON_PAUSE -> {
                        if (isActivityBound()) {
                            activitySubject.onNext(FragmentEvent.PAUSE)
                        }
                        if (isFragmentBound()) {
                            fragmentSubject.onNext(ActivityEvent.PAUSE)
                        }
                    }
                    Lifecycle.Event.ON_STOP -> {
                        if (isActivityBound()) {
                            activitySubject.onNext(FragmentEvent.STOP)
                        }
                        if (isFragmentBound()) {
                            fragmentSubject.onNext(ActivityEvent.STOP)
                        }
                    }
                    // DESTROY stays as the subject's latest value. Since the view model outlives a
                    // recreated activity, the next reader receives it first unless it is
                    // overwritten.
                    Lifecycle.Event.ON_DESTROY -> {
                        if (isActivityBound()) {
                            activitySubject.onNext(FragmentEvent.DESTROY)
                        }
                        if (isFragmentBound()) {
                            fragmentSubject.onNext(ActivityEvent.DESTROY)
                        }
                    }
                    // Lifecycle never dispatches ON_ANY as an event of its own, so nothing is
                    // pushed.
                    Lifecycle.Event.ON_ANY -> {
                    }
                }
            }

        }
    }

    fun getLifecycleObserver() = lifecycleObserver

    private val fragmentCallbacks by lazy {
        object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentAttached(fm: FragmentManager, f: Fragment, context: Context) {
                if (isActivityBound()) {
                    activitySubject.onNext(FragmentEvent.ATTACH)
                }
            }

            override fun onFragmentCreated(fm: FragmentManager, f: Fragment, savedInstanceState: Bundle?) {
                if (isActivityBound()) {
                    activitySubject.onNext(FragmentEvent.CREATE)
                }
                if (isFragmentBound()) {
                    fragmentSubject.onNext(ActivityEvent.CREATE)
                }
            }

            override fun onFragmentStarted(fm: FragmentManager, f: Fragment) {
                if (isActivityBound()) {
                    activitySubject.onNext(FragmentEvent.START)
                }
                if (isFragmentBound()) {
                    fragmentSubject.onNext(ActivityEvent.START)
                }
            }

            override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
                if (isActivityBound()) {
                    activitySubject.onNext(FragmentEvent.RESUME)
                }
                if (isFragmentBound()) {
                    fragmentSubject.onNext(ActivityEvent.RESUME)
                }
            }

            override fun onFragmentPaused(fm: FragmentManager, f: Fragment) {
                if (isActivityBound()) {
                    activitySubject.onNext(FragmentEvent.PAUSE)
                }
                if (isFragmentBound()) {
                    fragmentSubject.onNext(ActivityEvent.PAUSE)
                }
            }

            override fun onFragmentStopped(fm: FragmentManager, f: Fragment) {
                if (isActivityBound()) {
                    activitySubject.onNext(FragmentEvent.STOP)
                }
                if (isFragmentBound()) {
                    fragmentSubject.onNext(ActivityEvent.STOP)
                }
            }

            override fun onFragmentViewDestroyed(fm: FragmentManager, f: Fragment) {
                if (isActivityBound()) {
                    activitySubject.onNext(FragmentEvent.DESTROY_VIEW)
                }
            }

            override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
                if (isActivityBound()) {
                    activitySubject.onNext(FragmentEvent.DESTROY)
                }
                if (isFragmentBound()) {
                    fragmentSubject.onNext(ActivityEvent.DESTROY)
                }
            }

            override fun onFragmentDetached(fm: FragmentManager, f: Fragment) {
                if (isActivityBound()) {
                    activitySubject.onNext(FragmentEvent.DETACH)
                }
            }
        }
    }

}
