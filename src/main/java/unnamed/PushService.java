package unnamed;

import android.content.Context;

import java.util.Set;

/**
 * Abstraction over a push provider, so callers read the token and platform without knowing the
 * provider.
 */
public interface PushService {
    /**
     * It is used to initialize push
     */
    void init(Context context);

    /**
     * It is used to get push reg id
     */
    String getPushRegId();

    /**
     * It is used to get push token
     */
    String getPushToken();

    /**
     * It is used to pause push
     */
    void pausePush(Context context);

    /**
     * It is used to resume push
     */
    void resumePush(Context context);

    /**
     * It is used to get  push platform
     */
    String getPushPlatform();

    /**
     * It is used to set push tag values
     */
    void setTags(Context context, Set<String> tags);

}
