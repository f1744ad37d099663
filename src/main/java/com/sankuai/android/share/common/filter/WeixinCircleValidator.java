/*
 * Decides whether the share target with id 256 is hidden for the bean in data, with the same three
 * checks as UrlValidator but reading the timeline title from getWxTimeLineTitle instead of
 * getTitle. The plain title has no effect here: a url with only getTitle set is still hidden.
 */
package com.sankuai.android.share.common.filter;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.android.share.bean.ShareBaseBean;
import com.sankuai.android.share.bean.ShareTargetItem;

public final class WeixinCircleValidator extends BaseFilter {
    public static ChangeQuickRedirect changeQuickRedirect; //类变量

    public WeixinCircleValidator(ShareBaseBean shareBaseBean) {
        Object[] objArr = {shareBaseBean};
        ChangeQuickRedirect changeQuickRedirect = WeixinCircleValidator.changeQuickRedirect;
        // When a patch redirect supports this constructor it runs instead, and data stays unset.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 2365655)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 2365655);
        } else {
            this.data = shareBaseBean;
        }
    }

    @Override
    public final boolean shouldFilter(ShareTargetItem target) {
        Object[] objArr = {target};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8256323)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8256323)).booleanValue();
        }
        boolean filter;
        if (target == null || target.getId() != 256)
            return false;
        if (super.shouldFilter(target))
            return true;
        filter = TextUtils.isEmpty(data.getUrl()) &&
                TextUtils.isEmpty(data.getImgUrl()) && TextUtils.isEmpty(data.getContent());//都未配置
        if (filter)
            return true;
        filter = (TextUtils.isEmpty(data.getUrl())) ||
                (!TextUtils.isEmpty(data.getContent())) ||
                (!TextUtils.isEmpty(data.getWxTimeLineTitle())) ||
                (data.isLocalImage());//有链接但没有标题和内容
        // Here a false filter means hide: reached only with a url and none of content, timeline
        // title or local image.
        if (!filter)
            return true;
        // Example: url and content set with the local image flag on but no image url, so true is
        // returned and the target is hidden.
        return data.isLocalImage() &&
                TextUtils.isEmpty(data.getImgUrl());
    }
}
