/*
 * Wraps RecentBrowDao for recent-browse history behind a lazily created singleton. It fetches the
 * DAO from DBFactory.getInstance() on every call, so every method works on the same database.
 */
package net.brironor.bao.db

import io.reactivex.Single
import net.brironor.bao.entity.RecentBrowBean

class RecentBrowRepository {

    companion object {
        @Volatile
        private var instance: RecentBrowRepository? = null

        @Synchronized
        fun getInstance(): RecentBrowRepository {
            if (instance == null) {
                instance = RecentBrowRepository()
            }
            return instance!!
        }
    }

    /**
     * Stamps the entry with the current time in milliseconds before inserting it, and returns
     * whatever the DAO insert returns.
     */
    fun insertRecentBrow(title: String?, url: String?): Long {
        val bean = RecentBrowBean()
        bean.title = title
        bean.time = System.currentTimeMillis()
        bean.url = url
        return DBFactory.getInstance().recentBrowDao.insert(bean)
    }

    fun deleteByParams(params: String, value: String): Int {
        return DBFactory.getInstance().recentBrowDao.deleteByParams(params, value)
    }

    fun queryByParams(params: String, value: String): RecentBrowBean? {
        return DBFactory.getInstance().recentBrowDao.selectByParams(params, value)
    }


    /**
     * Loads every row just to count them, and returns null when findAll yields null.
     */
    fun countRecentBrow(): Int? {
        val recentBrowBeans: List<RecentBrowBean>? =
            DBFactory.getInstance().recentBrowDao.findAll()
        return recentBrowBeans?.size
    }

    fun findAll(): List<RecentBrowBean>? {
        return DBFactory.getInstance().recentBrowDao.findAll()
    }

    /**
     * Orders by the time column only, returning at most limit rows.
     */
    fun findDataByOrder(limit: Int): List<RecentBrowBean> {
        val orderBy = arrayOf("time")
        // The second parameter keeps its default value
        return DBFactory.getInstance().recentBrowDao.doQueryByOrder(orderBy, limit = limit)
    }


    fun deleteRecentBrow(bean: RecentBrowBean): Single<Unit> {
        return DBFactory.getInstance().recentBrowDao.delete(bean)

    }


    /**
     * 更新
     */
    fun updateRecentBrow(bean: RecentBrowBean): Single<Int> {
        // Spreads a one-element array into the DAO's varargs update.
        return DBFactory.getInstance().recentBrowDao.update(*arrayOf(bean))
    }


}
