/*
 * Maps each ZIP entry to a file under the output directory, dropping the first path segment of the
 * name and refusing any path that lands outside that directory.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.util.zip.ZipEntry;

/**
 * 处理文件类型的解压
 */
public final class ZipFileExtractor extends ZipExtractor {

    private final File outputDir;
    public ZipFileExtractor(File zipFile, File outputDir) throws IOException {
        super(zipFile);
        this.outputDir = outputDir;
    }

    @Override
    protected File resolveTargetFile(ZipEntry file) {
        String entryName = file.getName();
        // Drops everything up to the first slash, e.g. 'pkg/img/a.png' becomes 'img/a.png'; a name
        // with no slash is kept whole.
        int slashIsAt = entryName.indexOf('/');
        if (slashIsAt >= 0) {
            entryName = entryName.substring(slashIsAt+1);
        }
        File targetFile = new File(outputDir, entryName);
        try {
            String basePath = outputDir.getCanonicalPath();
            // The trailing separator stops a sibling such as '/out2' from passing the prefix test
            // for '/out'.
            if (!basePath.endsWith(File.separator)) {
                basePath = basePath + File.separator;
            }
            // Canonical paths resolve '..' and links, so an entry such as '../x' lands outside and
            // returns null, which skips it.
            if (!targetFile.getCanonicalPath().startsWith(basePath)) {
                return null;
            }
        } catch (IOException e) {
            return null;
        }
        return targetFile;
    }
}
