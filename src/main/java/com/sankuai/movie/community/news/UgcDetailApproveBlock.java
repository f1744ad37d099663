/*
 * Shows an approve button with a count and routes taps on it. bind sets the approved look and
 * count from an ApproveState, and after that the block keeps its own upCount, which updateApprove
 * moves by one while switching the look. Taps go through the listener that setController installs.
 * A user who is not logged in is sent to login, an offline user gets a toast, and otherwise the
 * ApproveController receives the block itself. Each method other than the constructors first
 * offers its call to PatchProxy and runs its own body only when that declines.
 */
package com.sankuai.movie.community.news;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import androidx.core.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.inject.Inject;
import com.drarevel.android.component.binder.DataBinder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.MovieUtils;
import com.sankuai.common.utils.ToastUtils;
import com.sankuai.movie.R;
import com.sankuai.movie.account.DrarevelLoginActivity;
import com.sankuai.movie.account.service.AccountService;

import roboguice.RoboGuice;

public class UgcDetailApproveBlock extends RelativeLayout implements DataBinder<UgcDetailApproveBlock.ApproveState> {

    /**
     * Static redirect passed to every PatchProxy check in this class; the anonymous click listener
     * declares its own.
     */
    public static ChangeQuickRedirect changeRedirect;
    private ImageView upIcon;
    private View container;
    private TextView upCountText;
    private ImageView addIcon;
    /**
     * Null until setController runs, which is also the point where the click listener that reads
     * it is installed.
     */
    private ApproveController controller;
    /**
     * Local copy of the count: bind overwrites it, then each updateApprove adds or removes one, so
     * the block never re-reads the server value on its own.
     */
    private int upCount;
    /**
     * Filled by RoboGuice at the end of initViews rather than by a constructor, and read by the
     * click listener to test login state.
     */
    @Inject
    private AccountService mAccountService;

    public UgcDetailApproveBlock(Context context) {
        this(context, null);
    }

