// Stand-in for the MIDI library's Tempo meta event: microseconds per quarter note from this tick on.
package com.stark.midi.lib.mid.event;

public class Tempo extends MidiEvent {
    private final int mMpqn;

    public Tempo(long tick, int mpqn) {
        super(tick);
        mMpqn = mpqn;
    }

    public int getMpqn() {
        return mMpqn;
    }
}
