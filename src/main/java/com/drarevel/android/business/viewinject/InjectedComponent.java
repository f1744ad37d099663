/*
 * Contract for a pluggable component that creates its view under a parent, exposes change and
 * Bundle streams, restores from a saved Bundle and accepts a listener.
 */
package com.drarevel.android.business.viewinject;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import rx.Observable;

public interface InjectedComponent {

    View createView(Context context, ViewGroup parent);

    Observable<?> observeChange(boolean trigger);

    Observable<Bundle> getBundleObservable();

    void restoreState(Bundle savedState);

    void setComponentListener(ApproveTransformerProvider listener);
}
