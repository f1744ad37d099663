/*
 * Holds whether a member card entry is shown, plus its description and link. It is serializable
 * and is stored by EmemberCardUserDao, which reads and writes it through these getters and setters
 * and the three-argument constructor.
 */
package com.meituan.movie.model.dao;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

public class EmemberCardUser implements Serializable {
  public static ChangeQuickRedirect changeQuickRedirect;

  public boolean display;
  public String userCardDesc;
  public String userCardLink;

  public EmemberCardUser() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "afecdd772ac13625c59b2fe378b0f4a0", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "afecdd772ac13625c59b2fe378b0f4a0");
      return;
    }
    // These start as empty strings rather than null because the DAO declares both text columns NOT
    // NULL and binds them with bindString, and Android's bindString rejects null.
    this.userCardDesc = "";
    this.userCardLink = "";
  }

  public EmemberCardUser(boolean display, String userCardDesc, String userCardLink) {
    if (PatchProxy.isSupport(new Object[]{Byte.valueOf(display ? (byte) 1 : (byte) 0), userCardDesc, userCardLink}, this, changeQuickRedirect, false, "7b0363860f9dace9a4c3e996695d7b83", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{Byte.valueOf(display ? (byte) 1 : (byte) 0), userCardDesc, userCardLink}, this, changeQuickRedirect, false, "7b0363860f9dace9a4c3e996695d7b83");
      return;
    }
    // These defaults are overwritten just below, so passing null for either string leaves that
    // field null.
    this.userCardDesc = "";
    this.userCardLink = "";
    this.display = display;
    this.userCardDesc = userCardDesc;
    this.userCardLink = userCardLink;
  }
  public boolean getDisplay() {
    return display;
  }

  public void setDisplay(boolean display) {
    this.display = display;
  }

  public String getUserCardDesc() {
    return userCardDesc;
  }

  public void setUserCardDesc(String userCardDesc) {
    this.userCardDesc = userCardDesc;
  }

  public String getUserCardLink() {
    return userCardLink;
  }

  public void setUserCardLink(String userCardLink) {
    this.userCardLink = userCardLink;
  }

}
