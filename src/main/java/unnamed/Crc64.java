/*
 * Computes a 64-bit CRC incrementally over byte ranges, using a 256-entry lookup table built once
 * when the class loads.
 */
package unnamed;

public class Crc64 {

    private long crc;
    private final static long[] crcTable = new long[256];
    public Crc64() {
        // The register starts as all ones and getValue inverts it, so the value for empty input is
        // zero.
        crc = -1L;
    }
    static {
        for (int n = 0; n < crcTable.length; n++) {
            long c = n;
            for (int k = 0; k < 8; k++) {
                if ((c & 1) == 1)
                    c = (c >>> 1) ^ 0xC96C5795D7870F42L;
                else
                    c = c >>> 1;
            }
            crcTable[n] = c;
        }
    }

    public void update(byte[] buf, int off, int len) {
        int end = off + len;
        for (int i = off; i < end; i++) {
            // The low byte of the register XOR the input byte picks the table entry; the int cast
            // keeps only low bits and the mask keeps eight.
            crc = crcTable[((int) crc ^ buf[i]) & 0xff] ^ (crc >>> 8);
        }
    }

    public long getValue() {
        return ~crc;
    }
}
