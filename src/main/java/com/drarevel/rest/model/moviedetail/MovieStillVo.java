/*
 * Still-image summary for a movie or subject. Its one constructor copies at most twenty urls and
 * stores the caller's picNum unchanged.
 */
package com.drarevel.rest.model.moviedetail;

import android.content.Context;

import com.drarevel.utils.CollectionUtils2;
import com.meituan.movie.model.datarequest.movie.bean.UGCSubSwitch;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public class MovieStillVo {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * getUrls fills this with a new ArrayList rather than the caller's list, so later changes to
     * the argument list do not reach it.
     */
    public List<String> mUrls;
    /**
     * Kept exactly as given. With 25 urls and picNum 25, mUrls holds 20 entries while picNum still
     * reads 25.
     */
    public int picNum;
    public Context mContext;
    public long id;
    public String name;
    public int subjectType;
    public UGCSubSwitch subSwitch;

    public MovieStillVo(List<String> urls, int picNum, Context mContext, long id, String name, int subjectType, UGCSubSwitch subSwitch) {
        if (PatchProxy.isSupport(new Object[]{urls, new Integer(picNum), mContext, new Long(id), name, new Integer(subjectType), subSwitch}, this, changeQuickRedirect, 16012598)) {
            PatchProxy.accessDispatch(new Object[]{urls, new Integer(picNum), mContext, new Long(id), name, new Integer(subjectType), subSwitch}, this, changeQuickRedirect, 16012598);
            return;
        }
        // getUrls reads no fields, so calling it before the other assignments is harmless.
        mUrls = getUrls(urls);
        this.picNum = picNum;
        this.mContext = mContext;
        this.id = id;
        this.name = name;
        this.subjectType = subjectType;
        this.subSwitch = subSwitch;
    }

    /**
     * Copies into a new list and keeps only the first 20 entries. With 25 urls, indexes 0 to 19
     * are kept; 20 or fewer are copied whole. Input that CollectionUtils2 reports as empty gives
     * an empty list, not null.
     */
    private ArrayList<String> getUrls(List<String> urls) {
        if (PatchProxy.isSupport(new Object[]{urls}, this, changeQuickRedirect, 10065685)) {
            return (ArrayList) PatchProxy.accessDispatch(new Object[]{urls}, this, changeQuickRedirect, 10065685);
        }
        ArrayList<String> names = new ArrayList<>();
        if (!CollectionUtils2.isEmpty(urls)) {
            if (urls.size() > 20) {
                names.addAll(urls.subList(0, 20));
            } else {
                names.addAll(urls);
            }
        }
        return names;
    }
}
