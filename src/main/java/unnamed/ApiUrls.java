/*
 * Holds endpoint addresses as public string constants grouped by feature, with no logic; the
 * private constructor prevents instances. Most entries are complete addresses, but a few are
 * prefixes that callers extend. The live text data root ends with a slash, so appended paths need
 * none. The news version root has no trailing slash, so the appended version path brings its own.
 * The play count address ends with its video id parameter, so the id becomes that value. The
 * message list prefix ends with a slash, so a refresh requests it followed by 0.
 */
package unnamed;

/**
 * 接口地址。资讯、评论、比分等地址在调用处拼接，这里只放调用方按名字引用的部分。
 */
public class ApiUrls {

    private ApiUrls() {
    }

    /**
     * 静态数据文件后缀
     */
    public static final String htmSuffix = ".htm";

    // 启动、版本
    public static final String signInUrl = "https://api.service.example/api/user/sign_in";
    public static final String signOutUrl = "https://api.service.example/api/user/sign_out";
    public static final String checkVersionUrl = "https://api.service.example/api/app/version";

    // 喜欢的游戏
    public static final String favorIndexUrl = "https://api.service.example/api/favor/index";
    public static final String favorSubmitUrl = "https://api.service.example/api/favor/submit";
    public static final String favorSaveUrl = "https://api.service.example/api/favor/save";

    // 比分
    public static final String listCodeUrl = "http://bifen.cdn.example/json/list_code.htm";
    /**
     * Like the list code address above, this is a complete address that already ends in the same
     * suffix htmSuffix holds, rather than being joined with it at runtime.
     */
    public static final String matchListUrl = "http://bifen.cdn.example/json/list.htm";
    public static final String matchLeaguesUrl = "https://matchs.cdn.example/api/match/leagues";
    public static final String ruleUrl = "http://s.media.example/m/android/channel_rule.php";
    /**
     * 文字直播数据根地址；比赛配置了 data_domain 时，其中的 "http://cdn-two.example" 会被替换
     */
    public static final String liveTextDataUrl = "http://cdn-two.example/";

    // 资讯
    /**
     * 资讯版本地址的根地址，后面拼接版本路径
     */
    public static final String newsCenterJsonUrl = "http://s.newsapp.example/news/android/version";
    /**
     * Unlike the news root just above, this is a complete address used as is.
     */
    public static final String newsVersionUrl = "http://s.newsapp.example/news/version.php";
    public static final String followUrl = "http://pl.newsapp.example/usercenter/follow.php";
    public static final String shareInfoUrl = "https://api.service.example/api/share/info";

    // 评论、点赞、举报
    public static final String contentGetUrl = "https://up.comment-cdn.example/content/get.php";
    public static final String upUrl = "http://pl.discuss.example/mobile/up.php";
    public static final String revertUpUrl = "http://pl.discuss.example/mobile/revert_up.php";
    public static final String downUrl = "http://pl.discuss.example/mobile/down.php";
    public static final String revertDownUrl = "http://pl.discuss.example/mobile/revert_down.php";
    public static final String reportUrl = "http://pl.discuss.example/mobile/report.php";

    // 兼职账号
    public static final String followListUrl = "https://api.service.example/api/jianzhi/list";
    public static final String changeFollowUserUrl = "https://api.service.example/api/jianzhi/change";

    // 视频、数据
    /**
     * 后面直接拼接视频 id
     */
    public static final String playCountUrl = "http://svideo.media.example/video/play_num?video_id=";
    public static final String gameMenuUrl = "http://dt.cdn.example/data/menu.json";

    // 登录、注册
    public static final String loginNoCodeUrl = "https://api.service.example/api/passport/login_token";
    public static final String smsVcodeUrl = "https://api.service.example/api/passport/sms_code";
    public static final String loginByCodeUrl = "https://api.service.example/api/passport/login";
    public static final String checkNameUrl = "https://api.service.example/api/passport/check_name";
    public static final String avatarUrl = "https://api.service.example/api/passport/avatars";
    public static final String uploadAvatarUrl = "https://api.service.example/api/passport/upload_avatar";
    public static final String registerUrl = "https://api.service.example/api/passport/register";
    public static final String cancelAccountUrl = "https://m.service.example/account/cancel.html";

    // 用户中心、消息
    public static final String userBaseUrl = "https://api.service.example/api/user/base";
    public static final String upAvatarUrl = "https://api.service.example/api/user/avatar";
    public static final String ecRecentUrl = "https://api.service.example/api/user/recent";
    /**
     * 后面直接拼接上一页最后一条消息的 id，刷新时为 "0"
     */
    public static final String userMessageUrl = "https://api.service.example/api/message/list/";
    public static final String modifyAsReadUrl = "https://api.service.example/api/message/read";

    // 活动
    public static final String activityTagUrl = "https://api.service.example/api/activity/tags";
    public static final String activityListUrl = "https://api.service.example/api/activity/list";

    // 反馈
    public static final String feedbackTypeUrl = "http://feedback.service.example/api/feedback/types";
    public static final String feedbackAddUrl = "https://feedback.service.example/api/feedback/add";
    public static final String feedbackUploadImgUrl = "https://feedback.service.example/api/feedback/upload_img";
}
