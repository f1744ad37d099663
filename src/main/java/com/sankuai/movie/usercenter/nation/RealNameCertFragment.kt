package com.sankuai.movie.usercenter.nation

import android.content.Intent
import android.graphics.Canvas
import android.graphics.Paint
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drarevel.android.common.view.snackbar.progress.ProgressSnackbarDialog
import com.drarevel.android.net.netutils.exception.ServerLogicException
import com.drarevel.ktx.scenes.databinding.ViewBindingLazy
import com.drarevel.ktx.scenes.viewmodel.EmptyViewModel
import com.drarevel.utils.DimensionUtils
import com.sankuai.common.utils.SnackbarUtils
import com.sankuai.movie.R
import com.sankuai.movie.databinding.FragmentRealNameCertFormBinding
import com.sankuai.movie.ktx.base.BaseFragment
import com.sankuai.movie.ktx.dialog.ConfirmDialog2
import com.sankuai.movie.ktx.utils.sendEvent
import com.sankuai.movie.usercenter.face.FaceVerifyHelper
import com.sankuai.movie.usercenter.model.NationGroup
import com.sankuai.movie.usercenter.model.NationItem
import com.sankuai.movie.usercenter.model.RealNameSubmitResult
import com.sankuai.movie.usercenter.viewmodel.IdTypeOption
import com.sankuai.movie.usercenter.viewmodel.RealNameCertState
import com.sankuai.movie.usercenter.viewmodel.RealNameCertViewModel
import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceError
import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceVerifyResult

class RealNameCertFragment : BaseFragment() {
    companion object {
        fun newInstance() = RealNameCertFragment()
    }

    val binding: FragmentRealNameCertFormBinding by ViewBindingLazy(
        this,
        { layoutInflater },
        true,
        FragmentRealNameCertFormBinding::class.java
    )
    private val viewModelLazy = viewModels<EmptyViewModel>()

    override fun getViewModel() = viewModelLazy.value

    override fun getViewBinding() = binding

    private val certViewModel: RealNameCertViewModel by activityViewModels()

    internal var idType: IdTypeOption? = null
    internal var nation: NationItem? = null
    private var submitResult: RealNameSubmitResult? = null
    private var agreementChecked = false
    private var loadingDialog: ProgressSnackbarDialog? = null
    private lateinit var dividerPaint: Paint
    private lateinit var indexDividerPaint: Paint

    private fun getIdTypeList(): List<IdTypeOption> {
        return (certViewModel.certState.value as? RealNameCertState.Unverified)?.idTypeOptions
            ?: emptyList()
    }

    private fun getDomesticNationGroups(): List<NationGroup> {
        return (certViewModel.certState.value as? RealNameCertState.Unverified)
            ?.nationGroupList ?: emptyList()
    }

    private fun getForeignNationGroups(): List<NationGroup> {
        return (certViewModel.certState.value as? RealNameCertState.Unverified)
            ?.foreignerNationGroupList ?: emptyList()
    }

    internal fun getNationGroups(): List<NationGroup> {
        return if (idType?.code == 5) getForeignNationGroups() else getDomesticNationGroups()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dividerPaint = Paint().apply {
            color = ContextCompat.getColor(view.context, R.color.hex_e5e5e5)
        }
        indexDividerPaint = Paint().apply {
            color = ContextCompat.getColor(view.context, R.color.hex_e8e8e8)
        }
        idType = getIdTypeList().firstOrNull()
        binding.tvIdType.text = idType?.desc ?: ""

        limitIdNoLength()
        bindListeners()

        val certStateVal = certViewModel.certState.value as? RealNameCertState.Unverified
        showRealNameTip(certStateVal?.tip)
        bindHelpLink(certStateVal?.agreementUrl)

        observeSubmitResult()
        observeVerifyResult()
    }

    private fun observeSubmitResult() {
        certViewModel.submitResult.observe(viewLifecycleOwner) { result ->
            dismissLoading()
            result.onSuccess { submitData ->
                submitData?.let {
                    submitResult = it
                    startFaceVerify(it)
                }
            }
            result.onFailure {
                SnackbarUtils.show(requireContext(), "")
            }
        }
    }

