package com.sankuai.movie.usercenter.viewmodel

import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.drarevel.android.monitor.codelog.CodeLogScene
import com.drarevel.android.monitor.codelog.DrarevelCodeLog
import com.drarevel.android.net.netutils.exception.ServerLogicException
import com.drarevel.events.adapter.EventStreams
import com.drarevel.events.adapter.model.UserAvatarUpdate
import com.drarevel.events.bus.BusApiFactory
import com.drarevel.ktx.scenes.ApplicationProvider
import com.drarevel.ktx.scenes.viewmodel.BaseViewModel
import com.drarevel.rest.model.user.UserAvatar
import com.drarevel.utils.MovieIntents
import com.drarevel.utils.TimeFormatUtils
import com.meituan.movie.model.datarequest.mine.bean.UserModifyResult
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.sankuai.movie.R
import com.sankuai.movie.base.BaseImageListAdapter
import com.sankuai.movie.json.GsonProvider2
import com.sankuai.movie.ktx.utils.accountService
import com.sankuai.movie.ktx.utils.loginSession
import com.sankuai.movie.ktx.utils.sendEvent
import com.sankuai.movie.net.MultipartUploader
import com.sankuai.movie.usercenter.repo.UserCenterRepository
import com.sankuai.movie.usercenter.repo.UserCenterRepositoryFactory
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.ByteArrayOutputStream

class UserCenterViewModel(application: Application) : BaseViewModel(application) {
    val birthdayText: ObservableField<CharSequence> = ObservableField()
    val genderText: ObservableField<CharSequence> = ObservableField()
    val genderIcon: ObservableInt = ObservableInt()
    private val nicknameText: ObservableField<CharSequence> = ObservableField()
    private val signatureText: ObservableField<CharSequence> = ObservableField()
    private val areaText: ObservableField<CharSequence> = ObservableField()
    val heightText: ObservableField<CharSequence> = ObservableField()
    val weightText: ObservableField<CharSequence> = ObservableField()
    val jobText: ObservableField<CharSequence> = ObservableField()
    var avatarUrl: String = accountService.avatarUrl
        set(value) {
            if (PatchProxy.isSupport(arrayOf<Any?>(value), this, changeQuickRedirect, 3024640)) {
                PatchProxy.accessDispatch(arrayOf<Any?>(value), this, changeQuickRedirect, 3024640)
                return
            }
            field = value
        }
    private val avatarRequest: MultipartUploader = MultipartUploader(
        String.format(
            MovieIntents.buildUrl("/user/settings/%s"),
            accountService.userId
        ), arrayOf("avatartype", "255")
    )
    private val gsonProvider: GsonProvider2 = GsonProvider2.getInstance()

    private val repository: UserCenterRepository by lazy {
        UserCenterRepositoryFactory.createRepository()
    }

    fun modifyGender(gender: Int, onUploadStart: () -> Unit, onUploadFinish: () -> Unit) {
        if (PatchProxy.isSupport(arrayOf<Any?>(gender, onUploadStart, onUploadFinish), this, changeQuickRedirect, 12643835)) {
            PatchProxy.accessDispatch(arrayOf<Any?>(gender, onUploadStart, onUploadFinish), this, changeQuickRedirect, 12643835)
            return
        }
        onUploadStart()
        viewModelScope.launch(Dispatchers.IO + CoroutineExceptionHandler { _, e ->
            trackUploadEvent("fail", "gender")
            onUploadFinish()
        }) {
            repository.modifyUserInfo("gender", gender.toString(), accountService.gender)?.user?.let { user ->
                accountService.saveGender(user.gender)
                trackUploadEvent("success", "gender", "${if (user.gender == 1) "" else ""}")
                applyGenderDisplay(user.gender) {}
            }
            withContext(Dispatchers.Main) {
                onUploadFinish()
            }
        }
    }

    fun updateBirthday(birthdayLong: Long, onUploadStart: () -> Unit, onUploadFinish: () -> Unit) {
        if (PatchProxy.isSupport(arrayOf<Any?>(birthdayLong, onUploadStart, onUploadFinish), this, changeQuickRedirect, 14185076)) {
            PatchProxy.accessDispatch(arrayOf<Any?>(birthdayLong, onUploadStart, onUploadFinish), this, changeQuickRedirect, 14185076)
            return
        }
        onUploadStart()
        viewModelScope.launch(Dispatchers.IO + CoroutineExceptionHandler { _, e ->
            trackUploadEvent("fail", "birthday")
            onUploadFinish()
        }) {
            repository.modifyUserInfo("birthday", birthdayLong.toString(), accountService.gender)?.user?.let { user ->
                val birthday = user.birthday
                accountService.saveBirthday(birthday)
                birthdayText.set(TimeFormatUtils.formatDateString(birthday))
                trackUploadEvent("success", "birthday", TimeFormatUtils.formatDateString(birthday))
            }
            withContext(Dispatchers.Main) {
                onUploadFinish()
            }
        }
    }

