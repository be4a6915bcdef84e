/*
 * Retrofit declaration of the app's HTTP endpoints, grouped by feature. Retrofit turns each method
 * into a request whose verb, target and encoding come from its annotations. Methods returning
 * Observable send nothing until subscribed, and need an RxJava2 call adapter on the Retrofit
 * instance. Methods returning Call send only when the caller executes or enqueues them, and each
 * Call instance can run once. Typed results are built by the converter the Retrofit instance
 * registers, while ResponseBody results reach the caller unconverted.
 */
package unnamed;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

import net.brironor.bao.entity.CodeInfoBean;
import net.brironor.bao.entity.FeedbackBean;
import net.brironor.bao.entity.FeedbackResultBean;
import net.brironor.bao.entity.LikeGameBean;
import net.brironor.bao.entity.MessageEntity;
import net.brironor.bao.entity.PostDiscussResultBean;
import net.brironor.bao.entity.ScoreBean;
import net.brironor.bao.entity.ScoreInfoBean;
import net.brironor.bao.entity.UpdateVersionBean;
import net.brironor.bao.entity.comment.SupportContentBean;
import net.brironor.bao.entity.config.ClockTime;
import net.brironor.bao.entity.config.ConfigBean;
import net.brironor.bao.entity.data.DataGroupItem;
import net.brironor.bao.entity.data.DataItemObject;
import net.brironor.bao.entity.data.DataObject;
import net.brironor.bao.entity.detail.ChannelExtendBean;
import net.brironor.bao.entity.detail.DetailInfoBean;
import net.brironor.bao.entity.detail.DetailUpBean;
import net.brironor.bao.entity.detail.DetailUrlBean;
import net.brironor.bao.entity.detail.Discuss;
import net.brironor.bao.entity.detail.DiscussBean;
import net.brironor.bao.entity.detail.DiscussNumBean;
import net.brironor.bao.entity.detail.JianZhiUserBean;
import net.brironor.bao.entity.detail.NewsDetailBean;
import net.brironor.bao.entity.detail.NewsVersionInfo;
import net.brironor.bao.entity.detail.SupportResultBean;
import net.brironor.bao.entity.detail.data.GameAnalysisData;
import net.brironor.bao.entity.detail.data.GamePanelObj;
import net.brironor.bao.entity.detail.textlive.LiveMessage;
import net.brironor.bao.entity.detail.textlive.TextLiveDTO;
import net.brironor.bao.entity.dota.DoTaAnalysisResultBean;
import net.brironor.bao.entity.dota.DoTaDataObjBean;
import net.brironor.bao.entity.kog.KOGDataObjBean;
import net.brironor.bao.entity.login.AvatarListBean;
import net.brironor.bao.entity.login.CheckNameResultBean;
import net.brironor.bao.entity.login.CodeResultBean;
import net.brironor.bao.entity.login.LoginResultBean;
import net.brironor.bao.entity.login.UploadAvatarResultBean;
import net.brironor.bao.entity.match.MatchFilterDetailBean;
import net.brironor.bao.entity.menu.ActivityBean;
import net.brironor.bao.entity.menu.ActivityTagBean;
import net.brironor.bao.entity.menu.FollowListResultBean;
import net.brironor.bao.entity.NewsBean;
import net.brironor.bao.entity.search.SearchResultBean;
import net.brironor.bao.entity.share.BaseShareBean;
import net.brironor.bao.entity.user.TrendsEntity;
import net.brironor.bao.entity.user.UserAvatarBean;
import net.brironor.bao.entity.user.UserBean;
import net.brironor.bao.entity.user.UserFollowBean;
import net.brironor.bao.entity.video.VideoDetailBean;
import net.brironor.bao.entity.video.VideoPlayNumBean;
import net.brironor.bao.entity.video.ZhiboStream;
import net.brironor.bao.uitls.ArrayMap2;
import net.talnemex.bao.common.http.BaseResult;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * 接口定义。几乎所有接口都由调用方传入完整地址（@Url），只有 getComplexDetailInfo、getData 和
 * getCallApkList 使用 ApiServiceFactory 映射的基础地址。读取用 GET（参数放在 query），提交用表单
 * POST，上传用 multipart。
 */
public interface PromoteApiService {

    // ---------------------------------------------------------------- 启动、配置、统计

