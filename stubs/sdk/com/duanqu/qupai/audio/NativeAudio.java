// Stand-in for the Aliyun short-video SDK's native audio mixer (not served): counts what is added
// to each sound instead of encoding it.
package com.duanqu.qupai.audio;

import java.util.HashMap;
import java.util.Map;

public class NativeAudio {
    private final int soundId = 1;
    private final Map<Integer, Long> bytesPerSound = new HashMap<>();
    private long lastPts;

    public int getSoundId() {
        return soundId;
    }

    public synchronized void addSound(int soundId, int size, int samples, byte[] data, long pts) {
        Long total = bytesPerSound.get(soundId);
        bytesPerSound.put(soundId, (total == null ? 0 : total) + size);
        lastPts = pts;
    }
}
