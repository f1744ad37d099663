package com.sankuai.movie.movie.moviedetail;

import android.view.View;
import android.widget.AdapterView;

import com.drarevel.android.common.view.OptionPicker;
import com.meituan.movie.model.datarequest.movie.bean.CommentReply;

/**
 * Keeps the picker dialog, position and reply from when the menu was opened, and forwards them to
 * callOnMenuItemClick together with the item-click arguments.
 */
public final class CommentItemClickListener implements AdapterView.OnItemClickListener {

    public final ReplyListFragment.ReplyListAdapter controller;
    public final OptionPicker dialog;
    public final int position;
    public final CommentReply reply;


    public CommentItemClickListener(final ReplyListFragment.ReplyListAdapter controller,
            final OptionPicker dialog, final int position, final CommentReply reply) {
        this.controller = controller;
        this.dialog = dialog;
        this.position = position;
        this.reply = reply;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int index, long id) {
        ReplyListFragment.ReplyListAdapter.callOnMenuItemClick(this.controller, this.dialog,
                this.position, this.reply, adapterView, view, index, id);
    }
}
