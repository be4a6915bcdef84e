/*
 * Immutable event carrying a comment id, its hasUp flag, the up value as a string, and the sender
 * object, all fixed in the constructor.
 */
package unnamed;

/**
 * RxBus 事件：某条评论的点赞状态变化
 */
public class CellState {

    private final String id;
    private final boolean hasUp;
    private final String up;
    /**
     * 发出事件的对象，接收方据此忽略自己发出的事件
     */
    private final Object model;

    /**
     * All four values are stored exactly as given, with no null checks.
     */
    public CellState(String id, boolean hasUp, String up, Object model) {
        this.id = id;
        this.hasUp = hasUp;
        this.up = up;
        this.model = model;
    }

    public String getId() {
        return id;
    }

    public boolean isHasUp() {
        return hasUp;
    }

    public String getUp() {
        return up;
    }

    public Object getModel() {
        return model;
    }
}
