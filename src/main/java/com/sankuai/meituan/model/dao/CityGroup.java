/*
 * Holds a city group with a Long id and a name, plus links to a DaoSession and to the CityGroupDao
 * taken from it. setDaoSession attaches or clears those links. Both link fields are transient, so
 * they are not part of the object's serialized state.
 */
package com.sankuai.meituan.model.dao;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class CityGroup {
    public static ChangeQuickRedirect changeQuickRedirect;

    private Long id;
    private String areaName;
    /**
     * Set only through setDaoSession, together with myDao.
     */
    private transient DaoSession daoSession;

    private transient CityGroupDao myDao;
    private List<ForeignCity> cityList;

    public CityGroup() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "1b9d9e164018472c9bdfe0c9dd1c6681", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "1b9d9e164018472c9bdfe0c9dd1c6681", new Class[0], Void.TYPE);
        }
    }

    public CityGroup(Long id, String areaName) {
        // If isSupport reports true, the else branch is skipped, so id and areaName stay null.
        if (PatchProxy.isSupport(new Object[]{id, areaName}, this, changeQuickRedirect, false, "02059164aed4220b4f578ad323d5788a", 4611686018427387904L, new Class[]{Long.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{id, areaName}, this, changeQuickRedirect, false, "02059164aed4220b4f578ad323d5788a", new Class[]{Long.class, String.class}, Void.TYPE);
        } else {
            this.id = id;
            this.areaName = areaName;
        }
    }

    /**
     * A null session clears both links; otherwise myDao is fetched from the given session, so the
     * two fields always change together.
     */
    public final void setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        this.myDao = daoSession != null ? daoSession.getCityGroupDao() : null;
    }

    public final Long getId() {
        return this.id;
    }

    public final void setId(Long id) {
        this.id = id;
    }

    public final String getAreaName() {
        return this.areaName;
    }

    public final void setAreaName(String areaName) {
        this.areaName = areaName;
    }


}
