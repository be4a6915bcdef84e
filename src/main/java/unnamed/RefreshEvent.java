package unnamed;

/**
 * RxBus 事件：用户数据（如喜欢的游戏）已更新，需要重新加载
 */
public class RefreshEvent {
}
