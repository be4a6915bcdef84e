package net.brironor.bao.entity.play;

public class CallApk {
    public String protocol; //拉起协议
    public DownloadInfo download_info; //下载安装包的信息
    public String install_info; //安装包安装后的提示
    public String tip_info; //提示是否安装
    public String pakege_name; //包名
    /**
     * Held as a string, not an int, so parse it before using it as a number.
     */
    public String param_count; //拉起时传的参数
    public String name; //apk名字
    public String apk; //apk参数
}
