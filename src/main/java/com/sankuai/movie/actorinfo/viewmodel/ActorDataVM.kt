/*
 * Loads an actor's detail page as a list of modules for the UI. Each call to load starts nine
 * coroutines that fetch modules in parallel through the repository. Each coroutine writes only its
 * own slot in a fixed-size array, so the display order comes from the slot index and not from
 * which fetch finishes first. Once all of them finish, the null slots are dropped and the rest is
 * posted to contentData. The caller must set actorId, infoType, extraText and showExtraText before
 * calling load, because the coroutines read them when they run.
 */
package com.sankuai.movie.actorinfo.viewmodel

import android.app.Application
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.drarevel.ktx.scenes.paging.PagingLoader
import com.drarevel.ktx.scenes.util.launchWithLoading
import com.drarevel.ktx.scenes.viewmodel.BaseViewModel
import com.sankuai.movie.actorinfo.repo.ActorRepository
import com.sankuai.movie.actorinfo.repo.createActorRepository
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.Dispatchers

class ActorDataVM(application: Application) : BaseViewModel(application), PagingLoader {
    /**
     * Read by every fetch in load, so it must be set before load is called.
     */
    var actorId: Long = 0

    var infoType: Int = 0

    var extraText: String? = null

    /**
     * Only when this is true can extraText appear in the content list.
     */
    var showExtraText = false

    /**
     * Observers receive a new list, without null entries, after each load.
     */
    lateinit var contentData: MutableLiveData<List<Any?>>

    private lateinit var repository: ActorRepository

    init {
        contentData = MutableLiveData()
        repository = createActorRepository()
    }

    override fun load(owner: LifecycleOwner, refresh: Boolean) {
        // postValue is used below, rather than setValue, because this block runs on
        // Dispatchers.IO.
        viewModelScope.launchWithLoading(state, refreshState, Dispatchers.IO) {

            // 按展示顺序存放各模块数据, 没有内容的模块保持为null
            val v = arrayOfNulls<Any>(9)

            // The results are read only after every async has finished, so none of the array
            // writes is lost.
            awaitAll(
                async {
                    v[0] = repository.fetchActorInfo(actorId, infoType)
                },

                async {
                    //同上
                    v[1] = repository.fetchActorRelatedGroup(actorId, "yearbook")?.apply {
                        //type似乎是标识符
                        this.type = 2
                        //如果三项全为空则直接return@async, 此时不会为v[1]赋值
                        if (this.movieItems.isNullOrEmpty() && this.musicItems.isNullOrEmpty() && this.showItems.isNullOrEmpty()) {
                            return@async
                        }
                    }
                },

                async {
                    // The type is set on the fetched object even when it is then dropped for
                    // having no items.
                    v[2] = repository.fetchActorRelatedGroup(actorId, "life")?.apply {
                        this.type = 0
                        if (this.experienceItems.isNullOrEmpty() && this.familyItems.isNullOrEmpty() && this.feelingItems.isNullOrEmpty()) {
                            return@async
                        }
                    }
                },

                async {
                    v[3] = repository.fetchActorRelatedGroup(actorId, "effect")?.apply {
                        this.type = 1
                        // The module is kept only if at least one of its five lists has items.
                        if (!listOf(
                                this.charityItems,
                                this.endorsementItems,
                                this.societyItems,
                                this.businessItems,
                                this.prestigeItems
                            )
                                .any { !it.isNullOrEmpty() }
                        ) {
                            return@async
                        }
                    }
                },

                async {
                    // Slots 4 to 6 use the same name keys as slots 1 to 3 use, but each is dropped
                    // when its single items list is empty.
                    v[4] = repository.fetchActorRelatedItems(actorId, "trivia")?.apply {
                        this.type = 0
                        if (this.items.isNullOrEmpty()) {
                            return@async
                        }
                    }
                },

                async {
                    v[5] = repository.fetchActorRelatedItems(actorId, "quotes")?.apply {
                        this.type = 1
                        if (this.items.isNullOrEmpty()) {
                            return@async
                        }
                    }
                },

                async {
                    v[6] = repository.fetchActorRelatedItems(actorId, "evaluation")?.apply {
                        this.type = 2
                        if (this.items.isNullOrEmpty()) {
                            return@async
                        }
                    }
                },

                async {
                    // For example, if showExtraText is true but extraText is "", the slot stays
                    // null and no text module is shown.
                    v[7] = if (showExtraText) extraText.takeUnless { it.isNullOrEmpty() } else {
                        null
                    }

                },

                async {
                    // A provider list with no providers counts as absent.
                    v[8] = repository.fetchActorProviderList(actorId)?.takeUnless {
                        it.providers.isNullOrEmpty()
                    }
                }
            )
            //获取内容
            contentData.postValue(v.asList().filterNotNull())

        }
    }

}
