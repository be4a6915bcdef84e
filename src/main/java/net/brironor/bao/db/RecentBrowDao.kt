/*
 * Room DAO for RecentBrowBean that adds a lookup by url and title and a position-based read to the
 * BaseDao operations.
 */
package net.brironor.bao.db

import androidx.room.Dao
import androidx.room.Query
import io.reactivex.Single
import net.brironor.bao.entity.RecentBrowBean

@Dao
abstract class RecentBrowDao : BaseDao<RecentBrowBean>() {
    @Query("SELECT * FROM RecentBrowBean WHERE url = :url And title = :title LIMIT 1")
    abstract fun queryScanBrow(url: String, title: String): Single<List<RecentBrowBean>>


    /**
     * The limit acts as an offset over rows sorted newest id first, and one row comes back, so 0
     * gives the newest row and 2 the third newest.
     */
    @Query("select * from RecentBrowBean order by id desc limit :limit , 1")
    abstract fun getInfoByLimit(limit: Int): List<RecentBrowBean?>

    @Query("delete from RecentBrowBean where RecentBrowBean.id < :id")
    abstract fun deleteInfoLessThanId(id: Long)
}
