/*
 * Keeps one static map from key to StateBundle, created on the first getInstance call. getNode
 * never returns null: an unknown key gets a new empty bundle, which is stored so later calls share
 * it. renameNode moves a bundle to a new key by calling getNode and then removeNode.
 */
package com.meituan.passport.state;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

public final class PageNodeCache {

  public static PageNodeCache instance;
  public static ChangeQuickRedirect changeQuickRedirect;
  public Map<String,StateBundle> nodes;

  public PageNodeCache() {
    if (PatchProxy.isSupport(
      new Object[0], this, changeQuickRedirect, 4145112)) {
      PatchProxy.accessDispatch(
          new Object[0], this, changeQuickRedirect, 4145112);
    } else {
      nodes = new HashMap<String,StateBundle>();
    }
  }

  public static PageNodeCache getInstance(){
    if (PatchProxy.isSupport(
      new Object[0], null, changeQuickRedirect, 9245267)) {
      return (PageNodeCache) PatchProxy.accessDispatch(
          new Object[0], null, changeQuickRedirect, 9245267);
    } else {
      if(null == instance) {
        instance = new PageNodeCache();
      }
      return instance;
    }
  }

  public final StateBundle getNode(String key) {
    if (PatchProxy.isSupport(
      new Object[]{key}, this, changeQuickRedirect, 16592182)) {
      return (StateBundle) PatchProxy.accessDispatch(
          new Object[]{key}, this, changeQuickRedirect, 16592182);
    } else {
      StateBundle node = null;
      if (nodes.containsKey(key)) {
        node = nodes.get(key);
      }
      // A key present with a null value is treated like a missing key, and the null is replaced.
      if (null == node) {
        node = new StateBundle();
        nodes.put(key, node);
      }
      return node;
    }
  }

  public final void renameNode(String oldKey, String newKey){
    if (PatchProxy.isSupport(
      new Object[]{oldKey, newKey}, this, changeQuickRedirect, 4159727)) {
      PatchProxy.accessDispatch(
          new Object[]{oldKey, newKey}, this, changeQuickRedirect, 4159727);
    } else {
      // Renaming an absent key stores a new empty bundle under newKey, and an existing newKey is
      // overwritten. When oldKey equals newKey, the same bundle ends up back in place.
      StateBundle state = getNode(oldKey);
      removeNode(oldKey);
      nodes.put(newKey, state);
    }
  }

  public final void removeNode(String key) {
    if (PatchProxy.isSupport(
      new Object[]{key}, this, changeQuickRedirect, 9532540)) {
      PatchProxy.accessDispatch(
          new Object[]{key}, this, changeQuickRedirect, 9532540);
    } else {
      // Removing a missing key does nothing.
      nodes.remove(key);
    }
  }


}
