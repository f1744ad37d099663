/*
 * Acts as the ComponentContainer for one component. createView wraps the model's view in a
 * FrameLayout, and each show method makes one of the content, loading, error or empty views
 * visible. Each status view is created from ComponentStatus the first time it is needed and reused
 * afterwards. Clicking the error view emits on getEvents and calls the status's retry. Without a
 * status, the loading, error and empty calls do nothing, and before createView none of the show
 * calls has any effect.
 */
package com.drarevel.android.component.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.drarevel.android.component.core.ComponentContainer;
import com.drarevel.android.component.model.ComponentModel;
import com.drarevel.android.component.status.ComponentStatus;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * Hosts a component's content view and, when status views are given, shows the loading, error or
 * empty view in its place. A click on the error view asks for a retry.
 */
public class ComponentView implements ComponentContainer {
    private final ComponentModel model;
    private final ComponentStatus status;
    /**
     * Emits one null per click on the error view; a ComponentSubscriber can turn each event into a
     * forced reload.
     */
    private final PublishSubject<Void> events = PublishSubject.create();
    private FrameLayout root;
    private View contentView;
    private View loadingView;
    private View errorView;
    private View emptyView;

    public ComponentView(ComponentModel model) {
        this(model, null);
    }

    public ComponentView(ComponentModel model, ComponentStatus status) {
        this.model = model;
        this.status = status;
    }

    public View createView(ViewGroup parent) {
        root = new FrameLayout(parent.getContext());
        contentView = model.createView(root);
        root.addView(contentView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return root;
    }

    public Observable<Void> getEvents() {
        return events;
    }

    @Override
    public void showLoading() {
        if (status != null && root != null) {
            if (loadingView == null) {
                loadingView = addStateView(status.loadingView(LayoutInflater.from(root.getContext()), root));
            }
            show(loadingView);
        }
    }

    @Override
    public void showContent() {
        show(contentView);
    }

    @Override
    public void showEmpty() {
        if (status != null && root != null) {
            if (emptyView == null) {
                emptyView = addStateView(status.emptyView(LayoutInflater.from(root.getContext()), root));
            }
            show(emptyView);
        }
    }

    @Override
    public void showError(Throwable error) {
        if (status != null && root != null) {
            if (errorView == null) {
                // The click listener is attached only when the error view is first made, so the
                // cached view carries a single listener.
                errorView = addStateView(status.errorView(LayoutInflater.from(root.getContext()), root));
                if (errorView != null) {
                    errorView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            events.onNext(null);
                            status.retry();
                        }
                    });
                }
            }
            show(errorView);
        }
    }

    private View addStateView(View view) {
        // A status view that already has a parent, such as one the inflater attached to root, is
        // not added a second time.
        if (view != null && view.getParent() == null) {
            root.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        return view;
    }

    private void show(View shown) {
        if (shown == null) {
            return;
        }
        // Every existing view other than the shown one is set to GONE. A null view to show, such
        // as when a status returned no view, leaves all visibility as it was.
        for (View view : new View[]{contentView, loadingView, errorView, emptyView}) {
            if (view != null) {
                view.setVisibility(view == shown ? View.VISIBLE : View.GONE);
            }
        }
    }
}
