/*
 * Decides whether the share target with id 128 is hidden, using the url, image, title and content
 * of the bean in data. After the base filter it hides the target when nothing shareable is set,
 * when only a bare link is set, or when a local image is requested without an image url;
 * everything else is shown.
 */
package com.sankuai.android.share.common.filter;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.android.share.bean.ShareBaseBean;
import com.sankuai.android.share.bean.ShareTargetItem;

public final class UrlValidator extends BaseFilter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public UrlValidator(ShareBaseBean shareBaseBean) {
        Object[] objArr = {shareBaseBean};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2402304)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2402304);
            return;
        }
        this.data = shareBaseBean;
    }

    @Override
    public final boolean shouldFilter(ShareTargetItem target) {
        boolean filter;
        Object[] objArr = {target};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 466029)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 466029)).booleanValue();
        }
        if (target == null || target.getId() != 128)
            return false;
        if (super.shouldFilter(target))
            return true;

        // Hidden when url, image url and content are all empty, whatever the title.
        filter = TextUtils.isEmpty(data.getUrl()) &&
                TextUtils.isEmpty(data.getImgUrl()) && TextUtils.isEmpty(data.getContent());
        if (filter)
            return true;
        // Here filter is true when the target may still be shown; it is false only for a url with
        // no title, no content and no local image.
        filter = (TextUtils.isEmpty(data.getUrl())) ||
                (!TextUtils.isEmpty(data.getTitle())) ||
                (!TextUtils.isEmpty(data.getContent())) ||
                (data.isLocalImage());
        if (!filter)
            return true;
        // Example: url and title set, isLocalImage false, so false is returned and the target
        // stays.
        return data.isLocalImage() &&
                TextUtils.isEmpty(data.getImgUrl());//没有图片
    }
}
