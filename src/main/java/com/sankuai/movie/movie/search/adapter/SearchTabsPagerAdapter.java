package com.sankuai.movie.movie.search.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.movie.search.SearchResultFragment;
import com.sankuai.movie.movie.search.model.SearchTypeTabs;

/**
 * 搜索标签页适配器
 *
 * <p>该适配器用于管理搜索结果页面的标签页切换，提供以下核心功能：
 * <ul>
 *     <li>Fragment 管理：动态创建和管理搜索结果 Fragment
 *     <li>标签数据：管理标签名称和类型信息
 *     <li>类型映射：提供标签索引和类型的映射关系
 *     <li>参数传递：向子页面传递搜索参数
 * </ul>
 */
public final class SearchTabsPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {
    
    /**
     * 热修复标记，用于支持运行时修复
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    
    /**
     * 上下文对象
     */
    public Context context;
    
    /**
     * 标签页标题数组
     */
    public String[] titles;
    
    /**
     * Fragment 数组
     */
    public Fragment[] fragments;
    
    /**
     * 标签类型数组
     */
    public int[] tabTypes;
    
    /**
     * 搜索标签配置
     */
    public SearchTypeTabs tabs;
    
    /**
     * 页面参数
     */
    public Bundle args;
    
    /**
     * 构造函数，初始化适配器
     *
     * @param context 上下文对象，用于获取资源和启动 Fragment
     * @param fm Fragment 管理器，用于管理 Fragment 生命周期
     * @param args 页面参数，包含搜索相关信息
     */
    public SearchTabsPagerAdapter(Context context, FragmentManager fm, Bundle args) {
        super(fm);
        // 热修复支持：检查是否需要动态修复
        if (PatchProxy.isSupport(new Object[]{context, fm, args}, this, changeQuickRedirect, 15317126)) {
            PatchProxy.accessDispatch(new Object[]{context, fm, args}, this, changeQuickRedirect, 15317126);
            return;
        }
        
        // 初始化成员变量
        this.context = context;
        this.args = args;
        
        // 判断是否为 TV 搜索
        boolean isTV = args.getInt("_extra_stype", -1) == -2;
        
        // 初始化标签配置
        this.tabs = (SearchTypeTabs) args.getSerializable("tab_types");
        
        // 初始化标签标题数组
        if (isTV) {
            // TV 搜索使用专用标签标题
            this.titles = context.getResources().getStringArray(R.array.tv_search_result_tab_title);
        } else if (this.tabs != null && this.tabs.getTabNames().length > 0) {
            // 使用配置的标签标题
            this.titles = this.tabs.getTabNames();
        } else {
            // 使用默认标签标题
            this.titles = SearchTypeTabs.getTabNamesDefault();
        }
        
        // 初始化标签类型数组
        if (isTV) {
            // TV 搜索使用专用标签类型
            this.tabTypes = context.getResources().getIntArray(R.array.tv_search_result_stype);
        } else if (this.tabs != null && this.tabs.getTabIds().length > 0) {
            // 使用配置的标签类型
            this.tabTypes = this.tabs.getTabIds();
        } else {
            // 使用默认标签类型
            this.tabTypes = SearchTypeTabs.getTabTypesDefault();
        }
        
        // 初始化 Fragment 数组
        this.fragments = new Fragment[this.titles.length];
    }
    
    /**
     * 根据标签类型获取索引
     *
     * @param stype 标签类型
     * @return 标签索引
     */
    public final int indexOfStype(int stype) {
        // 热修复支持：检查是否需要动态修复
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(stype)}, this, changeQuickRedirect, 13180538)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(stype)}, this, changeQuickRedirect, 13180538)).intValue();
        }
        
        // 遍历标签类型数组，查找匹配的类型
        for (int i = 0; i < this.tabTypes.length; i++) {
            if (this.tabTypes[i] == stype) {
                return i;
            }
        }
        
        // 默认返回 0
        return 0;
    }
    
    /**
     * 获取指定索引的标签类型
     *
     * @param index 标签索引
     * @return 标签类型
     */
    public final int getStypeAt(int index) {
        // 热修复支持：检查是否需要动态修复
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(index)}, this, changeQuickRedirect, 1347287)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(index)}, this, changeQuickRedirect, 1347287)).intValue();
        }
        
        // 验证索引范围，返回对应的标签类型
        return index < this.tabTypes.length ? this.tabTypes[index] : -1;
    }
    
    /**
     * 设置页面参数
     *
     * @param args 页面参数
     */
    public final void setArgs(Bundle args) {
        // 热修复支持：检查是否需要动态修复
        if (PatchProxy.isSupport(new Object[]{args}, this, changeQuickRedirect, 12420440)) {
            PatchProxy.accessDispatch(new Object[]{args}, this, changeQuickRedirect, 12420440);
            return;
        }
        
        // 更新参数并同步到所有 Fragment
        this.args = args;
        Fragment[] fragmentArr = this.fragments;
        for (Fragment fragment : fragmentArr) {
            if (fragment != null) {
                fragment.setArguments(new Bundle(args));
            }
        }
    }
    
    /**
     * 获取指定索引的搜索结果 Fragment
     *
     * @param position Fragment 位置
     * @return 搜索结果 Fragment，如果不存在则返回 null
     */
    public final SearchResultFragment getSearchFragment(int position) {
        // 热修复支持：检查是否需要动态修复
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(position)}, this, changeQuickRedirect, 10802921)) {
            return (SearchResultFragment) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(position)}, this, changeQuickRedirect, 10802921);
        }
        
        // 仅当该位置是搜索结果 Fragment 时返回
        Fragment fragment = this.fragments[position];
        return fragment instanceof SearchResultFragment ? (SearchResultFragment) fragment : null;
    }
    
    /**
     * 获取指定位置的 Fragment
     *
     * @param i Fragment 位置
     * @return Fragment 对象
     */
    @Override
    public final Fragment getItem(int i) {
        // 热修复支持：检查是否需要动态修复
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(i)}, this, changeQuickRedirect, 14847102)) {
            return (Fragment) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(i)}, this, changeQuickRedirect, 14847102);
        }
        
        // 构建搜索结果 Fragment 的参数
        Bundle bundle = new Bundle(this.args);
        // 设置标签类型
        bundle.putInt("_extra_stype", this.tabTypes[i]);
        
        // 设置该标签对应的 stype 列表
        if (this.tabs != null) {
            bundle.putString("tab_stype_list", this.tabs.getStypeListJsonByTabType(this.tabTypes[i]));
        }
        
        // 设置标题
        bundle.putString("title", String.valueOf(getPageTitle(i)));
        
        // 创建搜索结果 Fragment
        this.fragments[i] = Fragment.instantiate(this.context, SearchResultFragment.class.getName(), bundle);
        return this.fragments[i];
    }
    
    /**
     * 获取标签数量
     *
     * @return 标签数量
     */
    @Override
    public final int getCount() {
        return this.titles.length;
    }
    
    /**
     * 获取标签标题
     *
     * @param i 标签索引
     * @return 标签标题
     */
    @Override
    public final CharSequence getPageTitle(int i) {
        return this.titles[i];
    }
    
    /**
     * 不销毁任何 Fragment
     *
     * @param viewGroup 视图容器
     * @param i 标签索引
     * @param obj 要销毁的对象
     */
    @Override
    public final void destroyItem(ViewGroup viewGroup, int i, Object obj) {
    }
}
