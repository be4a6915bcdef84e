/*
 * Row model for a grouped table whose header or data role comes from the header flag through
 * isHeader. section and position are plain ints that default to 0, so a header row leaves position
 * at 0.
 */
package net.brironor.bao.entity.data;

import com.chad.library.adapter.base.entity.JSectionEntity;

/**
 * 分组数据表的一行：头部行只带 section（第几组），数据行再带 position（组内第几行）。
 */
public class DataGroupSection extends JSectionEntity {

    private boolean header;
    private int section;
    private int position;

    /**
     * Overrides JSectionEntity so the section adapter treats rows whose header is true as group
     * headers.
     */
    @Override
    public boolean isHeader() {
        return header;
    }

    public void setHeader(boolean header) {
        this.header = header;
    }

    public int getSection() {
        return section;
    }

    public void setSection(int section) {
        this.section = section;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