    private fun observeVerifyResult() {
        certViewModel.verifyResult.observe(viewLifecycleOwner) { result ->
            dismissLoading()
            result.onSuccess { verifyData ->
                if (verifyData?.realNameInfo != null) {
                    if (agreementChecked) {
                        agreementChecked = false
                        SnackbarUtils.show(requireContext(), "")
                    } else {
                        SnackbarUtils.show(requireContext(), "")
                    }
                    val realNameInfo = verifyData.realNameInfo
                    parentFragmentManager.beginTransaction()
                        .replace(
                            R.id.fragment_container,
                            VerifiedInfoFragment.newInstance(
                                name = realNameInfo?.realName ?: "",
                                idType = realNameInfo?.idTypeDesc ?: "",
                                idNo = realNameInfo?.idNo ?: "",
                                nationDesc = realNameInfo?.nationDesc
                            )
                        )
                        .commit()
                } else {
                    // success=true 但没有 realNameInfo
                    agreementChecked = false
                    showAgreementDialog("")
                }
            }
            result.onFailure { error ->
                agreementChecked = false
                val code = extractErrorCode(error)
                when (code) {
                    10012027 -> showAgreementDialog(
                        "",
                        "",
                        "",
                        isRetry = true,
                        onRetry = {
                            submitResult?.verifyId?.let { verifyId ->
                                agreementChecked = true
                                showLoading("")
                                certViewModel.verifyRealName(verifyId, true)
                            }
                        }
                    )
                    else -> showAgreementDialog("")
                }
            }
        }
    }

    private fun extractServerException(error: Throwable): ServerLogicException? {
        return when {
            error.cause is ServerLogicException -> error.cause as ServerLogicException
            error is ServerLogicException -> error
            else -> null
        }
    }

    private fun extractErrorCode(error: Throwable): Int? {
        return extractServerException(error)?.code
    }

    private fun submitRealName() {
        val name = binding.etName.text.toString().trim()
        val idNo = binding.etIdNo.text?.toString() ?: ""
        val type = idType?.code ?: return
        val nationCode = if (idType?.requireNationCode == true) nation?.code else null

        showLoading("")
        certViewModel.submitRealName(name, idNo, type, nationCode)
    }

    private fun startFaceVerify(submitData: RealNameSubmitResult) {
        if (!isAdded) return
        FaceVerifyHelper.startFaceVerify(requireActivity(), submitData, object : FaceVerifyHelper.FaceVerifyCallback {
            override fun onVerifySuccess(result: WbFaceVerifyResult?) {
                val verifyId = submitData.verifyId ?: return
                showLoading("")
                certViewModel.verifyRealName(verifyId)
            }

            override fun onVerifyFailed(result: WbFaceVerifyResult?) {
                val error = FaceVerifyHelper.resultToError(result)
                showAgreementDialog(subtitle = error.message)
            }

            override fun onVerifyError(error: WbFaceError?) {
                val verifyError = FaceVerifyHelper.errorToVerifyError(error)
                showAgreementDialog(subtitle = verifyError.message)
            }
        })
    }

    private fun showLoading(msg: String) {
        if (loadingDialog == null || loadingDialog?.isShowing == false) {
            loadingDialog = ProgressSnackbarDialog(requireContext())
        }
        loadingDialog?.setMessage(msg)
        loadingDialog?.setCancelable(false)
        val activity = activity ?: return
        if (!activity.isFinishing && !activity.isDestroyed) {
            loadingDialog?.show()
        }
    }

    private fun dismissLoading() {
        loadingDialog?.takeIf { it.isShowing }?.dismiss()
    }

