/*
 * Holds one company type from the response with the companies under it. CompanyListVM treats null
 * items as empty.
 */
package com.sankuai.movie.movie.related.company.list

import java.io.Serializable

class MoviePublishCompany @JvmOverloads constructor(
        var cmpTypeId:Long =0,
       var cmpTypeName:String?=null,
       var items:ArrayList<ItemsEntity>?=null
): Serializable{

        class ItemsEntity @JvmOverloads constructor( var desc:String?=null,var id:Long =0): Serializable
}
