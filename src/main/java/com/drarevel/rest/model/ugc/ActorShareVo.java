package com.drarevel.rest.model.ugc;

import com.meituan.movie.model.dao.ActorInfo;
import com.meituan.movie.model.datarequest.movie.bean.StillBeanListWrapper;

/**
 * An actor's info and stills, loaded together for the actor share card.
 */
public class ActorShareVo {
    public ActorInfo actorInfo;
    public StillBeanListWrapper stillBeanListWrapper;
}
