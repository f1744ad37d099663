/*
 * Serializable holder for celebrity fields, nested in PgcVideoData and filled as received.
 */
package com.drarevel.android.presentation.pgc.modle;

import java.io.Serializable;

public class CelebrityModel implements Serializable {
    public long id;
    public String cnName;
    public String enName;
    public String avatar;
    public int followCount;
    public String representative;
    public int followSt;
}
