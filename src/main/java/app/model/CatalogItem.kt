package app.model

import interests.Record2

/**
 * Only id is mutable; every other field is fixed at construction.
 */
data class CatalogItem (
    var id:Int ,
    val topTen:String,
    val hostId:Int,
    val name:String,
    val topTenTitles:HashMap<String,String>,
    val records:List<Record2>
)
