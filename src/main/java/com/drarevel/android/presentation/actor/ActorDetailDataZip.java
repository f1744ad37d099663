/*
 * Holder with four public fields, an ActorInfo, an ActorNewsList, a list of GalleryImageBean and a
 * UGCSwitchs, that callers set and read directly; it has no behaviour of its own.
 */
package com.drarevel.android.presentation.actor;

import com.drarevel.android.data.actor.model.ActorNewsList;
import com.drarevel.android.data.actor.model.UGCSwitchs;
import com.drarevel.android.domain.actor.repository.model.ActorInfo;
import com.drarevel.android.presentation.gallery.GalleryImageBean;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.ArrayList;

public class ActorDetailDataZip {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ActorInfo actorInfo;
    public ActorNewsList actorNewsList;
    public ArrayList<GalleryImageBean> imageBeans;
    public UGCSwitchs ugcSwitchs;
}
