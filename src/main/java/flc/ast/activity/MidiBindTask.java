package flc.ast.activity;

import com.stark.midi.lib.mid.MidiFile;
import com.stark.midi.lib.mid.MidiTrack;
import com.stark.midi.lib.mid.event.MidiEvent;
import com.stark.midi.lib.mid.event.NoteOff;
import com.stark.midi.lib.mid.event.NoteOn;
import com.stark.midi.lib.model.MidFileBean;

/**
 * Posted to the training screen's views: shows the song's name, or sets the progress maximum to the
 * parsed file's NoteOn plus NoteOff event count (counted here, off the main thread).
 */
public final class MidiBindTask implements Runnable {
    private final PianoTrainActivity activity;
    private final MidFileBean bean;
    private int noteEventCount;

    public MidiBindTask(PianoTrainActivity activity, MidFileBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    public MidiBindTask(PianoTrainActivity activity, MidiFile midiFile) {
        this.activity = activity;
        this.bean = null;
        for (MidiTrack track : midiFile.getTracks()) {
            for (MidiEvent event : track.getEvents()) {
                if (event instanceof NoteOn || event instanceof NoteOff) {
                    noteEventCount++;
                }
            }
        }
    }

    @Override
    public void run() {
        if (bean != null) {
            PianoTrainActivity.showFileName(activity, bean);
        } else {
            PianoTrainActivity.setNoteEventMax(activity, noteEventCount);
        }
    }
}
