/*
 * Records log entries without blocking callers and trims the log table. bug and http stamp the
 * formatted current time and a type label on a new LogInfoBean and pass it to add, which inserts
 * it on the io scheduler. deleteUselessInfo runs its queries on the calling thread.
 */
package net.brironor.bao.db;

import android.annotation.SuppressLint;

import io.reactivex.Observable;

import java.util.Date;
import java.util.List;

import net.brironor.bao.entity.db.LogInfoBean;

import unnamed.CollectionUtils;
import unnamed.DateTimeUtils;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class LogHelper {

    public static void bug(String desc , String msg){
        LogInfoBean bean = new LogInfoBean();
        bean.setTime(DateTimeUtils.formatDate( new Date()));
        bean.setMessage(msg);
        bean.setType("bug");
        bean.setDesc(desc);
        add(bean);
    }

    public static void http(String url , String desc , String msg){
        LogInfoBean bean = new LogInfoBean();
        bean.setTime(DateTimeUtils.formatDate( new Date()));
        bean.setMessage(msg);
        bean.setUrl(url);
        bean.setType("http");
        bean.setDesc(desc);
        add(bean);
    }

    /**
     * The Disposable from subscribe is dropped, which the lint suppression covers; the insert runs
     * on an io thread, so the caller returns before the row exists.
     */
    @SuppressLint("CheckResult")
    private static void add(LogInfoBean info){
        Observable.just( info ).subscribeOn( Schedulers.io() )
                .subscribe(
                        new Consumer<LogInfoBean>() {
                            @Override
                            public void accept(LogInfoBean bean) throws Exception {
                                // The DAO is fetched through DBFactory on each insert rather than
                                // held here.
                                DBFactory.Companion.getInstance().getLogDao().insert(bean);
                            }
                        } ,
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // failures to store a log entry are ignored
                            }
                        }
                );
    }

    // Keeps the newest entries and removes all older ones.
    public static void deleteUselessInfo() {
        try{
            // Offset 300 in newest-first order is the 301st newest row; deleting ids below it
            // keeps that row and the 300 newer ones. With fewer than 301 rows the list is empty
            // and nothing is deleted.
            List<LogInfoBean> list = DBFactory.Companion.getInstance().getLogDao().getInfoByLimit( 300  );
            if(CollectionUtils.isEmpty( list )){
                return;
            }
            LogInfoBean infoBean = list.get( 0 );
            DBFactory.Companion.getInstance().getLogDao().deleteInfoLessThanId( infoBean.getId() );


        }catch (Exception ex){
            // Errors only print a stack trace; nothing reaches the caller.
            ex.printStackTrace();
        }

    }
}
