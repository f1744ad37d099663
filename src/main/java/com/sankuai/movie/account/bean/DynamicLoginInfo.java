/*
 * Holds the account data returned by a dynamic login: a token, a username, a numeric id and the
 * newreg value. Each setter runs the same check on changeQuickRedirect and PatchProxy.isSupport.
 * When that check passes, the setter forwards the argument to PatchProxy.accessDispatchVoid and
 * leaves the field unchanged. Getters read the fields with no such check.
 */
package com.sankuai.movie.account.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.JsonBean;

@JsonBean
public class DynamicLoginInfo {
    /**
     * token and username default to empty strings, so their getters return non-null values until a
     * setter stores null.
     */
    private String token = "";
    private String username = "";
    private int id;
    /**
     * Kept as an int, and getNewReg returns it unchanged with no conversion to a boolean, unlike
     * isOk in DynamicLoginCodeStatus.
     */
    private int newreg;
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 获取token
     * 
     * @return token
     */
    public String getToken() {
        return this.token;
    }

    public void setToken(String token) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[] {token}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[] {token}, this, changeQuickRedirect, false);
        } else {
            this.token = token;
        }
    }

    /**
     * 获取用户名
     * 
     * @return 用户名
     */
    public String getUsername() {
        return this.username;
    }

    public void setUsername(String username) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[] {username}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[] {username}, this, changeQuickRedirect, false);
        } else {
            this.username = username;
        }
    }

    /**
     * 获取用户id
     * 
     * @return 用户id
     */
    public int getId() {
        return this.id;
    }

    public void setId(int id) {
        // When the patch path is taken, id is not assigned and keeps its previous value, which is
        // zero for a new object.
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[] {id}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[] {id}, this, changeQuickRedirect, false);
        } else {
            this.id = id;
        }
    }

    /** @return 是否是新注册用户 */
    public int getNewReg() {
        return this.newreg;
    }

    public void setNewReg(int newreg) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[] {newreg}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[] {newreg}, this, changeQuickRedirect, false);
        } else {
            this.newreg = newreg;
        }
    }
}
