// Stand-in for the MIDI library's MidFileProvider: lists the bundled songs of each tab from assets/mid/<tab>.
package com.stark.midi.lib.model;

import com.blankj.utilcode.util.Utils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stark.common.basic.utils.AssetUtil;

public class MidFileProvider {
    private static final int MAX_SONGS = 16;

    public static List<MidFileBean> getHot() {
        return getSongs("mid/hot");
    }

    public static List<MidFileBean> getChildrenSong() {
        return getSongs("mid/children");
    }

    public static List<MidFileBean> getClassic() {
        return getSongs("mid/classic");
    }

    public static List<MidFileBean> getDance() {
        return getSongs("mid/dance");
    }

    public static List<MidFileBean> getMore() {
        return getSongs("mid/more");
    }

    private static List<MidFileBean> getSongs(String dir) {
        List<MidFileBean> songs = new ArrayList<>();
        String[] names;
        try {
            names = Utils.getApp().getAssets().list(dir);
        } catch (IOException e) {
            return songs;
        }
        Arrays.sort(names);
        for (String name : names) {
            if (name.endsWith(".mid") && songs.size() < MAX_SONGS) {
                MidFileBean bean = new MidFileBean();
                bean.setFileName(name.substring(0, name.length() - 4));
                bean.setFileUriStr(AssetUtil.ASSET_URI_PREFIX + dir + "/" + name);
                songs.add(bean);
            }
        }
        return songs;
    }
}
