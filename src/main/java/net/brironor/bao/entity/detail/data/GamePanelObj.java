/*
 * Read-only wrapper pairing the panel change code with its GamePanelData payload.
 */
package net.brironor.bao.entity.detail.data;

/**
 * LOL 数据面板（game_stats_{id}.htm）。code 与状态码接口对比，变化时才刷新。
 */
public class GamePanelObj {
    private String code;
    private GamePanelData data;

    public String getCode() {
        return code;
    }

    public GamePanelData getData() {
        return data;
    }
}
