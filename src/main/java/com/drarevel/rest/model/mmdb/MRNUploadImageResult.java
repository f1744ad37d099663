/*
 * Serializable result holding just a url string and no logic.
 */
package com.drarevel.rest.model.mmdb;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class MRNUploadImageResult implements Serializable {
  public static ChangeQuickRedirect changeQuickRedirect;
    public String url;
}
