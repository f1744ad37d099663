// Stand-in for the maker's web bridge models (com.dianping.d.a): a page's request to upload a photo.
package com.dianping.d.a;

public class UploadPhotoArgs {
}
