/*
 * Plain data holder for one row of FESTIVAL_SESSION, read and written by FestivalSessionDao. It
 * holds an id, the key string that FestivalSessionDao's key query matches on, a session number,
 * and a held date and address. Setters first offer the call to PatchProxy when changeQuickRedirect
 * is set; getters read fields directly. isEmpty judges only the date and address.
 */
package com.meituan.movie.model.dao;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Entity mapped to table "FESTIVAL_SESSION".
*/
public class FestivalSession {
	public static ChangeQuickRedirect changeQuickRedirect;

	private long festSessionId;

	/**
	 * Defaults to the empty string, so a no-argument instance still holds a non-null value for the
	 * NOT NULL KEY column; the five-argument constructor and setKey can replace it with null.
	 */
	private String key = "";
	private int sessionNum;
	private String heldDate;
	private String heldAddress;

	public FestivalSession() {
	}

	/**
	 * Argument order matches the column order that FestivalSessionDao reads from a cursor.
	 */
	public FestivalSession(long festSessionId, String key, int sessionNum, String heldDate, String heldAddress) {
		this.festSessionId = festSessionId;
		this.key = key;
		this.sessionNum = sessionNum;
		this.heldDate = heldDate;
		this.heldAddress = heldAddress;
	}

	/**
	 * 会话id
	 */
	public long getFestSessionId() {
		return festSessionId;
	}

	public void setFestSessionId(long festSessionId) {
		if (changeQuickRedirect != null
				&& PatchProxy.isSupport(new Object[]{new Long(festSessionId)}, this, changeQuickRedirect, false)) {
			PatchProxy.accessDispatchVoid(new Object[]{new Long(festSessionId)}, this, changeQuickRedirect, false);
		} else {
			this.festSessionId = festSessionId;
		}
	}

	/**
	 * 关联电影节的key
	 */
	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		if (changeQuickRedirect != null
				&& PatchProxy.isSupport(new Object[]{key}, this, changeQuickRedirect, false)) {
			PatchProxy.accessDispatchVoid(new Object[]{key}, this, changeQuickRedirect, false);
		} else {
			this.key = key;
		}
	}

	/**
	 * 届数
	 */
	public int getSessionNum() {
		return sessionNum;
	}

	public void setSessionNum(int sessionNum) {
		if (changeQuickRedirect != null
				&& PatchProxy.isSupport(new Object[]{new Integer(sessionNum)}, this, changeQuickRedirect, false)) {
			PatchProxy.accessDispatchVoid(new Object[]{new Integer(sessionNum)}, this, changeQuickRedirect, false);
		} else {
			this.sessionNum = sessionNum;
		}
	}

	/**
	 * 举办日期
	 */
	public String getHeldDate() {
		return heldDate;
	}

	public void setHeldDate(String heldDate) {
		if (changeQuickRedirect != null
				&& PatchProxy.isSupport(new Object[]{heldDate}, this, changeQuickRedirect, false)) {
			PatchProxy.accessDispatchVoid(new Object[]{heldDate}, this, changeQuickRedirect, false);
		} else {
			this.heldDate = heldDate;
		}
	}

	/**
	 * 举办地点
	 */
	public String getHeldAddress() {
		return heldAddress;
	}

	public void setHeldAddress(String heldAddress) {
		if (changeQuickRedirect != null
				&& PatchProxy.isSupport(new Object[]{heldAddress}, this, changeQuickRedirect, false)) {
			PatchProxy.accessDispatchVoid(new Object[]{heldAddress}, this, changeQuickRedirect, false);
		} else {
			this.heldAddress = heldAddress;
		}
	}

	/**
	 * True only when both heldDate and heldAddress are null; id, key and sessionNum don't count.
	 * For example, a session with sessionNum 5 and no date or address is still empty, while an
	 * empty-string date makes it non-empty.
	 */
	public boolean isEmpty() {
		return heldDate == null && heldAddress == null;
	}

}
