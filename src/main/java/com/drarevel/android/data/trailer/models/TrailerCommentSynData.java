/*
 * Wraps a TrailerBean as a SyncData item whose primary key is the bean's id converted to a string.
 * Both the constructor and getPrimaryKey defer to PatchProxy.accessDispatch whenever
 * PatchProxy.isSupport reports a replacement.
 */
package com.drarevel.android.data.trailer.models;

import androidx.annotation.Keep;

import com.drarevel.android.data.sync.SyncData;
import com.drarevel.android.domain.trailer.models.TrailerBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

@Keep
public class TrailerCommentSynData implements SyncData {
   public static ChangeQuickRedirect changeQuickRedirect;
   public TrailerBean trailerBean;
  public   TrailerCommentSynData(TrailerBean bean){
      if (PatchProxy.isSupport(new Object[]{bean}, this, changeQuickRedirect, false,
              "5e4b9aaf373c8c1e120e9c0f1551a735", 4611686018427387904L, new Class[]{TrailerBean.class}, void.class)) {
          PatchProxy.accessDispatch(new Object[]{bean}, this, changeQuickRedirect, false,
                  "5e4b9aaf373c8c1e120e9c0f1551a735", new Class[]{TrailerBean.class}, void.class);
          // Returning here leaves trailerBean unassigned, so any field setup then depends on the
          // dispatched code.
          return;
      }
      this.trailerBean = bean;
  }
    @Override
    public String getPrimaryKey() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "09d046b9aa49892173c9deca17aeca95",
                4611686018427387904L, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "09d046b9aa49892173c9deca17aeca95", new Class[0], String.class);
        }
        // Reading id dereferences trailerBean, so a bean passed in as null fails here rather than
        // in the constructor.
        return String.valueOf(trailerBean.id);
    }
}
