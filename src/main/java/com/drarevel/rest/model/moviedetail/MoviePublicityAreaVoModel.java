/*
 * Serializable wrapper holding a list of publicity sections together with an image type code that
 * this class does not interpret.
 */
package com.drarevel.rest.model.moviedetail;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.List;

public class MoviePublicityAreaVoModel implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public List<MoviePublicityAreaVo> list; // 信息汇总
    public int imageType;
}
