/*
 * Serializable plain holder of one person's data: id, the cnName and enName strings, avatar,
 * representative work, fan count and follow status. Feed and LittleVideoData each hold one of
 * these.
 */
package com.drarevel.android.presentation.littlevideo.modle;

import java.io.Serializable;

public class CelebrityModel implements Serializable{
    public long id;
    public String cnName;
    public String enName;
    public String avatar;
    /**
     * 代表作
     */
    public String representative;
    /**
     * 粉丝数
     */
    public int followCount;
    /**
     * 关注状态
     */
    public int followSt;
}
