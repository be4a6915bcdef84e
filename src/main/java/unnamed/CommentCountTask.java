/*
 * Fetches a comment count as display text for DataLoader. execute turns an id like a-b-c into the
 * URL path a/b/c with the _count suffix, calls the comment count API synchronously and returns
 * all_num as a string. canShowZero decides what a missing result yields: "0" when true. When false
 * it yields the label 评论, and a zero count also shows as that label.
 */
package unnamed;

import net.brironor.bao.entity.detail.Discuss;

/**
 * 评论数任务
 */
public class CommentCountTask implements DataLoader.DataTask<String,String> {

    private boolean canShowZero = true;

    public void setCanShowZero(boolean canShowZero) {
        this.canShowZero = canShowZero;
    }


    @Override
    public String execute(String innerId) throws Exception {
        StringBuilder builder = new StringBuilder();
        builder.append("http://cache.cdn.example/json/").append(innerId.replaceAll("-", "/"));
        builder.append("_count").append(ApiUrls.htmSuffix).append("?");
        // Appends the current time as a query value so that each request URL differs.
        builder.append("abcd=").append(System.currentTimeMillis());
        try {
            Discuss.Info info = ApiServiceFactory.getApiService().getCommentCount(builder.toString()).execute().body();
            if(canShowZero) {
                if(info == null)
                    return "0";
            } else {
                if(info == null  || info.all_num == 0)
                    return "评论";
            }
            return String.valueOf(info.all_num);
        }catch (Exception e) {
            e.printStackTrace();
            if(canShowZero) {
                return "0";
            } else {
                return "评论";
            }
        }
    }

}
