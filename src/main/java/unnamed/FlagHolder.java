/*
 * Event object whose only state is a public mutable flag, enabled, which defaults to false.
 */
package unnamed;

/**
 * RxBus 事件：登录或注册完成，登录/注册流程中的页面收到后关闭
 */
public class FlagHolder {

    public boolean enabled;
}
