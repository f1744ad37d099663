/*
 * Builds a repository, by default over a freshly created OptionsService.
 */
package com.sankuai.movie.setting.repo

fun createRepository(service: OptionsService = OptionsService.createService()): CustomerServiceRepository =
    CustomerServiceRepositoryImpl(service)
