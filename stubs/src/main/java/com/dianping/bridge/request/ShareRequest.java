// Stand-in for the maker's web bridge models (outside code): a page's share request.
package com.dianping.bridge.request;

public class ShareRequest {
    public String action;
    public long channels;
    public String title;
    public String content;
    public String desc;
    public String url;
    public String imageUrl;
    public String miniProgramPath;
    public int miniProgramScene;
    public String miniProgramImageUrl;
}
