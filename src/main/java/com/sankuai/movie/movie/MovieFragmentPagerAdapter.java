package com.sankuai.movie.movie;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class MovieFragmentPagerAdapter extends FragmentPagerAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Context context;
    public List<PageInfo> list;

    public static final class PageInfo {
        public static ChangeQuickRedirect changeQuickRedirect;
        public Bundle arguments;
        public Class<?> fragmentClass;
        public String title;

        public PageInfo(Class<?> cls, Bundle args, String title) {
            if (PatchProxy.isSupport(new Object[]{cls, args, title}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{cls, args, title}, this, changeQuickRedirect, false, "");
                return;
            }
            this.fragmentClass = cls;
            this.arguments = args;
            this.title = title;
        }
    }

    public MovieFragmentPagerAdapter(Context context, FragmentManager fragmentManager, List<PageInfo> pageInfoList) {
        super(fragmentManager, 1);
        if (PatchProxy.isSupport(new Object[]{context, fragmentManager, pageInfoList}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, fragmentManager, pageInfoList}, this, changeQuickRedirect, false, "");
            return;
        }
        this.context = context;
        this.list = pageInfoList;
    }

    @Override
    public Fragment getItem(int position) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (Fragment) PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, "");
        }
        PageInfo pageInfo = this.list.get(position);
        return Fragment.instantiate(this.context, pageInfo.fragmentClass.getName(), pageInfo.arguments);
    }

    @Override
    public int getCount() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "")).intValue();
        }
        if (this.list == null) {
            return 0;
        }
        return this.list.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (CharSequence) PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, "");
        }
        return this.list.get(position).title;
    }
}
