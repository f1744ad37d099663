package com.sankuai.movie.usercenter.nation

import android.view.LayoutInflater
import androidx.fragment.app.Fragment

class InflaterLambda(private val fragment: Fragment) : () -> LayoutInflater {
    override fun invoke(): LayoutInflater = fragment.layoutInflater
}
