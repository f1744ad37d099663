/*
 * Builds a row of five equal-width share buttons that stays hidden until bound: four channels
 * taken from shareItems, then a trailing more button. initViews inflates each button into the
 * share container and stores it in shareViews, so indexes 0 to 3 follow the shareItems order and
 * index 4 is more. The bind*Item methods attach a click listener to one slot and return that view.
 * bind shows the row and dims the channels a ShareState marks unsupported.
 */
package com.sankuai.movie.community.news;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarevel.android.component.binder.DataBinder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public class UgcDetailShareBlock extends LinearLayout implements DataBinder<UgcDetailShareBlock.ShareState> {

    public static ChangeQuickRedirect changeRedirect;
    /**
     * Each row pairs an icon drawable with its label string. The row order fixes slots 0 to 3,
     * which the bind*Item methods and ShareState.isSupported both index.
     */
    int[][] shareItems = {new int[]{R.drawable.bg_share_wx, R.string.share_type_wx_friend}, new int[]{R.drawable.bg_share_pyq, R.string.share_type_wx_friend_circle}, new int[]{R.drawable.bg_share_qq, R.string.share_type_qq_friend}, new int[]{R.drawable.bg_share_sina, R.string.share_type_sina}};
    /**
     * Five slots: four for shareItems and index 4 for the more button.
     */
    private View[] shareViews = new View[5];

    /**
     * The shorter constructors pass null attrs and -1 as defStyle down to this one, so each path
     * runs initViews.
     */
    public UgcDetailShareBlock(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    public UgcDetailShareBlock(Context context) {
        this(context, null);
    }

    public UgcDetailShareBlock(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    private void initViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, 26735, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, 26735, new Class[0], Void.TYPE);
            return;
        }
        // Hidden until bind makes the row visible.
        setVisibility(GONE);
        setOrientation(LinearLayout.VERTICAL);
        inflate(getContext(), R.layout.block_ugc_detail_share, this);
        ViewGroup container = (ViewGroup) findViewById(R.id.share_item_container);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < this.shareItems.length; i++) {
            RelativeLayout itemLayout = (RelativeLayout) inflater.inflate(R.layout.bottom_share_item, container, false);
            // LayoutParams resolves to LinearLayout.LayoutParams through the superclass, so the
            // cast needs the container's generated params to be of that type. Width 0 with weight
            // 1 splits the container's width evenly among all five items.
            LayoutParams params = (LayoutParams) itemLayout.getLayoutParams();
            params.width = 0;
            params.weight = 1.0f;
            itemLayout.setLayoutParams(params);
            TextView view = (TextView) itemLayout.findViewById(R.id.share_type);
            ((ImageView) itemLayout.findViewById(R.id.icon)).setImageResource(this.shareItems[i][0]);
            view.setText(this.shareItems[i][1]);
            container.addView(itemLayout);
            // Slot i always matches row i of shareItems.
            this.shareViews[i] = itemLayout;
        }
        // Trailing "more" item
        RelativeLayout layout_more = (RelativeLayout) inflater.inflate(R.layout.bottom_share_item, container, false);
        // getLayoutParams returns the params object the inflater attached, so changing it in place
        // still applies when addView adds the view.
        LayoutParams params = (LayoutParams) layout_more.getLayoutParams();
        params.width = 0;
        params.weight = 1.0f;
        TextView text_more = (TextView) layout_more.findViewById(R.id.share_type);
        ((ImageView) layout_more.findViewById(R.id.icon)).setImageResource(R.drawable.ic_share_more_gray);
        text_more.setText(R.string.share_type_more);
        // Index 4 is fixed, and bindMoreItem reads this slot.
        this.shareViews[4] = layout_more;
        container.addView(layout_more);
    }

    /**
     * Each bind*Item method sets one slot's listener and returns that slot's view: Wechat 0, Pyq
     * 1, Qq 2, Sina 3, More 4. A later call for the same slot replaces the earlier listener.
     */
    public final View bindWechatItem(OnClickListener onClickListener) {
        if (PatchProxy.isSupport(new Object[]{onClickListener}, this, changeRedirect, false, 26736, new Class[]{OnClickListener.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{onClickListener}, this, changeRedirect, false, 26736, new Class[]{OnClickListener.class}, View.class);
        }
        this.shareViews[0].setOnClickListener(onClickListener);
        return this.shareViews[0];
    }

    public final View bindPyqItem(OnClickListener onClickListener) {
        if (PatchProxy.isSupport(new Object[]{onClickListener}, this, changeRedirect, false, 26737, new Class[]{OnClickListener.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{onClickListener}, this, changeRedirect, false, 26737, new Class[]{OnClickListener.class}, View.class);
        }
        this.shareViews[1].setOnClickListener(onClickListener);
        return this.shareViews[1];
    }

    public final View bindQqItem(OnClickListener onClickListener) {
        if (PatchProxy.isSupport(new Object[]{onClickListener}, this, changeRedirect, false, 26738, new Class[]{OnClickListener.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{onClickListener}, this, changeRedirect, false, 26738, new Class[]{OnClickListener.class}, View.class);
        }
        this.shareViews[2].setOnClickListener(onClickListener);
        return this.shareViews[2];
    }

    public final View bindSinaItem(OnClickListener onClickListener) {
        if (PatchProxy.isSupport(new Object[]{onClickListener}, this, changeRedirect, false, 26739, new Class[]{OnClickListener.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{onClickListener}, this, changeRedirect, false, 26739, new Class[]{OnClickListener.class}, View.class);
        }
        this.shareViews[3].setOnClickListener(onClickListener);
        return this.shareViews[3];
    }

    public final View bindMoreItem(OnClickListener onClickListener) {
        if (PatchProxy.isSupport(new Object[]{onClickListener}, this, changeRedirect, false, 26740, new Class[]{OnClickListener.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{onClickListener}, this, changeRedirect, false, 26740, new Class[]{OnClickListener.class}, View.class);
        }
        this.shareViews[4].setOnClickListener(onClickListener);
        return this.shareViews[4];
    }

    @Override
    public final void bind(ShareState shareState) {
        if (PatchProxy.isSupport(new Object[]{shareState}, this, changeRedirect, false, 26741, new Class[]{ShareState.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{shareState}, this, changeRedirect, false, 26741, new Class[]{ShareState.class}, Void.TYPE);
            return;
        }
        // Visibility is set before the loop, so even an all-false array shows the row.
        setVisibility(VISIBLE);
        boolean[] isSupported = shareState.isSupported;
        // Dim share channels that are not supported
        for (int i = 0; i < isSupported.length && i < 4; i++) {
            // The loop stops at the shorter of the array and 4, so the more button is never dimmed
            // and extra entries are ignored. Example: {true, false} keeps slot 0 at alpha 1, dims
            // slot 1 to 0.3, and leaves slots 2 and 3 at their earlier alpha.
            this.shareViews[i].setAlpha(isSupported[i] ? 1.0f : 0.3f);
        }
    }

    /**
     * isSupported is indexed in the same order as shareItems, and only its first four entries are
     * read.
     */
    public static class ShareState {
        public boolean[] isSupported;

        public ShareState(boolean[] supported) {
            this.isSupported = supported;
        }
    }
}
