// Stand-in for the MIDI library's MidiEvent: an event of a track at its absolute tick.
package com.stark.midi.lib.mid.event;

public abstract class MidiEvent {
    private final long mTick;

    protected MidiEvent(long tick) {
        mTick = tick;
    }

    public long getTick() {
        return mTick;
    }
}