    fun refreshUserWithResult(onUploadStart: () -> Unit, onUploadFinish: (Boolean) -> Unit) {
        if (PatchProxy.isSupport(arrayOf<Any?>(onUploadStart, onUploadFinish), this, changeQuickRedirect, 16537892)) {
            PatchProxy.accessDispatch(arrayOf<Any?>(onUploadStart, onUploadFinish), this, changeQuickRedirect, 16537892)
            return
        }
        onUploadStart()
        viewModelScope.launch(Dispatchers.IO + CoroutineExceptionHandler { _, e ->
            onUploadFinish(false)
        }) {
            repository.getUserProfile(loginSession.userId, "force_network")?.user?.let { user ->
                accountService.saveUserInfo(user)
            }
            withContext(Dispatchers.Main) {
                onUploadFinish(true)
            }
        }
    }

    fun refreshUser(onComplete: () -> Unit) {
        if (PatchProxy.isSupport(arrayOf<Any?>(onComplete), this, changeQuickRedirect, 15946163)) {
            PatchProxy.accessDispatch(arrayOf<Any?>(onComplete), this, changeQuickRedirect, 15946163)
            return
        }
        viewModelScope.launch(Dispatchers.IO + CoroutineExceptionHandler { _, e ->
        }) {
            repository.getUserProfile(loginSession.userId, "force_network")?.user?.let { user ->
                accountService.saveUserInfo(user)
            }
            withContext(Dispatchers.Main) {
                onComplete()
            }
        }
    }

    fun uploadAvatar(
        bitmap: Bitmap?,
        uploadStart: () -> Unit,
        uploadFinish: (Boolean) -> Unit,
        exceptionHandler: (Throwable) -> Unit
    ) {
        if (PatchProxy.isSupport(arrayOf<Any?>(bitmap, uploadStart, uploadFinish, exceptionHandler), this, changeQuickRedirect, 2338334)) {
            PatchProxy.accessDispatch(arrayOf<Any?>(bitmap, uploadStart, uploadFinish, exceptionHandler), this, changeQuickRedirect, 2338334)
            return
        }
        uploadStart()
        if (accountService.isAppUser) {
            uploadAvatarOnline(bitmap, uploadFinish, exceptionHandler)
        } else {
            uploadAvatarFallback(bitmap, uploadFinish, exceptionHandler)
        }
    }

