/*
 * Routes a URL to a viewer according to a type code carried in a separate data string. The code is
 * the part before the first "_" in the data's first "|"-separated segment. Types 1, empty or
 * unknown go to the native image browser. Types 2 and 3 open a WebView page wrapping the image,
 * with cache on or off. Type 4 opens the system browser, and type 7 does nothing. A second parser
 * reads a width:height ratio from type 6 data.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import net.brironor.bao.base.WebActivity;
import net.brironor.bao.entity.WebParameter;
import net.brironor.bao.ui.global.page.ImageBrowserActivity;

public class UrlRouter2 {

    private UrlRouter2() {
    }

    /**
     * Created lazily on first getInstance call. The router holds no per-request state.
     */
    private static UrlRouter2 instance;


    /**
     * Double-checked locking, so later calls return the instance without taking the lock.
     */
    public static UrlRouter2 getInstance() {
        if (instance == null) {
            synchronized (UrlRouter2.class) {
                if (instance == null) {
                    instance = new UrlRouter2();
                }
            }
        }
        return instance;
    }

    /**
     * A missing url or context throws IllegalArgumentException before any routing. A null or
     * unparsable data string falls through to the native image browser.
     */
    public void open(OpenRequest openRequest) {
        if (TextUtils.isEmpty(openRequest.url)) {
            throw new IllegalArgumentException("url can not be null !");
        }
        if (openRequest.context == null) {
            throw new IllegalArgumentException("context can not be null !");
        }
        // 本地还是浏览器打开
        String type = analyzeDataToOpenType(openRequest.data);
        // For example, data "x" or "2" has no "_" in its first segment, so its type is null and
        // the native browser opens.
        if (TextUtils.isEmpty(type)) {
            openLocalPageEvent(openRequest.context, openRequest.url, openRequest.extra);
        } else {
            switch (type) {
                case "1":
                    //原生图片浏览
                    openLocalPageEvent(openRequest.context, openRequest.url, openRequest.extra);
                    break;
                case "2":
                    //WebView展示图片
                    openLocalWebViewPageEvent(openRequest.context,openRequest.url,true);
                    break;
                case "3":
                    //WebView展示图片
                    openLocalWebViewPageEvent(openRequest.context,openRequest.url,false);
                    break;
                case "4":
                    //系统浏览器打开
                    openBrowserPageEvent(openRequest.context,openRequest.url);
                    break;
                // Type 7 opens nothing.
                case "7":
                    //不处理
                    break;
                // Any other code, including 6 (the scale type), opens the native image browser.
                default:
                    openLocalPageEvent(openRequest.context, openRequest.url, openRequest.extra);
                    break;
            }
        }
    }

    /**
     * True only when the parsed type is exactly "1".
     */
    public static boolean isOpenLocal(String data) {
        String type = analyzeDataToOpenType(data);
        return TextUtils.equals(type, "1");
    }


    /**
     * NEW_TASK lets this start from a non-activity context. Failures such as no app handling the
     * URI are printed and ignored.
     */
    private void openBrowserPageEvent(Context context, String uri) {
        try {
            Intent intent = null;
            intent = new Intent(Intent.ACTION_VIEW);
            Uri content_url = Uri.parse(uri);
            intent.setData(content_url);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The page is handed to WebActivity through a WebParameter that carries both the URL and a
     * generated HTML wrapper.
     */
    private void openLocalWebViewPageEvent(Context context, String url,boolean isSupportCache) {
        WebParameter wp = new WebParameter();
        wp.setUrl(url);
        wp.setHtml(getImageHtml(url));
        wp.setSupportCache(isSupportCache);

        Intent startIntent = new Intent(context, WebActivity.class);
        startIntent.putExtra("web_parameter", wp);
        startIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(startIntent);
    }

    /**
     * The URL is HTML-encoded before going into the src attribute, and a null URL becomes the text
     * "null". The image is centred and scaled to fit on a dark background.
     */
    public String getImageHtml(String imageUrl) {
        return "<body style=\"margin: 0px; background: #0e0e0e;\">\n" +
                "<img style=\"text-align: center;position: absolute;margin: auto;top: 0;right: 0;bottom: 0;left: 0;max-width: 100%;max-height: 100%;width:100%\" " +
                "src=\"" + TextUtils.htmlEncode(String.valueOf(imageUrl)) + "\"></img>\n" +
                "</body>";
    }

    /**
     * The extra argument is not used here. Only the URL reaches the image browser.
     */
    private void openLocalPageEvent(Context context, String url, String extra) {
        ImageBrowserActivity.open(context, url);
    }


    /**
     * 解析打开类型
     * <p>
     * 数据格式：类型_值|字段_值|字段_值|字段_值，返回第一段中的类型
     *
     * @param data
     * @return
     */
    public static String analyzeDataToOpenType(String data) {
        // For example, "2_x|x_x" gives "2". Empty input gives null, and so does a first segment
        // without "_".
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        // The regex escape matches a literal "|" character.
        String[] splitData = data.split("\\u007C");
        // A string made only of separators, such as "|", splits to an empty array, which this
        // check catches.
        if (splitData.length == 0) {
            return null;
        }
        String openTypeStr = splitData[0];
        String[] openTypeArray = openTypeStr.split("_");
        if (openTypeArray.length < 2) {
            return null;
        }
        return openTypeArray[0];
    }


    /**
     * For example, "6_16:9|..." gives {16, 9}. A non-6 type, a missing colon or a non-numeric part
     * gives null, since parse errors are caught.
     */
    public static int[] analyzeDataToScale(String data) {
        try {
            if (TextUtils.isEmpty(data))
                return null;
            String[] splitData = data.split("\\u007C");
            if (splitData.length == 0) {
                return null;
            }
            String openTypeStr = splitData[0];
            String[] openTypeArray = openTypeStr.split("_");
            if (openTypeArray.length < 2) {
                return null;
            }
            //不是比例类型
            if (!TextUtils.equals("6", openTypeArray[0])) {
                return null;
            }

            //获取比例
            String scaleStr = openTypeArray[1];
            String[] scaleArray = scaleStr.split(":");
            if (scaleArray.length < 2) {
                return null;
            }
            return new int[]{Integer.parseInt(scaleArray[0]), Integer.parseInt(scaleArray[1])};
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Holds the arguments for one open call. The router reads the private fields directly because
     * it is the enclosing class. The view field is stored but not read by the router.
     */
    public static class OpenRequest {
        private Context context;
        private String url;
        private String data;
        private String extra;
        private View view;

        public OpenRequest(Context context, String url, String data, String extra, View view) {
            this.context = context;
            this.url = url;
            this.data = data;
            this.extra = extra;
            this.view = view;
        }
    }
}
