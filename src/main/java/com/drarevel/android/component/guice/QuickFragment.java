/*
 * Wires a component model, its view and a presenter into the fragment lifecycle. onCreate builds
 * the presenter, and onCreateView builds the model and view once and caches the root view.
 * onViewCreated then binds both to the presenter and routes view events to it through a
 * ComponentSubscriber. Visibility requests wait in pendingVisibleHint until onActivityCreated or
 * onResume delivers them, and onDestroy tears the presenter down. Each method first checks
 * PatchProxy and, when a redirect exists, dispatches there and returns.
 */
package com.drarevel.android.component.guice;

import android.content.res.XmlResourceParser;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drarevel.android.component.R;
import com.drarevel.android.component.presenter.ComponentPresenter;
import com.drarevel.android.component.model.ComponentModel;
import com.drarevel.android.component.view.ComponentSubscriber;
import com.drarevel.android.component.view.ComponentView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class QuickFragment<D> extends Fragment {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set in the first onCreateView and kept afterwards, so onViewCreated can bind it; null before
     * then.
     */
    private ComponentModel<D> component;
    protected ComponentView componentView;
    private boolean hasResumed;
    /**
     * Raised by requestVisibleNotify and cleared once a visibility notice has gone to the
     * presenter.
     */
    protected boolean pendingVisibleHint;
    protected ComponentPresenter<D> presenter;
    /**
     * Once built it is returned by every later onCreateView, so the same view tree and component
     * outlive view recreation.
     */
    private View rootView;

    public abstract ComponentModel<D> createComponent();

    public abstract ComponentPresenter createPresenter();

    /**
     * Hook for subclasses, called from onResume on each resume after the first.
     */
    public void onFragmentResumed() {
    }

    public QuickFragment() {
        if (PatchProxy.isSupportConstructor(new Object[0], this, changeQuickRedirect, false, "6675c39e86fc69127baef28e9de5925e", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6675c39e86fc69127baef28e9de5925e", new Class[0], Void.TYPE);
            return;
        }
        // Reached only when no redirect applies; a redirected constructor returns early and leaves
        // both flags at the Java default of false.
        this.hasResumed = false;
        this.pendingVisibleHint = false;
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "ab545d9203984cf18b4c77494fccdee5", new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "ab545d9203984cf18b4c77494fccdee5", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(bundle);
        // Created here because onViewCreated, onActivityCreated, onResume and onDestroy all
        // dereference presenter and run after onCreate.
        this.presenter = createPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{layoutInflater, viewGroup, bundle}, this, changeQuickRedirect, false, "6832def0ccf9634f17b59aa32d02cf60", new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{layoutInflater, viewGroup, bundle}, this, changeQuickRedirect, false, "6832def0ccf9634f17b59aa32d02cf60", new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        } else if (this.rootView != null) {
            return this.rootView;
        } else {
            this.component = createComponent();
            this.componentView = new ComponentView(this.component);
            this.rootView = this.componentView.createView(viewGroup);
            // The params come from the container, so their type fits it. A null result leaves the
            // view's own params in place.
            ViewGroup.LayoutParams createLayoutParams = createLayoutParams(viewGroup);
            if (createLayoutParams != null) {
                this.rootView.setLayoutParams(createLayoutParams);
            }
            return this.rootView;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{view, bundle}, this, changeQuickRedirect, false, "0c912f4c037ae05823309fec9120e7ff", new Class[]{View.class, Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, bundle}, this, changeQuickRedirect, false, "0c912f4c037ae05823309fec9120e7ff", new Class[]{View.class, Bundle.class}, Void.TYPE);
            return;
        }
        super.onViewCreated(view, bundle);
        // bindModel is skipped when createComponent returned null, but the view is still bound and
        // subscribed.
        if (this.component != null) {
            this.presenter.bindModel(this.component);
        }
        this.presenter.bindView(this.componentView);
        // From here on, events emitted by componentView reach the presenter through this
        // subscriber.
        this.componentView.getEvents().subscribe(new ComponentSubscriber(this.presenter));
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "f1f6a86a64720bc5f9e5558173849368", new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "f1f6a86a64720bc5f9e5558173849368", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onActivityCreated(bundle);
        // The pending flag is passed as it is, so the presenter is told false when nothing was
        // requested. Clearing it afterwards keeps onResume from repeating the notice.
        this.presenter.notifyVisible(this.pendingVisibleHint);
        this.pendingVisibleHint = false;
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e9fc68d6402be81a548c1b24e281ef9f", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e9fc68d6402be81a548c1b24e281ef9f", new Class[0], Void.TYPE);
            return;
        }
        super.onResume();
        // A request made after onActivityCreated is delivered here at the next resume, and
        // clearing the flag first means it goes out once.
        if (this.pendingVisibleHint) {
            this.pendingVisibleHint = false;
            this.presenter.notifyVisible(true);
        }
        // The first resume only marks the fragment as started; later ones are reported.
        if (!this.hasResumed) {
            this.hasResumed = true;
        } else {
            onFragmentResumed();
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "63001617156552ae1494142ec03ac2dc", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "63001617156552ae1494142ec03ac2dc", new Class[0], Void.TYPE);
            return;
        }
        super.onDestroy();
        // super.onDestroy runs first, then the presenter is torn down; the field still refers to
        // it afterwards.
        this.presenter.destroy();
    }

    public final void requestVisibleNotify(boolean z) {
        // Only raises the flag; the notice itself goes out from onActivityCreated or the next
        // onResume.
        this.pendingVisibleHint = true;
    }

    private ViewGroup.LayoutParams createLayoutParams(ViewGroup viewGroup) {
        ViewGroup.LayoutParams createLayoutParams;
        if (PatchProxy.isSupport(new Object[]{viewGroup}, this, changeQuickRedirect, false, "59813e2d5c74fb84e65b23b295d222e4", new Class[]{ViewGroup.class}, ViewGroup.LayoutParams.class)) {
            return (ViewGroup.LayoutParams) PatchProxy.accessDispatch(new Object[]{viewGroup}, this, changeQuickRedirect, false, "59813e2d5c74fb84e65b23b295d222e4", new Class[]{ViewGroup.class}, ViewGroup.LayoutParams.class);
        }
        // R.layout.params is read only for its root element's attributes, and the parser is closed
        // in finally on both success and failure.
        XmlResourceParser layout = getResources().getLayout(R.layout.params);
        try {
            // Advance to the first start tag so its attributes describe the layout params.
            do {
            } while (layout.nextToken() != 2);
            // The token value 2 in the loop above is XmlPullParser.START_TAG. A null viewGroup
            // throws here and, like any other exception, ends in a null return.
            createLayoutParams = viewGroup.generateLayoutParams(layout);
        } catch (Exception e) {
            e.printStackTrace();
            createLayoutParams = null;
        } finally {
            layout.close();
        }
        return createLayoutParams;
    }
}
