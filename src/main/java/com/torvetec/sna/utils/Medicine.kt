/*
 * Holds one medicine record for a product; every field defaults to null and only id is mutable.
 */
package com.torvetec.sna.utils

data class Medicine(
    var id: Int? = null,
    val indications: String? = null,
    val productId: String? = null,
    val productName: String? = null,
    val dose: String? = null,
    val anupana: String? = null,
    val reference: String? = null
)
