// Stand-in for the MIDI library's MidiEventListener: callbacks of a MidiProcessor, on its thread.
package com.stark.midi.lib.mid.util;

import com.stark.midi.lib.mid.event.MidiEvent;

public interface MidiEventListener {
    void onStart(boolean fromBeginning);

    void onEvent(MidiEvent event, long ms);

    void onStop(boolean fromCompletion);
}
