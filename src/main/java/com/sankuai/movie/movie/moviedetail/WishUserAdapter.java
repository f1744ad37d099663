package com.sankuai.movie.movie.moviedetail;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.drarevel.android.common.view.author.AvatarView;
import com.drarevel.rest.model.moviedetail.WishUser;
import com.drarevel.utils.CollectionUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

import java.util.ArrayList;
import java.util.List;

public class WishUserAdapter extends PagerAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Context context;
    public List<WishUser> mWishUsers;

    public WishUserAdapter(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "");
        } else {
            this.context = context;
        }
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public void destroyItem(ViewGroup viewGroup, int i, Object obj) {
        if (PatchProxy.isSupport(new Object[]{viewGroup, new Integer(i), obj}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{viewGroup, new Integer(i), obj}, this, changeQuickRedirect, false, "");
        } else {
            viewGroup.removeView((View) obj);
        }
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public int getCount() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "")).intValue();
        }
        if (CollectionUtils2.isEmpty(this.mWishUsers)) {
            return 0;
        }
        return this.mWishUsers.size();
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public Object instantiateItem(ViewGroup viewGroup, int i) {
        if (PatchProxy.isSupport(new Object[]{viewGroup, new Integer(i)}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return PatchProxy.accessDispatch(new Object[]{viewGroup, new Integer(i)}, this, changeQuickRedirect, false, "");
        }
        WishUser wishUser = this.mWishUsers.get(i);
        View itemView = LayoutInflater.from(this.context).inflate(R.layout.drarevel_movie_wish_user, viewGroup, false);
        ((TextView) itemView.findViewById(R.id.time_wish)).setText(TextUtils.isEmpty(wishUser.markTime) ? "" : wishUser.markTime);
        AvatarView avatarOne = (AvatarView) itemView.findViewById(R.id.user_one);
        AvatarView avatarTwo = (AvatarView) itemView.findViewById(R.id.user_two);
        View maskThree = itemView.findViewById(R.id.mengceng_three);
        View maskTwo = itemView.findViewById(R.id.mengceng_two);
        AvatarView avatarThree = (AvatarView) itemView.findViewById(R.id.user_three);
        if (wishUser.avatars.size() == 3) {
            avatarOne.setAvatarUrl(wishUser.avatars.get(0));
            avatarTwo.setAvatarUrl(wishUser.avatars.get(1));
            avatarThree.setAvatarUrl(wishUser.avatars.get(2));
            avatarTwo.setVisibility(View.VISIBLE);
            avatarThree.setVisibility(View.VISIBLE);
            maskThree.setVisibility(View.VISIBLE);
            maskTwo.setVisibility(View.VISIBLE);
        } else if (wishUser.avatars.size() == 2) {
            avatarOne.setAvatarUrl(wishUser.avatars.get(0));
            avatarTwo.setAvatarUrl(wishUser.avatars.get(1));
            avatarTwo.setVisibility(View.VISIBLE);
            avatarThree.setVisibility(View.GONE);
            maskThree.setVisibility(View.GONE);
        } else {
            avatarOne.setAvatarUrl(wishUser.avatars.get(0));
            avatarTwo.setVisibility(View.GONE);
            avatarThree.setVisibility(View.GONE);
            maskThree.setVisibility(View.GONE);
            maskTwo.setVisibility(View.GONE);
        }
        if (i == getCount() - 1) {
            itemView.setVisibility(View.INVISIBLE);
        }
        viewGroup.addView(itemView);
        return itemView;
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public boolean isViewFromObject(View view, Object obj) {
        if (PatchProxy.isSupport(new Object[]{view, obj}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{view, obj}, this, changeQuickRedirect, false, "")).booleanValue();
        }
        return view == obj;
    }

    public void setData(List<WishUser> list) {
        if (PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{list}, this, changeQuickRedirect, false, "");
            return;
        }
        if (this.mWishUsers == null) {
            this.mWishUsers = new ArrayList<>();
        }
        this.mWishUsers.clear();
        if (!com.drarevel.utils.CollectionUtils2.isEmpty(list)) {
            this.mWishUsers.addAll(list);
        }
        // Repeat the first entry at the end; the last page is kept invisible
        if (this.mWishUsers.size() > 0) {
            this.mWishUsers.add(this.mWishUsers.get(0));
        }
        notifyDataSetChanged();
    }
}
