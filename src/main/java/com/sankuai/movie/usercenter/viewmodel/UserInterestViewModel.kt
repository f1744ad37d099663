/*
 * Uploads a user's interest choice and renders a fixed set of interest labels with their selection
 * state. `updateInterest` calls `uploadStart`, then runs the blocking profile request on the IO
 * dispatcher, stores the returned interest through `accountService`, and reports success on the
 * main thread. Any thrown error goes to `UpdateExceptionHandler`, which reports the failure on the
 * main looper. The adapter reads `selected` on every `getView`, so changes to that array appear
 * once rows are redrawn.
 */
package com.sankuai.movie.usercenter.viewmodel

import android.app.Application
import android.content.Context
import android.content.res.Resources
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.viewModelScope
import com.drarevel.ktx.scenes.viewmodel.BaseViewModel
import com.drarevel.utils.DimensionUtils
import com.sankuai.movie.request.CertificationRequest
import com.sankuai.movie.R
import com.sankuai.movie.base.BaseListAdapter
import com.sankuai.movie.ktx.utils.accountService
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Suppress("unused")
class UserInterestViewModel(application: Application) : BaseViewModel(application) {
    /**
     * Array order fixes each label's index, which `selected` and the adapter positions share.
     */
    val interests = arrayOf("美食", "动漫", "摄影", "电影", "体育", "财经", "音乐", "游戏", "科技", "旅游", "文学", "公益", "汽车", "时尚", "宠物")

    //最后一行个数
    private val lastRowCount = 3

    //被选中的item
    val selected = BooleanArray(interests.size)

    fun updateInterest(interestNew: String, uploadStart: () -> Unit, uploadFinish: (suc: Boolean) -> Unit, handleException: (error: Throwable) -> Unit) {
        uploadStart()
        val exceptionHandler = UpdateExceptionHandler(onException = handleException, onFinish = uploadFinish)
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            // `toBlocking().first()` holds the IO thread until the first emission; a null response
            // leads to `setInterest(null)`, and an error goes to the exception handler.
            val vo = CertificationRequest(getApplication()).modifyProfile(null, null, interestNew).toBlocking().first()
            val newInterest = vo?.user?.interest
            accountService.setInterest(newInterest)
            // Callbacks touch the UI, so success is reported on the main dispatcher.
            withContext(Dispatchers.Main) {
                uploadFinish(true)
            }
        }
    }

    @Suppress("HasPlatformType")
    inner class InterestAdapter(context: Context, dataList: List<String> = interests.asList()) : BaseListAdapter<String>(context, dataList) {
        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
            val view = convertView ?: inflater.inflate(R.layout.user_interest_item, parent, false)
            val textView = view.findViewById<TextView>(R.id.in_text)!!

            // the last row also gets a bottom margin; -3 leaves a side unchanged
            if (count - position <= lastRowCount) {
                DimensionUtils.setMargins(textView, -3,
                        Math.ceil(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30f, Resources.getSystem().displayMetrics).toDouble()).toFloat().toInt(),
                        -3,
                        Math.ceil(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30f, Resources.getSystem().displayMetrics).toDouble()).toFloat().toInt())
            } else {
                DimensionUtils.setMargins(textView, -3,
                        Math.ceil(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30f, Resources.getSystem().displayMetrics).toDouble()).toFloat().toInt(),
                        -3,
                        -3)
            }
            textView.text = getItem(position)
            // `selected` is indexed by adapter position, which matches `interests` for the default
            // list.
            textView.isSelected = selected[position]
            return view
        }
    }

    /**
     * The default key is `CoroutineExceptionHandler`'s key, so this element fills the context's
     * exception-handler slot.
     */
    private class UpdateExceptionHandler(key: CoroutineContext.Key<*> = CoroutineExceptionHandler,
                                         private val onException: (Throwable) -> Unit,
                                         private val onFinish: (Boolean) -> Unit)
        : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            // The handler can run off the main thread, so posting moves the failure callbacks to
            // the main thread, with the error callback first and then `onFinish(false)`.
            Handler(Looper.getMainLooper()).post {
                onException(exception)
                onFinish(false)
            }
        }
    }
}
