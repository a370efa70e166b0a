// Stand-in for the MIDI library's MidImportFileManager: the imported songs, kept in shared preferences as JSON.
package com.stark.midi.lib.model;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;

import java.util.ArrayList;
import java.util.List;

public class MidImportFileManager {
    private static final String KEY_FILES = "imported_files";
    private static final MidImportFileManager sInstance = new MidImportFileManager();

    public static MidImportFileManager getInstance() {
        return sInstance;
    }

    public synchronized void addMidFileBeans(List<MidFileBean> beans) {
        List<MidFileBean> list = getFileBeanList();
        list.addAll(beans);
        save(list);
    }

    public synchronized void removeMidFileBean(MidFileBean bean) {
        List<MidFileBean> list = getFileBeanList();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getFileUriStr().equals(bean.getFileUriStr())) {
                list.remove(i);
                break;
            }
        }
        save(list);
    }

    /** A new list read from the preferences each time, so a caller may keep and change it. */
    public synchronized List<MidFileBean> getFileBeanList() {
        String json = SPUtils.getInstance().getString(KEY_FILES, null);
        List<MidFileBean> list = new ArrayList<>();
        if (json != null) {
            list.addAll(GsonUtils.<List<MidFileBean>>fromJson(json, GsonUtils.getListType(MidFileBean.class)));
        }
        return list;
    }

    private void save(List<MidFileBean> list) {
        SPUtils.getInstance().put(KEY_FILES, GsonUtils.toJson(list));
    }
}
