/*
 * Provides static helpers for sharing: equality checks on a product type code, a positivity test,
 * one-decimal number formatting, and share3. share3 packs a title, poster URL, text and link into
 * integer-keyed ShareData entries and passes them to a loaded share bridge. Every method except
 * isEnabled first offers its arguments to PatchProxy; when that path is supported, it returns the
 * dispatched result instead of running its own body. The only shared state is the redirect field
 * and one DecimalFormat.
 */
package com.sankuai.movie.recommend.analytics;

import android.app.Activity;
import android.util.SparseArray;

import com.drarevel.android.service.share.IShareBridge;
import com.drarevel.android.service.share.ShareData;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.text.DecimalFormat;

public final class ShareHelper {
    /**
     * This field is passed to every PatchProxy check below, together with a per-method number.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The pattern "#.0" always prints one fraction digit and drops a zero integer part. For
     * example, 3 gives "3.0", 0.5 gives ".5", and 8.66 gives "8.7".
     */
    public static final DecimalFormat oneDecimalFormat = new DecimalFormat("#.0");

    /**
     * Returns true unconditionally and, unlike the other methods, has no PatchProxy check.
     */
    public static boolean isEnabled() {
        return true;
    }

    /**
     * Each type predicate is a plain equality test on the code: 2 here, and 3 and 4 in the two
     * methods below.
     */
    public static boolean isTypeTwo(int productType) {
        Object[] args = {Integer.valueOf(productType)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 482551)) {
            return ((Boolean) PatchProxy.accessDispatch(args, null, redirect, 482551)).booleanValue();
        }
        return productType == 2;
    }

    public static boolean isTypeThree(int productType) {
        Object[] args = {Integer.valueOf(productType)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 9118952)) {
            return ((Boolean) PatchProxy.accessDispatch(args, null, redirect, 9118952)).booleanValue();
        }
        return productType == 3;
    }

    public static boolean isTypeFour(int productType) {
        Object[] args = {Integer.valueOf(productType)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 5427700)) {
            return ((Boolean) PatchProxy.accessDispatch(args, null, redirect, 5427700)).booleanValue();
        }
        return productType == 4;
    }

    public static boolean isSpecialType(int productType) {
        Object[] args = {Integer.valueOf(productType)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 11569451)) {
            return ((Boolean) PatchProxy.accessDispatch(args, null, redirect, 11569451)).booleanValue();
        }
        // Delegates to the two predicates, so each also runs its own PatchProxy check. For
        // example, 4 fails the first test and passes the second, giving true, while 2 gives false.
        if (isTypeThree(productType) || isTypeFour(productType)) {
            return true;
        }
        return false;
    }

    public static boolean isPositive(double number) {
        Object[] args = {Double.valueOf(number)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 13321588)) {
            return ((Boolean) PatchProxy.accessDispatch(args, null, redirect, 13321588)).booleanValue();
        }
        // Double.compare ranks 0.0 above -0.0 and NaN above every value. So 0.0 and -0.0 give
        // false, while NaN gives true.
        if (Double.compare(number, 0.0d) > 0) {
            return true;
        }
        return false;
    }

    public static String formatOneDecimal(double number) {
        Object[] args = {Double.valueOf(number)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 13100700)) {
            return (String) PatchProxy.accessDispatch(args, null, redirect, 13100700);
        }
        return oneDecimalFormat.format(number);
    }

    /**
     * Builds seven ShareData objects, each filled with a different subset of the four inputs, and
     * hands all of them to the share bridge in one call.
     */
    public static void share3(Activity activity, String shareTitle, String posterUrl, String shareContent, String shareUrl) {
        Object[] args = {activity, shareTitle, posterUrl, shareContent, shareUrl};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 10923691)) {
            PatchProxy.accessDispatch(args, null, redirect, 10923691);
            return;
        }
        ShareData shareWeChat = new ShareData();
        shareWeChat.title = shareTitle;
        shareWeChat.imageUrl = posterUrl;
        shareWeChat.content = shareContent;
        shareWeChat.url = shareUrl;
        ShareData shareTimeline = new ShareData();
        shareTimeline.title = shareTitle + posterUrl;
        shareTimeline.content = shareContent;
        shareTimeline.url = shareUrl;
        ShareData shareQQ = new ShareData();
        shareQQ.title = shareTitle;
        shareQQ.imageUrl = posterUrl;
        shareQQ.content = shareContent;
        shareQQ.url = shareUrl;
        ShareData shareQZone = new ShareData();
        shareQZone.title = shareTitle;
        shareQZone.imageUrl = posterUrl;
        shareQZone.content = shareContent;
        shareQZone.url = shareUrl;
        ShareData shareSinaWeibo = new ShareData();
        shareSinaWeibo.imageUrl = shareTitle + posterUrl;
        shareSinaWeibo.content = shareContent;
        shareSinaWeibo.url = shareUrl;
        ShareData shareDouBan = new ShareData();
        shareDouBan.url = shareUrl;
        ShareData shareText = new ShareData();
        SparseArray<ShareData> sparseArray = new SparseArray<>();
        // SparseArray keeps its keys sorted, so appending these keys out of order behaves like an
        // ordinary insert. The array ends up keyed 1, 2, 3, 4, 5, 7, 8.
        sparseArray.append(5, shareWeChat);
        sparseArray.append(4, shareTimeline);
        sparseArray.append(1, shareQQ);
        sparseArray.append(2, shareQZone);
        sparseArray.append(3, shareSinaWeibo);
        sparseArray.append(8, shareDouBan);
        sparseArray.append(7, shareText);
        // The IShareBridge implementation is looked up through ServiceLoaderFacade on every call,
        // and the activity is used both for the lookup and for the share.
        ServiceLoaderFacade.load(activity, IShareBridge.class).share(activity, sparseArray);
    }
}
