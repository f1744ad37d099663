/*
 * Base for home-page views: each constructor creates a CompositeSubscription and a PublishSubject
 * of Boolean, exposed through getLoadSubject. The two- and three-argument constructors also hide
 * the view, while the one-argument constructor leaves it visible.
 */
package com.meituan.android.movie.tradebase.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class MovieHomeBaseView extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created once per instance in whichever constructor runs.
     */
    public rx.subscriptions.CompositeSubscription subscriptions;

    public MovieHomeBaseView(final Context context) {
        // Used for views built in code; it does not set GONE, so a subclass that wants to start
        // hidden through this path must hide itself.
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "efe3a2da1c2a494b772602560e4055e9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "efe3a2da1c2a494b772602560e4055e9");
            return;
        }
        subscriptions = new rx.subscriptions.CompositeSubscription();
        loadSubject = rx.subjects.PublishSubject.create();
    }

    public MovieHomeBaseView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "e4badf47c1f759d6312b536a2db52d4c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "e4badf47c1f759d6312b536a2db52d4c");
            return;
        }
        subscriptions = new rx.subscriptions.CompositeSubscription();
        loadSubject = rx.subjects.PublishSubject.create();
        setVisibility(View.GONE);
    }

    public MovieHomeBaseView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (PatchProxy.isSupport(new Object[]{context, attrs, defStyleAttr}, this, changeQuickRedirect, false, "1edea27991484167b95a77e4eb757d8b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, defStyleAttr}, this, changeQuickRedirect, false, "1edea27991484167b95a77e4eb757d8b");
            return;
        }
        subscriptions = new rx.subscriptions.CompositeSubscription();
        loadSubject = rx.subjects.PublishSubject.create();
        setVisibility(View.GONE);
    }

    /**
     * Declared after the constructors but has no initializer, so the values assigned in the
     * constructors are not overwritten.
     */
    public rx.subjects.PublishSubject<Boolean> loadSubject;

    /**
     * Same subject for the view's lifetime; as with any PublishSubject, subscribers see only
     * emissions made after they subscribe.
     */
    public rx.subjects.PublishSubject<Boolean> getLoadSubject() {
        return loadSubject;
    }

}
