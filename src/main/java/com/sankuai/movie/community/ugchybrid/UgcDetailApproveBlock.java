/*
 * Shows an approve toggle with its count inside a FrameLayout and routes taps on it to an
 * ApproveController. State arrives through bindData, which is also reached as the Action1
 * callback; it sets the look and seeds the held count. onApproveToggled then moves that count by
 * one per toggle and redraws, and playAddAnimation floats the add icon. setController must run
 * before taps do anything, since it is what attaches the click listener. Every method first asks
 * PatchProxy whether to dispatch the call elsewhere and, if so, skips its own body.
 */
package com.sankuai.movie.community.ugchybrid;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import androidx.core.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.MovieUtils;
import com.sankuai.common.utils.ToastUtils;
import com.sankuai.movie.R;
import com.sankuai.movie.account.DrarevelLoginActivity;
import com.sankuai.movie.community.news.ApproveController;

import rx.functions.Action1;

/**
 * Action1 is used raw, so call casts its argument to ApproveState, and any other type fails with
 * ClassCastException.
 */
public class UgcDetailApproveBlock extends FrameLayout implements Action1 {
    public static ChangeQuickRedirect quickRedirect;
    private ImageView approveIcon;
    private ImageView addIcon;
    private View container;
    private ApproveController controller;
    private ILoginSession loginSession;
    private ViewGroup spamContainer;
    private TextView upCountText;
    /**
     * Count shown in upCountText. bindData seeds it and onApproveToggled steps it, so a tap does
     * not need a full state to be bound again.
     */
    private int upCount;

    public UgcDetailApproveBlock(Context context) {
        this(context, null);
        // The delegated constructors, and with them initViews, have already run before this check,
        // so dispatching here cannot skip inflation.
        if (PatchProxy.isSupport(new Object[]{context}, this, quickRedirect, false, "a93284f2ac7e4fa992842ed4961d5b1a", 4611686018427387904L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, quickRedirect, false, "a93284f2ac7e4fa992842ed4961d5b1a", new Class[]{Context.class}, Void.TYPE);
        }
    }

