package com.sankuai.movie.share;

import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.drarevel.utils.MovieIntents;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.share.builder.ShareList;
import com.sankuai.movie.share.type.QzoneShareBuilder;
import com.sankuai.movie.share.type.QqFriendShareType;
import com.sankuai.movie.share.type.ShareBase;
import com.sankuai.movie.share.type.ShareCopyLink;
import com.sankuai.movie.share.type.ShareText;
import com.sankuai.movie.share.type.SmsShare;
import com.sankuai.movie.share.type.WeiboShare;
import com.sankuai.movie.share.type.WxShareWithUrl;
import com.sankuai.movie.share.type.WxfShareWithUrl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class ShareDialogActivity extends FragmentActivity {
    /**
     * Static patch hook checked at the top of every method; when PatchProxy.isSupport returns
     * false, the method runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Query parameters of the launching URI, filled by putQueryParams before showShareDialog reads
     * them; a TreeMap keeps the keys sorted and holds one value per key.
     */
    public Map<String, String> params;

    public ShareDialogActivity() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10510611)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10510611);
            return;
        }
        this.params = new TreeMap<>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Object[] objArr = {savedInstanceState};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3786095)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3786095);
            return;
        }
        super.onCreate(savedInstanceState);
        // Feature 1 is the no-title window feature, and it must be requested before setContentView
        // adds content.
        requestWindowFeature(1);
        setContentView(R.layout.activity_empty);
        // Without a data URI, nothing is parsed or shown and the activity stays on the empty
        // layout.
        Uri intentUri = getIntent().getData();
        if (intentUri != null) {
            // params must be filled first, because showShareDialog and fillShareItem read only
            // from it.
            putQueryParams(intentUri);
            showShareDialog(intentUri);
        }
    }

    private void showShareDialog(Uri uri) {
        Object[] objArr = {uri};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5093776)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5093776);
            return;
        }
        List<ShareBase> shareItems = new ArrayList<>();
        // "channel" is a bitmask of the share targets to offer
        int channel;
        // A missing or non-numeric channel makes parseInt throw NumberFormatException, so the
        // error view is shown and no dialog appears.
        try {
            channel = Integer.parseInt(this.params.get("channel"));
        } catch (NumberFormatException e) {
            showErrorView();
            return;
        }
        // Each tested bit adds one item, in this fixed order; bits 4, 8, 16 and 64 add nothing.
        // For example, channel 385 (256+128+1) yields WxShareWithUrl, WxfShareWithUrl and
        // WeiboShare, followed by the copy-link and text items.
        if ((channel & 128) > 0) {
            shareItems.add(fillShareItem(new WxShareWithUrl(), uri));
        }
        if ((channel & 256) > 0) {
            shareItems.add(fillShareItem(new WxfShareWithUrl(), uri));
        }
        if ((channel & 512) > 0) {
            shareItems.add(fillShareItem(new QqFriendShareType(), uri));
        }
        if ((channel & 2) > 0) {
            shareItems.add(fillShareItem(new QzoneShareBuilder(), uri));
        }
        if ((channel & 1) > 0) {
            shareItems.add(fillShareItem(new WeiboShare(), uri));
        }
        if ((channel & 32) > 0) {
            shareItems.add(fillShareItem(new SmsShare(), uri));
        }
        // Any positive channel also gets the copy-link and text items. A negative value skips them
        // even though its other bits still add items, and 0 gives an empty list.
        if (channel > 0) {
            shareItems.add(fillShareItem(new ShareCopyLink(), uri));
            shareItems.add(fillShareItem(new ShareText(), uri));
        }
        ShareList shareList = new ShareList(this, shareItems);
        shareList.show();
        // Dismissing the dialog finishes the activity, so the host closes along with the sheet.
        shareList.getDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public final void onDismiss(DialogInterface dialogInterface) {
                ShareDialogActivity.this.finish();
            }
        });
    }

    /**
     * Copies the shared params onto the item and picks its description by channelId. For example,
     * channelId 1 with a URI containing content_384=hi gets "hi", because 384 & 128 is 128.
     * channelIds without a case get no description set here.
     */
    private ShareBase fillShareItem(ShareBase share, Uri uri) {
        Object[] objArr = {share, uri};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8356470)) {
            return (ShareBase) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8356470);
        }
        // A missing key gives null for that field; imageURL feeds setLocalImagePath and cid feeds
        // setImagePath.
        share.setShareTitle(this.params.get("title"));
        share.setLocalImagePath(this.params.get("imageURL"));
        share.setShareUrl(this.params.get("detailURL"));
        share.setImagePath(this.params.get("cid"));
        share.setPayloadText(this.params.get("val"));
        switch (share.channelId) {
            case 8:
                share.setShareDesc(findContentParam(uri, 2));
                break;
            // These channels reuse the title, set just above, as the description.
            case 16:
            case 32:
            case 64:
                share.setShareDesc(share.getShareTitle());
                break;
            case 1:
                share.setShareDesc(findContentParam(uri, 128));
                break;
            case 2:
                share.setShareDesc(findContentParam(uri, 256));
                break;
            case 4:
                share.setShareDesc(findContentParam(uri, 512));
                break;
        }
        return share;
    }

    /**
     * Each value is read through MovieIntents with a DialogDismissListener, whose error callback
     * swaps in the lost page. A key repeated in the query is read only once, since getQueryKeys
     * returns a set.
     */
    private void putQueryParams(Uri uri) {
        Object[] objArr = {uri};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3229174)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3229174);
            return;
        }
        for (String key : getQueryKeys(uri)) {
            this.params.put(key, MovieIntents.getStringParam(uri, key, new DialogDismissListener(this)));
        }
    }

    /**
     * Instance target of the static showLostPage, which lets DialogDismissListener reach the
     * private showErrorView.
     */
    private void doShowLostPage() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9798080)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9798080);
        } else {
            showErrorView();
        }
    }

    // Returns the first "content_<mask>" parameter whose mask shares a bit with target
    private String findContentParam(Uri uri, int target) {
        String key;
        Object[] objArr = {uri, Integer.valueOf(target)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4770224)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4770224);
        }
        // Scans the raw, still-encoded URI text rather than the parsed parameters, so matching
        // follows the order of the string; the matched value itself is fetched decoded through
        // getQueryParameter.
        String uriText = uri.toString();
        int index = uriText.indexOf("content_");
        while (index > 0) {
            // 61 is '='; the mask is the text between "content_" and the next '=', so
            // "content_384=x" gives the key "384".
            int lastIndex = uriText.indexOf(61, index);
            // If no '=' follows the prefix, the scan stops and null is returned.
            if (lastIndex <= 0 || (key = uriText.substring(index + "content_".length(), lastIndex)) == null) {
                break;
            }
            try {
                if ((Integer.parseInt(key) & target) > 0) {
                    return uri.getQueryParameter("content_" + key);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            index = uriText.indexOf("content_", lastIndex);
        }
        return null;
    }

    /**
     * Splits the encoded query on '&' (38) and takes each name up to its '=' or the end of its
     * pair, decoding it. The LinkedHashSet keeps first-appearance order and drops repeats, so
     * "a=1&b&a=2" yields {a, b}. Opaque URIs throw UnsupportedOperationException, and a null query
     * returns an empty set.
     */
    private Set<String> getQueryKeys(Uri uri) {
        Object[] objArr = {uri};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15923450)) {
            return (Set) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15923450);
        }
        if (uri.isOpaque()) {
            throw new UnsupportedOperationException("This isn't a hierarchical URI.");
        }
        String query = uri.getEncodedQuery();
        if (query == null) {
            return Collections.emptySet();
        }
        Set<String> names = new LinkedHashSet<>();
        int start = 0;
        do {
            int next = query.indexOf(38, start);
            int end = next != -1 ? next : query.length();
            int separator = query.indexOf(61, start);
            // An '=' found past this pair's end belongs to a later pair, so the whole pair is the
            // name, as with "b" in "b&c=1".
            if (separator > end || separator == -1) {
                separator = end;
            }
            String query2 = query.substring(start, separator);
            try {
                names.add(Uri.decode(query2));
            } catch (Exception e) {
                // A failed decode shows the error view, but the loop still collects the remaining
                // names.
                showErrorView();
            }
            // Moves start past the '&'; a trailing '&' ends the loop without adding an empty name.
            start = end + 1;
        } while (start < query.length());
        return Collections.unmodifiableSet(names);
    }

    /**
     * Replaces the whole content view with a newly inflated error layout showing the lost text and
     * image; it neither finishes the activity nor dismisses any dialog.
     */
    private void showErrorView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1731308)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1731308);
            return;
        }
        View errorView = LayoutInflater.from(this).inflate(R.layout.error_view, null);
        errorView.setVisibility(View.VISIBLE);
        ((TextView) errorView.findViewById(R.id.no_info_text)).setText(R.string.lost_string);
        ((ImageView) errorView.findViewById(R.id.no_info_img)).setImageResource(R.drawable.ic_lost);
        setContentView(errorView);
    }

    /**
     * Static entry used by DialogDismissListener; it delegates to doShowLostPage.
     */
    public static void showLostPage(ShareDialogActivity activity) {
        activity.doShowLostPage();
    }
}