    private fun showAgreementDialog(
        actionType: String? = "本人身份认证失败，请重试",
        subtitle: String? = null,
        actionName: String? = "",
        isRetry: Boolean = false,
        onRetry: () -> Unit = { binding.cbAgreement.isChecked = false }
    ) {
        if (!isAdded) return
        val exitAction = if (isRetry) "" else ""
        val exitKey = if (isRetry) "" else ""
        sendEvent(if (isRetry) "" else "", "", "")
        ConfirmDialog2(
            requireContext(),
            actionType,
            subtitle,
            "",
            actionName ?: "",
            onNegative = {
                sendEvent(exitAction, eventType = "")
                binding.cbAgreement.isChecked = false
            },
            onCancelOutside = {
                sendEvent(if (isRetry) "" else "", eventType = "")
                binding.cbAgreement.isChecked = false
            },
            onPositive = {
                sendEvent(exitKey, eventType = "")
                onRetry()
            }
        ).show()
    }

    private fun limitIdNoLength() {
        applyLengthFilter(binding.etIdNo, 18)
    }

    private fun getLengthLimit(editText: EditText): Int {
        return editText.filters
            .filterIsInstance<InputFilter.LengthFilter>()
            .firstOrNull()
            ?.max ?: Int.MAX_VALUE
    }

