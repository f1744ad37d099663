package com.drarevel.android.presentation.base.viewmodel;

import rx.functions.Func1;

public interface ResultFunc<T, R> extends Func1<T, R> {
}
