/*
 * Carries one recorded audio chunk to the recorder's data callback; RecordThread posts it to the
 * data thread, so the callback runs off the recording thread.
 */
package unnamed;

/**
 * @see AudioRecorder
 */
class AudioDataDispatchTask implements Runnable {

    final AudioRecorder.RecordThread recordThread;
    final byte[] audioData;
    /**
     * Number of valid bytes at the start of audioData, which may be longer.
     */
    final int length;

    AudioDataDispatchTask(AudioRecorder.RecordThread recordThread, byte[] audioData, int length) {
        this.recordThread = recordThread;
        this.audioData = audioData;
        this.length = length;
    }

    @Override
    public void run() {
        if (this.recordThread.getAudioRecorder().audioDataCallback != null) {
            this.recordThread.getAudioRecorder().audioDataCallback.onAudioDataBack(this.audioData, this.length);
        }
    }
}
