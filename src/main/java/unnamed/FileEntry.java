/*
 * Immutable event carrying a content key and its like state, both fixed at construction.
 */
package unnamed;

/**
 * RxBus 事件：内容（新闻/视频）的点赞状态变化
 */
public class FileEntry {

    /**
     * 内容的评论 key
     */
    private final String fileName;
    /**
     * Like state after the change.
     */
    private final boolean support;

    public FileEntry(String fileName, boolean support) {
        this.fileName = fileName;
        this.support = support;
    }

    public String getFileName() {
        return fileName;
    }

    public boolean isSupport() {
        return support;
    }
}
