/*
 * Holds whether a customer-service entry shows and its optional schema URL.
 */
package com.sankuai.movie.setting.model

class CustomerServiceData {
    var show = false

    var schemaUrl: String? = null
}
