// Stand-in for the stark base library's IOUtil: closes a stream quietly.
package stark.common.basic.utils;

import com.blankj.utilcode.util.CloseUtils;

import java.io.Closeable;

public class IOUtil {
    public static void close(Closeable closeable) {
        CloseUtils.closeIOQuietly(closeable);
    }
}
