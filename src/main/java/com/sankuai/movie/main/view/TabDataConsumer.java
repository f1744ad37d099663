package com.sankuai.movie.main.view;

import java.util.List;

import rx.functions.Action1;

public final class TabDataConsumer implements Action1 {
	
    public TabDataConsumer(final MovieHomeFragment tab) {
		this.tab = tab;
	}
	
	@Override
	public final void call(final Object obj) {
		this.tab.setSearchItems((List)obj);
	}
    
    public final MovieHomeFragment tab;
}
