package com.sankuai.movie.messagecenter.adapter

import com.sankuai.movie.ktx.utils.imageLoader
import com.sankuai.movie.ktx.utils.loadWithPlaceHolderAndError
import com.sankuai.movie.ktx.utils.sendEvent
import com.drarevel.ktx.scenes.ApplicationProvider
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.drarevel.android.image.service.quality.ImageUrlUtils
import com.drarevel.android.presentation.qanswer.router.QARouter
import com.drarevel.android.router.medium.ActivityLauncher
import com.drarevel.android.serviceloader.ServiceLoaderFacade
import com.drarevel.ktx.scenes.recyclerview.adapter.BaseBindingAdapter
import com.drarevel.ktx.scenes.recyclerview.viewholder.BaseBindingViewHolder
import com.drarevel.utils.MovieIntents
import com.sankuai.movie.R
import com.sankuai.movie.databinding.ListItemAskAnswerBinding
import com.sankuai.movie.messagecenter.model.MessageItem
import com.sankuai.movie.movie.moviedetail.ctrl.RelativeTimeFormatter

class AskAndAnswerAdapter(private var requestRead: (Long, Int) -> Unit) :
    BaseBindingAdapter<MessageItem, ListItemAskAnswerBinding>() {

    private var action: TextView? = null
    var clickItem: MessageItem? = null

    override fun onBindDataViewHolder(holder: BaseBindingViewHolder<ListItemAskAnswerBinding>,
                                      binding: ListItemAskAnswerBinding, dataPosition: Int, item: MessageItem, payloads: List<Any>) {

        binding.authorTitle.text = item.sender?.nickName?:""
        binding.authorTitleOther.text = if(item.text.isNullOrEmpty()) "" else item.text
        binding.answerDetail.text = if(item.topic.isNullOrEmpty()) "" else item.topic
        when (item.unread) {
            UNREAD_UNWRITTEN -> {
                unwrittenAnswer(binding)
                unreadView(binding)
            }
            READ_UNWRITTEN -> {
                unwrittenAnswer(binding)
                readView(binding)
            }
            READ_WRITTEN -> {
                writtenAnswer(binding)
                readView(binding)
            }
        }

        binding.writeAnswer.visibility = if(item.isHistoric) View.GONE else View.VISIBLE
        binding.writeAnswer.setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View) {
                if (TextUtils.equals(binding.writeAnswer.text.toString(), "")) {
                    gotoAskDetailActivity(item, view.context)
                } else {
                    gotoEditAnswerActivity(item, binding, view.context)
                }

            }
        })

        binding.time.text = if(item.receiveTime > 0L) RelativeTimeFormatter.getRelativeTime(item.receiveTime) else ""
        binding.authorImg.setImageResource(R.drawable.user_header_image_default)
        if (item.relatedUrl.isNullOrEmpty()) {
            binding.moviePost.visibility = View.GONE
        } else {
            binding.moviePost.visibility = View.VISIBLE
            imageLoader.loadWithPlaceHoderAndError(binding.moviePost,
                    ImageUrlUtils.getResizedUrl(item.relatedUrl, 57, 80),
                    R.drawable.push_movie_poster_default,
                    R.drawable.push_movie_poster_default)
        }
    }

    private fun readView(binding: ListItemAskAnswerBinding) {
        binding.authorTitle.setTextColor(ContextCompat.getColor(ApplicationProvider.getApplication(), R.color.hex_999999))
        binding.answerDetail.setTextColor(ContextCompat.getColor(ApplicationProvider.getApplication(), R.color.hex_999999))
    }

    private fun unreadView(binding: ListItemAskAnswerBinding) {

        binding.authorTitle.setTextColor(ContextCompat.getColor(ApplicationProvider.getApplication(), R.color.hex_333333))
        binding.answerDetail.setTextColor(ContextCompat.getColor(ApplicationProvider.getApplication(), R.color.hex_666666))
    }

    private fun unwrittenAnswer(binding: ListItemAskAnswerBinding) {
        binding.writeAnswer.text = ""
        binding.writeAnswer.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_write, 0, 0, 0)
    }

    private fun writtenAnswer(binding: ListItemAskAnswerBinding) {
        binding.writeAnswer.text = ""
        binding.writeAnswer.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
    }

    fun gotoAskDetailActivity(item: MessageItem, context: Context) {
        if (item.url.isNullOrEmpty())
            return

        sendEvent("")
        requestRead.invoke(item.id, 0)

        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(item.url)
        MovieIntents.startIntent(context, intent)
    }

    private fun gotoEditAnswerActivity(item: MessageItem, binding: ListItemAskAnswerBinding, context: Context) {
        action = binding.writeAnswer
        sendEvent("")
        requestRead.invoke(item.id, 1)

        readView(binding)

        val qaRouter = ServiceLoaderFacade.load(context, QARouter::class.java)
        val intent = qaRouter.createAnswerEditIntent(item.movieId, item.questionId, 0, item.topic, item.reply)
        ActivityLauncher.startActivitySafely(context, intent)
    }


    fun changeItemReadStatus(status: Int) {
        if(clickItem != null){
            if(!dataList.isNullOrEmpty()){
                dataList.forEach {
                    if (it.id == clickItem?.id) {
                        it.unread = status
                    }
                }
            }
        }
    }

    fun updateAction() {
        action?.text = ""
        action?.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
    }


    // Values of MessageItem.unread: whether the message was read and whether it was answered
    companion object{
        const val UNREAD_UNWRITTEN = 0
        const val READ_UNWRITTEN = 1
        const val READ_WRITTEN = 2
    }

    override fun onCreateView(dataViewType: Int): Int {
        return R.layout.list_item_ask_answer
    }
}
