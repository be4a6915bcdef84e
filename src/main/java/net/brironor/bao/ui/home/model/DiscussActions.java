/*
 * Callbacks that comment popup views use to open a reply or a comment's detail thread.
 */
package net.brironor.bao.ui.home.model;

import net.brironor.bao.entity.detail.DiscussBean;

public interface DiscussActions {
    void reply(DiscussBean bean);

    void startDetailCommentDialog(DiscussBean discussBean);


}
