/*
 * Holds one award entry for an actor: award text and image link, box description and image,
 * festival name, session number, prize text, award and nomination counts, and a needShow flag.
 * Every field is public, so callers can use the fields directly, and the getters and setters only
 * read and write those same fields. setId is the one accessor that goes through the patch hook
 * before it stores its value.
 */
package com.drarevel.rest.model.actor;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class HonorAchiveVo {
    /**
     * Static hook shared by the whole class and read by setId. When PatchProxy.isSupport accepts a
     * call, PatchProxy.accessDispatch handles it instead of the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public String award;
    public String awardDesc;
    public String awardUrl;
    public String boxDesc;
    public String boxUrl;
    public int sessionNum;
    public String festivalName;
    public String prizeDesc;
    public long id;
    public int awardCount;
    public int nomCount;
    public int getSessionNum() {
        return sessionNum;
    }

    public void setSessionNum(int sessionNum) {
        this.sessionNum = sessionNum;
    }

    /**
     * Has no getter or setter, so it is only reached through the public field.
     */
    public boolean needShow;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        // The id is boxed into the argument array that the patch hook receives.
        Object[] os = {new Long(id)};
        ChangeQuickRedirect changeQuickRedirect = HonorAchiveVo.changeQuickRedirect;
        // If the hook accepts the call, accessDispatch runs and the method returns without
        // changing id. The same constant goes to both calls so that both refer to the same entry.
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, 7995708)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, 7995708);
            return;
        }
        this.id = id;
    }

    public String getAward() {
        return award;
    }

    public void setAward(String award) {
        this.award = award;
    }

    public String getAwardDesc() {
        return awardDesc;
    }

    public void setAwardDesc(String awardDesc) {
        this.awardDesc = awardDesc;
    }

    public String getAwardUrl() {
        return awardUrl;
    }

    public void setAwardUrl(String awardUrl) {
        this.awardUrl = awardUrl;
    }

    public String getBoxDesc() {
        return boxDesc;
    }

    public void setBoxDesc(String boxDesc) {
        this.boxDesc = boxDesc;
    }

    public String getBoxUrl() {
        return boxUrl;
    }

    public void setBoxUrl(String boxUrl) {
        this.boxUrl = boxUrl;
    }

    public String getFestivalName() {
        return festivalName;
    }

    public void setFestivalName(String festivalName) {
        this.festivalName = festivalName;
    }

    public String getPrizeDesc() {
        return prizeDesc;
    }

    public void setPrizeDesc(String prizeDesc) {
        this.prizeDesc = prizeDesc;
    }

    public int getAwardCount() {
        return awardCount;
    }

    public void setAwardCount(int awardCount) {
        this.awardCount = awardCount;
    }

    public int getNomCount() {
        return nomCount;
    }

    public void setNomCount(int nomCount) {
        this.nomCount = nomCount;
    }
}
