/*
 * Defines the Room database that holds the recent-browse, log and DNS-domain tables at schema
 * version 2, upgraded from version 1 through DatabaseMigrations.MIGRATION_1_2. Callers reach it
 * through getInstance, which builds it once, returns that same object afterwards, and exposes the
 * DAOs.
 */
package net.brironor.bao.db

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import net.brironor.bao.entity.DNSDomain
import net.brironor.bao.entity.RecentBrowBean
import net.brironor.bao.entity.db.LogInfoBean
import unnamed.AppContext

@Database(
    entities = [RecentBrowBean::class, LogInfoBean::class, DNSDomain::class],
    version = 2,
    exportSchema = false
)
abstract class DBFactory : RoomDatabase() {
    abstract val recentBrowDao: RecentBrowDao
    abstract val logDao: LogDao
    abstract fun getDNSDomainDao(): DNSDomainDao

    companion object {
        @Volatile
        private var instance: DBFactory? = null

        /**
         * Synchronized so that two threads arriving together cannot both see null and build two
         * databases. create itself builds a new instance on every call.
         */
        @Synchronized
        fun getInstance(): DBFactory {
            if (instance == null) {
                instance = create()
            }
            return instance!!
        }

        fun create(): DBFactory {
            return Room.databaseBuilder(
                AppContext.getContext(),
                DBFactory::class.java,
                "DBbanma.db"
            ).addMigrations(DatabaseMigrations.MIGRATION_1_2)
                .build()
        }
    }
}
