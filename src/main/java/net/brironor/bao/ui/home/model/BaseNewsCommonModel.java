/*
 * Base for news-list models that fill comment counts and video play counts into TextViews. Either
 * onCreate overload gives each of the two DataLoaders its task. After that, each request pairs a
 * URL with a TextTarget, which wraps the view and a format string resource. onDestroy cancels
 * pending work on both loaders.
 */
package net.brironor.bao.ui.home.model;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import net.brironor.bao.R;
import net.brironor.bao.base.BaseRefreshModelImp;
import net.brironor.bao.entity.NewsBean;

import unnamed.AppContext;
import unnamed.CommentCountTask;
import unnamed.DataLoader;
import unnamed.PlayCountFetcher;

public abstract class BaseNewsCommonModel extends BaseRefreshModelImp<NewsBean> {

    /**
     * commentLoader is protected so subclasses can use it directly. playCountLoader is private and
     * can only be reached through getVideoPlayNum.
     */
    protected final DataLoader<String, String> commentLoader = new DataLoader<>();
    private final DataLoader<String, String> playCountLoader = new DataLoader<>();

    @Override
    public void onCreate(Intent intent) {
        super.onCreate(intent);
        // Tasks are set here, before any request. Both overloads repeat this setup because either
        // creation path may be the one used.
        commentLoader.setTask(new CommentCountTask());
        playCountLoader.setTask(new PlayCountFetcher());
    }

    @Override
    public void onCreate(Bundle outState) {
        super.onCreate(outState);
        commentLoader.setTask(new CommentCountTask());
        playCountLoader.setTask(new PlayCountFetcher());
    }

    public void getCommentCount(String commentUrl, TextView mTvComment) {
        // A new target is made for each call, so each request writes into its own TextView with
        // the comment-count format.
        DataLoader.TextTarget commentTarget = new DataLoader.TextTarget(mTvComment);
        commentTarget.setFormateString(AppContext.getContext().getString(R.string.format_comment_count));
        commentLoader.request(commentUrl, commentTarget);
    }

    public void getVideoPlayNum(String url, TextView mTvPlay) {
        DataLoader.TextTarget playTarget = new DataLoader.TextTarget(mTvPlay);
        // Play counts use their own format resource and go through the separate play-count loader.
        playTarget.setFormateString(AppContext.getContext().getString(R.string.format_play_count));
        playCountLoader.request(url, playTarget);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both loaders are cancelled after the superclass teardown, so requests still open when
        // the model is destroyed are dropped.
        commentLoader.cancleAll();
        playCountLoader.cancleAll();
    }
}
