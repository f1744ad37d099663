package com.sankuai.movie.main.view;

import java.util.List;

import rx.functions.Action1;

public final class ListConsumer implements Action1 {
	
    public ListConsumer(final List list) {
		this.list = list;
	}
	
	@Override
	public final void call(final Object obj) {
		MovieHomeFragment.fillSearchItems(this.list, (List)obj);
	}
	
	public final List list;
}
