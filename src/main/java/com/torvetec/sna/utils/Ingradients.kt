/*
 * Holds one product's ingredient record as nullable strings, each defaulting to null.
 */
package com.torvetec.sna.utils

/**
 * Only id is var, so it can be set after construction.
 */
data class Ingradients(
    var id:Int?=null,
    val ingradients:String?=null,
    val choorna:String?=null,
    val bhavana_dravya:String?=null,
    val productid:String?=null,
    val productname:String?=null,
    val dravadravya:String?=null,
    val prakshepaChoorna:String?=null,
    val madhuradravya :String?=null,
    val sneham:String?=null,
    val kalkam:String?=null,
    val patrapakam:String?=null
)
