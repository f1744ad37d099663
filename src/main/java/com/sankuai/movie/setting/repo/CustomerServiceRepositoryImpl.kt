/*
 * Implements the repository by calling the injected OptionsService and suspending on its
 * Observable.
 */
package com.sankuai.movie.setting.repo

import com.drarevel.ktx.rxjava.observable.awaitFirst
import com.sankuai.movie.setting.model.CustomerServiceData

class CustomerServiceRepositoryImpl(private val optionsService: OptionsService) : CustomerServiceRepository {

    override suspend fun fetchCustomerService(offset: Int): CustomerServiceData? {
        // Takes the first emission; offset is sent as the needSchema query.
        return optionsService.getCustomerService(offset).awaitFirst()
    }
}
