/*
 * Holds one row of the ACTOR_ACV_BOX table as a mutable bean with a long id and ten data fields.
 * ActorAcvBoxDao builds it through the full constructor, refills it through the setters and reads
 * it through the getters when binding a statement. Every setter first checks the shared static
 * changeQuickRedirect; when it is set and PatchProxy.isSupport accepts the call,
 * PatchProxy.accessDispatchVoid takes the call and the local assignment is skipped. Getters and
 * constructors have no such check and always touch the fields directly.
 */
package com.meituan.movie.model.dao;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/** 普通实体 */
public class ActorAcvBox {
    /**
     * Static, so one assignment changes how the setters of every instance behave at once; while it
     * is null, each setter simply assigns its field.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Primary key; it is 0 until set, and ActorAcvBoxDao.updateKeyAfterInsert writes the SQLite
     * row id into it after an insert.
     */
    private long id;
    /**
     * The seven strings start as empty strings rather than null because their columns are NOT NULL
     * and are bound with bindString, so a bean made with the no-arg or id-only constructor can be
     * inserted without setting them.
     */
    private String award = "";
    private String awardDesc = "";
    private String awardUrl = "";
    private String boxDesc = "";
    private String boxUrl = "";
    private String festivalName = "";
    private String prizeDesc = "";
    private int awardCount;
    private int nomCount;
    /**
     * Copied to and from LAST_MODIFIED unchanged; nothing in this class sets or compares it on its
     * own.
     */
    private long last_modified;

    public ActorAcvBox() {
    }

    /**
     * Sets only the key; the other fields keep their empty-string and zero initializers.
     */
    public ActorAcvBox(long id)
    {
        this.id = id;
    }

    /**
     * Used by ActorAcvBoxDao.readEntity with one argument per column in column order; it stores
     * each value as given, so a null string here replaces the empty default with null.
     */
    public ActorAcvBox(long id, String award, String awardDesc, String awardUrl, String boxDesc, String boxUrl, String festivalName, String prizeDesc, int awardCount, int nomCount, long last_modified)
    {
        this.id = id;
        this.award = award;
        this.awardDesc = awardDesc;
        this.awardUrl = awardUrl;
        this.boxDesc = boxDesc;
        this.boxUrl = boxUrl;
        this.festivalName = festivalName;
        this.prizeDesc = prizeDesc;
        this.awardCount = awardCount;
        this.nomCount = nomCount;
        this.last_modified = last_modified;
    } 

     //以下为JavaBean的常规实现

	public long getId() {
		return id;
	}

	/**
	 * As in every setter below, the argument is boxed into an Object array for PatchProxy; the
	 * else branch runs when the redirect is null or isSupport returns false.
	 */
	public void setId(long id) {
		if (changeQuickRedirect != null
				&& PatchProxy.isSupport(new Object[] { id }, this,
						changeQuickRedirect, false)) {
			PatchProxy.accessDispatchVoid(new Object[] { id }, this,
					changeQuickRedirect, false);
		} else {
			this.id = id;
		}
	}

	public String getAward() {
		return award;
	}

	public void setAward(String award) {
		if (changeQuickRedirect != null
				&& PatchProxy.isSupport(new Object[] { award }, this,
						changeQuickRedirect, false)) {
			PatchProxy.accessDispatchVoid(new Object[] { award }, this,
					changeQuickRedirect, false);
		} else {
			this.award = award;
		}
	}

	public String getAwardDesc() {
		return awardDesc;
	}

	public void setAwardDesc(String awardDesc) {
		if (changeQuickRedirect != null
				&& PatchProxy.isSupport(new Object[] { awardDesc }, this,
						changeQuickRedirect, false)) {
			PatchProxy.accessDispatchVoid(new Object[] { awardDesc }, this,
					changeQuickRedirect, false);
		} else {
			this.awardDesc = awardDesc;
		}
	}

	public String getAwardUrl() {
		return awardUrl;
	}

	public void setAwardUrl(String awardUrl) {
		if (changeQuickRedirect != null
				&& PatchProxy.isSupport(new Object[] { awardUrl }, this,
						changeQuickRedirect, false)) {
			PatchProxy.accessDispatchVoid(new Object[] { awardUrl }, this,
					changeQuickRedirect, false);
		} else {
			this.awardUrl = awardUrl;
		}
	}

	public String getBoxDesc() {
		return boxDesc;
	}

	public void setBoxDesc(String boxDesc) {
		if (changeQuickRedirect != null
				&& PatchProxy.isSupport(new Object[] { boxDesc }, this,
						changeQuickRedirect, false)) {
			PatchProxy.accessDispatchVoid(new Object[] { boxDesc }, this,
					changeQuickRedirect, false);
		} else {
			this.boxDesc = boxDesc;
		}
	}

	public String getBoxUrl() {
		return boxUrl;
	}

	public void setBoxUrl(String boxUrl) {
		if (changeQuickRedirect != null
				&& PatchProxy.isSupport(new Object[] { boxUrl }, this,
						changeQuickRedirect, false)) {
			PatchProxy.accessDispatchVoid(new Object[] { boxUrl }, this,
					changeQuickRedirect, false);
		} else {
			this.boxUrl = boxUrl;
		}
	}

	public String getFestivalName() {
		return festivalName;
	}

	public void setFestivalName(String festivalName) {
		if (changeQuickRedirect != null
				&& PatchProxy.isSupport(new Object[] { festivalName }, this,
						changeQuickRedirect, false)) {
			PatchProxy.accessDispatchVoid(new Object[] { festivalName }, this,
					changeQuickRedirect, false);
		} else {
			this.festivalName = festivalName;
		}
	}

	public String getPrizeDesc() {
		return prizeDesc;
	}

	public void setPrizeDesc(String prizeDesc) {
		if (changeQuickRedirect != null
				&& PatchProxy.isSupport(new Object[] { prizeDesc }, this,
						changeQuickRedirect, false)) {
			PatchProxy.accessDispatchVoid(new Object[] { prizeDesc }, this,
					changeQuickRedirect, false);
		} else {
			this.prizeDesc = prizeDesc;
		}
	}

	public int getAwardCount() {
		return awardCount;
	}

	public void setAwardCount(int awardCount) {
		if (changeQuickRedirect != null
				&& PatchProxy.isSupport(new Object[] { awardCount }, this,
						changeQuickRedirect, false)) {
			PatchProxy.accessDispatchVoid(new Object[] { awardCount }, this,
					changeQuickRedirect, false);
		} else {
			this.awardCount = awardCount;
		}
	}

	public int getNomCount() {
		return nomCount;
	}

	public void setNomCount(int nomCount) {
		if (changeQuickRedirect != null
				&& PatchProxy.isSupport(new Object[] { nomCount }, this,
						changeQuickRedirect, false)) {
			PatchProxy.accessDispatchVoid(new Object[] { nomCount }, this,
					changeQuickRedirect, false);
		} else {
			this.nomCount = nomCount;
		}
	}

	public long getLast_modified() {
		return last_modified;
	}

	public void setLast_modified(long last_modified) {
		if (changeQuickRedirect != null
				&& PatchProxy.isSupport(new Object[] { last_modified }, this,
						changeQuickRedirect, false)) {
			PatchProxy.accessDispatchVoid(new Object[] { last_modified }, this,
					changeQuickRedirect, false);
		} else {
			this.last_modified = last_modified;
		}
	}
}
