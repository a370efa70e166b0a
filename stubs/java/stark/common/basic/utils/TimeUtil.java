// Stand-in for the stark base library's TimeUtil: formats a duration.
package stark.common.basic.utils;

import java.util.Locale;

public class TimeUtil {
    /** Formats ms as HH:mm:ss, e.g. 3723000 as "01:02:03". */
    public static String getMmss(long ms) {
        long s = ms / 1000;
        return String.format(Locale.US, "%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60);
    }
}
