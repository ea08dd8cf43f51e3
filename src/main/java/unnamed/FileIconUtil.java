/*
 * Picks a drawable resource id for a chat file message from the text after the last dot in the
 * file name, lowercased, so "Report.PDF" and "report.pdf" get the same icon.
 */
package unnamed;

import java.util.Locale;

import yu.yftz.crhserviceguide.R;

/**
 * The icon of a chat file message, chosen by the file name's extension.
 */
public class FileIconUtil {

    public static int getIconResId(String fileName) {
        String ext = "";
        if (fileName != null) {
            // lastIndexOf takes only the final extension, so "backup.tar.gz" gives "gz" and the
            // unknown icon; a name without a dot keeps ext empty.
            int dot = fileName.lastIndexOf('.');
            if (dot >= 0) {
                // Locale.US keeps lowercasing independent of the device's language rules.
                ext = fileName.substring(dot + 1).toLowerCase(Locale.US);
            }
        }
        switch (ext) {
            case "doc":
            case "docx":
                return R.drawable.file_ic_doc;
            case "xls":
            case "xlsx":
                return R.drawable.file_ic_xls;
            case "ppt":
            case "pptx":
                return R.drawable.file_ic_ppt;
            case "pdf":
                return R.drawable.file_ic_pdf;
            case "txt":
                return R.drawable.file_ic_txt;
            case "zip":
            case "rar":
            case "7z":
                return R.drawable.file_ic_zip;
            case "jpg":
            case "jpeg":
            case "png":
            case "gif":
                return R.drawable.file_ic_image;
            case "mp3":
            case "wav":
            case "aac":
                return R.drawable.file_ic_audio;
            case "mp4":
            case "avi":
            case "mov":
                return R.drawable.file_ic_video;
            // Null names, dotless names, names ending in a dot and unlisted extensions all land
            // here.
            default:
                return R.drawable.file_ic_unknown;
        }
    }
}
