// Stand-in for the Picasso client SDK: the answer to a script request.
package com.dianping.picassoclient.model;

public class PicassoJsResult {
}