    private fun uploadAvatarOnline(
        bitmap: Bitmap?,
        uploadFinish: (Boolean) -> Unit,
        exceptionHandler: (Throwable) -> Unit
    ) {
        if (PatchProxy.isSupport(arrayOf<Any?>(bitmap, uploadFinish, exceptionHandler), this, changeQuickRedirect, 9971818)) {
            PatchProxy.accessDispatch(arrayOf<Any?>(bitmap, uploadFinish, exceptionHandler), this, changeQuickRedirect, 9971818)
            return
        }
        viewModelScope.launch(Dispatchers.IO + CoroutineExceptionHandler { _, e ->
            trackUploadEvent("fail", "photo")
            uploadFinish(false)
            exceptionHandler(e)
        }) {
            var userAvatar: UserAvatar? = null
            try {
                bitmap?.let {
                    val compressedBytes = compressBitmap(it)
                    repository.uploadPicture(compressedBytes!!)?.let { updateUserPic ->
                        if (!updateUserPic.url.isNullOrEmpty()) {
                            userAvatar = repository.modifyUserAvatar(updateUserPic.url)
                            userAvatar?.let { result ->
                                if (!result.avatarUrl.isNullOrEmpty()) {
                                    accountService.apply {
                                        saveAvatarType(-1)
                                        saveAvatarUrl(result.avatarUrl)
                                    }
                                    avatarUrl = result.avatarUrl
                                    withContext(Dispatchers.Main) {
                                        uploadFinish(true)
                                    }
                                    trackUploadEvent("success", "photo", result.avatarUrl)
                                    BusApiFactory.createProxy(EventStreams::class.java).observeUserAvatarUpdate().post(UserAvatarUpdate())
                                    return@launch
                                }
                            }
                        }
                    }
                    withContext(Dispatchers.Main) {
                        uploadFinish(false)
                    }
                    trackUploadEvent("fail", "photo")
                } ?: run {
                    withContext(Dispatchers.Main) { uploadFinish(false) }
                    trackUploadEvent("fail", "photo")
                }
            } finally {
                // The avatar result is logged whichever way the upload ends
                try {
                    DrarevelCodeLog.i(
                        getApplication<Application>(),
                        CodeLogScene.Movie.DEFAULT,
                        "edit upload updateAvatarByMy",
                        Gson().toJson(userAvatar)
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    private fun uploadAvatarFallback(
        bitmap: Bitmap?,
        uploadFinish: (Boolean) -> Unit,
        exceptionHandler: (Throwable) -> Unit
    ) {
        if (PatchProxy.isSupport(arrayOf<Any?>(bitmap, uploadFinish, exceptionHandler), this, changeQuickRedirect, 14026254)) {
            PatchProxy.accessDispatch(arrayOf<Any?>(bitmap, uploadFinish, exceptionHandler), this, changeQuickRedirect, 14026254)
            return
        }
        viewModelScope.launch(Dispatchers.IO + CoroutineExceptionHandler { _, e ->
            trackUploadEvent("fail", "photo")
            uploadFinish(false)
            exceptionHandler(e)
        }) {
            val upLoadResponse = avatarRequest.upload("", bitmap, "utf-8")
            if (upLoadResponse.isNullOrEmpty()) {
                withContext(Dispatchers.Main) {
                    uploadFinish(false)
                }
                trackUploadEvent("fail", "photo")
                return@launch
            }
            val jsonObject = JsonParser().parse(upLoadResponse).asJsonObject
            if (jsonObject.has("error")) {
                val errorJson = jsonObject["error"].asJsonObject
                val code = errorJson["code"].asInt
                val message = errorJson["message"].asString
                exceptionHandler(ServerLogicException(code, message))
                return@launch
            }
            val userResult = gsonProvider.gsonInstance.fromJson(jsonObject["user"].asJsonObject, UserModifyResult::class.java)
            if (userResult != null) {
                accountService.apply {
                    saveAvatarType(userResult.avatartype)
                    saveAvatarUrl(userResult.avatarurl)
                }
                avatarUrl = userResult.avatarurl
                withContext(Dispatchers.Main) {
                    uploadFinish(true)
                }
                trackUploadEvent("success", "photo", userResult.avatarurl)
                BusApiFactory.createProxy(EventStreams::class.java).observeUserAvatarUpdate().post(UserAvatarUpdate())
            } else {
                withContext(Dispatchers.Main) {
                    uploadFinish(false)
                }
                trackUploadEvent("fail", "photo")
            }
        }
    }

    fun applyGenderDisplay(gender: Int, action0: () -> Unit) {
        if (PatchProxy.isSupport(arrayOf<Any?>(Integer.valueOf(gender), action0), this, changeQuickRedirect, 2257114)) {
            PatchProxy.accessDispatch(arrayOf<Any?>(Integer.valueOf(gender), action0), this, changeQuickRedirect, 2257114)
            return
        }
        when (gender) {
            1 -> {
                genderText.set(getApplication<Application>().getString(R.string.male))
                genderIcon.set(R.drawable.ic_gender_man_big)
            }
            2 -> {
                genderText.set(ApplicationProvider.getApplication().getString(R.string.female))
                genderIcon.set(R.drawable.ic_gender_woman_big)
            }
            else -> {
                genderIcon.set(R.color.transparent)
                action0()
            }
        }
    }

    private fun compressBitmap(bitmap: Bitmap?): ByteArray? {
        if (PatchProxy.isSupport(arrayOf<Any?>(bitmap), this, changeQuickRedirect, 3157451)) {
            return PatchProxy.accessDispatch(arrayOf<Any?>(bitmap), this, changeQuickRedirect, 3157451) as ByteArray?
        }
        if (bitmap != null) {
            val baos = ByteArrayOutputStream()
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos)
            val maxBytes = 153600 // 150 * 1024
            if (baos.size() >= maxBytes) {
                var quality = 90
                while (baos.size() > maxBytes && quality >= 0) {
                    baos.reset()
                    bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos)
                    quality -= 10
                }
            }
            return baos.toByteArray()
        }
        return null
    }

    private fun trackUploadEvent(status: String, type: String, result: String = "") {
        if (PatchProxy.isSupport(arrayOf<Any?>(status, type, result), this, changeQuickRedirect, 13457550)) {
            PatchProxy.accessDispatch(arrayOf<Any?>(status, type, result), this, changeQuickRedirect, 13457550)
            return
        }
        sendEvent("", mapBlock = { map ->
            map["status"] = status
            map["type"] = type
            map["result"] = result
        })
    }

    inner class GenderAdapter(
        context: Context,
        dataList: List<String> = listOf(
            context.getString(R.string.male),
            context.getString(R.string.female)
        )
    ) : BaseImageListAdapter<String>(context, dataList) {

        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
            if (position > 1) {
                return TextView(context)
            }
            val itemView = convertView ?: inflater.inflate(R.layout.mine_modifysex_item, parent, false)
            val view = itemView.findViewById<TextView>(R.id.mine_modifysex_item)!!
            view.text = getItem(position)
            ContextCompat.getDrawable(
                context,
                if (position == 0) R.drawable.ic_gender_man_big else R.drawable.ic_gender_woman_big
            )?.let { drawable ->
                drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                view.setCompoundDrawables(drawable, null, null, null)
            }
            return itemView
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
