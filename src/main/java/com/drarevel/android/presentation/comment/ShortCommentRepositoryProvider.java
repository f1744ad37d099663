package com.drarevel.android.presentation.comment;

import android.content.Context;

import com.drarevel.android.data.mc.ShortCommentDataRepository;
import com.drarevel.android.domain.mc.repository.ShortCommentRepository;

public final class ShortCommentRepositoryProvider {

    /**
     * 创建数据获取器实例
     *
     * @param context 上下文对象，用于方法内部数据获取时使用
     * @return 具体实例返回给外面
     */
    public static ShortCommentRepository createRepository(Context context) {
        return ShortCommentDataRepository.getInstance(context);
    }
}
