package net.brironor.bao.base;

/**
 * WebActivity 的 ViewModel（布局 activity_web_default 的 model 变量）。网页的加载和交互都在
 * WebViewHost 里，这里没有自己的数据。
 */
public class WebModel extends BaseViewModelImp {
}
