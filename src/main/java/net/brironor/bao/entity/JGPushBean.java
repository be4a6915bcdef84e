/*
 * Carries the fields of one push payload as strings plus a sound flag, each exposed through a
 * getter and setter named after the field. The names keep the snake_case form, so a mapper that
 * matches on field names, such as Gson by default, can fill them directly. Nothing here checks or
 * defaults a value. Every string starts null and sound starts false, so callers must handle any
 * key the payload leaves out.
 */
package net.brironor.bao.entity;

public class JGPushBean {
    /**
     * ios_content and ios_title are stored on their own; nothing here falls back from one to any
     * other field.
     */
    private String ios_content;
    private String ios_title;

    /**
     * module_no, mode and module_name are kept independently, and nothing checks that they agree.
     */
    private String module_no;
    private String mode;
    private String module_name;

    private String match_id;

    private String saikuang_url;
    /**
     * Primitive, so a payload without this key leaves it false rather than null.
     */
    private boolean sound;
    private String type;
    private String url;
    private String webviewtype;
    /**
     * notice_id and message_id are separate values, and either stays null when it is not supplied.
     */
    private String notice_id;
    private String message_id;
    /**
     * maintab and subtab are raw strings with no check against allowed values.
     */
    private String maintab;
    private String subtab;
    private String source;

    public String getIos_content() {
        return ios_content;
    }

    public void setIos_content(String ios_content) {
        this.ios_content = ios_content;
    }

    public String getIos_title() {
        return ios_title;
    }

    public void setIos_title(String ios_title) {
        this.ios_title = ios_title;
    }

    public String getMatch_id() {
        return match_id;
    }

    public void setMatch_id(String match_id) {
        this.match_id = match_id;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getModule_name() {
        return module_name;
    }

    public void setModule_name(String module_name) {
        this.module_name = module_name;
    }

    public String getModule_no() {
        return module_no;
    }

    public void setModule_no(String module_no) {
        this.module_no = module_no;
    }

    public String getSaikuang_url() {
        return saikuang_url;
    }

    public void setSaikuang_url(String saikuang_url) {
        this.saikuang_url = saikuang_url;
    }

    public boolean isSound() {
        return sound;
    }

    public void setSound(boolean sound) {
        this.sound = sound;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getWebviewtype() {
        return webviewtype;
    }

    public void setWebviewtype(String webviewtype) {
        this.webviewtype = webviewtype;
    }

    public String getNotice_id() {
        return notice_id;
    }

    public void setNotice_id(String notice_id) {
        this.notice_id = notice_id;
    }

    public String getMessage_id() {
        return message_id;
    }

    public void setMessage_id(String message_id) {
        this.message_id = message_id;
    }

    public String getMaintab() {
        return maintab;
    }

    public void setMaintab(String maintab) {
        this.maintab = maintab;
    }

    public String getSubtab() {
        return subtab;
    }

    public void setSubtab(String subtab) {
        this.subtab = subtab;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
