/*
 * Room DAO with two suspend queries that read Medicine rows sorted by product id.
 */
package com.torvetec.sna.utils.db

import androidx.room.Dao
import androidx.room.Query
import com.torvetec.sna.utils.Medicine

@Dao
interface MedicineDao{

   @Query("SELECT * FROM medicine where group_id =:id order by product_id asc")
    suspend fun getMedicines(id:String):List<Medicine>
   /**
    * Only rows whose group_id is the literal 'none' match, and the name argument filters on
    * language.
    */
   @Query("SELECT * FROM medicine where group_id ='none' AND product_id =:id AND language =:name order by product_id asc")
   suspend fun getMedicineByName(id:String,name:String):List<Medicine>

}
