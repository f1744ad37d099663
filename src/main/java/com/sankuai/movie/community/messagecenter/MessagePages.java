package com.sankuai.movie.community.messagecenter;

import com.google.gson.Gson;
import com.meituan.movie.model.dao.MessageItemVO;
import com.meituan.movie.model.dao.Readed;

/**
 * The message lists page through dao.MessageItemVO; the message centre service answers with its
 * own models of the same JSON, which are read over into them.
 */
final class MessagePages {
    private static final Gson GSON = new Gson();

    private MessagePages() {
    }

    static MessageItemVO toPage(com.sankuai.movie.messagecenter.model.MessageItemVO vo) {
        return vo == null ? null : GSON.fromJson(GSON.toJson(vo), MessageItemVO.class);
    }

    static Readed toReaded(com.sankuai.movie.messagecenter.model.Readed readed) {
        return readed == null ? null : GSON.fromJson(GSON.toJson(readed), Readed.class);
    }
}
