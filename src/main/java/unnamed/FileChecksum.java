/*
 * Returns a file's Crc64 value as a decimal string, reading it in 1 KB chunks, or null if the file
 * can't be opened or read.
 */
package unnamed;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * 用于计算文件的checksum值
 */
public class FileChecksum {

    public static String computeChecksum(String fileName) {
        byte[] buf = new byte[1024];
        int i = 0;
        Crc64 crc64 = new Crc64();
        try (FileInputStream fis = new FileInputStream(fileName);
             BufferedInputStream bis = new BufferedInputStream(fis)) {
            // Stops at end of stream, when read returns -1.
            while ((i = bis.read(buf)) > 0) {
                crc64.update(buf, 0, i);
            }
            fis.close();
            bis.close();
            // String.valueOf prints the long as signed decimal, so the checksum may begin with a
            // minus sign.
            return String.valueOf(crc64.getValue());
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        return null;
    }
}
