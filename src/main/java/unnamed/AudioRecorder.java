/*
 * Records 16-bit mono microphone PCM at 44100 Hz on its own thread and feeds each chunk to the
 * native audio object with a timestamp. startRecording sizes the buffer, creates a data thread
 * only if an audio data callback is already set, and starts a RecordThread. stopRecording only
 * clears the volatile flag, which ends the read loop. The thread reports onStarted or onError at
 * the beginning, and onStop after cleanup only when the stop asked to save.
 */
package unnamed;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import com.duanqu.qupai.audio.NativeAudio;
import com.qu.preview.callback.OnAudioCallBack;

import java.util.Arrays;

/**
 * 录音 Recorder
 */
public class AudioRecorder {

    private final static int sampleRate = 44100;

    private final static int channelConfig = AudioFormat.CHANNEL_IN_MONO;

    private final static int audioFormat = AudioFormat.ENCODING_PCM_16BIT;

    private AudioRecord audioRecord = null;

    private HandlerThread dataThread;

    private Handler dataHandler;

    private int bufferSize;

    private byte[] buffer;

    private RecordThread recordThread;

    /**
     * true if recording, false if stopped or not started.
     */
    private volatile boolean recording = false;

    private boolean saveEnabled;

    private NativeAudio nativeAudio;

    /**
     * 一个音效id
     */
    private int soundId = 0;

    private AudioRecorderListener listener;

    public AudioRecorder() {

    }

    /**
     * Also copies the native sound id; a null argument leaves the previous soundId in place.
     */
    public void setNativeAudio(NativeAudio nativeAudio) {
        this.nativeAudio = nativeAudio;
        if (this.nativeAudio != null) {
            soundId = this.nativeAudio.getSoundId();
        }
    }

    OnAudioCallBack audioDataCallback;

    public void setAudioCallback(OnAudioCallBack audioCallback) {
        this.audioDataCallback = audioCallback;
    }

    public int getSoundId() {
        return soundId;
    }

    public void startRecording(AudioRecorderListener audioListener) {
        this.listener = audioListener;
        this.recording = true;

        // Twice the platform minimum; an unsupported configuration yields a negative error code,
        // doubling keeps it negative, and the check below catches it.
        bufferSize = AudioRecord.getMinBufferSize(sampleRate, channelConfig, audioFormat) * 2;
        if (bufferSize < 0) {
            Log.e("AudioRecorder", "audio buffer size error");
        }else {
            buffer = new byte[bufferSize];
        }

        // The callback must be set before this call; setting it later creates no data thread, so
        // chunks are never posted.
        if (audioDataCallback != null){
            dataThread = new HandlerThread("audio data thread");
            dataThread.start();
            dataHandler = new Handler(dataThread.getLooper());
        }

        recordThread = new RecordThread();

        recordThread.start();
    }

    /**
     * saveEnabled is written before the volatile flag, so the record thread, which reads the flag
     * first, sees the new value when it decides whether to call onStop.
     */
    public void stopRecording(boolean save) {
        this.saveEnabled = save;
        this.recording = false;
    }

    public void updateTimestamp() {
        if (recordThread != null) {
            recordThread.markTimestamp();
        }
    }

    class RecordThread extends Thread {

        private boolean recordReady = true;

        private long lastTimestamp;

        private RecordThread() {
        }

        AudioRecorder getAudioRecorder() {
            return AudioRecorder.this;
        }

        /**
         * Calls the listener without a null check, so startRecording must have set one.
         */
        public void markTimestamp() {
            this.lastTimestamp = System.nanoTime();
            AudioRecorder.this.listener.onTimestampUpdate(this.lastTimestamp);
        }

        @Override
        public void run() {

            try {
                audioRecord = new AudioRecord(
                        MediaRecorder.AudioSource.MIC, sampleRate,
                        channelConfig, audioFormat, bufferSize);
                audioRecord.startRecording();
            } catch (Exception e) {
                // If construction failed, audioRecord stays null and the first read in the loop
                // throws, which ends the loop.
                this.recordReady = false;
            }
            if (AudioRecorder.this.nativeAudio == null) {
                this.recordReady = false;
            }

            // Start status is reported only while no timestamp is marked; a markTimestamp that
            // runs before this point suppresses both onStarted and onError.
            if (this.lastTimestamp == 0 && AudioRecorder.this.listener != null) {
                if (this.recordReady) {
                    AudioRecorder.this.listener.onStarted();
                } else {
                    AudioRecorder.this.listener.onError();
                }
            }

            while (AudioRecorder.this.recording) {

                int bufferRead = 0;

                try {

                    // This blocks until data arrives. An exception or an error code ends the
                    // loop, as no audio can arrive then.
                    bufferRead = audioRecord.read(buffer, 0, bufferSize);
                    if (bufferRead < 0) break;

                    // The callback gets its own copy because buffer is overwritten by the next
                    // read while the posted task may still be queued; the copy is the full buffer,
                    // and bufferRead says how much of it is valid.
                    byte[] traceBuffer = Arrays.copyOf(buffer, bufferSize);

                    if (AudioRecorder.this.dataHandler != null && AudioRecorder.this.audioDataCallback != null) {
                        AudioDataDispatchTask dispatch = new AudioDataDispatchTask(this, traceBuffer, bufferRead);
                        dataHandler.post(dispatch);
                    }

                } catch (Exception e) {
                    break;
                }

                if (bufferRead > 0) {
                    long now = System.nanoTime();
                    // Microseconds since the last markTimestamp; with no mark, lastTimestamp is 0
                    // and this is the raw nanoTime divided by 1000.
                    long pts = (now - this.lastTimestamp) / 1000L;

                    if (nativeAudio != null) {
                        // Two bytes per 16-bit mono sample, so a 3528-byte read passes 1764
                        // samples, 40 ms at 44100 Hz.
                        nativeAudio.addSound(soundId, bufferRead, bufferRead / 2, buffer, pts);
                    }
                }

            }

            // stop may throw if recording never started; release still runs in finally whenever
            // audioRecord exists.
            try {
                audioRecord.stop();
            } catch (Exception e) {
            } finally {
                if (audioRecord != null) {
                    audioRecord.release();
                    audioRecord = null;
                }
            }

            if (AudioRecorder.this.dataThread != null) {
                // Quitting the looper discards queued messages, so chunks not yet dispatched are
                // not delivered.
                AudioRecorder.this.dataThread.quit();
                AudioRecorder.this.dataThread = null;
            }

            if (AudioRecorder.this.listener != null && AudioRecorder.this.saveEnabled) {
                Log.e("AliyunMediaRecorder","onStop");
                AudioRecorder.this.listener.onStop();
            }

            this.lastTimestamp = 0;
        }

    }

    /**
     * onStarted or onError fires once at thread start, onStop after cleanup when saving;
     * onTimestampUpdate runs on whichever thread calls updateTimestamp.
     */
    public interface AudioRecorderListener {

        void onStarted();

        void onTimestampUpdate(long nanotime);

        void onStop();

        void onError();
    }

}
