package com.sankuai.movie.main.view;

import rx.functions.Func1;

public final class ErrorMapper implements Func1 {
	
    public ErrorMapper() {
	}
	
	@Override
	public final Object call(final Object obj) {
		return MovieHomeFragment.emptyHotSearchWords((Throwable)obj);
	}
	
	public static final ErrorMapper INSTANCE = new ErrorMapper();
}
