package com.sankuai.movie.movie;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.drarevel.android.analyse.Analyse;
import com.drarevel.android.common.model.MovieMainWishInvitationStatusModel;
import com.drarevel.android.common.view.author.AvatarView;
import com.drarevel.utils.MovieIntents;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.PrefsHelper;
import com.sankuai.movie.R;

import java.util.HashMap;
import java.util.Map;

public class MovieDetailWishInviteAgreeOnTipsView extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    public TextView contentText;
    public AvatarView myAvatar;
    public long movieId;
    public AvatarView partnerAvatar;
    public SharedPreferences prefs;
    public String schemeUrl;

    public MovieDetailWishInviteAgreeOnTipsView(Context context) {
        this(context, null);
        Object[] args = {context};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 4737312)) {
            PatchProxy.accessDispatch(args, this, redirect, 4737312);
        }
    }

    public MovieDetailWishInviteAgreeOnTipsView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        Object[] args = {context, attributeSet};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 5201650)) {
            PatchProxy.accessDispatch(args, this, redirect, 5201650);
        }
    }

    public MovieDetailWishInviteAgreeOnTipsView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Object[] args = {context, attributeSet, Integer.valueOf(defStyleAttr)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 5064057)) {
            PatchProxy.accessDispatch(args, this, redirect, 5064057);
            return;
        }
        this.prefs = PrefsHelper.getPreferences("movie_wish_look");
        initViews();
    }

    private void initViews() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 15004631)) {
            PatchProxy.accessDispatch(args, this, redirect, 15004631);
            return;
        }
        LayoutInflater.from(getContext()).inflate(R.layout.movie_detail_wish_invite_agree_on_tips_view, this);
        this.contentText = (TextView) findViewById(R.id.tv_invite_agree_on_content);
        this.myAvatar = (AvatarView) findViewById(R.id.iv_my_avatar);
        this.partnerAvatar = (AvatarView) findViewById(R.id.iv_partner_avatar);
        findViewById(R.id.ctl_wish_partner).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (!TextUtils.isEmpty(MovieDetailWishInviteAgreeOnTipsView.this.schemeUrl)) {
                    Analyse.sendEvent("", new Object[0]);
                    MovieIntents.openUri(MovieApplication.getAppContext(), MovieDetailWishInviteAgreeOnTipsView.this.schemeUrl);
                }
            }
        });
        findViewById(R.id.iv_agree_on_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Analyse.sendEvent("", new Object[0]);
                MovieDetailWishInviteAgreeOnTipsView.this.setVisibility(View.GONE);
                // Remember that the user closed the tips for this movie
                MovieDetailWishInviteAgreeOnTipsView.this.prefs.edit().putBoolean("movie_wish_inviter_partner" + MovieDetailWishInviteAgreeOnTipsView.this.movieId, true).apply();
            }
        });
        setVisibility(View.GONE);
    }

    public final void bind(MovieMainWishInvitationStatusModel movieMainWishInvitationStatusModel, String url, long movieId) {
        Object[] args = {movieMainWishInvitationStatusModel, url, Long.valueOf(movieId)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 3109)) {
            PatchProxy.accessDispatch(args, this, redirect, 3109);
            return;
        }
        this.schemeUrl = url;
        this.movieId = movieId;
        this.contentText.setText(TextUtils.isEmpty(movieMainWishInvitationStatusModel.content) ? "已与你的好友达成观影约定" : movieMainWishInvitationStatusModel.content);
        this.myAvatar.setAvatarUrl(movieMainWishInvitationStatusModel.userAvatar);
        this.partnerAvatar.setAvatarUrl(movieMainWishInvitationStatusModel.inviteeAvatar);
    }

    private void showTips() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 15566382)) {
            PatchProxy.accessDispatch(args, this, redirect, 15566382);
            return;
        }
        this.prefs.edit().putBoolean("movie_wish_inviter_partner" + this.movieId, false).apply();
        Map<String, Object> params = new HashMap<>();
        params.put("movie_id", Long.valueOf(this.movieId));
        Analyse.sendMge(Analyse.obtainMge().setAction("view").setEventId("").setLabel("").setExtras(params));
        setVisibility(View.VISIBLE);
        setVisibility(View.VISIBLE);
    }

    public final void setShown(boolean visible) {
        Object[] args = {Byte.valueOf(visible ? (byte) 1 : 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 14958017)) {
            PatchProxy.accessDispatch(args, this, redirect, 14958017);
        } else if (visible) {
            showTips();
        } else {
            setVisibility(View.GONE);
        }
    }
}
