// Stand-in for the MIDI library's NoteOff: a key released (note off, or note on with velocity 0).
package com.stark.midi.lib.mid.event;

public class NoteOff extends MidiEvent {
    private final int mNoteValue;

    public NoteOff(long tick, int noteValue) {
        super(tick);
        mNoteValue = noteValue;
    }

    public int getNoteValue() {
        return mNoteValue;
    }
}
