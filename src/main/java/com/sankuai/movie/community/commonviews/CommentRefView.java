/*
 * Shows a quoted comment as a vertical block: the quoted author's name above a RefEllipsisTextView
 * that folds long text. initView inflates the layout and looks up both children once, at
 * construction, and bindRef, setRefDeleted, setOnClickListener and setEnabled all rely on those
 * two fields being set. The caller passes a CommentRefViewLayoutStatus to each bind, and the
 * content view reads and writes it to remember whether the text was folded, short or unfolded.
 * Taps on the block reach the caller's listener directly. Taps on the content once it is fully
 * shown are passed back to that same listener.
 */
package com.sankuai.movie.community.commonviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.movie.model.datarequest.community.CommentRefViewLayoutStatus;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public class CommentRefView extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    private TextView refName;
    private RefEllipsisTextView refContent;

    public CommentRefView(Context context) {
        this(context, null);
        // Each constructor and method starts with the same PatchProxy check: when isSupport
        // returns true, the call goes to accessDispatch and the normal body below is not run.
        if (PatchProxy.isSupportConstructor(new Object[]{context}, this, changeQuickRedirect, false, "90b4cc22fec5f04ce87731d042b3f7a4", new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "90b4cc22fec5f04ce87731d042b3f7a4", new Class[]{Context.class}, Void.TYPE);
        }
    }

    public CommentRefView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        if (PatchProxy.isSupportConstructor(new Object[]{context, attributeSet}, this, changeQuickRedirect, false, "8a2225acf4a6e2b25bd2fa9cf2222efa", new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet}, this, changeQuickRedirect, false, "8a2225acf4a6e2b25bd2fa9cf2222efa", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
        }
    }

    public CommentRefView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        // Only the three-argument constructor calls initView; the shorter ones reach it through
        // this(...), so every construction path inflates the children once unless the dispatch
        // branch is taken.
        if (PatchProxy.isSupportConstructor(new Object[]{context, attributeSet, new Integer(i)}, this, changeQuickRedirect, false, "31457af58ec32323f80a6d53a08b17f6", new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet, new Integer(i)}, this, changeQuickRedirect, false, "31457af58ec32323f80a6d53a08b17f6", new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE);
        } else {
            initView();
        }
    }

    private void initView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4e4ddc68a9397f11f625f9dc0840f74e", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4e4ddc68a9397f11f625f9dc0840f74e", new Class[0], Void.TYPE);
            return;
        }
        // With attachToRoot true the inflated children go straight into this LinearLayout, which
        // is why findViewById on this works on the next two lines.
        LayoutInflater.from(getContext()).inflate(R.layout.common_view_comment_ref_view, this, true);
        this.refName = (TextView) findViewById(R.id.ref_name);
        this.refContent = (RefEllipsisTextView) findViewById(R.id.ref_content);
        setBackgroundResource(R.drawable.ref_comment_reply);
        setOrientation(LinearLayout.VERTICAL);
    }

    @Override
    public void setOnClickListener(final View.OnClickListener onClickListener) {
        if (PatchProxy.isSupport(new Object[]{onClickListener}, this, changeQuickRedirect, false, "b9cde3b8aa169a82c3493140b033a4fc", new Class[]{View.OnClickListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{onClickListener}, this, changeQuickRedirect, false, "b9cde3b8aa169a82c3493140b033a4fc", new Class[]{View.OnClickListener.class}, Void.TYPE);
            return;
        }
        // The listener is also set on this view itself, so taps on the name row or on the padding
        // reach onClickListener directly.
        super.setOnClickListener(onClickListener);
        // Clicks on the unfolded content are forwarded as clicks on this view
        this.refContent.setOnAfterUnFoldedClickListener(new RefEllipsisTextView.OnAfterUnFoldedClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onAfterUnFoldedClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "3b5fe7b9f128decef339e1d7476eaa2a", new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "3b5fe7b9f128decef339e1d7476eaa2a", new Class[]{View.class}, Void.TYPE);
                    return;
                }
                // The view passed in is the RefEllipsisTextView that received the tap, so the
                // caller's listener gets that view's parent in the inflated layout instead.
                onClickListener.onClick((View) view.getParent());
            }
        });
    }

    @Override
    public void setEnabled(boolean z) {
        if (PatchProxy.isSupport(new Object[]{new Byte(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "0586cefb650fb0ef29ce4d3eba1cf96c", new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "0586cefb650fb0ef29ce4d3eba1cf96c", new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        super.setEnabled(z);
        // The content view installs its own click listeners, so it has to follow this view's
        // enabled state; otherwise it would keep handling taps while the block is disabled.
        this.refContent.setEnabled(z);
    }

    public final void bindRef(String str, String str2, CommentRefViewLayoutStatus commentRefViewLayoutStatus) {
        if (PatchProxy.isSupport(new Object[]{str, str2, commentRefViewLayoutStatus}, this, changeQuickRedirect, false, "0f74e4113fef6661046f571564222b4b", new Class[]{String.class, String.class, CommentRefViewLayoutStatus.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{str, str2, commentRefViewLayoutStatus}, this, changeQuickRedirect, false, "0f74e4113fef6661046f571564222b4b", new Class[]{String.class, String.class, CommentRefViewLayoutStatus.class}, Void.TYPE);
            return;
        }
        // Visibility is restored here because setRefDeleted hides the name, and a view reused
        // after showing a deleted reference would otherwise keep it hidden.
        this.refName.setVisibility(View.VISIBLE);
        this.refName.setText(str);
        this.refContent.setContent(str2, commentRefViewLayoutStatus);
    }

    public void setRefDeleted(CommentRefViewLayoutStatus commentRefViewLayoutStatus) {
        if (PatchProxy.isSupport(new Object[]{commentRefViewLayoutStatus}, this, changeQuickRedirect, false, "9b8688cb870c78eb3bc4a7a9adf91f7c", new Class[]{CommentRefViewLayoutStatus.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{commentRefViewLayoutStatus}, this, changeQuickRedirect, false, "9b8688cb870c78eb3bc4a7a9adf91f7c", new Class[]{CommentRefViewLayoutStatus.class}, Void.TYPE);
            return;
        }
        this.refName.setVisibility(View.GONE);
        // setContentDelete forces a non-null status to 1 and shows a fixed deleted-reply string,
        // so a later bind with the same status object shows full text with no measuring pass.
        this.refContent.setContentDelete(commentRefViewLayoutStatus);
    }
}
