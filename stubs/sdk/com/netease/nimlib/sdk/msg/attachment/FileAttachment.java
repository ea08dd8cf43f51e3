// Stand-in for the NetEase IM SDK (not served; its cloud can't be had): the attachment of a file message. The url names the
// copy that stands for the cloud's (a local file path); getPath is the local copy once downloaded or sent.
package com.netease.nimlib.sdk.msg.attachment;

import com.netease.nimlib.memory.MemoryCloud;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.Serializable;

public class FileAttachment implements MsgAttachment, Serializable {
    private String path;
    private String url;
    private long size;
    private String displayName;

    public FileAttachment() {
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    /** Where a download of this file is saved. */
    public String getPathForSave() {
        String name = Integer.toHexString(String.valueOf(url).hashCode());
        int dot = displayName == null ? -1 : displayName.lastIndexOf('.');
        return new File(MemoryCloud.storageRoot(), "file/" + name + (dot >= 0 ? displayName.substring(dot) : "")).getPath();
    }

    @Override
    public String toJson(boolean send) {
        try {
            return new JSONObject().put("path", send ? null : path).put("url", url).put("size", size)
                    .put("name", displayName).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public static FileAttachment fromJson(String json) {
        try {
            JSONObject o = new JSONObject(json);
            FileAttachment a = new FileAttachment();
            a.path = o.optString("path", null);
            a.url = o.optString("url", null);
            a.size = o.optLong("size");
            a.displayName = o.optString("name", null);
            return a;
        } catch (JSONException e) {
            return null;
        }
    }
}
