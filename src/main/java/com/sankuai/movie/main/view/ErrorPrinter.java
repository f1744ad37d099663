package com.sankuai.movie.main.view;

import rx.functions.Action1;

public final class ErrorPrinter implements Action1 {
	
    public ErrorPrinter() {
	}
	
	@Override
	public final void call(final Object obj) {
		((Throwable)obj).printStackTrace();
	}
	
	public static final ErrorPrinter INSTANCE = new ErrorPrinter();
}
