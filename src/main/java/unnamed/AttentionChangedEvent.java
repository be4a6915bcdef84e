package unnamed;

/**
 * RxBus 事件：关注列表有变化，关注相关的列表需要刷新
 */
public class AttentionChangedEvent {
}
