// Stand-in for the maker's web bridge models (com.dianping.d): the answer to a page's photo upload request.
package com.dianping.d;

public class UploadPhotoResult {
    public int errorCode;
    public String errorMsg;
}
