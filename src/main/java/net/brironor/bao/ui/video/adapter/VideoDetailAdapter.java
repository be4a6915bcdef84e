/*
 * Comment list adapter for the video detail page that passes the detail parameters and comment
 * model to CommentAdapter and adds nothing else.
 */
package net.brironor.bao.ui.video.adapter;

import net.brironor.bao.entity.detail.DetailParam;
import net.brironor.bao.ui.detail.adapter.CommentAdapter;
import net.brironor.bao.ui.detail.model.CommentModel;

public class VideoDetailAdapter extends CommentAdapter {

    public VideoDetailAdapter(DetailParam detailParam, CommentModel model) {
        super(detailParam, model);
    }

}
