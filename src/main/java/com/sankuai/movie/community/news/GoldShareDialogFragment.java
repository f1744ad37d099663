package com.sankuai.movie.community.news;

import android.graphics.Color;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.drarevel.android.analyse.Analyse;
import com.drarevel.android.analyse.AnalyseManager;
import com.drarevel.android.service.share.ShareData;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.ImageConfig;
import com.sankuai.movie.R;
import com.sankuai.movie.account.service.AccountService;
import com.sankuai.movie.share.SnsShareData;
import com.sankuai.movie.share.type.QqFriendShareType;
import com.sankuai.movie.share.type.ShareBase;
import com.sankuai.movie.share.type.WxShareWithUrl;
import com.sankuai.movie.share.type.WxfShareWithUrl;

public class GoldShareDialogFragment extends DialogFragment implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    public View closeImg;
    public TextView qq;
    public ShareBase qqShareType;
    public TextView shareGoldTv;
    public String shareGoldNum;
    public TextView wxCircle;
    public ShareBase wxCShareType;
    public TextView wxFriend;
    public ShareBase wxFShareType;

    public GoldShareDialogFragment() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        this.shareGoldNum = "";
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, "");
        }
        View newsShareView = inflater.inflate(R.layout.dialog_fragment_news_share, container);
        this.closeImg = newsShareView.findViewById(R.id.news_share_close);
        this.wxFriend = (TextView) newsShareView.findViewById(R.id.news_share_wxfriend);
        this.wxCircle = (TextView) newsShareView.findViewById(R.id.news_share_wxcircle);
        this.qq = (TextView) newsShareView.findViewById(R.id.news_share_qq);
        this.shareGoldTv = (TextView) newsShareView.findViewById(R.id.share_gold_num);
        this.shareGoldTv.setText(this.shareGoldNum);
        this.closeImg.setOnClickListener(this);
        this.wxFriend.setOnClickListener(this);
        this.wxCircle.setOnClickListener(this);
        this.qq.setOnClickListener(this);
        return newsShareView;
    }

    @Override // androidx.fragment.app.DialogFragment, androidx.fragment.app.Fragment
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        super.onResume();
        Window dialogWindow = getDialog().getWindow();
        if (dialogWindow != null) {
            dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    public void loadShare(SnsShareData shareContent) {
        if (PatchProxy.isSupport(new Object[]{shareContent}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{shareContent}, this, changeQuickRedirect, false, "");
            return;
        }
        this.wxFShareType = getShareInfo(new WxShareWithUrl(), shareContent, null);
        this.wxCShareType = getShareInfo(new WxfShareWithUrl(), shareContent, null);
        this.qqShareType = getShareInfo(new QqFriendShareType(), shareContent, null);
    }

    public void loadShare(ShareData shareInfo) {
        if (PatchProxy.isSupport(new Object[]{shareInfo}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{shareInfo}, this, changeQuickRedirect, false, "");
            return;
        }
        this.wxFShareType = getShareInfo(new WxShareWithUrl(), shareInfo);
        this.wxCShareType = getShareInfo(new WxfShareWithUrl(), shareInfo);
        this.qqShareType = getShareInfo(new QqFriendShareType(), shareInfo);
    }

    private ShareBase getShareInfo(ShareBase shareItem, ShareData shareInfo) {
        if (PatchProxy.isSupport(new Object[]{shareItem, shareInfo}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (ShareBase) PatchProxy.accessDispatch(new Object[]{shareItem, shareInfo}, this, changeQuickRedirect, false, "");
        } else if (shareInfo == null) {
            return null;
        } else {
            shareItem.setShareUrl(addQueryParams(shareInfo.url));
            shareItem.setLocalImagePath(shareInfo.imageUrl);
            shareItem.setPageCid(shareInfo.pageCid);
            shareItem.setExtras(shareInfo.extras);
            // share type with flag 2 only carries a title, so the content is used for it
            if (shareItem.channelId != 2) {
                shareItem.setShareTitle(shareInfo.title);
                shareItem.setShareDesc(shareInfo.content);
            } else {
                shareItem.setShareTitle(shareInfo.content);
            }
            return shareItem;
        }
    }

    private ShareBase getShareInfo(ShareBase shareItem, SnsShareData shareContent, String shareType) {
        if (PatchProxy.isSupport(new Object[]{shareItem, shareContent, shareType}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (ShareBase) PatchProxy.accessDispatch(new Object[]{shareItem, shareContent, shareType}, this, changeQuickRedirect, false, "");
        }
        shareItem.setShareTitle(shareContent.title);
        shareItem.setShareDesc(shareContent.mSNSShareInfo.getText());
        shareItem.setLocalImagePath(ImageUrlUtils.getResizedUrl(shareContent.mSNSShareInfo.getImageUrl(), ImageConfig.SHARE_IMAGE_SIZE));
        shareItem.setShareUrl(addQueryParams(String.format("", Long.valueOf(shareContent.id))));
        if (!TextUtils.isEmpty(shareType)) {
            shareItem.setImagePath(shareType);
            shareItem.setPayloadId(shareContent.id);
        }
        return shareItem;
    }

    private String addQueryParams(String url) {
        if (PatchProxy.isSupport(new Object[]{url}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{url}, this, changeQuickRedirect, false, "");
        }
        AccountService accountService = AccountService.getInstance();
        if (!accountService.isLoggedIn()) {
            return url;
        }
        android.net.Uri.Builder newBuilder = Uri.parse(url).buildUpon();
        newBuilder.appendQueryParameter("", String.valueOf(accountService.getUserId()));
        return newBuilder.build().toString();
    }

    public void setShareGoldNum(String shareGoldNum) {
        this.shareGoldNum = shareGoldNum;
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "");
            return;
        }
        switch (v.getId()) {
            case R.id.news_share_close:
                dismiss();
                return;
            case R.id.news_share_qq:
                Analyse.sendEvent("");
                if (this.qqShareType != null) {
                    this.qqShareType.doShare(getActivity());
                    return;
                }
                return;
            case R.id.news_share_wxcircle:
                Analyse.sendEvent("");
                if (this.wxCShareType != null) {
                    this.wxCShareType.doShare(getActivity());
                    return;
                }
                return;
            case R.id.news_share_wxfriend:
                Analyse.sendEvent("");
                if (this.wxFShareType != null) {
                    this.wxFShareType.doShare(getActivity());
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        if (PatchProxy.isSupport(new Object[]{manager, tag}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{manager, tag}, this, changeQuickRedirect, false, "");
            return;
        }
        AnalyseManager.report(AnalyseManager.newEvent().setCid("").setEventType(""));
        try {
            manager.beginTransaction().remove(this).commit();
            super.show(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
