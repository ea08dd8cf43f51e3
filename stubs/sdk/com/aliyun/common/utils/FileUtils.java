// Stand-in for the Aliyun short-video SDK's utilities (not served).
package com.aliyun.common.utils;

import java.io.File;

public class FileUtils {
    /** Deletes the directory and everything under it. */
    public static boolean deleteDirectory(File dir) {
        if (dir == null || !dir.exists()) {
            return false;
        }
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory()) {
                    deleteDirectory(child);
                } else {
                    child.delete();
                }
            }
        }
        return dir.delete();
    }
}
