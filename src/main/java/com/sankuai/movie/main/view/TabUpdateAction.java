package com.sankuai.movie.main.view;

import java.util.List;

import rx.functions.Action0;

public final class TabUpdateAction implements Action0 {

	public TabUpdateAction(final MovieHomeFragment tab, final List adItems) {
		this.tab = tab;
		this.adItems = adItems;
	}
    
    @Override
    public final void call(){
    	this.tab.showSearchWords(this.adItems);
	}
	
	public final MovieHomeFragment tab;

	public final List adItems;
}
