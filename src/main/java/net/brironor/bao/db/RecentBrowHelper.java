/*
 * Static entry points for browsing history: inserts, deletes and updates go through the repository
 * singleton on the io scheduler, and trimming goes straight through the DAO from the database
 * factory.
 */
package net.brironor.bao.db;

import android.text.TextUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.List;

import net.brironor.bao.entity.RecentBrowBean;

import unnamed.CollectionUtils;
import io.reactivex.schedulers.Schedulers;

public class RecentBrowHelper {

    private RecentBrowHelper() {
    }

    public static void insertRecentBrow(final String title, final String url) {

        // A null or empty title or url is dropped before any database work.
        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(url)) {
            return;
        }

        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> e) throws Exception {
                // Rows for this url are removed before the insert, so the url keeps a single,
                // newest entry; swapping the two calls would delete the entry just added.
                RecentBrowRepository.Companion.getInstance().deleteByParams("url", url);
                RecentBrowRepository.Companion.getInstance().insertRecentBrow(title, url);
            }
        }).subscribeOn(Schedulers.io()).subscribe();

    }
    
    public static void deleteRecentBrow(RecentBrowBean recentBrowBean) {
        RecentBrowRepository.Companion.getInstance().deleteRecentBrow(recentBrowBean)
                .subscribeOn(Schedulers.io()).subscribe();
    }
    
    public static void updateRecentBrow(RecentBrowBean recentBrowBean) {
        // The passed bean itself is stamped with the current time before the update, so the
        // caller's object changes too.
        recentBrowBean.setTime(System.currentTimeMillis());
        RecentBrowRepository.Companion.getInstance().updateRecentBrow(recentBrowBean)
                .subscribeOn(Schedulers.io()).subscribe();
    }
    
    // Trims the history: finds the record at offset 300 (newest first) and deletes all older ones.
    public static void deleteUselessInfo() {
        try{
            // Runs on the calling thread, and any exception is printed and swallowed. With 500
            // rows, offset 300 finds the 301st-newest id and every lower id is deleted, leaving
            // 301 rows; with 301 rows or fewer nothing is removed.
            List<RecentBrowBean> result = DBFactory.Companion.getInstance().getRecentBrowDao().getInfoByLimit(300);
            if(!CollectionUtils.isEmpty(result)) {
                RecentBrowBean recentBrowBean = result.get(0);
                DBFactory.Companion.getInstance().getRecentBrowDao().deleteInfoLessThanId(recentBrowBean.getId());
            }
        } catch(Exception e){
            e.printStackTrace();
        }
    }
}
