package net.talnemex.bao.common;

/**
 * 基类给布局设置的绑定变量 id，与各模块 BR 中同名变量的 id 一致（obj=1、model=2、item=4）。
 * listener 没有布局声明，值取下一个空闲 id；setVariable 对未声明的变量不做任何事。
 */
public class BindingIds {

    public static final int obj = 1;

    public static final int model = 2;

    public static final int item = 4;

    public static final int listener = 6;
}
