/*
 * Groups deals under a title and controls how many of them are shown while folded.
 * getInitShowCountList returns either all deals or the first initShowCount of them. isFold sets
 * needFold from whether any deal past that point has a count, and getShowNumber gives how many
 * deals lie past it. getShowNumber reads dealList without a null check, so it needs a non-null
 * list, which getInitShowCountList guarantees by replacing null with an empty list.
 */
package com.meituan.android.movie.tradebase.pay.model.model2;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DivideDealBean implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String title;
    public List<DealInfoBean> dealList;
    public int type;
    public boolean needFold;
    public int initShowCount;
    public int titleId;


    public List<DealInfoBean> getInitShowCountList(boolean isFold) {
        if (PatchProxy.isSupport(new Object[]{isFold}, this, changeQuickRedirect, 2230942)) {
            return (List<DealInfoBean>) PatchProxy.accessDispatch(new Object[]{isFold}, this, changeQuickRedirect, 2230942);
        }
        // As a side effect, a null list is replaced by an empty one, so later calls on this object
        // see a non-null dealList.
        if (dealList == null) {
            dealList = new ArrayList<>();
        }
        if (!isFold) {
            return dealList;
        }
        // A non-positive initShowCount, or a list no longer than it, returns the whole list; with
        // 5 deals and initShowCount 3 the result is a subList view of the first 3, backed by
        // dealList, so changes to one show in the other.
        if (dealList.size() <= initShowCount || initShowCount <= 0) {
            return dealList;
        } else {
            return dealList.subList(0, initShowCount);
        }
    }
    public void isFold(){
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6531919)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6531919);
            return;
        }else if(dealList == null || dealList.size() < 0 || initShowCount >= dealList.size()){
            return;
        }else{
            // Reset before the scan so that a negative initShowCount, or a later deal with a
            // count, ends with needFold false.
            needFold = false;
            if (initShowCount < 0) {
                return;
            }
            // Fold only when none of the deals past the initially shown ones has a count.
            boolean selected = false;
            for(int i = initShowCount; i < dealList.size(); i++){
                if(dealList.get(i).count > 0){
                    selected = true;
                    break;
                }
            }
            // With 5 deals, initShowCount 3 and counts of 0 at indexes 3 and 4, needFold becomes
            // true; a count of 1 at index 4 keeps it false.
            if(dealList.size() > initShowCount && !selected){
                needFold = true;
            }
        }

    }
    public int getShowNumber(){
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1917170)) {
            return (int)PatchProxy.accessDispatch(new Object[0],this, changeQuickRedirect,1917170);
        }
        // Counts the deals past the initial ones, e.g. 5 minus 3 gives 2; when initShowCount
        // exceeds the list size the result is negative, e.g. 3 minus 5 gives -2.
        return dealList.size() - initShowCount;
    }
}
