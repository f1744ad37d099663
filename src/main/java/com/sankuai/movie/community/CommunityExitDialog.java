/*
 * Chooses how to leave a community edit screen. If either text input is non-empty, it shows a
 * give-up notice dialog with exit and cancel labels and passes runnable to it. If both are empty,
 * it calls exitAction at once, with no dialog.
 */
package com.sankuai.movie.community;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.MovieUtils;
import com.sankuai.movie.R;

import rx.functions.Action0;

public final class CommunityExitDialog {
    public static ChangeQuickRedirect changeQuickRedirect;

    // Exits directly when both inputs are empty, otherwise asks the user to confirm giving up.
    public static void showExitDialog(Context context, String firstInput, String secondInput, Runnable runnable, Action0 exitAction) {
        Object[] args = {context, firstInput, secondInput, runnable, exitAction};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // When PatchProxy reports support for this method id, accessDispatch handles the call
        // instead and neither branch below runs.
        if (PatchProxy.isSupport(args, null, redirect, 13652100)) {
            PatchProxy.accessDispatch(args, null, redirect, 13652100);
        } else if (!TextUtils.isEmpty(firstInput) || !TextUtils.isEmpty(secondInput)) {
            // On this path exitAction is never called; leaving the screen depends only on what the
            // dialog does with runnable.
            MovieUtils.showDrarevelDialog(context, context.getString(R.string.community_topic_giveup_notice), null, 0, context.getString(R.string.button_exit), context.getString(R.string.button_cancel), runnable, null).show();
        } else {
            exitAction.call();
        }
    }
}
