/*
 * Reply dialog that also tells an optional ShowingListener each time the fragment is attached to
 * or detached from its activity, after the superclass has handled that event; with no listener set
 * it behaves exactly like ReplyDiscussDialogFragment.
 */
package net.brironor.bao.view.discuss;

import android.app.Activity;

public class ShortVideoReplyDialog extends ReplyDiscussDialogFragment {

    private ShowingListener showingListener;

    @Override
    public void onDetach() {
        super.onDetach();
        if (showingListener != null) {
            showingListener.onDetach();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (showingListener != null) {
            showingListener.onAttach();
        }

    }

    public void setOnShowingListener(ShowingListener showingListener) {
        this.showingListener = showingListener;
    }

    public interface ShowingListener {
        void onAttach();

        void onDetach();
    }

}