    @GET
    Observable<BaseResult<ConfigBean>> getConfig(@Url String url, @Query("is_new_user") String isNewUser);

    /**
     * There is no BaseResult envelope here, so the converter maps the whole body straight onto
     * ClockTime.
     */
    @GET
    Observable<ClockTime> getServerTime(@Url String url);

    @GET
    Observable<BaseResult<UpdateVersionBean>> checkUpdate(@Url String url);

    /**
     * Returns the raw ResponseBody, so the reply is not parsed. A subscriber that receives it
     * should close it to release the connection.
     */
    @FormUrlEncoded
    @POST
    Observable<ResponseBody> postStatistics(@Url String url, @FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST
    Observable<BaseResult<Object>> requestSignIn(@Url String url, @FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST
    Observable<BaseResult<Object>> requestSignOut(@Url String url, @FieldMap Map<String, Object> params);

    @GET
    Observable<BaseResult<LikeGameBean>> getLikeGame(@Url String url);

    /**
     * Takes Map<String, String> where the sign-in calls take Map<String, Object>. Both are
     * form-encoded the same way; the value type only narrows what callers may put in.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseResult<LikeGameBean>> commitLikeGame(@Url String url, @FieldMap Map<String, String> params);

    // ---------------------------------------------------------------- 资讯

    @GET
    Call<Object> getNewsCall(@Url String url, @QueryMap Map<String, String> params);

    @GET
    Observable<NewsDetailBean> getNewsDetail(@Url String url);

    /**
     * Returns Call rather than Observable, so the caller chooses between execute, which blocks the
     * current thread, and enqueue, which calls back asynchronously.
     */
    @GET
    Call<NewsDetailBean> getNewsInfo(@Url String url, @QueryMap Map<String, Object> params);

    /**
     * A read done as a form POST, so its params travel in the request body, not in the URL.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseResult<NewsVersionInfo>> getNewsVersionInfo(@Url String url, @FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST
    Observable<BaseResult<List<NewsBean>>> getRelationNews(@Url String url, @FieldMap Map<String, Object> params);

    @GET
    Observable<BaseResult<UserFollowBean>> getFollowInfo(@Url String url, @QueryMap Map<String, Object> params);

    @FormUrlEncoded
    @POST
    Observable<BaseResult<Object>> requestDoFollow(@Url String url, @FieldMap Map<String, Object> params);

    @GET
    Observable<SearchResultBean> getSearchContent(@Url String url, @Query("keyword") String keyWord, @Query("next_id") String nextId);

    /**
     * shareUrl is percent-encoded as one query value, so its own '?' and '&' characters do not
     * split into separate parameters.
     */
    @GET
    Observable<BaseShareBean> getShareContent(@Url String url, @Query("url") String shareUrl);

    // ---------------------------------------------------------------- 评论、点赞

    @GET
    Observable<DiscussNumBean> getNewsDiscussNum(@Url String url);

    /**
     * The body is mapped directly to a list of DiscussBean, with no BaseResult envelope around it.
     */
    @GET
    Observable<List<DiscussBean>> getDiscuss(@Url String url);

    @GET
    Call<Discuss.Info> getCommentCount(@Url String url);

    /**
     * Generic GET to any full address. The reply is typed only as Object, so callers treat
     * whatever the converter builds as opaque.
     */
    @GET
    Call<Object> callUrl(@Url String url);

    @GET
    Observable<BaseResult<List<DiscussBean>>> getCommentDetail(@Url String url, @QueryMap Map<String, Object> params);

    @FormUrlEncoded
    @POST
    Observable<PostDiscussResultBean> sendDiscuss(@Url String url, @FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST
    Observable<SupportResultBean> requestSupport(@Url String url, @FieldMap Map<String, String> params);

    /**
     * Same form shape and result type as requestSupport; only the URL passed in decides which
     * action the server takes.
     */
    @FormUrlEncoded
    @POST
    Observable<SupportResultBean> requestUnSupport(@Url String url, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST
    Observable<BaseResult<Object>> sendReportContent(@Url String url, @FieldMap Map<String, String> params);

    @GET
    Observable<BaseResult<SupportContentBean>> getContentSupportData(@Url String url, @QueryMap Map<String, Object> params);

    /**
     * Call twin of getContentSupportData, for callers that run the request synchronously or
     * outside an Rx chain.
     */
    @GET
    Call<BaseResult<SupportContentBean>> getContentSupportDataCall(@Url String url, @QueryMap Map<String, Object> params);

    @FormUrlEncoded
    @POST
    Observable<BaseResult<Object>> requestLikeNews(@Url String url, @FieldMap Map<String, Object> params);

    @GET
    Observable<BaseResult<List<JianZhiUserBean>>> getJianList(@Url String url);

    @FormUrlEncoded
    @POST
    Observable<BaseResult<JianZhiUserBean>> changeJianzhiUser(@Url String url, @FieldMap Map<String, String> params);

    // ---------------------------------------------------------------- 比赛、比分、聊天室

    @GET
    Observable<Object> getHotMatch(@Url String url, @Query("leagues") String filterLeagues);

    /**
     * Call twin of getHotMatch with the same leagues filter; a null filterLeagues drops the
     * leagues parameter from the URL.
     */
    @GET
    Call<Object> getHotMatchCall(@Url String url, @Query("leagues") String filterLeagues);

    @GET
    Observable<CodeInfoBean> getScoreCode(@Url String url);

    @GET
    Observable<ScoreBean> getScoreBeans(@Url String url);

    @GET
    Call<ScoreInfoBean> getMatchScoreInfo(@Url String url);

    @GET
    Observable<CodeInfoBean> getMatchDetailCode(@Url String url);

    @GET
    Observable<ScoreInfoBean> getMatchDetailScoreInfo(@Url String url);

    @GET
    Observable<BaseResult<List<MatchFilterDetailBean>>> getMatchLeaguesList(@Url String url);

    @GET
    Observable<DetailInfoBean> getLiveDetailInfo(@Url String url);

    /**
     * Overload of the method above. Retrofit parses each overload as its own endpoint, and this
     * one appends params to the URL as query parameters.
     */
    @GET
    Observable<DetailInfoBean> getLiveDetailInfo(@Url String url, @QueryMap Map<String, Object> params);

    /**
     * The relative path is resolved against the Retrofit base URL. Having no leading slash, it is
     * appended to the base path, which Retrofit requires to end in '/'.
     */
    @GET("api/match/complex_detail")
    Observable<DetailUrlBean> getComplexDetailInfo(@Query("match_id") String matchId);

    @GET
    Observable<ChannelExtendBean> getChannelInfo(@Url String url, @QueryMap Map<String, Object> params);

    @GET
    Observable<DetailInfoBean> getMatchBestVideoList(@Url String url);

    @GET
    Observable<DetailInfoBean> getMatchRecordList(@Url String url);

    @GET
    Observable<Discuss.Info> getChatDiscussInfo(@Url String url);

    @GET
    Observable<List<DiscussBean>> getChatDiscuss(@Url String url);

    @GET
    Observable<List<DetailUpBean>> detailUpc(@Url String url);

    @FormUrlEncoded
    @POST
    Observable<Long> detailUp(@Url String url, @Field("filename") String filename, @Field("sign") String sign, @Field("time") String time);

    @GET
    Call<List<LiveMessage>> getTextLivePager(@Url String url);

    @GET
    Observable<TextLiveDTO.CountBoxDTO> getTextLiveMaxId(@Url String url);

    // ---------------------------------------------------------------- 比赛数据

    @GET
    Observable<String> getGameStatusCode(@Url String url);

    @GET
    Observable<GamePanelObj> getGamePanelData(@Url String url);

    /**
     * Each game type pairs a request whose body is read as a bare String with a separate request
     * for its parsed data object.
     */
    @GET
    Observable<String> getDoTaStatusCode(@Url String url);

    @GET
    Observable<DoTaDataObjBean> getDoTaData(@Url String url);

    @GET
    Observable<String> getKOGStatusCode(@Url String url);

    @GET
    Observable<KOGDataObjBean> getKOGData(@Url String url);

    @GET
    Observable<GameAnalysisData> getLOLPreAnalysisInfo(@Url String url);

    @GET
    Observable<DoTaAnalysisResultBean> getDoTaPreAnalysisInfo(@Url String url);

    @GET
    Observable<DataObject> getDataPanelData(@Url String url);

    @GET
    Observable<DataItemObject<List<DataGroupItem>>> getDataGroupData(@Url String url);

    /**
     * Each row of the list is an ArrayMap2 from string to string, so a row's columns are read by
     * key.
     */
    @GET
    Observable<DataItemObject<List<ArrayMap2<String, String>>>> getDataListData(@Url String url);

    // ---------------------------------------------------------------- 播放、视频

    @GET("api/play/stream")
    Observable<ZhiboStream> getData(@QueryMap Map<String, Object> params);

    /**
     * Fixed relative path with no parameters; the ResponseBody comes back unparsed and should be
     * closed by whoever consumes it.
     */
    @GET("api/play/call_apk")
    Observable<ResponseBody> getCallApkList();

    @GET
    Call<VideoPlayNumBean> getVideoPlayCount(@Url String url);

    @FormUrlEncoded
    @POST
    Observable<BaseResult<List<VideoDetailBean>>> getRelationVideo(@Url String url, @FieldMap Map<String, Object> params);

    // ---------------------------------------------------------------- 登录、注册

    @FormUrlEncoded
    @POST
    Observable<LoginResultBean> loginNoCode(@Url String url, @FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST
    Observable<CodeResultBean> getCode(@Url String url, @FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST
    Observable<LoginResultBean> login(@Url String url, @FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST
    Observable<CheckNameResultBean> checkName(@Url String url, @FieldMap Map<String, Object> params);

    @GET
    Observable<BaseResult<AvatarListBean>> getDefaultAvatars(@Url String url, @QueryMap Map<String, Object> params);

    @Multipart
    @POST
    Observable<BaseResult<UploadAvatarResultBean>> uploadAvatar(@Url String url, @Part List<MultipartBody.Part> parts);

    @FormUrlEncoded
    @POST
    Observable<LoginResultBean> register(@Url String url, @FieldMap Map<String, Object> params);

    // ---------------------------------------------------------------- 用户、消息、关注

    @GET
    Observable<BaseResult<UserBean>> getUserIndex(@Url String url);

    @GET
    Observable<BaseResult<UserBean>> getUserInfo(@Url String url, @Query("user_id") String userId);

    /**
     * Same multipart shape as uploadAvatar, but the reply is a bare UserAvatarBean rather than a
     * BaseResult.
     */
    @Multipart
    @POST
    Observable<UserAvatarBean> apdateAvatar(@Url String url, @Part List<MultipartBody.Part> parts);

    @GET
    Observable<BaseResult<TrendsEntity>> getTrendsList(@Url String url, @Query("user_id") String userId, @Query("next_key") String nextKey, @Query("type") String type);

    @GET
    Observable<BaseResult<MessageEntity>> getMessageInfo(@Url String url, @QueryMap Map<String, Object> params);

    @FormUrlEncoded
    @POST
    Observable<BaseResult<Object>> clickMessage(@Url String url, @FieldMap Map<String, Object> params);

    @GET
    Observable<BaseResult<MessageEntity>> getMessage(@Url String url, @QueryMap Map<String, Object> params);

    @FormUrlEncoded
    @POST
    Observable<BaseResult<Object>> postReadMessage(@Url String url, @FieldMap Map<String, Object> params);

    @GET
    Observable<BaseResult<FollowListResultBean>> getFollowList(@Url String url);

    @FormUrlEncoded
    @POST
    Observable<BaseResult<Object>> addFollow(@Url String url, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST
    Observable<BaseResult<Object>> cancelFollow(@Url String url, @FieldMap Map<String, String> params);

    @GET
    Observable<BaseResult<List<ActivityTagBean>>> getActivityTagList(@Url String url);

    @GET
    Observable<BaseResult<ActivityBean>> getActivityList(@Url String url, @Query("game_tag") String gameTag);

    // ---------------------------------------------------------------- 反馈

    @GET
    Observable<FeedbackBean> getMenuFeedback(@Url String url, @QueryMap Map<String, String> params);

    @FormUrlEncoded
    @POST
    Observable<FeedbackResultBean> upLoadFeedback(@Url String url, @FieldMap Map<String, String> params);

    @Multipart
    @POST
    Observable<FeedbackResultBean> upLoadFeedbackImg(@Url String url, @Part List<MultipartBody.Part> parts, @QueryMap Map<String, String> params);

    @POST
    Observable<Object> uploadFeedbackUploadFile(@Url String url, @Body MultipartBody body);
}
