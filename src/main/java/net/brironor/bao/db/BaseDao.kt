package net.brironor.bao.db

import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.RawQuery
import androidx.room.Update
import androidx.sqlite.db.SimpleSQLiteQuery
import androidx.sqlite.db.SupportSQLiteQuery
import io.reactivex.Single
import java.lang.reflect.ParameterizedType

/**
 * Common DAO for one entity table. The table name is the entity's simple class name, read from
 * the type argument given to BaseDao by the concrete DAO (RecentBrowDao -> RecentBrowBean).
 *
 * The raw-query hooks are implemented by the hand-written *Impl classes; the helpers below build
 * the SQL and bind every value as a parameter. Column names come from the calling code.
 */
abstract class BaseDao<T> {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(obj: T): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(vararg obj: T): LongArray

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(obj: List<T>): List<Long>

    @Delete
    abstract fun delete(obj: T): Single<Unit>

    @Update
    abstract fun update(vararg obj: T): Single<Int>

    /**
     * 查询全部
     */
    fun findAll(): List<T>? {
        return queryList(SimpleSQLiteQuery("SELECT * FROM $tableName"))
    }

    /**
     * 按字段值查询第一条，没有时返回null
     */
    fun selectByParams(params: String, value: String): T? {
        return queryItem(
            SimpleSQLiteQuery("SELECT * FROM $tableName WHERE $params = ? LIMIT 1", arrayOf<Any?>(value))
        )
    }

    /**
     * 按字段值删除，返回删除的条数（删除前统计的匹配条数）
     */
    fun deleteByParams(params: String, value: String): Int {
        val count = queryInt(
            SimpleSQLiteQuery("SELECT COUNT(*) FROM $tableName WHERE $params = ?", arrayOf<Any?>(value))
        )
        queryIntAlt(SimpleSQLiteQuery("DELETE FROM $tableName WHERE $params = ?", arrayOf<Any?>(value)))
        return count
    }

    /**
     * 按字段排序分页查询。limit 是跳过的条数（"limit offset , count"），每页 pageSize 条；
     * 默认倒序，最新的在前。
     */
    fun doQueryByOrder(
        orderBy: Array<String>,
        isAsc: Boolean = false,
        limit: Int = 0,
        pageSize: Int = 10
    ): List<T> {
        val direction = if (isAsc) "ASC" else "DESC"
        val order = orderBy.joinToString(",") { "$it $direction" }
        return queryListAlt(
            SimpleSQLiteQuery(
                "SELECT * FROM $tableName ORDER BY $order LIMIT ? , ?",
                arrayOf<Any?>(limit, pageSize)
            )
        )
    }

    @RawQuery
    protected abstract fun queryList(query: SupportSQLiteQuery): List<T>

    @RawQuery
    protected abstract fun queryItem(query: SupportSQLiteQuery): T?

    @RawQuery
    protected abstract fun queryInt(query: SupportSQLiteQuery): Int

    @RawQuery
    protected abstract fun queryIntAlt(query: SupportSQLiteQuery): Int

    @RawQuery
    protected abstract fun queryListAlt(query: SupportSQLiteQuery): List<T>

    @RawQuery
    protected abstract fun queryItemAlt(query: SupportSQLiteQuery): T?

    /**
     * The entity class is the type argument on the BaseDao<...> supertype of this DAO; its simple
     * name is the table name (Room's default for @Entity without tableName).
     */
    protected val tableName: String
        get() {
            var type: Class<*>? = javaClass
            while (type != null) {
                val superType = type.genericSuperclass
                if (superType is ParameterizedType && superType.rawType == BaseDao::class.java) {
                    return (superType.actualTypeArguments[0] as Class<*>).simpleName
                }
                type = type.superclass
            }
            throw IllegalStateException("${javaClass.name} does not extend BaseDao<Entity>")
        }
}
