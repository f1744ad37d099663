package com.sankuai.movie.movie;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.drarevel.android.analyse.Analyse;
import com.drarevel.android.common.model.MovieMainWishInvitationModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public class MovieDetailWishInviteTipsView extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    public OnInviteClickListener listener;
    public long movieId;
    public TextView titleText;
    public TextView inviteText;

    public interface OnInviteClickListener {
        void onInviteClick();
    }

    public MovieDetailWishInviteTipsView(Context context) {
        this(context, null);
        Object[] args = {context};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 3749536)) {
            PatchProxy.accessDispatch(args, this, redirect, 3749536);
        }
    }

    public MovieDetailWishInviteTipsView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        Object[] args = {context, attributeSet};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 3093031)) {
            PatchProxy.accessDispatch(args, this, redirect, 3093031);
        }
    }

    public MovieDetailWishInviteTipsView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Object[] args = {context, attributeSet, Integer.valueOf(defStyleAttr)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 15344067)) {
            PatchProxy.accessDispatch(args, this, redirect, 15344067);
        } else {
            initViews();
        }
    }

    private void initViews() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 13312075)) {
            PatchProxy.accessDispatch(args, this, redirect, 13312075);
            return;
        }
        LayoutInflater.from(getContext()).inflate(R.layout.movie_detail_wish_invite_tips_view, this);
        this.titleText = (TextView) findViewById(R.id.tv_invite_title);
        this.inviteText = (TextView) findViewById(R.id.tv_invite);
        findViewById(R.id.cl_invite).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (MovieDetailWishInviteTipsView.this.listener != null) {
                    MovieDetailWishInviteTipsView.this.listener.onInviteClick();
                }
            }
        });
        findViewById(R.id.iv_invite_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Analyse.sendEvent("", new Object[0]);
                MovieDetailWishInviteTipsView.this.setVisibility(View.GONE);
            }
        });
        setVisibility(View.GONE);
    }

    public final void bind(MovieMainWishInvitationModel movieMainWishInvitationModel, long movieId) {
        Object[] args = {movieMainWishInvitationModel, Long.valueOf(movieId)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 7511138)) {
            PatchProxy.accessDispatch(args, this, redirect, 7511138);
            return;
        }
        this.movieId = movieId;
        this.titleText.setText(TextUtils.isEmpty(movieMainWishInvitationModel.guideTitle) ? "" : movieMainWishInvitationModel.guideTitle);
        this.inviteText.setText(TextUtils.isEmpty(movieMainWishInvitationModel.buttonContent) ? "" : movieMainWishInvitationModel.buttonContent);
    }

    private void show() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 14202097)) {
            PatchProxy.accessDispatch(args, this, redirect, 14202097);
            return;
        }
        setVisibility(View.VISIBLE);
    }

    public final void setShown(boolean visible) {
        Object[] args = {Byte.valueOf(visible ? (byte) 1 : 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 12059552)) {
            PatchProxy.accessDispatch(args, this, redirect, 12059552);
        } else if (visible) {
            show();
        } else {
            hide();
        }
    }

    private void hide() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 12212384)) {
            PatchProxy.accessDispatch(args, this, redirect, 12212384);
            return;
        }
        setVisibility(View.GONE);
    }

    public void setListener(OnInviteClickListener onInviteClickListener) {
        this.listener = onInviteClickListener;
    }
}
