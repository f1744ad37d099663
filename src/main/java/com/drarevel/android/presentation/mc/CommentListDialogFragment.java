package com.drarevel.android.presentation.mc;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 评论列表页 提示dialog
 */

public class CommentListDialogFragment extends DialogFragment {


    public static CommentListDialogFragment newInstance(){
        return new CommentListDialogFragment();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.drarevel_mc_comment_list_dialog);


    }

    public ImageView dialogClose;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.drarevel_mc_view_commentlist_tip,container);
        dialogClose = view.findViewById(R.id.comment_list_tip_close);
        dialogClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {

                dismiss();
            }
        });
        // 消费内容区域的触摸事件，避免点击内容时关闭弹窗
        view.findViewById(R.id.comment_list_tip_content).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public final boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });


        view.findViewById(R.id.rl_cmt_tip_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {

                dismiss();
            }
        });

        Dialog dialog = getDialog();
        if (dialog != null){
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
        }
        return view;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog =  super.onCreateDialog(savedInstanceState);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }


}
