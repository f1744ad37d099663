// Stand-in for the Picasso client SDK: a script fetch request; callers give only the script id.
package com.dianping.picassoclient.model;

public class PicassoRequest {
    public final String picassoId;

    public PicassoRequest(String group, String picassoId, String version) {
        this.picassoId = picassoId;
    }
}
