package com.torvetec.sna.utils.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.torvetec.sna.utils.Ingradients
import com.torvetec.sna.utils.Medicine

@Database(
    entities = [Medicine::class,Ingradients::class],
    version = 4, exportSchema = false)
abstract class MedicineRoomDatabase : RoomDatabase() {

    abstract fun medicineDao(): MedicineDao
    abstract fun ingradientsDao(): IngradientsDao
    companion object {
        // Singleton prevents multiple instances of database opening at the
        // same time.
        @Volatile
        private var INSTANCE: MedicineRoomDatabase? = null

        /**
         * Returns the one shared instance; the first call builds it under the companion's lock.
         */
        fun getDatabase(context: Context): MedicineRoomDatabase {

            // if the INSTANCE is not null, then return it,
            // if it is, then create the database
            return INSTANCE ?: synchronized(this) {
                INSTANCE?.let { return it }
                // The application context keeps the singleton from holding an Activity. The file
                // is seeded from the bundled asset on first creation, and a version change with no
                // migration rebuilds it instead of throwing.
                val instance = Room.databaseBuilder(
                        context.applicationContext,
                        MedicineRoomDatabase::class.java,
                        "Medicine.db"
                )
                    .createFromAsset("sna_db_v4.db")
                    .fallbackToDestructiveMigration()
                    .build()
                INSTANCE = instance
                instance
            }
        }
    }
}
