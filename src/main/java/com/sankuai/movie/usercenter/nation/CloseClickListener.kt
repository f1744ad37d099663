package com.sankuai.movie.usercenter.nation

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.sankuai.movie.ktx.utils.sendEvent

class CloseClickListener(private val dialog: BottomSheetDialog) : View.OnClickListener {
    override fun onClick(view: View) {
        sendEvent("", label = "")
        dialog.dismiss()
    }
}
