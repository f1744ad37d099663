/*
 * Describes one user privilege: id, name, images, instruction and intro text, user group, status,
 * getLv, wechat and badge text, redirect type and two activity links. Every field is public, and
 * the accessors only read and write those fields. Only the constructor and setId pass through the
 * patch hook first, and name, imgUrl and badge are the only fields that get starting values.
 */
package com.drarevel.rest.model.community;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

/**
 * 用户特权
 */
public class UserPrivilege implements Serializable {
  public static ChangeQuickRedirect changeQuickRedirect;
  public long id;
  public String name;
  public String imgUrl;
  public String instruction;
  public String intro;
  public String userGroup;
  public String descImgUrl;
  public int status;
  /**
   * Its accessors are named getGetLv and setGetLv because the names are built from the field name.
   */
  public int getLv;
  public String wechat;
  public String badge;
  public String scriptImageUrl;
  public int redirectType;
  public String h5ActivityUrl;
  public String wxActivityUrl;

  public UserPrivilege(){
    // The empty argument array goes to the patch hook. If the hook takes the call, none of the
    // starting values below are set.
    Object[] os = new Object[0];
    ChangeQuickRedirect changeQuickRedirect = UserPrivilege.changeQuickRedirect;
    if (PatchProxy.isSupport(os, this, changeQuickRedirect, 13048591)) {
      PatchProxy.accessDispatch(os, this, changeQuickRedirect, 13048591);
      return;
    }
    // Only these three strings get non-null starting values. Every other String field starts null
    // and every int field starts at 0.
    name = "";
    imgUrl = "";
    badge = "";
  }

  public long getId() {
    return id;
  }

  public void setId(long id) {
    // Boxes the id for the patch hook. A dispatched call returns early and leaves the field
    // unchanged.
    Object[] os = {new Long(id)};
    ChangeQuickRedirect changeQuickRedirect = UserPrivilege.changeQuickRedirect;
    if (PatchProxy.isSupport(os, this, changeQuickRedirect, 10054389)) {
      PatchProxy.accessDispatch(os, this, changeQuickRedirect, 10054389);
      return;
    }
    this.id = id;
  }

  public String getInstruction() {
    return instruction;
  }

  public void setInstruction(String instruction) {
    this.instruction = instruction;
  }

  public String getIntro() {
    return intro;
  }

  public void setIntro(String intro) {
    this.intro = intro;
  }

  public String getUserGroup() {
    return userGroup;
  }

  public void setUserGroup(String userGroup) {
    this.userGroup = userGroup;
  }

  public String getDescImgUrl() {
    return descImgUrl;
  }

  public void setDescImgUrl(String descImgUrl) {
    this.descImgUrl = descImgUrl;
  }

  public int getStatus() {
    return status;
  }

  public void setStatus(int status) {
    this.status = status;
  }

  public int getGetLv() {
    return getLv;
  }

  public void setGetLv(int getLv) {
    this.getLv = getLv;
  }

  public String getWechat() {
    return wechat;
  }

  public void setWechat(String wechat) {
    this.wechat = wechat;
  }

  public String getScriptImageUrl() {
    return scriptImageUrl;
  }

  public void setScriptImageUrl(String scriptImageUrl) {
    this.scriptImageUrl = scriptImageUrl;
  }

  public int getRedirectType() {
    return redirectType;
  }

  public void setRedirectType(int redirectType) {
    this.redirectType = redirectType;
  }

  public String getH5ActivityUrl() {
    return h5ActivityUrl;
  }

  public void setH5ActivityUrl(String h5ActivityUrl) {
    this.h5ActivityUrl = h5ActivityUrl;
  }

  public String getWxActivityUrl() {
    return wxActivityUrl;
  }

  public void setWxActivityUrl(String wxActivityUrl) {
    this.wxActivityUrl = wxActivityUrl;
  }
}
