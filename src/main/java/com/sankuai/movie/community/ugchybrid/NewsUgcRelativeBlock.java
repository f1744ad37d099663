package com.sankuai.movie.community.ugchybrid;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.drarevel.android.analyse.Analyse;
import com.drarevel.android.analyse.AnalyseMapUtils;
import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.MovieUtils;
import com.sankuai.common.utils.SnackbarUtils;
import com.sankuai.common.views.ReplyCommentView;
import com.sankuai.movie.R;
import com.sankuai.movie.account.DrarevelLoginActivity;
import com.sankuai.movie.community.news.WishToggler;
import com.sankuai.movie.movie.format.CountFormatter;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class NewsUgcRelativeBlock extends LinearLayout implements Action1<Object> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public View approveLayout;
    public Action1<Void> approveClickAction;
    // true when the last click came from this block's own approve layout
    public boolean approving;
    public WishToggler controller;
    public ILoginSession loginSession;
    public View pyqLayout;
    public TextView upCountText;
    public int upCount;
    public ImageView upIcon;
    public ReplyCommentView viewHolder;
    public View wxfLayout;

    public static final class ApproveState {
        public static ChangeQuickRedirect changeQuickRedirect;
        public int upConunt;
        public boolean isApproved;
        public boolean[] isSupported;

        public ApproveState(int upConunt, boolean isApproved, boolean[] isSupported) {
            if (PatchProxy.isSupport(new Object[]{Integer.valueOf(upConunt), Byte.valueOf(isApproved ? (byte) 1 : 0), isSupported}, this, changeQuickRedirect, 4023834)) {
                PatchProxy.accessDispatch(new Object[]{Integer.valueOf(upConunt), Byte.valueOf(isApproved ? (byte) 1 : 0), isSupported}, this, changeQuickRedirect, 4023834);
                return;
            }
            this.upConunt = upConunt;
            this.isApproved = isApproved;
            this.isSupported = isSupported;
        }
    }

    public NewsUgcRelativeBlock(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (!PatchProxy.isSupport(new Object[]{context, attrs, Integer.valueOf(defStyleAttr)}, this, changeQuickRedirect, 6553659)) {
            this.approving = false;
            this.approveClickAction = v -> onApproveClick(v);
            initViews();
            return;
        }
        PatchProxy.accessDispatch(new Object[]{context, attrs, Integer.valueOf(defStyleAttr)}, this, changeQuickRedirect, 6553659);
    }

    public NewsUgcRelativeBlock(Context context) {
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 6695558)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 6695558);
        }
    }

    private void onApproveClick(Void aVoid) {
        if (!this.approving) {
            trackEvent(false, "", "news_id", Long.valueOf(this.controller == null ? 0 : this.controller.movieId));
        } else {
            trackEvent(false, "", "news_id", Long.valueOf(this.controller == null ? 0 : this.controller.movieId));
        }
        if (!this.loginSession.isLogin()) {
            ((Activity) getContext()).startActivityForResult(new Intent(getContext(), DrarevelLoginActivity.class), 100);
            SnackbarUtils.showResource(getContext(), R.string.tip_login_before_approve);
        } else if (!MovieUtils.isNetworkAvailable()) {
            SnackbarUtils.show(getContext(), getContext().getString(R.string.network_not_available));
        } else {
            this.controller.toggleWish(this, !this.approving ? 2 : 1);
        }
    }

    public NewsUgcRelativeBlock(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, 10528500)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, 10528500);
        }
    }

    private void initViews() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10627937)) {
            setOrientation(LinearLayout.HORIZONTAL);
            inflate(getContext(), R.layout.block_news_ugc_relative, this);
            this.approveLayout = findViewById(R.id.approve_layout);
            this.upIcon = (ImageView) findViewById(R.id.iv_up);
            this.upCountText = (TextView) findViewById(R.id.tv_upcount);
            this.pyqLayout = findViewById(R.id.pyq_layout);
            this.wxfLayout = findViewById(R.id.wxf_layout);
            this.loginSession = ServiceLoaderFacade.load(getContext().getApplicationContext(), ILoginSession.class);
            return;
        }
        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10627937);
    }

    public void setController(WishToggler controller2) {
        if (!PatchProxy.isSupport(new Object[]{controller2}, this, changeQuickRedirect, 9547965)) {
            this.controller = controller2;
            if (!(this.viewHolder == null || this.viewHolder.approveIcon == null)) {
                com.jakewharton.rxbinding.view.RxView.clicks(this.viewHolder.approveIcon).throttleFirst(1, TimeUnit.SECONDS).doOnNext(v -> resetApproving(v)).subscribe(this.approveClickAction, err -> logError(err));
            }
            com.jakewharton.rxbinding.view.RxView.clicks(this.approveLayout).throttleFirst(1, TimeUnit.SECONDS).doOnNext(v -> markApproving(v)).subscribe(this.approveClickAction, err -> reportError(err));
            return;
        }
        PatchProxy.accessDispatch(new Object[]{controller2}, this, changeQuickRedirect, 9547965);
    }

    void resetApproving(Void aVoid) {
        if (!PatchProxy.isSupport(new Object[]{aVoid}, this, changeQuickRedirect, 6231067)) {
            this.approving = false;
        } else {
            PatchProxy.accessDispatch(new Object[]{aVoid}, this, changeQuickRedirect, 6231067);
        }
    }

    void markApproving(Void aVoid) {
        if (!PatchProxy.isSupport(new Object[]{aVoid}, this, changeQuickRedirect, 15412015)) {
            this.approving = true;
        } else {
            PatchProxy.accessDispatch(new Object[]{aVoid}, this, changeQuickRedirect, 15412015);
        }
    }

    @Override
    public void call(Object o) {
        bindState((ApproveState) o);
    }

    static void reportError(Throwable err) {
        if (PatchProxy.isSupport(new Object[]{err}, null, changeQuickRedirect, 13260303)) {
            PatchProxy.accessDispatch(new Object[]{err}, null, changeQuickRedirect, 13260303);
        }
    }

    static void logError(Throwable err) {
        if (PatchProxy.isSupport(new Object[]{err}, null, changeQuickRedirect, 8409484)) {
            PatchProxy.accessDispatch(new Object[]{err}, null, changeQuickRedirect, 8409484);
        }
    }

    public final void bindState(ApproveState state) {
        if (!PatchProxy.isSupport(new Object[]{state}, this, changeQuickRedirect, 7508988)) {
            if (state == null) {
                setVisibility(View.GONE);
                return;
            }
            setApproveStage(state.isApproved);
            this.upCount = state.upConunt;
            updateCount(state.upConunt, state.isApproved);
            setVisibility(View.VISIBLE);
            this.wxfLayout.setAlpha(state.isSupported[0] ? 1.0f : 0.3f);
            this.pyqLayout.setAlpha(state.isSupported[1] ? 1.0f : 0.3f);
            trackEvent(true, "", "news_id", Long.valueOf(this.controller.movieId));
            return;
        }
        PatchProxy.accessDispatch(new Object[]{state}, this, changeQuickRedirect, 7508988);
    }

    public final void reload() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15051928)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15051928);
        }
    }

    public final View setWxfClickListener(View.OnClickListener clickListener) {
        if (!PatchProxy.isSupport(new Object[]{clickListener}, this, changeQuickRedirect, 439801)) {
            this.wxfLayout.setOnClickListener(v -> onWxfClick(clickListener, v));
            return this.wxfLayout;
        }
        return (View) PatchProxy.accessDispatch(new Object[]{clickListener}, this, changeQuickRedirect, 439801);
    }

    private void onWxfClick(View.OnClickListener clickListener, View v) {
        Analyse.sendEvent("", new Object[0]);
        trackEvent(false, "", "news_id", Long.valueOf(this.controller.movieId));
        clickListener.onClick(v);
    }

    public final View setPyqClickListener(View.OnClickListener clickListener) {
        if (!PatchProxy.isSupport(new Object[]{clickListener}, this, changeQuickRedirect, 3682774)) {
            this.pyqLayout.setOnClickListener(v -> onPyqClick(clickListener, v));
            return this.pyqLayout;
        }
        return (View) PatchProxy.accessDispatch(new Object[]{clickListener}, this, changeQuickRedirect, 3682774);
    }

    private void onPyqClick(View.OnClickListener clickListener, View v) {
        Analyse.sendEvent("", new Object[0]);
        trackEvent(false, "", "news_id", Long.valueOf(this.controller.movieId));
        clickListener.onClick(v);
    }

    public final void setViewHolder(ReplyCommentView holder) {
        this.viewHolder = holder;
    }

    public final void toggleApprove(boolean approved) {
        if (!PatchProxy.isSupport(new Object[]{Byte.valueOf(approved ? (byte) 1 : 0)}, this, changeQuickRedirect, 14020101)) {
            setApproveStage(approved);
            if (approved) {
                this.upCount++;
            } else {
                this.upCount--;
            }
            updateCount(this.upCount, approved);
            return;
        }
        PatchProxy.accessDispatch(new Object[]{Byte.valueOf(approved ? (byte) 1 : 0)}, this, changeQuickRedirect, 14020101);
    }

    public void setApproveStage(boolean approved) {
        if (!PatchProxy.isSupport(new Object[]{Byte.valueOf(approved ? (byte) 1 : 0)}, this, changeQuickRedirect, 15663962)) {
            if (approved) {
                this.upIcon.setImageLevel(1);
                if (this.viewHolder != null && this.viewHolder.approveIcon != null) {
                    this.viewHolder.approveIcon.setImageLevel(1);
                    return;
                }
                return;
            }
            this.upIcon.setImageLevel(0);
            if (this.viewHolder != null && this.viewHolder.approveIcon != null) {
                this.viewHolder.approveIcon.setImageLevel(0);
                return;
            }
            return;
        }
        PatchProxy.accessDispatch(new Object[]{Byte.valueOf(approved ? (byte) 1 : 0)}, this, changeQuickRedirect, 15663962);
    }

    private void updateCount(int count, boolean approved) {
        if (!PatchProxy.isSupport(new Object[]{Integer.valueOf(count), Byte.valueOf(approved ? (byte) 1 : 0)}, this, changeQuickRedirect, 9978089)) {
            this.upCountText.setText(count > 0 ? CountFormatter.formatWanInt(count) : getContext().getString(R.string.approve));
            if (!(this.viewHolder == null || this.viewHolder.approveNum == null)) {
                this.viewHolder.approveNum.setText(count > 0 ? formatCount(count) : "");
                this.viewHolder.approveNum.setTextColor(ContextCompat.getColor(getContext(), approved ? R.color.hex_f03d37 : R.color.hex_666666));
            }
        } else {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(count), Byte.valueOf(approved ? (byte) 1 : 0)}, this, changeQuickRedirect, 9978089);
        }
    }

    private String formatCount(int count) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(count)}, this, changeQuickRedirect, 3269324)) {
            return (String) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(count)}, this, changeQuickRedirect, 3269324);
        } else if (count >= 1000) {
            return "999+";
        } else {
            return String.valueOf(count);
        }
    }

    public final void trackEvent(boolean isView, String cid, Object... entries) {
        if (!PatchProxy.isSupport(new Object[]{Byte.valueOf(isView ? (byte) 1 : 0), cid, entries}, this, changeQuickRedirect, 12809635)) {
            try {
                ServiceLoaderFacade.load(getContext(), IAnalyseClient.class).advancedLogMge(new IAnalyseClient.AnalyseEventBuilder().setPageId(cid).setPageName("").setParams(AnalyseMapUtils.buildMap(entries)).setLegacyEventName(isView ? "view" : "click").build());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(isView ? (byte) 1 : 0), cid, entries}, this, changeQuickRedirect, 12809635);
        }
    }
}
