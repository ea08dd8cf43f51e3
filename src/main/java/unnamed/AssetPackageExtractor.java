/*
 * Unzips a downloaded package into a fixed output directory and then deletes the zip, returning
 * the directory on success or null on any failure.
 */
package unnamed;

import android.util.Log;

import com.aliyun.common.utils.FileUtils;

import java.io.File;

public class AssetPackageExtractor {
    private final File outputDir;
    private final long sizeLimit;

    public AssetPackageExtractor(File outputDir, long sizeLimit) {
        this.outputDir = outputDir;
        this.sizeLimit = sizeLimit;
    }

    /**
     * Drains the extractor one entry at a time; an exception mid-way deletes both the zip and the
     * whole output directory so no partial result remains, and the finally block closes the
     * archive on both paths.
     */
    public File extract(File downloadedZip) {
        if (downloadedZip == null) {
            return null;
        }
        ZipFileExtractor extractor = null;
        try {
            extractor = new ZipFileExtractor(downloadedZip, outputDir);
            while (extractor.extractNext()) {
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("process", "AssetPackageFileExtractor error"+e.getMessage());
            downloadedZip.delete();
            FileUtils.deleteDirectory(outputDir);
            return null;
        } finally {
            if (extractor != null) {
                extractor.close();
            }
        }
        downloadedZip.delete();
        return outputDir;
    }
}
