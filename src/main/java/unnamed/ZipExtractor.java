/*
 * Extracts a ZIP archive one entry per extractNext call and leaves each entry's destination to a
 * subclass's resolveTargetFile. Callers loop on extractNext until it returns false and then call
 * close, which ignores errors from closing.
 */
package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public abstract class ZipExtractor {

    private final ZipFile zipFile;
    private final Enumeration<?> entries;

    public ZipExtractor(File zipFile) throws IOException {
        // GBK decodes entry names that are not flagged as UTF-8; the constructor throws
        // IOException if the file can't be opened as an archive.
        this.zipFile = new ZipFile(zipFile, Charset.forName("gbk"));
        this.entries = this.zipFile.entries();
    }

    /**
     * Returns the destination for a file entry, or null to skip it.
     */
    protected abstract File resolveTargetFile(ZipEntry file);
    public void close() {
        try {
            zipFile.close();
        } catch (IOException ignored) {
        }
    }

    /**
     * Returns true while entries remain, counting skipped directories and entries resolved to
     * null, and false once all are used.
     */
    public boolean extractNext() throws IOException {
        if (!entries.hasMoreElements()) {
            return false;
        }

        ZipEntry zipEntry = (ZipEntry) entries.nextElement();

        if (zipEntry == null) {
            return false;
        }
        if (zipEntry.isDirectory()) {
            return true;
        }
        File file = resolveTargetFile(zipEntry);
        if (file == null) {
            return true;
        }

        // Parent directories are created here because an entry can appear before, or without, its
        // directory entry.
        File parent_dir = file.getParentFile();
        if (null != parent_dir) {
            parent_dir.mkdirs();
        }

        InputStream inputStream = zipFile.getInputStream(zipEntry);
        // The nested finally blocks close the output and then the entry stream even if copying
        // throws.
        try {
            FileOutputStream out = new FileOutputStream(file);
            try {
                copyStream(inputStream, out);
            } finally {
                out.close();
            }
        } finally {
            inputStream.close();
        }
        return true;
    }

    /**
     * Copies until read returns -1 and returns the byte count; the caller keeps and closes both
     * streams.
     */
    public static long copyStream(InputStream istream, OutputStream ostream) throws IOException {
        byte[] buffer = new byte[4096];
        long size = 0;
        while (true) {
            int r = istream.read(buffer);
            if (r == -1) {
                return size;
            }
            ostream.write(buffer, 0, r);
            size += r;
        }
    }
}
