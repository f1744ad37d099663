// Stand-in for the Picasso client SDK: a request for page scripts, by file names or by group.
package com.dianping.picassoclient.model;

import java.util.List;

public class PicassoJsRequest {
    public List<String> files;
    public String groupName;
}
