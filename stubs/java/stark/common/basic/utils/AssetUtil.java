// Stand-in for the stark base library's AssetUtil: maps file:///android_asset/ URIs to asset paths.
package stark.common.basic.utils;

public class AssetUtil {
    public static final String ASSET_URI_PREFIX = "file:///android_asset/";

    public static String getAssetFilePathFromAssetUri(String uri) {
        return uri.substring(ASSET_URI_PREFIX.length());
    }
}
