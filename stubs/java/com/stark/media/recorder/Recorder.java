// Stand-in for the recorder library's shared recorder (a device): records the microphone through
// the platform's AudioRecord into a 16-bit mono WAV file, whose header is written on stop.
package com.stark.media.recorder;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.Utils;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class Recorder extends RecorderState {
    private static final int RATE = 44100;
    private static Recorder sInstance;

    public long minDurationMillis;
    public File recordFile;
    private String dirPath;
    private final List<RecorderStateListener> listeners = new ArrayList<>();
    private AudioRecord audioRecord;
    private Thread thread;
    private File file;

    public static synchronized Recorder getInstance() {
        if (sInstance == null) {
            sInstance = new Recorder();
        }
        return sInstance;
    }

    /** path is a folder in the app's own storage, e.g. "/pianoRec". */
    public void setDirPath(String path) {
        dirPath = Utils.getApp().getFilesDir().getAbsolutePath() + path;
    }

    public String getDirPath() {
        return dirPath;
    }

    public void addListener(RecorderStateListener listener) {
        listeners.add(listener);
    }

    public void removeListener(RecorderStateListener listener) {
        listeners.remove(listener);
    }

    public void start() {
        if (state == RecordState.RECORDING) {
            return;
        }
        new File(dirPath).mkdirs();
        file = new File(dirPath, new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date()) + ".wav");
        int size = AudioRecord.getMinBufferSize(RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, RATE, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT, size * 4);
        audioRecord.startRecording();
        elapsedMillis = 0;
        startTimeMillis = System.currentTimeMillis();
        final AudioRecord record = audioRecord;
        final File out = file;
        final long start = startTimeMillis;
        thread = new Thread(() -> write(record, out, new byte[size], start));
        setState(RecordState.RECORDING);
        thread.start();
    }

    /** Reads until stop; never runs ahead of real time (hosts whose AudioRecord does not block). */
    private void write(AudioRecord record, File out, byte[] buf, long start) {
        try (RandomAccessFile raf = new RandomAccessFile(out, "rw")) {
            raf.setLength(0);
            raf.write(new byte[44]);
            long total = 0;
            while (state == RecordState.RECORDING) {
                if (total >= (System.currentTimeMillis() - start) * RATE * 2 / 1000) {
                    Thread.sleep(10);
                    continue;
                }
                int n = record.read(buf, 0, buf.length);
                if (n > 0) {
                    raf.write(buf, 0, n);
                    total += n;
                }
            }
            raf.seek(0);
            raf.write(header((int) total));
        } catch (IOException | InterruptedException e) {
            e.printStackTrace();
        }
    }

    private static byte[] header(int dataSize) {
        java.nio.ByteBuffer b = java.nio.ByteBuffer.allocate(44).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt(36 + dataSize).put("WAVEfmt ".getBytes()).putInt(16)
                .putShort((short) 1).putShort((short) 1).putInt(RATE).putInt(RATE * 2)
                .putShort((short) 2).putShort((short) 16).put("data".getBytes()).putInt(dataSize);
        return b.array();
    }

    public boolean isDurationEnough() {
        long millis = elapsedMillis;
        if (state == RecordState.RECORDING) {
            millis += System.currentTimeMillis() - startTimeMillis;
        }
        return millis >= minDurationMillis;
    }

    /** Ends the file (waiting for the recording thread) and sets recordFile. */
    public void stop() {
        if (state != RecordState.RECORDING) {
            return;
        }
        elapsedMillis = System.currentTimeMillis() - startTimeMillis;
        state = RecordState.IDLE;
        try {
            thread.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        audioRecord.stop();
        audioRecord.release();
        audioRecord = null;
        recordFile = file;
        setState(RecordState.IDLE);
    }

    public void release() {
        stop();
    }

    private void setState(RecordState newState) {
        state = newState;
        ThreadUtils.runOnUiThread(() -> {
            for (RecorderStateListener listener : new ArrayList<>(listeners)) {
                listener.onStateChanged(newState);
            }
        });
    }
}
