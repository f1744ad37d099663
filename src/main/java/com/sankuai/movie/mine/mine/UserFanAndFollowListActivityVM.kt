/*
 * Holds a fans count and a follow count as LiveData, both starting at 0, for a screen that lists
 * fans and followed users. Callers either set a count outright or step the follow count up or down
 * by one. Every write goes through postValue, so it can be called from any thread and observers
 * get the new value on the main thread. Each method first asks PatchProxy whether a patch covers
 * it; if so, the call goes to accessDispatch and the method's own body does not run.
 */
package com.sankuai.movie.mine.mine

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class UserFanAndFollowListActivityVM : ViewModel() {

    companion object {
        // Set by Robust when a hotfix patch is loaded; patched methods are dispatched to it
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Only this class writes the backing holder, and fansNum exposes it read-only; init assigns
     * it.
     */
    private lateinit var _fansNum: MutableLiveData<Int>
    val fansNum: LiveData<Int>
        get() = _fansNum

    /**
     * Backing holder for followNum; the update, plus and minus methods are its only writers.
     */
    private lateinit var _followNum: MutableLiveData<Int>
    val followNum: LiveData<Int>
        get() = _followNum

    /**
     * Replaces the fans count with number as given, with no range check, so a negative value is
     * posted unchanged.
     */
    fun updateFansNum(number: Int) {
        val os = arrayOf<Any?>(number)
        // When a patch is present, the call and its argument are handed to accessDispatch and the
        // local body is skipped.
        if (PatchProxy.isSupport(
                os,
                this,
                changeQuickRedirect,
                false,
                "90e38fb0ac0169ac2ddd61298db4b9d3",
                4611686018427387904L
            )
        ) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, false, "90e38fb0ac0169ac2ddd61298db4b9d3")
            return
        }
        _fansNum.postValue(number)
    }

    fun updateFollowNum(number: Int) {
        val os = arrayOf<Any?>(number)
        if (PatchProxy.isSupport(
                os,
                this,
                changeQuickRedirect,
                false,
                "e2d90ae6a630ab944465e2d6c1da84d8",
                4611686018427387904L
            )
        ) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, false, "e2d90ae6a630ab944465e2d6c1da84d8")
            return
        }
        _followNum.postValue(number)
    }

    fun plusFollowNum() {
        val os = arrayOf<Any?>()
        if (PatchProxy.isSupport(
                os,
                this,
                changeQuickRedirect,
                false,
                "a10fc3ec3387fad6ac6a215c0f085186",
                4611686018427387904L
            )
        ) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, false, "a10fc3ec3387fad6ac6a215c0f085186")
            return
        }
        // Reads the value as last delivered, treating null as 0, and posts one more: 3 becomes 4.
        _followNum.postValue((_followNum.value ?: 0) + 1)
    }

    fun minusFollowNum() {
        val os = arrayOf<Any?>()
        if (PatchProxy.isSupport(
                os,
                this,
                changeQuickRedirect,
                false,
                "dfb70ee57ec0917d2aab93613a5eb488",
                4611686018427387904L
            )
        ) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, false, "dfb70ee57ec0917d2aab93613a5eb488")
            return
        }
        // Steps down but clamps at zero: 5 posts 4, while 0 would give -1 and posts 0 instead.
        _followNum.postValue(((_followNum.value ?: 0) - 1).coerceAtLeast(0))
    }
    /**
     * Both holders start at 0 unless a patch takes over construction.
     */
    init {
        val os = arrayOf<Any?>()
        if (PatchProxy.isSupport(
                os,
                this,
                changeQuickRedirect,
                false,
                "1dff697c7306e570d202c952529af7ba",
                4611686018427387904L
            )
        ) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, false, "1dff697c7306e570d202c952529af7ba")
        } else {
            _fansNum = MutableLiveData(0)
            _followNum = MutableLiveData(0)
        }
    }
}
