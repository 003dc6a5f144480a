/*
 * Room DAO that loads every Ingradients row matching both a product id and a language.
 */
package com.torvetec.sna.utils.db

import androidx.room.Dao
import androidx.room.Query
import com.torvetec.sna.utils.Ingradients

@Dao
interface IngradientsDao{

   @Query("SELECT * FROM Ingradients where product_id =:id AND language =:name")
    suspend fun getIngradients(id:String,name:String):List<Ingradients>

}
