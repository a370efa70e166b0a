// Stand-in for the stark base library's FileP2pUtil: copies an app-private audio file into the public Music folder.
package stark.common.basic.utils;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;

import com.blankj.utilcode.util.FileUtils;

import java.io.File;

public class FileP2pUtil {
    /** Returns the copy's Uri, or null when the copy fails. */
    public static Uri copyPrivateAudioToPublic(Context context, String path) {
        File dest = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC), new File(path).getName());
        if (!FileUtils.copy(new File(path), dest)) {
            return null;
        }
        MediaScannerConnection.scanFile(context, new String[]{dest.getPath()}, null, null);
        return Uri.fromFile(dest);
    }
}
