/*
 * Serializable record of one celebrity's id, Chinese and English names, follow state and count,
 * representative work and avatar.
 */
package com.drarevel.rest.model.pgc;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

/**
 * 明星实体类
 */
public class CelebrityModel implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public long id;         // 明星id
    public String cnName;   // 明星中文名
    /**
     * Any nonzero value means followed, so test against 0 rather than against 1.
     */
    public int followSt;  // 是否关注0未关注，非0则关注
    public int followCount; // 关注数
    public String enName;   // 明星英文名
    public String representative; // 明星代表作
    public String avatar;   // 头像地址

}
