package com.sankuai.movie.usercenter.nation

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding
import com.drarevel.ktx.scenes.databinding.ViewBindingLazy
import com.drarevel.ktx.scenes.viewmodel.BaseViewModel
import com.drarevel.ktx.scenes.viewmodel.EmptyViewModel
import com.sankuai.movie.databinding.FragmentRealNameVerifiedBinding
import com.sankuai.movie.ktx.base.BaseFragment

class VerifiedInfoFragment : BaseFragment() {
    companion object {
        fun newInstance(name: String, idType: String, idNo: String, nationDesc: String?): VerifiedInfoFragment {
            val fragment = VerifiedInfoFragment()
            val bundle = Bundle()
            bundle.putString("name", name)
            bundle.putString("id_type", idType)
            bundle.putString("", idNo)
            bundle.putString("nation_desc", nationDesc)
            fragment.arguments = bundle
            return fragment
        }
    }

    private val binding by ViewBindingLazy<FragmentRealNameVerifiedBinding>(
        this,
        { layoutInflater },
        true,
        FragmentRealNameVerifiedBinding::class.java
    )

    override fun getViewBinding(): ViewBinding {
        return binding
    }

    override fun getViewModel(): BaseViewModel {
        return emptyViewModel
    }

    private val emptyViewModel: EmptyViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvVerifiedName.text = arguments?.getString("name")
        binding.tvVerifiedIdType.text = arguments?.getString("id_type")
        binding.tvVerifiedIdNo.text = arguments?.getString("")
        val nationDesc = arguments?.getString("nation_desc")
        if (nationDesc.isNullOrEmpty()) {
            binding.rowVerifiedNation.isVisible = false
            binding.dividerVerifiedNation.isVisible = false
        } else {
            binding.rowVerifiedNation.isVisible = true
            binding.dividerVerifiedNation.isVisible = true
            binding.tvVerifiedNation.text = nationDesc
        }
        binding.tvPhone.setOnClickListener {
            startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("")))
        }
    }
}
