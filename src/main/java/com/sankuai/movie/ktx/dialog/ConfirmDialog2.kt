/*
 * Builds a two-button confirmation dialog from a DialogConfirmBinding layout with a transparent
 * window background. The title and content rows are shown only when their text is non-empty. Each
 * button's background and text colour come from resource ids that have defaults. Either button
 * dismisses the dialog before running its own callback, while any cancellation, such as a tap
 * outside, runs onCancelOutside.
 */
package com.sankuai.movie.ktx.dialog

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.sankuai.movie.R
import com.sankuai.movie.databinding.DialogConfirmBinding

/**
 * negativeTextColor and positiveTextColor are colour resource ids resolved through
 * ContextCompat.getColor, not colour values; the two backgrounds are drawable resource ids.
 */
class ConfirmDialog2(
    context: Context,
    title: String?,
    content: String?,
    negativeText: String,
    positiveText: String,
    negativeBackground: Int = R.drawable.bg_real_name_btn_secondary,
    negativeTextColor: Int = R.color.hex_222222,
    positiveBackground: Int = R.drawable.bg_real_name_btn_primary,
    positiveTextColor: Int = R.color.hex_ffffff,
    private val onNegative: () -> Unit,
    private val onCancelOutside: () -> Unit,
    private val onPositive: () -> Unit
) : Dialog(context, R.style.Theme_AppCompat_Dialog) {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    init {
        val patch = PatchProxy.isSupport(
            arrayOf<Any?>(
                context, title, content, negativeText, positiveText,
                negativeBackground, negativeTextColor, positiveBackground, positiveTextColor,
                onNegative, onCancelOutside, onPositive
            ),
            this,
            changeQuickRedirect,
            2612476
        )
        // When PatchProxy.isSupport answers true, all the setup below is skipped, and this block
        // gives the dialog no content view or listeners.
        if (patch) {
            PatchProxy.accessDispatch(
                arrayOf<Any?>(
                    context, title, content, negativeText, positiveText,
                    negativeBackground, negativeTextColor, positiveBackground, positiveTextColor,
                    onNegative, onCancelOutside, onPositive
                ),
                this,
                changeQuickRedirect,
                2612476
            )
        } else {
            val binding = DialogConfirmBinding.inflate(LayoutInflater.from(context))
            setContentView(binding.rootLayout)
            window?.setBackgroundDrawableResource(android.R.color.transparent)
            window?.setLayout(-2, -2)
            // Tapping outside cancels the dialog, and the cancel listener below turns any
            // cancellation, including the back key, into onCancelOutside.
            setCanceledOnTouchOutside(true)
            setOnCancelListener {
                onCancelOutside.invoke()
            }
            // isNullOrEmpty covers both null and empty text, so a null title hides the row with
            // GONE and it takes no space.
            if (!title.isNullOrEmpty()) {
                binding.tvTitle.text = title
                binding.tvTitle.visibility = View.VISIBLE
            } else {
                binding.tvTitle.visibility = View.GONE
            }
            if (!content.isNullOrEmpty()) {
                binding.tvContent.text = content
                binding.tvContent.visibility = View.VISIBLE
            } else {
                binding.tvContent.visibility = View.GONE
            }
            binding.btnNegative.text = negativeText
            binding.btnNegative.setBackgroundResource(negativeBackground)
            binding.btnNegative.setTextColor(ContextCompat.getColor(context, negativeTextColor))
            binding.btnPositive.text = positiveText
            binding.btnPositive.setBackgroundResource(positiveBackground)
            binding.btnPositive.setTextColor(ContextCompat.getColor(context, positiveTextColor))
            binding.btnNegative.setOnClickListener {
                // dismiss does not fire the cancel listener, so a button tap runs only its own
                // callback and never onCancelOutside; the callback runs after the dialog is
                // already dismissed.
                dismiss()
                onNegative.invoke()
            }
            binding.btnPositive.setOnClickListener {
                dismiss()
                onPositive.invoke()
            }
        }
    }

}
