package pl.quanenex.commons.util;

import java.util.Collection;
import java.util.List;

public class CollectionUtils {

    /**
     * The first element, or the default when the list is null or empty.
     */
    public static <T> T getFirst(List<T> list, T defaultValue) {
        // A null first element comes back as null, not as the default.
        return isNotEmpty(list) ? list.get(0) : defaultValue;
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        // Null counts as empty, so callers need no null check.
        return collection != null && !collection.isEmpty();
    }
}
