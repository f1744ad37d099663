/*
 * Text view that requests a wish for a book through BookWishHelper.requestWish and relays the
 * outcome to a listener. It also serves as an RxJava Action1, so a stream emitting book ids can
 * drive it through call. Results reach the listener only if wishGate is null or reports valid at
 * the time the result arrives, while errors are relayed without that check. The constructors,
 * toggleWish and the callback methods first check PatchProxy for a patch, as in the other views.
 */
package com.drarevel.android.component;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.BookWishHelper;

import rx.functions.Action1;

public class ActionBookWishView extends AppCompatTextView implements Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public BookWishHelper.Validator wishGate;
    public BookWishHelper.Callback listener;

    @Override
    public void call(Object o) {
        // The item must be a Long: another type throws ClassCastException here, and null fails in
        // toggleWish at longValue.
        this.toggleWish((Long)o);
    }

    public ActionBookWishView(Context context) {
        // Delegates with null attrs, so the two-argument constructor's patch check runs before
        // this one's.
        this(context, null);
        Object[] args = new Object[]{context};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if(PatchProxy.isSupport(args, this, redirect, false, "2382d4ee9f3a54469cfbd12007a59fec", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "2382d4ee9f3a54469cfbd12007a59fec");
        }
    }

    public ActionBookWishView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Object[] args = new Object[]{context, attrs};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if(PatchProxy.isSupport(args, this, redirect, false, "5514939cb7f430af74fba9db584e1276", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "5514939cb7f430af74fba9db584e1276");
        }
    }

    public final void toggleWish(Long bookId) {
        Object[] args = new Object[]{bookId};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if(PatchProxy.isSupport(args, this, redirect, false, "51c911c2b08129dd6784799535c05730", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "51c911c2b08129dd6784799535c05730");
        } else {
            // Passes this view and the current wishGate to the helper; the callback reads the
            // fields again when it fires, so a listener set later still receives the result.
            BookWishHelper.requestWish(bookId.longValue(), this, this.wishGate, new BookWishHelper.Callback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onResult(boolean isWish, boolean changed) {
                    // Booleans go into the patch arguments as bytes, 1 for true and 0 for false.
                    Object[] resultArgs = new Object[]{Byte.valueOf((byte)(isWish?1:0)), Byte.valueOf((byte)(changed?1:0))};
                    ChangeQuickRedirect resultRedirect = changeQuickRedirect;
                    if(PatchProxy.isSupport(resultArgs, this, resultRedirect, false, "6f25c1aa2a1faea7b4608da16f0427e6", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(resultArgs, this, resultRedirect, false, "6f25c1aa2a1faea7b4608da16f0427e6");
                    } else if(ActionBookWishView.this.wishGate == null || ActionBookWishView.this.wishGate.isValid()) {
                        if(ActionBookWishView.this.listener != null) {
                            ActionBookWishView.this.listener.onResult(isWish, changed);
                        }
                    }
                }

                @Override
                public final void onError(Throwable error, boolean isWish) {
                    Object[] errorArgs = new Object[]{error, Byte.valueOf((byte)(isWish?1:0))};
                    ChangeQuickRedirect errorRedirect = changeQuickRedirect;
                    if(PatchProxy.isSupport(errorArgs, this, errorRedirect, false, "4bbb720b6b17c5c716e3a0b84b4def2a", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(errorArgs, this, errorRedirect, false, "4bbb720b6b17c5c716e3a0b84b4def2a");
                    } else {
                        // Errors skip the gate check and go to any listener present.
                        if(ActionBookWishView.this.listener != null) {
                            ActionBookWishView.this.listener.onError(error, isWish);
                        }
                    }
                }
            });
        }
    }
    /**
     * Returns this so the listener can be set in a chain.
     */
    public final ActionBookWishView setListener(BookWishHelper.Callback callback) {
        this.listener = callback;
        return this;
    }
}
