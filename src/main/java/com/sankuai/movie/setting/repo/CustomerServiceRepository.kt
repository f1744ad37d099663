/*
 * Declares a suspending fetch of customer-service data that may yield null.
 */
package com.sankuai.movie.setting.repo

import com.sankuai.movie.setting.model.CustomerServiceData

interface CustomerServiceRepository {
    suspend fun fetchCustomerService(offset: Int): CustomerServiceData?
}
