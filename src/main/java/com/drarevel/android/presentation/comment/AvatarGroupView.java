/*
 * Shows up to a configured number of avatar images in a horizontal row, with each later avatar
 * overlapping the one before it. The three-argument constructor reads the limit and border style
 * from XML attributes and starts an empty URL list. setData replaces that list and
 * addOrRemoveFirst edits only its head. Both then call updateAvatars, which throws away every
 * child view and rebuilds the row from the list, so the list is the only state the row is drawn
 * from.
 */
package com.drarevel.android.presentation.comment;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.drarevel.android.common.view.author.AvatarView;
import com.drarevel.utils.DimensionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.LinkedList;
import java.util.List;

/**
 * 头像列表
 */

public class AvatarGroupView extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Upper bound on the number of views built; defaults to 3. Zero or a negative value makes the
     * min in updateAvatars at most zero, so no avatars are shown.
     */
    public int maxAvatarCount;
    /**
     * Avatar URLs in display order, where index 0 is drawn leftmost and on top; being a LinkedList
     * gives addOrRemoveFirst addFirst and removeFirst.
     */
    public LinkedList<String> avatars;
    public int avatarBorderColor;
    public int avatarBorderWidth;

    public AvatarGroupView(Context context) {
        this(context, null);
        if(PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 13633300)){
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 13633300);
        }
    }

    public AvatarGroupView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        if(PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, 5150296)){
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, 5150296);
        }
    }

    public AvatarGroupView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if(PatchProxy.isSupport(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, 8445516)){
            PatchProxy.accessDispatch(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, 8445516);
            return;
        }

        avatars = new LinkedList<>();

        setOrientation(HORIZONTAL);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.AvatarGroupView);
        if (ta != null) {
            maxAvatarCount = ta.getInt(R.styleable.AvatarGroupView_maxAvatarCount, 3);
            avatarBorderColor = ta.getColor(R.styleable.AvatarGroupView_avatarBorderColor, Color.WHITE);
            // The fallback is one pixel, not one dp, because getDimensionPixelSize returns raw
            // pixels.
            avatarBorderWidth = ta.getDimensionPixelSize(R.styleable.AvatarGroupView_avatarBorderWidth, 1);
            ta.recycle();
        }

    }

    public void setData(List<String> avatars) {
        if(PatchProxy.isSupport(new Object[]{avatars}, this, changeQuickRedirect, 3925399)){
            PatchProxy.accessDispatch(new Object[]{avatars}, this, changeQuickRedirect, 3925399);
            return;
        }
        // Contents are copied into the internal list, so later changes to the caller's list do not
        // alter the row; null leaves the row empty.
        this.avatars.clear();
        if (avatars != null) {
            this.avatars.addAll(avatars);
        }
        updateAvatars();
    }

    private void updateAvatars() {
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1858430)){
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1858430);
            return;
        }
        removeAllViews();
        int count = Math.min(avatars.size(), maxAvatarCount);
        // Counting down makes the elevation highest for the first avatar, so it draws above its
        // right-hand neighbour. For example, with 5 URLs and a max of 3, index count - i gives
        // URLs 0, 1, 2 elevations 3, 2, 1.
        for (int i = count; i > 0; i--) {
            AvatarView avatarView = new AvatarView(getContext());
            avatarView.setElevation(i);
            avatarView.setBorderColor(avatarBorderColor);
            avatarView.setBorderWidth(avatarBorderWidth);

            LayoutParams lp = new LayoutParams(DimensionUtils.dpToPx(22.0F), DimensionUtils.dpToPx(22.0F));
            int leftOffset;
            // Only the first view gets a positive left margin, equal to the border width. Each
            // later view is pulled 5dp left to overlap, and its top and bottom margins become
            // twice that, -10dp.
            if (i != count) {
                leftOffset = DimensionUtils.dpToPx(-5.0F);
            } else {
                leftOffset = avatarBorderWidth;
            }
            lp.setMargins(leftOffset, leftOffset * 2, 0, leftOffset * 2);

            avatarView.setAvatarUrl(avatars.get(count - i));
            addView(avatarView, lp);
        }
    }

    public final void addOrRemoveFirst(boolean add, String avatar) {
        if(PatchProxy.isSupport(new Object[]{new Byte(add ? (byte) 1 : (byte) 0), avatar}, this, changeQuickRedirect, 3785717)){
            PatchProxy.accessDispatch(new Object[]{new Byte(add ? (byte) 1 : (byte) 0), avatar}, this, changeQuickRedirect, 3785717);
            return;
        }
        // Only the head is compared, so adding the same URL twice doesn't stack it, and a remove
        // does nothing unless that URL is currently first; the row is rebuilt only when the list
        // changed.
        boolean isFirstEquals = !avatars.isEmpty() && avatars.get(0).equals(avatar);

        if (add && !isFirstEquals) {
            avatars.addFirst(avatar);
            updateAvatars();
        }

        if (!add && isFirstEquals) {
            avatars.removeFirst();
            updateAvatars();
        }
    }

}
