// Stand-in for the MIDI library's NoteOn: a key pressed (note on with a velocity above 0).
package com.stark.midi.lib.mid.event;

public class NoteOn extends MidiEvent {
    private final int mNoteValue;

    public NoteOn(long tick, int noteValue) {
        super(tick);
        mNoteValue = noteValue;
    }

    public int getNoteValue() {
        return mNoteValue;
    }
}
