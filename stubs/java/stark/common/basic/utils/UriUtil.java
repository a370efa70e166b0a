// Stand-in for the stark base library's UriUtil: a URI's display name from the content resolver.
package stark.common.basic.utils;

import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import com.blankj.utilcode.util.Utils;

public class UriUtil {
    public static String getFileNameByUri(Uri uri) {
        try (Cursor cursor = Utils.getApp().getContentResolver().query(uri,
                new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) {
                return cursor.getString(0);
            }
        } catch (Exception ignored) {
            // No provider answers for this URI: its last path segment names it.
        }
        return uri.getLastPathSegment();
    }
}
