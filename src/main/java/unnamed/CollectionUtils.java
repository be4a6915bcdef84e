/*
 * Null-tolerant helpers: null and empty collections or maps both count as empty, and a size is
 * read only from List instances.
 */
package unnamed;

import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * 集合判空与长度
 */
public class CollectionUtils {

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    /**
     * 不是 List（包括 null）时返回 0
     */
    public static int getListSize(Object obj) {
        // instanceof is false for null, so null falls through to 0. Other collection types, such
        // as a Set, also give 0.
        if (obj instanceof List) {
            return ((List<?>) obj).size();
        }
        return 0;
    }
}
