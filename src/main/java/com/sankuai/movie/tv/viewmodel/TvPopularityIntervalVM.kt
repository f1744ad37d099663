/*
 * Polls the popularity ranking for one page every four seconds on the IO dispatcher and pushes
 * each result into a list adapter. setPageParams must run first, because it sets the page number
 * and size and creates the adapter. start and stop switch polling on and off, and onCleared stops
 * polling when the ViewModel is cleared.
 */
package com.sankuai.movie.tv.viewmodel

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.drarevel.ktx.scenes.stateview.StateView
import com.drarevel.ktx.scenes.viewmodel.BaseViewModel
import com.sankuai.movie.tv.adapter.TVPopularityListAdapter
import com.sankuai.movie.tv.repo.TVPopularityRepoProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

open class TvPopularityIntervalVM(application: Application):BaseViewModel(application) {
    var pageSize = 0
        private set
    var pageNumber = 0
        private set

    var loadJob: Job?= null
    private var stopped = false
    var adapter: TVPopularityListAdapter?=null
    fun setPageParams(pageSize:Int,pageNumber:Int){
        this.pageSize = pageSize
        this.pageNumber = pageNumber
        // The adapter's second argument is true only when pageNumber equals 5.
        adapter = TVPopularityListAdapter(pageSize,pageNumber==5)
    }

    fun stop(){
        cancelLoading()
        stopped = true
    }
    fun start(){
        // Cancelling before clearing the flag prevents two polling loops from running at once when
        // start is called again.
        cancelLoading()
        stopped = false
        loadJob= viewModelScope.launch(Dispatchers.IO){
            // 每隔4秒轮询刷新榜单，直到被停止
            while (true){
                // The loop waits first and loads second, so the first poll result arrives four
                // seconds after start.
                if (stopped)break
                delay(4000L)
                // runCatching swallows any failure, so one failed request does not end polling. If
                // the result is empty or null, setData receives null. The state is set to CONTENT
                // after every attempt that does not throw.
                runCatching {
                    TVPopularityRepoProvider.createRepo().loadPopularity(pageNumber, pageSize)?.takeIf { it.isNotEmpty()}.also {
                        adapter?.setData(it)
                    }
                    currentPage().setState(StateView.State.CONTENT)
                }

            }
        }
    }

    companion object

    final override fun onCleared() {
        super.onCleared()
        stop()
    }

    private fun cancelLoading(){
        // The job is cancelled only while it is still active.
        if(loadJob?.isActive==true){
            loadJob?.cancel()
        }
    }

}
