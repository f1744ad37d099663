/*
 * A CardView base for reputation cards that inflates a shared shell layout and lets each subclass
 * supply the card's body. The three-argument constructor creates the subscription set first and
 * then calls initView. initView inflates the shell, finds the one-sentence view and adds the view
 * returned by createChildView to container. Because this happens inside the superclass
 * constructor, a subclass's createChildView runs before that subclass's own field initializers and
 * constructor body.
 */
package com.sankuai.movie.movie.moviedetail.reputation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

import rx.subscriptions.CompositeSubscription;

public abstract class AbsReputationView extends CardView implements ReputationLifecycle {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ReputationOneSentenceView oneSentenceView;
    public ConstraintLayout container;
    /**
     * It is created before initView, so code that createChildView reaches can already add
     * subscriptions to it.
     */
    public CompositeSubscription subscriptions;

    /**
     * This is called exactly once per instance, from the constructor, and receives container. The
     * view it returns is added to container as a child, so it must not already have a parent.
     */
    public abstract View createChildView(ConstraintLayout constraintLayout);

    public AbsReputationView(Context context) {
        this(context, null);
        Object[] args = {context};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "d81459b65d9b17cafa8fc1a5147b420a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "d81459b65d9b17cafa8fc1a5147b420a");
        }
    }

    public AbsReputationView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        Object[] args = {context, attributeSet};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "3199c397fe7908abc4ebf328073f3df5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "3199c397fe7908abc4ebf328073f3df5");
        }
    }

    public AbsReputationView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Object[] args = {context, attributeSet, Integer.valueOf(defStyleAttr)};
        // A dispatched call returns before subscriptions is created or anything is inflated.
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "23eeb6f093f8ba053d2c57904ce3d75e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "23eeb6f093f8ba053d2c57904ce3d75e");
            return;
        }
        this.subscriptions = new CompositeSubscription();
        initView(context);
    }

    private void initView(Context context) {
        Object[] args = {context};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "4117287c2505a1393ab9dfdbcd8d6249", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "4117287c2505a1393ab9dfdbcd8d6249");
            return;
        }
        // Passing this as the root attaches the shell layout's views directly under the card.
        LayoutInflater.from(context).inflate(R.layout.view_abs_reputation, this);
        this.oneSentenceView = (ReputationOneSentenceView) findViewById(R.id.view_one_sentence);
        ConstraintLayout container = this.container;
        // addView keeps any layout params the child already has and otherwise gives it the
        // container's default params.
        container.addView(createChildView(container));
    }
}
