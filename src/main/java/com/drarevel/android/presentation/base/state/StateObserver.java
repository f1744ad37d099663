package com.drarevel.android.presentation.base.state;

import rx.Observer;

/**
 * StateLayout 专用观察器
 */

public interface StateObserver extends Observer<LoadState> {
}
