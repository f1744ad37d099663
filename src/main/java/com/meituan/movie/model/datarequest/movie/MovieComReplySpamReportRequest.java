/*
 * Reports a comment reply as spam, reusing MovieCommentSpamRequest with its own path.
 */
package com.meituan.movie.model.datarequest.movie;

import com.meituan.robust.ChangeQuickRedirect;

public class MovieComReplySpamReportRequest extends MovieCommentSpamRequest {

  private static final String URL_PATH = "/reply/spamreport/%s.json";

  public static ChangeQuickRedirect changeQuickRedirect;

  public MovieComReplySpamReportRequest(long id) {
    super(id);
  }

  @Override
  protected String getUrlPath() {
    // Example: id 55 gives /reply/spamreport/55.json.
    return String.format(URL_PATH,id);
  }
}
