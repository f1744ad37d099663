package com.sankuai.movie.main.view;

import java.util.List;

import rx.functions.Action0;
import rx.functions.Action1;

public final class ListDispatchAction implements Action0 {
	public ListDispatchAction(Action1 dataConsumer, List adItems){
		this.action = dataConsumer;
		this.adItems = adItems;
	}
	
	@Override
	public final void call() {
		MovieHomeFragment.callAction(this.action, this.adItems);
	}

	public final Action1 action;

	public final List adItems;
}
