/*
 * Wraps the list of hot topic comments from one response. It carries no paging data.
 */
package com.drarevel.rest.model.community;

import com.meituan.movie.model.datarequest.community.bean.TopicComment;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class HotTopicCommentVO {
  public static ChangeQuickRedirect changeQuickRedirect;
  public List<TopicComment> comments;
}
