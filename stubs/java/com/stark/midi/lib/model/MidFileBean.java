// Stand-in for the MIDI library's MidFileBean: a song's name and URI (an asset or a content URI).
package com.stark.midi.lib.model;

import stark.common.basic.utils.AssetUtil;

public class MidFileBean {
    private String fileName;
    private String fileUriStr;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileUriStr() {
        return fileUriStr;
    }

    public void setFileUriStr(String fileUriStr) {
        this.fileUriStr = fileUriStr;
    }

    public boolean isAssetFile() {
        return fileUriStr != null && fileUriStr.startsWith(AssetUtil.ASSET_URI_PREFIX);
    }
}