    public UgcDetailApproveBlock(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    /**
     * The other two constructors pass null attrs and -1 as defStyleAttr down to this one, so every
     * construction path ends in initViews.
     */
    public UgcDetailApproveBlock(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Inflates the layout with this block as parent, so the children attach directly, then caches
     * four child views and injects members last.
     */
    private void initViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, 26594, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, 26594, new Class[0], Void.TYPE);
            return;
        }
        setGravity(Gravity.CENTER);
        inflate(getContext(), R.layout.block_ugc_detail_approve, this);
        upIcon = (ImageView) findViewById(R.id.iv_up);
        container = findViewById(R.id.ll_container);
        upCountText = (TextView) findViewById(R.id.tv_upcount);
        addIcon = (ImageView) findViewById(R.id.iv_add);
        // Uses the application context's injector and injects members without views;
        // mAccountService is not usable before this line.
        RoboGuice.getInjector(getContext().getApplicationContext()).injectMembersWithoutViews(this);
    }

    /**
     * Stores the controller and sets the click listener on the whole block, so a second call
     * replaces both the controller and the listener.
     */
    public void setController(ApproveController controller) {
        if (PatchProxy.isSupport(new Object[]{controller}, this, changeRedirect, false, 26595, new Class[]{ApproveController.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{controller}, this, changeRedirect, false, 26595, new Class[]{ApproveController.class}, Void.TYPE);
        } else {
            this.controller = controller;
            setOnClickListener(new OnClickListener() {
                public static ChangeQuickRedirect changeRedirect;

                // The checks run in order: login, then network, then the controller. The
                // controller is reached only when the user is logged in and the network is
                // available.
                @Override
                public final void onClick(View v) {
                    if (PatchProxy.isSupport(new Object[]{v}, this, changeRedirect, false, 26723, new Class[]{View.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{v}, this, changeRedirect, false, 26723, new Class[]{View.class}, Void.TYPE);
                    } else if (UgcDetailApproveBlock.this.mAccountService.isLoggedIn()) {
                        if (!MovieUtils.isNetworkAvailable()) {
                            ToastUtils.makeText(UgcDetailApproveBlock.this.getContext(), UgcDetailApproveBlock.this.getContext().getString(R.string.network_not_available)).show();
                        } else {
                            // The controller receives this block itself rather than a count or
                            // flag.
                            UgcDetailApproveBlock.this.controller.onApproveClick(UgcDetailApproveBlock.this);
                        }
                    } else {
                        // Not logged in: open the login screen first
                        ((Activity) UgcDetailApproveBlock.this.getContext()).startActivityForResult(new Intent(UgcDetailApproveBlock.this.getContext(), DrarevelLoginActivity.class), 100);
                        // The toast follows the start of the login screen; the result returns to
                        // the host Activity under request code 100.
                        ToastUtils.show(UgcDetailApproveBlock.this.getContext(), R.string.tip_login_before_approve);
                    }
                }
            });
        }
    }

    /**
     * Only delegates to playAddAnimation, so upCount and the approved look are unchanged by it.
     */
    public final void showAddAnimation() {
        if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, 26596, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, 26596, new Class[0], Void.TYPE);
        } else {
            playAddAnimation();
        }
    }

    /**
     * isChange is the new state: true paints the approved look and adds one, false paints the
     * plain look and subtracts one. Example: after bind(new ApproveState(5, false)),
     * updateApprove(true) shows 6 in the approved color, and updateApprove(false) then shows 5
     * again. The previous state is not checked, so two true calls add two.
     */
    public final void updateApprove(boolean isChange) {
        if (PatchProxy.isSupport(new Object[]{new Byte(isChange ? (byte) 1 : (byte) 0)}, this, changeRedirect, false, 26597, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(isChange ? (byte) 1 : (byte) 0)}, this, changeRedirect, false, 26597, new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        setApproveStage(isChange);
        if (isChange) {
            this.upCount++;
        } else {
            this.upCount--;
        }
        setUpcount(this.upCount);
    }

    @Override
    public final void bind(ApproveState approveState) {
        if (PatchProxy.isSupport(new Object[]{approveState}, this, changeRedirect, false, 26598, new Class[]{ApproveState.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{approveState}, this, changeRedirect, false, 26598, new Class[]{ApproveState.class}, Void.TYPE);
            return;
        }
        setApproveStage(approveState.isApproved);
        // The count is replaced rather than added to, so a re-bind discards every change made by
        // updateApprove.
        this.upCount = approveState.upConunt;
        setUpcount(approveState.upConunt);
    }

    /**
     * Background, text color and icon level always change together. Level 1 selects the approved
     * state of the up icon's drawable and level 0 selects the plain one.
     */
    private void setApproveStage(boolean isApprove) {
        if (PatchProxy.isSupport(new Object[]{new Byte(isApprove ? (byte) 1 : (byte) 0)}, this, changeRedirect, false, 26599, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(isApprove ? (byte) 1 : (byte) 0)}, this, changeRedirect, false, 26599, new Class[]{Boolean.TYPE}, Void.TYPE);
        } else if (isApprove) {
            this.container.setBackgroundResource(R.drawable.news_approve_like);
            this.upCountText.setTextColor(ContextCompat.getColor(getContext(), R.color.hex_f03d37));
            this.upIcon.setImageLevel(1);
        } else {
            this.container.setBackgroundResource(R.drawable.news_approve_unlike);
            this.upCountText.setTextColor(Color.WHITE);
            this.upIcon.setImageLevel(0);
        }
    }

    private void setUpcount(int upcount) {
        if (PatchProxy.isSupport(new Object[]{new Integer(upcount)}, this, changeRedirect, false, 26600, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(upcount)}, this, changeRedirect, false, 26600, new Class[]{Integer.TYPE}, Void.TYPE);
        } else {
            // A count of zero or below shows the approve label instead of a number, e.g. 0 shows
            // the label and 3 shows "3".
            this.upCountText.setText(upcount > 0 ? String.valueOf(upcount) : getContext().getString(R.string.approve));
        }
    }

    /**
     * ObjectAnimator drives addIcon through the property names, calling its setTranslationY and
     * setAlpha on every frame.
     */
    private void playAddAnimation() {
        if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, 26601, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, 26601, new Class[0], Void.TYPE);
            return;
        }
        // The icon rises 200 px and fades out over 1200 ms. It ends transparent
        // but still visible, and each call restarts from translationY 0 and alpha 1.
        this.addIcon.setVisibility(View.VISIBLE);
        PropertyValuesHolder translationHolder = PropertyValuesHolder.ofFloat("translationY", new float[]{0.0f, -200.0f});
        PropertyValuesHolder alphaHolder = PropertyValuesHolder.ofFloat("alpha", new float[]{1.0f, 0.0f});
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(this.addIcon, new PropertyValuesHolder[]{translationHolder, alphaHolder});
        animator.setDuration(1200);
        animator.start();
    }

    /**
     * Value holder passed to bind. Its constructor takes the count first and the approved flag
     * second.
     */
    public static class ApproveState {
        public int upConunt;
        public boolean isApproved;

        public ApproveState(int upCount, boolean isApprove) {
            this.upConunt = upCount;
            this.isApproved = isApprove;
        }
    }
}
