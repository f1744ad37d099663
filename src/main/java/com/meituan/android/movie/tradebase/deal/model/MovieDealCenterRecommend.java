/*
 * Models one recommended section of deals that can be folded down to its first showCount entries.
 * setDealIsFold and setDerivativeIsFold set needFold from whether any deal past showCount is
 * chosen, getInitShowCountList returns the whole list or the folded prefix, and getShowNumber
 * counts the deals that folding hides.
 */
package com.meituan.android.movie.tradebase.deal.model;

import androidx.collection.LongSparseArray;

import com.meituan.android.movie.tradebase.deal.bean.MovieChosenDealItemParam;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MovieDealCenterRecommend implements Serializable {
	
    public static ChangeQuickRedirect changeQuickRedirect;

    /**item title*/
	public String title;
    /**item title id*/
	public int titleId;
    /**item title label*/
	public String titleLabel;
	/**item type id*/
	public int type;
	/**当前列表总数*/
	public int total;
	/**下发团单列表*/
    public List<MovieDeal> dealList;
	/**控制展示几个团单*/
	public int showCount;
	/**是否需要折叠*/
	public boolean needFold;

	public List<MovieDeal> getInitShowCountList(boolean isFold) {
		if (PatchProxy.isSupport(new Object[]{isFold?(byte) 1: (byte) 0}, this, changeQuickRedirect, 8931003)) {
			return (List<MovieDeal>) PatchProxy.accessDispatch(new Object[]{isFold?(byte) 1: (byte) 0}, this, changeQuickRedirect, 8931003);
		}
		// A null dealList is replaced on the field itself, so later calls here see a non-null
		// list.
		if (dealList == null) {
			dealList = new ArrayList<>();
		}
		if (!isFold) {
			return dealList;
		}
		// Folds only when showCount is positive and below the size: 5 deals with showCount 3 give
		// the first 3, and showCount 0 gives all 5. The sublist is a view over dealList, so
		// structural changes to dealList invalidate it.
		return dealList.size() > showCount && showCount > 0 ? dealList.subList(0, showCount) : dealList;

	}

    public void setDealIsFold(LongSparseArray<MovieChosenDealItemParam> paramList) {
        if (PatchProxy.isSupport(new Object[]{paramList}, this, changeQuickRedirect, 6148528)) {
            PatchProxy.accessDispatch(new Object[]{paramList}, this, changeQuickRedirect, 6148528);
            return;
        }
        // Runs only when some deals lie past showCount; otherwise needFold keeps its current
        // value.
        if(!(dealList == null || dealList.size() < 0 || showCount >= dealList.size())){
        	boolean hasChosen = false;
    		for(int i=showCount; i<dealList.size(); i++){
    			// Each hidden deal is looked up by dealId; for example, showCount 2 with 4 deals
    			// where the fourth has quantity 1 gives needFold false.
    			if (paramList.get(dealList.get(i).dealId) != null && paramList.get(dealList.get(i).dealId).quantity > 0) {
    				hasChosen = true;
    			    break;
    			}
    		} 
    		this.needFold = dealList.size() > showCount && !hasChosen;
        }
     }
	
    public void setDerivativeIsFold() {
    	if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2185392)) {
    		PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2185392);
    		return;
    	}
    	if(!(dealList == null || dealList.size() < 0 || showCount >= dealList.size())){
    		boolean isSelected = false;
    		for(int i=showCount; i<dealList.size(); i++){
    			// Reads the selected flag that MovieDeal.resetChildDealInfoCount2 computes, so
    			// that reset has to run on each deal first.
    			if (dealList.get(i).selected == true) {
    				isSelected = dealList.get(i).selected;
    				break;
    			}
    		}
    		this.needFold = dealList.size() > showCount && !isSelected;
    	}
    }
	
    public int getShowNumber() {
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3368365)) {
			return (Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3368365);
		}
		// Example: 5 deals with showCount 3 give 2; a showCount above the size gives a negative
		// number.
		return dealList.size() - showCount;
	}

}
