// Stand-in for the MIDI library's MidiProcessor: plays a file's events in real time on its own thread.
package com.stark.midi.lib.mid.util;

import com.stark.midi.lib.mid.MidiFile;
import com.stark.midi.lib.mid.MidiTrack;
import com.stark.midi.lib.mid.event.MidiEvent;
import com.stark.midi.lib.mid.event.Tempo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class MidiProcessor {
    private final List<MidiEvent> mEvents = new ArrayList<>();
    private final long[] mTimes;
    private final List<Object[]> mListeners = new CopyOnWriteArrayList<>();
    private Thread mThread;
    private int mIndex;
    private long mPositionMs;
    private long mBaseMs;

    public MidiProcessor(MidiFile midiFile) {
        for (MidiTrack track : midiFile.getTracks()) {
            mEvents.addAll(track.getEvents());
        }
        // A stable sort: events of one tick keep their track order, so a tempo track comes first.
        Collections.sort(mEvents, (a, b) -> Long.compare(a.getTick(), b.getTick()));
        mTimes = new long[mEvents.size()];
        double ms = 0;
        long lastTick = 0;
        int mpqn = 500000;
        for (int i = 0; i < mTimes.length; i++) {
            MidiEvent event = mEvents.get(i);
            ms += (event.getTick() - lastTick) * mpqn / 1000.0 / midiFile.getResolution();
            lastTick = event.getTick();
            mTimes[i] = Math.round(ms);
            if (event instanceof Tempo) {
                mpqn = ((Tempo) event).getMpqn();
            }
        }
    }

    public void registerEventListener(MidiEventListener listener, Class<? extends MidiEvent> type) {
        mListeners.add(new Object[]{listener, type});
    }

    public void unregisterAllEventListeners() {
        mListeners.clear();
    }

    public synchronized void start() {
        if (mThread != null) {
            return;
        }
        boolean fromBeginning = mIndex == 0 && mPositionMs == 0;
        mBaseMs = System.currentTimeMillis() - mPositionMs;
        mThread = new Thread(() -> play(fromBeginning), "MidiProcessor");
        mThread.setDaemon(true);
        mThread.start();
    }

    public void stop() {
        synchronized (this) {
            if (mThread == null) {
                return;
            }
            mThread = null;
            mPositionMs = Math.max(mPositionMs, Math.min(System.currentTimeMillis() - mBaseMs,
                    mIndex < mTimes.length ? mTimes[mIndex] : mPositionMs));
            notifyAll();
        }
        for (Object[] entry : mListeners) {
            ((MidiEventListener) entry[0]).onStop(false);
        }
    }

    public void reset() {
        stop();
        synchronized (this) {
            mIndex = 0;
            mPositionMs = 0;
        }
    }

    private void play(boolean fromBeginning) {
        Thread self = Thread.currentThread();
        for (Object[] entry : mListeners) {
            ((MidiEventListener) entry[0]).onStart(fromBeginning);
        }
        while (true) {
            MidiEvent event;
            long ms;
            synchronized (this) {
                try {
                    long wait;
                    while (mThread == self && mIndex < mTimes.length
                            && (wait = mBaseMs + mTimes[mIndex] - System.currentTimeMillis()) > 0) {
                        wait(wait);
                    }
                } catch (InterruptedException e) {
                    mThread = null;
                }
                if (mThread != self) {
                    return;
                }
                if (mIndex == mTimes.length) {
                    // At the end the next start plays the song from the beginning.
                    mThread = null;
                    mIndex = 0;
                    mPositionMs = 0;
                    break;
                }
                event = mEvents.get(mIndex);
                ms = mTimes[mIndex++];
                mPositionMs = ms;
            }
            for (Object[] entry : mListeners) {
                if (((Class<?>) entry[1]).isInstance(event)) {
                    ((MidiEventListener) entry[0]).onEvent(event, ms);
                }
            }
        }
        for (Object[] entry : mListeners) {
            ((MidiEventListener) entry[0]).onStop(true);
        }
    }
}
