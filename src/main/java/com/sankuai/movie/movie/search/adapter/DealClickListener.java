package com.sankuai.movie.movie.search.adapter;

import android.content.Context;
import android.view.View;

import com.meituan.movie.model.datarequest.movie.bean.HaveFunTicketInfo;

/**
 * 团购项点击监听器
 *
 * <p>处理团购项的点击交互，将点击事件转发到所属条目进行处理
 */
public final class DealClickListener implements View.OnClickListener {
    // 所属条目
    public final SearchHaveFunTicketHolder owner;
    
    // 团购信息
    public final HaveFunTicketInfo.HaveFunTicketDealInfo deal;
    
    // 位置索引
    public final int index;
    
    // 类型
    public final int stype;
    
    // 上下文环境
    public final Context context;
    
    /**
     * 构造函数 - 创建团购项点击监听器
     *
     * @param owner 所属条目
     * @param deal 团购信息
     * @param index 位置索引
     * @param stype 类型
     * @param context 上下文环境
     */
    public DealClickListener(SearchHaveFunTicketHolder owner, HaveFunTicketInfo.HaveFunTicketDealInfo deal, int index, int stype, Context context) {
        this.owner = owner;
        this.deal = deal;
        this.index = index;
        this.stype = stype;
        this.context = context;
    }
    
    @Override
    public final void onClick(View view) {
        SearchHaveFunTicketHolder.handleDealClick(this.owner, this.deal, this.index, this.stype, this.context, view);
    }
}
