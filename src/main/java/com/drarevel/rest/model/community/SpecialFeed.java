/*
 * A Feed that adds a head image, a head link, a name and a topic name.
 */
package com.drarevel.rest.model.community;

import com.meituan.robust.ChangeQuickRedirect;

public class SpecialFeed extends Feed {
  public static ChangeQuickRedirect changeQuickRedirect;
  public String headImgUrl;
  public String name;
  public String topicName;
  public String headUrl;
}
