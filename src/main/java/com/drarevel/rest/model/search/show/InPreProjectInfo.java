/*
 * One city's entry for a drama tour; cityId is the match key and wishStatus is the field that
 * DramaTourCard rewrites from broadcasts.
 */
package com.drarevel.rest.model.search.show;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class InPreProjectInfo extends ProjectInfoBase implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;
    public String cityName;
    public long cityId;
    public String desc;
    public int wishStatus;
    public int hot;
}
