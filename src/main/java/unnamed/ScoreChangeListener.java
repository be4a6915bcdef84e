/*
 * Callback that delivers a changed score payload of type T.
 */
package unnamed;

public interface ScoreChangeListener<T> {
    void onScoreChangedListener(T content);
}
