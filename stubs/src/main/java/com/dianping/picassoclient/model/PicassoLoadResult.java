// Stand-in for the Picasso client SDK: fetched scripts by id.
package com.dianping.picassoclient.model;

import java.util.HashMap;
import java.util.Map;

public class PicassoLoadResult {
    public final Map<String, String> jsMap = new HashMap<>();
}
