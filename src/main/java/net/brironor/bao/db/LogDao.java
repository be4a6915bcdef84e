/*
 * Room DAO declaring three LogInfoBean queries on top of BaseDao.
 */
package net.brironor.bao.db;

import androidx.room.Dao;
import androidx.room.Query;

import java.util.List;

import net.brironor.bao.entity.db.LogInfoBean;

@Dao
public abstract class LogDao extends BaseDao<LogInfoBean> {


    /**
     * Here limit x, 1 means skip x rows and take one: limit 0 returns the newest id.
     */
    @Query("select * from LogInfoBean order by id desc limit :limit , 1")
    public abstract List<LogInfoBean> getInfoByLimit(int limit);

    @Query("select count(*) from LogInfoBean")
    public abstract int getLogCount();

    @Query("delete from LogInfoBean where LogInfoBean.id < :id")
    public abstract void deleteInfoLessThanId(long id);


}
