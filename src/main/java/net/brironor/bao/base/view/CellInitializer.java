/*
 * Contract for a cell: one hook builds its views, another fills them from a DATA value.
 */
package net.brironor.bao.base.view;

/**
 * Description : 初始化接口
 */
public interface CellInitializer<DATA> {
    void initView();

    void setUp(DATA data);
}
