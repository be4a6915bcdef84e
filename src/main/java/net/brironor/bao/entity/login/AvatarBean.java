/*
 * Holds one avatar choice. url is the only field with a setter, so it alone can be replaced after
 * the list is loaded.
 */
package net.brironor.bao.entity.login;

/**
 * 注册时可选的头像。showPic 为 1 的是自定义头像位，url 换成本地选中的图片路径。
 */
public class AvatarBean {
    private int showPic;
    private String url;

    public int getShowPic() {
        return showPic;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