    public UgcDetailApproveBlock(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, -1);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet}, this, quickRedirect, false, "571909ba377a411f536d9e4a25df3cd1", 4611686018427387904L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet}, this, quickRedirect, false, "571909ba377a411f536d9e4a25df3cd1", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
        }
    }

    public UgcDetailApproveBlock(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // When dispatched, the early return skips initViews, which leaves the child view fields
        // and the login session unset.
        if (PatchProxy.isSupport(new Object[]{context, attributeSet, Integer.valueOf(defStyleAttr)}, this, quickRedirect, false, "227373db102433d646caa09c93dd0eb3", 4611686018427387904L, new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet, Integer.valueOf(defStyleAttr)}, this, quickRedirect, false, "227373db102433d646caa09c93dd0eb3", new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        initViews();
    }

    private void initViews() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "421879dc2ed8db34b094225b9da4de93", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "421879dc2ed8db34b094225b9da4de93", new Class[0], Void.TYPE);
            return;
        }
        // Inflation attaches the layout as children of this block, so the findViewById lookups
        // below search that inflated tree.
        inflate(getContext(), R.layout.block_ugc_detail_approve, this);
        this.approveIcon = (ImageView) findViewById(R.id.iv_up);
        this.container = findViewById(R.id.ll_container);
        this.upCountText = (TextView) findViewById(R.id.tv_upcount);
        this.addIcon = (ImageView) findViewById(R.id.iv_add);
        this.spamContainer = (ViewGroup) findViewById(R.id.spamContainer);
        // The login session is requested with the application context rather than the view's own
        // context.
        this.loginSession = ServiceLoaderFacade.load(getContext().getApplicationContext(), ILoginSession.class);
    }

    public void setController(ApproveController controller) {
        if (PatchProxy.isSupport(new Object[]{controller}, this, quickRedirect, false, "6002ecfc50cf679fafd4cb934c7bf75d", 4611686018427387904L, new Class[]{ApproveController.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{controller}, this, quickRedirect, false, "6002ecfc50cf679fafd4cb934c7bf75d", new Class[]{ApproveController.class}, Void.TYPE);
            return;
        }
        this.controller = controller;
        // Replaces any earlier listener on the container. The listener reads the controller field
        // at click time, so calling setController again swaps which controller receives taps.
        this.container.setOnClickListener(new OnClickListener() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public final void onClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, quickRedirect, false, "ab9c6fcea33da37c9f49171791abdf42", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, quickRedirect, false, "ab9c6fcea33da37c9f49171791abdf42", new Class[]{View.class}, Void.TYPE);
                } else if (UgcDetailApproveBlock.getLoginSession(UgcDetailApproveBlock.this).isLogin()) {
                    if (!MovieUtils.isNetworkAvailable()) {
                        ToastUtils.show(UgcDetailApproveBlock.this.getContext(), UgcDetailApproveBlock.this.getContext().getString(R.string.network_not_available));
                    } else {
                        UgcDetailApproveBlock.getController(UgcDetailApproveBlock.this).onApproveClick(UgcDetailApproveBlock.this);
                    }
                } else {
                    ((Activity) UgcDetailApproveBlock.this.getContext()).startActivityForResult(new Intent(UgcDetailApproveBlock.this.getContext(), DrarevelLoginActivity.class), 100);
                    ToastUtils.show(UgcDetailApproveBlock.this.getContext(), R.string.tip_login_before_approve);
                }
            }
        });
    }

    public View getSpamView() {
        return this.spamContainer;
    }

    public final void playAddAnimation() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "87bd54eae3fd0a4f1578676404d961db", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "87bd54eae3fd0a4f1578676404d961db", new Class[0], Void.TYPE);
            return;
        }
        animateAdd();
    }

    public final void onApproveToggled(boolean approved) {
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(approved ? (byte) 1 : (byte) 0)}, this, quickRedirect, false, "3599d87ce855a904e9ed85daee6ca0af", 4611686018427387904L, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(approved ? (byte) 1 : (byte) 0)}, this, quickRedirect, false, "3599d87ce855a904e9ed85daee6ca0af", new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        // The look is updated before the count so both reflect the new state. Approving from 5
        // shows 6; unapproving from 1 reaches 0, which setUpcount shows as the approve label.
        setApproveStage(approved);
        if (approved) {
            this.upCount++;
        } else {
            this.upCount--;
        }
        setUpcount(this.upCount);
    }

    @Override
    public void call(Object obj) {
        bindData((ApproveState) obj);
    }

    public final void bindData(ApproveState approveState) {
        if (PatchProxy.isSupport(new Object[]{approveState}, this, quickRedirect, false, "f7a0c036075f2e282aa43aca1e633243", 4611686018427387904L, new Class[]{ApproveState.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{approveState}, this, quickRedirect, false, "f7a0c036075f2e282aa43aca1e633243", new Class[]{ApproveState.class}, Void.TYPE);
        } else if (approveState == null) {
            // A null state hides the whole block and leaves the look and the held count as they
            // were.
            setVisibility(View.GONE);
        } else {
            setApproveStage(approveState.isApproved);
            // The held count is replaced, not added to, so later toggles step from the bound
            // value.
            this.upCount = approveState.upConunt;
            setUpcount(approveState.upConunt);
        }
    }

    /**
     * Static accessors that the anonymous click listener uses to read the login session and the
     * controller at click time.
     */
    public static ILoginSession getLoginSession(UgcDetailApproveBlock ugcDetailApproveBlock) {
        return ugcDetailApproveBlock.loginSession;
    }

    public static ApproveController getController(UgcDetailApproveBlock ugcDetailApproveBlock) {
        return ugcDetailApproveBlock.controller;
    }

    private void setApproveStage(boolean approved) {
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(approved ? (byte) 1 : (byte) 0)}, this, quickRedirect, false, "e18510c6f86fc9ca6aaeb354353d91cb", 4611686018427387904L, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(approved ? (byte) 1 : (byte) 0)}, this, quickRedirect, false, "e18510c6f86fc9ca6aaeb354353d91cb", new Class[]{Boolean.TYPE}, Void.TYPE);
        } else if (approved) {
            this.container.setBackgroundResource(R.drawable.news_approve_like);
            this.upCountText.setTextColor(ContextCompat.getColor(getContext(), R.color.hex_f03d37));
            this.approveIcon.setImageLevel(1);
        } else {
            this.container.setBackgroundResource(R.drawable.news_approve_unlike);
            this.upCountText.setTextColor(Color.WHITE);
            this.approveIcon.setImageLevel(0);
        }
    }

    private void setUpcount(int count) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(count)}, this, quickRedirect, false, "c189834381b2fec7ec208eba8b89f0e2", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(count)}, this, quickRedirect, false, "c189834381b2fec7ec208eba8b89f0e2", new Class[]{Integer.TYPE}, Void.TYPE);
        } else {
            // A count of 12 shows as "12"; zero or any negative count shows the approve label
            // instead of a number.
            this.upCountText.setText(count > 0 ? String.valueOf(count) : getContext().getString(R.string.approve));
        }
    }

    private void animateAdd() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "64c0dd1050e9292f225e2a513981bf67", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "64c0dd1050e9292f225e2a513981bf67", new Class[0], Void.TYPE);
            return;
        }
        // The icon rises 200 px and fades to transparent over 1200 ms. Afterwards it stays visible
        // but transparent and shifted, and each call starts a new animator from translation 0 and
        // alpha 1.
        this.addIcon.setVisibility(View.VISIBLE);
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(this.addIcon, new PropertyValuesHolder[]{PropertyValuesHolder.ofFloat("translationY", new float[]{0.0f, -200.0f}), PropertyValuesHolder.ofFloat("alpha", new float[]{1.0f, 0.0f})});
        animator.setDuration(1200);
        animator.start();
    }

    /**
     * Value passed to bindData: the approval flag and the count, with the count field spelled
     * upConunt.
     */
    public static class ApproveState {
        public static ChangeQuickRedirect changeQuickRedirect;
        public boolean isApproved;
        public int upConunt;

        public ApproveState(int upConunt, boolean isApproved) {
            this.upConunt = upConunt;
            this.isApproved = isApproved;
        }
    }
}
