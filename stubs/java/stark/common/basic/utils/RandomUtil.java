// Stand-in for the stark base library's random helper: picks distinct random items from a list.
package stark.common.basic.utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RandomUtil {

    /**
     * Returns item followed by other entries of list in random order, count in all at most the
     * list's size.
     */
    public static <T> List<T> randomGetItems(List<T> list, T item, int count) {
        List<T> rest = new ArrayList<>(list);
        rest.remove(item);
        Collections.shuffle(rest);
        List<T> result = new ArrayList<>();
        result.add(item);
        result.addAll(rest.subList(0, Math.min(count, list.size()) - 1));
        return result;
    }
}
