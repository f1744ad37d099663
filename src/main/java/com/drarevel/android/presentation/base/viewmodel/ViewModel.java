/*
 * Contract shared by view models and the manager: start a load, release subscriptions, expose
 * state, error and data streams, and report a count.
 */
package com.drarevel.android.presentation.base.viewmodel;

import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.presentation.base.state.LoadState;

import rx.Observable;

public interface ViewModel<P, VM> {
	void load(PageParams<P> params);
	void dispose();
	Observable<LoadState> observeStates();
	Observable<Throwable> observeErrors();
	Observable<VM> observeData();
	int getCount();
}
