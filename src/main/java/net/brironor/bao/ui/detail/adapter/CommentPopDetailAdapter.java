/*
 * Comment adapter that always hides reply text; its section headers use item_comment_child_header
 * unless the caller passes another header layout.
 */
package net.brironor.bao.ui.detail.adapter;

import net.brironor.bao.R;
import net.brironor.bao.entity.detail.DetailParam;
import net.brironor.bao.ui.detail.model.CommentModel;

public class CommentPopDetailAdapter extends CommentAdapter {

    public CommentPopDetailAdapter(DetailParam detailParam, CommentModel commentModel) {
        super(R.layout.item_comment_child_header, detailParam, commentModel, false);
    }

    public CommentPopDetailAdapter(int layoutResID, DetailParam detailParam, CommentModel commentModel) {
        super(layoutResID, detailParam, commentModel, false);
    }

}
