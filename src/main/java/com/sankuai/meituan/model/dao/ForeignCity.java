/*
 * Holds one foreign city row: an optional id, rank, name, coordinates, pinyin, open flag and
 * division string, plus a required city group id, listed in the order of the ForeignCityDao table
 * columns. ForeignCityDao fills instances through the nine-argument constructor or through the
 * setters. When it attaches an instance it calls setDaoSession, which stores the session and the
 * ForeignCityDao taken from it. Only the two constructors and setCityGroupId go through the
 * PatchProxy check; the other accessors read or assign their field directly.
 */
package com.sankuai.meituan.model.dao;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 国外城市实体
 */
public class ForeignCity {
    public static ChangeQuickRedirect changeQuickRedirect;

	private Long id;
	private String rank;
	private String name;
	private Double lat;
	private Double lng;
	private String pinyin;
	private Boolean isOpen;
	private String divisionStr;
	/**
	 * A primitive long, so it is never null; it backs the NOT NULL CITY_GROUP_ID column and stays
	 * 0 after the no-argument constructor.
	 */
	private long cityGroupId;

	/**
	 * Transient, so it is not serialized with the entity; it and myDao stay null until
	 * setDaoSession is called.
	 */
	private transient DaoSession daoSession;

	private transient ForeignCityDao myDao;

	private CityGroup cityGroup;
	private Long cityGroup__resolvedKey;

	public ForeignCity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2ba29a3e07aece81a6b01b984855ab20", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2ba29a3e07aece81a6b01b984855ab20", new Class[0], Void.TYPE);
        }
	}

	/**
	 * Parameter order matches the column order ForeignCityDao.readEntity reads, from id at offset
	 * 0 to cityGroupId at offset 8.
	 */
	public ForeignCity(Long id, String rank, String name, Double lat, Double lng, String pinyin, Boolean isOpen, String divisionStr, long cityGroupId) {
        if (PatchProxy.isSupport(new Object[]{id, rank, name, lat, lng, pinyin, isOpen, divisionStr, new Long(cityGroupId)}, this, changeQuickRedirect, false, "c7efd31d12add2e6049f9f23a914dea4", 4611686018427387904L, new Class[]{Long.class, String.class, String.class, Double.class, Double.class, String.class, Boolean.class, String.class, Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{id, rank, name, lat, lng, pinyin, isOpen, divisionStr, new Long(cityGroupId)}, this, changeQuickRedirect, false, "c7efd31d12add2e6049f9f23a914dea4", new Class[]{Long.class, String.class, String.class, Double.class, Double.class, String.class, Boolean.class, String.class, Long.TYPE}, Void.TYPE);
            return;
        }
		this.id = id;
		this.rank = rank;
		this.name = name;
		this.lat = lat;
		this.lng = lng;
		this.pinyin = pinyin;
		this.isOpen = isOpen;
		this.divisionStr = divisionStr;
		this.cityGroupId = cityGroupId;
	}

	public final void setDaoSession(DaoSession daoSession) {
		this.daoSession = daoSession;
		// A null session also sets myDao to null; otherwise the DAO comes from the session that
		// was passed in.
		myDao = daoSession != null ? daoSession.getForeignCityDao() : null;
	}

	public final Long getId() {
		return id;
	}

	public final void setId(Long id) {
		this.id = id;
	}

	public final String getRank() {
		return rank;
	}

	public final void setRank(String rank) {
		this.rank = rank;
	}

	public final String getName() {
		return name;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final Double getLat() {
		return lat;
	}

	public final void setLat(Double lat) {
		this.lat = lat;
	}

	public final Double getLng() {
		return lng;
	}

	public final void setLng(Double lng) {
		this.lng = lng;
	}

	public final String getPinyin() {
		return pinyin;
	}

	public final void setPinyin(String pinyin) {
		this.pinyin = pinyin;
	}

	/**
	 * Three states: true, false, or null when the IS_OPEN column is NULL.
	 */
	public final Boolean getIsOpen() {
		return isOpen;
	}

	public final void setIsOpen(Boolean isOpen) {
		this.isOpen = isOpen;
	}

	public final String getDivisionStr() {
		return divisionStr;
	}

	public final void setDivisionStr(String divisionStr) {
		this.divisionStr = divisionStr;
	}

	public final long getCityGroupId() {
		return cityGroupId;
	}

	public final void setCityGroupId(long cityGroupId) {
        if (PatchProxy.isSupport(new Object[]{new Long(cityGroupId)}, this, changeQuickRedirect, false, "71fb8e5703f3c5ada45fb3462fad2b44", 4611686018427387904L, new Class[]{Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(cityGroupId)}, this, changeQuickRedirect, false, "71fb8e5703f3c5ada45fb3462fad2b44", new Class[]{Long.TYPE}, Void.TYPE);
            return;
        }
		this.cityGroupId = cityGroupId;
	}
}
