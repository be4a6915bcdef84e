package net.brironor.bao.db;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * 数据库升级
 */
public class DatabaseMigrations {

    /**
     * Version 2 added the DNSDomain table (the HttpDNS cache); RecentBrowBean and LogInfoBean are
     * unchanged. The statement is the one DBFactory_Impl uses to create the table.
     */
    public static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL(DBFactory_Impl.CREATE_DNS_DOMAIN);
        }
    };

    private DatabaseMigrations() {
    }
}
