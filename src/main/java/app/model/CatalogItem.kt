package app.model

import interests.Record2

/**
 * Only itemId is mutable; every other field is fixed at construction.
 */
data class CatalogItem (
    var itemId:Int ,
    val topTen:Int,
    val hostId:String,
    val name:String,
    val topTenTitles:HashMap<String,String>,
    val records:List<Record2>
)
