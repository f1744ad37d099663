/*
 * One related-video entry; PgcRelateItem shows title and dur, and loads the first images entry as
 * the thumbnail.
 */
package com.drarevel.android.presentation.pgc.modle;

import java.io.Serializable;
import java.util.ArrayList;

public class PgcVideoRelatedData implements Serializable {
    public long id;
    public String title;
    public int dur;
    public String source;
    public String url;
    public String imageUrl;
    public ArrayList<ImageInfo> images;
}
