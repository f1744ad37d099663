/*
 * Fetches the hot movie list over HTTP on the IO dispatcher, parses the JSON with Gson and posts
 * the movies into a LiveData that the list screen observes. load is the only path that fills that
 * LiveData, and launchWithLoading ties the request to the inherited state and refreshState. As in
 * the activity, PatchProxy can take over the constructor and load.
 */
package com.sankuai.movie.privacy

import android.app.Application
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.drarevel.ktx.scenes.paging.PagingLoader
import com.drarevel.ktx.scenes.util.launchWithLoading
import com.drarevel.ktx.scenes.viewmodel.BaseViewModel
import com.meituan.metrics.traffic.hurl.TrafficUrlConnections
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers

class PrivacyMovieListVM(application: Application) : BaseViewModel(application), PagingLoader {

    private lateinit var moviesLiveData: MutableLiveData<List<PrivacyMoveListResult.SimpleMovie>>

    init {
        if (PatchProxy.isSupport(arrayOf(application), this, changeQuickRedirect, 14094129)) {
            PatchProxy.accessDispatch(arrayOf(application), this, changeQuickRedirect, 14094129)
        } else {
            moviesLiveData = MutableLiveData()
        }
    }

    /**
     * This returns the mutable instance itself, so callers observe the same object that load posts
     * to.
     */
    fun getMovies(): MutableLiveData<List<PrivacyMoveListResult.SimpleMovie>> {
        return moviesLiveData
    }

    override fun load(owner: LifecycleOwner, refresh: Boolean) {
        // The flag is handed to the patch hook as a byte, 1 for true and 0 for false
        val refreshFlag: Byte = if (refresh) 1 else 0
        if (PatchProxy.isSupport(arrayOf(owner, refreshFlag), this, changeQuickRedirect, 10580454)) {
            PatchProxy.accessDispatch(arrayOf(owner, refreshFlag), this, changeQuickRedirect, 10580454)
            return
        }
        // The block runs on Dispatchers.IO, and its last expression, response?.data, is its
        // result. An exception thrown inside is passed to launchWithLoading.
        viewModelScope.launchWithLoading(state, refreshState, Dispatchers.IO) {
            val url = URL("https://api.cinema.example/mmdb/core/movie/simple/list/hot.json")
            // The connection is wrapped by TrafficUrlConnections before the cast. The read and
            // connect timeouts are 15 seconds each.
            val urlConnection = (TrafficUrlConnections.wrap(url.openConnection()) as HttpURLConnection).apply {
                requestMethod = "GET"
                readTimeout = 15000
                connectTimeout = 15000
            }
            try {
            // Reading responseCode opens the connection, so a timeout or network error throws
            // here.
            val responseCode = urlConnection.responseCode
            if (responseCode == HttpURLConnection.HTTP_OK) {
                val inputStream = urlConnection.inputStream
                val jsonString =
                    inputStream.bufferedReader(Charsets.UTF_8).use { reader -> reader.readText() }
                val gson = Gson()
                val response = gson.fromJson(jsonString, PrivacyMoveListResult::class.java)
                // If the parsed response or its data is null, nothing is posted and observers keep
                // the previous list.
                if (response?.data != null) {
                    // postValue is used because this code runs off the main thread, where setValue
                    // is not allowed.
                    moviesLiveData.postValue(response.data)
                }
                urlConnection.disconnect()
                response?.data
            } else {
                urlConnection.disconnect()
                throw RuntimeException("GET request failed. Response Code: $responseCode")
            }
            } finally {
                // The finally block disconnects on every path, including exceptions from parsing
                // or reading.
                urlConnection.disconnect()
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