    private fun applyLengthFilter(editText: EditText, maxLength: Int) {
        val currentMax = getLengthLimit(editText)
        if (currentMax == maxLength) return
        val newFilters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength))
        editText.filters = newFilters
    }

    private fun bindListeners() {
        // 姓名输入
        binding.etName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                binding.ivNameClear.visibility = if (binding.etName.hasFocus() && !s.isNullOrEmpty()) View.VISIBLE else View.INVISIBLE
                updateSubmitState()
            }
        })
        binding.etName.setOnFocusChangeListener { _, hasFocus -> binding.ivNameClear.visibility = if (hasFocus && binding.etName.text.isNotEmpty()) View.VISIBLE else View.INVISIBLE }
        binding.ivNameClear.setOnClickListener { binding.etName.setText("") }

        // 证件号输入
        binding.etIdNo.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                binding.ivIdNoClear.visibility = if (binding.etIdNo.hasFocus() && !s.isNullOrEmpty()) View.VISIBLE else View.INVISIBLE
                updateSubmitState()
            }
        })
        binding.etIdNo.setOnFocusChangeListener { _, hasFocus -> binding.ivIdNoClear.visibility = if (hasFocus && binding.etIdNo.text.isNotEmpty()) View.VISIBLE else View.INVISIBLE }
        binding.ivIdNoClear.setOnClickListener { binding.etIdNo.setText("") }

        // 证件类型选择
        binding.rowIdType.setOnClickListener {
            sendEvent("", eventType = "")
            showIdTypeDialog()
        }

        // 国籍选择
        binding.rowNation.setOnClickListener {
            sendEvent("", eventType = "")
            showNationDialog()
        }

        // 协议勾选
        binding.cbAgreement.setOnCheckedChangeListener { _, isChecked ->
            sendEvent("", eventType = "") { it["checked"] = isChecked }
            updateSubmitState()
        }
        binding.rowAgreement.setOnClickListener { binding.cbAgreement.toggle() }

        // 提交
        binding.btnSubmit.setOnClickListener {
            sendEvent("", eventType = "")
            val name = binding.etName.text.toString().trim()
            if (name.isEmpty()) {
                SnackbarUtils.show(requireContext(), "")
                return@setOnClickListener
            }
            if (idType == null) {
                SnackbarUtils.show(requireContext(), "")
                return@setOnClickListener
            }
            // 证件号输入为空
            val idNoLength = binding.etIdNo.text?.length ?: 0
            val idTypeLengthList = idType?.length ?: emptyList()
            val idNoText = binding.etIdNo.text
            if (idNoText == null || idNoText.isEmpty()) {
                SnackbarUtils.show(requireContext(), "")
                return@setOnClickListener
            }
            if (idType?.requireNationCode == true && nation == null) {
                SnackbarUtils.show(requireContext(), "请选择国家/地区")
                return@setOnClickListener
            }
            if (!binding.cbAgreement.isChecked) {
                SnackbarUtils.show(requireContext(), "")
                return@setOnClickListener
            }
            if (idTypeLengthList.isNotEmpty() && !idTypeLengthList.contains(idNoLength)) {
                SnackbarUtils.show(requireContext(), "您输入的证件信息有误，请重新填写")
                return@setOnClickListener
            }
            submitRealName()
        }
        binding.tvPhone.setOnClickListener {
            val intent = android.content.Intent("android.intent.action.DIAL".toString(), android.net.Uri.parse(""))
            startActivity(intent)
        }
    }

    private fun showRealNameTip(text: String?) {
        if (text.isNullOrEmpty()) {
            binding.tvTip.visibility = View.GONE
            return
        }
        binding.tvTip.visibility = View.VISIBLE
        val iconSize = DimensionUtils.dpToPx(12f).toInt()
        val spacePx = DimensionUtils.dpToPx(4f).toInt()
        val icon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_real_name_tip)!!.apply {
            setBounds(0, 0, iconSize, iconSize)
        }
        val imageSpan = PaddedImageSpan(spacePx, icon, icon, android.text.style.DynamicDrawableSpan.ALIGN_BASELINE)
        val sb = SpannableStringBuilder(" $text")
        sb.setSpan(imageSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.tvTip.text = sb
    }

    private fun bindHelpLink(url: String?) {
        binding.tvAgreementLink.setOnClickListener {
            sendEvent("", eventType = "")
            if (url.isNullOrEmpty()) return@setOnClickListener
            val uri = android.net.Uri.Builder()
                .scheme("meituanmovie")
                .authority("")
                .appendEncodedPath("web")
                .appendQueryParameter("url", url)
                .build()
            startActivity(android.content.Intent(Intent.ACTION_VIEW, uri))
        }
    }

    // 提交按钮状态

    internal fun updateSubmitState() {
        val nameFilled = binding.etName.text.toString().trim().isNotEmpty()
        val idTypeSelected = idType != null
        val idNoFilled = (binding.etIdNo.text?.isNotEmpty() ?: false)
        val agreementChecked = binding.cbAgreement.isChecked
        // 国籍是否已选（若证件类型需要国籍）
        val nationSelected = idType?.requireNationCode != true || nation != null
        binding.btnSubmit.isActivated = nameFilled && idTypeSelected && idNoFilled && agreementChecked && nationSelected
    }

    // 证件类型选择

    private fun showIdTypeDialog() {
        val options = getIdTypeList()
        if (options.isEmpty()) return

        val bottomSheet = com.google.android.material.bottomsheet.BottomSheetDialog(requireContext())
        val view = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_id_type_select, null)
        val rvIdTypes = view.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_id_types)!!
        val ivClose = view.findViewById<View>(R.id.iv_close)!!
        val flListContainer = view.findViewById<FrameLayout>(R.id.fl_list_container)!!

        val maxHeight = (resources.displayMetrics.heightPixels * 0.36f).toInt()
        flListContainer.post { flListContainer.layoutParams.height = maxHeight }

        val adapter = IdTypeAdapter(this, options, bottomSheet)
        rvIdTypes.layoutManager = LinearLayoutManager(requireContext())
        rvIdTypes.adapter = adapter

        rvIdTypes.addItemDecoration(object : androidx.recyclerview.widget.RecyclerView.ItemDecoration() {
            override fun onDraw(c: android.graphics.Canvas, parent: androidx.recyclerview.widget.RecyclerView, state: androidx.recyclerview.widget.RecyclerView.State) {
                val childCount = parent.childCount
                for (i in 0 until childCount - 1) {
                    val child = parent.getChildAt(i)
                    val bottom = child.bottom
                    val left = child.left.toFloat()
                    val right = child.right.toFloat()
                    c.drawRect(left, bottom.toFloat(), right, (bottom + 1).toFloat(), dividerPaint)
                }
            }

            override fun getItemOffsets(outRect: android.graphics.Rect, view: View, parent: androidx.recyclerview.widget.RecyclerView, state: androidx.recyclerview.widget.RecyclerView.State) {
                val position = parent.getChildAdapterPosition(view)
                if (position < (parent.adapter?.itemCount ?: 0) - 1) {
                    outRect.bottom = 1
                }
            }
        })

        ivClose.setOnClickListener { bottomSheet.dismiss() }

        bottomSheet.setContentView(view)
        bottomSheet.window?.findViewById<View>(R.id.design_bottom_sheet)?.setBackgroundResource(android.R.color.transparent)
        sendEvent("", "", "")
        bottomSheet.show()
        bottomSheet.behavior.setState(3)
        bottomSheet.behavior.setHideable(false)
    }

    // 国籍选择

    private fun showNationDialog() {
        val groups = getNationGroups()
        if (groups.isEmpty()) return

        val bottomSheet = com.google.android.material.bottomsheet.BottomSheetDialog(requireContext())
        val view = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_nation_select, null)
        val rvNationGroups = view.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_nation_groups)!!
        val llIndexBar = view.findViewById<android.widget.LinearLayout>(R.id.ll_index_bar)!!
        val ivClose = view.findViewById<View>(R.id.iv_close)!!
        val flListContainer = view.findViewById<FrameLayout>(R.id.fl_list_container)!!

        val density = resources.displayMetrics.density
        val maxHeight = (resources.displayMetrics.heightPixels * 0.75f).toInt()
        flListContainer.post { flListContainer.layoutParams.height = maxHeight }

        // 构建扁平列表
        val items = mutableListOf<NationRow>()
        val indexPositionMap = mutableMapOf<String, Int>()
        groups.forEach { group ->
            val letter = group.letter ?: return@forEach
            indexPositionMap[letter] = items.size
            items.add(NationRow(letter, group.letterName, null))
            group.list?.forEach { items.add(NationRow(null, null, it)) }
        }

        val layoutManager = LinearLayoutManager(requireContext())
        val adapter = NationListAdapter(this, items, 0, 1, density, bottomSheet)

        rvNationGroups.layoutManager = layoutManager
        rvNationGroups.adapter = adapter
        rvNationGroups.addItemDecoration(object : androidx.recyclerview.widget.RecyclerView.ItemDecoration() {
            override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
                val childCount = parent.childCount
                for (i in 0 until childCount) {
                    val child = parent.getChildAt(i)
                    val pos = parent.getChildAdapterPosition(child)
                    if (pos < 0 || items[pos].item == null) continue
                    if (pos == items.size - 1) continue
                    val left = density * 15f
                    c.drawRect(left, child.bottom.toFloat(), child.right.toFloat(), (child.bottom + 1).toFloat(), indexDividerPaint)
                }
            }
        })

        // 侧边字母索引栏
        val letters = groups.mapNotNull { it.letter }
        letters.forEach { letter ->
            val tv = TextView(requireContext()).apply {
                text = letter
                textSize = 12f
                setTypeface(null, android.graphics.Typeface.BOLD)
                setTextColor(ContextCompat.getColor(requireContext(), R.color.hex_999999))
                gravity = Gravity.CENTER
                layoutParams = android.widget.LinearLayout.LayoutParams((20f * density).toInt(), (17f * density).toInt())
            }
            llIndexBar.addView(tv)
        }

        val letterScroll: (MotionEvent) -> Unit = scroll@{ event ->
            val rawY = event.rawY.toInt()
            val location = IntArray(2)
            llIndexBar.getLocationOnScreen(location)
            val relY = rawY - location[1]
            val h = llIndexBar.measuredHeight
            val index = ((relY / (h / letters.size.toFloat())).toInt()).coerceIn(0, letters.size - 1)
            val letterPos = indexPositionMap[letters[index]] ?: return@scroll
            layoutManager.scrollToPositionWithOffset(letterPos, 0)
        }
        llIndexBar.setOnTouchListener { _, event ->
            letterScroll(event)
            true
        }

        ivClose.setOnClickListener { bottomSheet.dismiss() }

        bottomSheet.setContentView(view)
        bottomSheet.window?.findViewById<View>(R.id.design_bottom_sheet)?.setBackgroundResource(android.R.color.transparent)
        sendEvent("", "", "")
        bottomSheet.show()
        bottomSheet.behavior.setState(3)
        bottomSheet.behavior.setHideable(false)
    }
}
