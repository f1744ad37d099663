package com.sankuai.movie.main.view;

import java.util.List;

import rx.functions.Func1;

public final class TabListMapper implements Func1 {
	
    public TabListMapper() {
	}
	
	@Override
	public final Object call(final Object obj) {
		return MovieHomeFragment.filterAdItems((List)obj);
	}
	
	public static final TabListMapper INSTANCE = new TabListMapper();
}
