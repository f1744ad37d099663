package com.sankuai.movie.usercenter.nation

import android.view.View
import com.google.android.material.bottomsheet.a_2
import com.sankuai.movie.ktx.utils.sendEvent

class CloseClickListener(private val dialog: a_2) : View.OnClickListener {
    override fun onClick(view: View) {
        "".sendEvent(cid = "")
        dialog.dismiss()
    }
}
