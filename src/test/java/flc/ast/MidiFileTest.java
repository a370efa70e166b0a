package flc.ast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.stark.midi.lib.mid.MidiFile;
import com.stark.midi.lib.mid.event.MidiEvent;
import com.stark.midi.lib.mid.event.NoteOff;
import com.stark.midi.lib.mid.event.NoteOn;
import com.stark.midi.lib.mid.util.MidiEventListener;
import com.stark.midi.lib.mid.util.MidiProcessor;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class MidiFileTest {

    /** A MIDI file of the given format whose tracks are given as hex strings. */
    private static MidiFile parse(int format, String... tracks) throws IOException {
        StringBuilder hex = new StringBuilder(String.format("4d54686400000006%04x%04x0060", format, tracks.length));
        for (String track : tracks) {
            track = track.replace(" ", "");
            hex.append(String.format("4d54726b%08x", track.length() / 2)).append(track);
        }
        return new MidiFile(new ByteArrayInputStream(new BigInteger(hex.toString(), 16).toByteArray()));
    }

    private static String describe(MidiEvent e) {
        return (e instanceof NoteOn ? "on" + ((NoteOn) e).getNoteValue()
                : e instanceof NoteOff ? "off" + ((NoteOff) e).getNoteValue() : "tempo") + "@" + e.getTick();
    }

    @Test
    public void runningStatusAndZeroVelocityNoteOn() throws IOException {
        // Program change (one data byte), note on, running status with velocity 0 (a note off),
        // running status note on, sysex read past, a two-byte delta (128), note off, end of track.
        MidiFile file = parse(0, "00c005 00903c50 603c00 004050 00f00201f7 8100804040 00ff2f00");
        List<String> events = new ArrayList<>();
        for (MidiEvent e : file.getTracks().get(0).getEvents()) {
            events.add(describe(e));
        }
        assertEquals("[on60@0, off60@96, on64@96, off64@224]", events.toString());
    }

    @Test(expected = IOException.class)
    public void textIsNotMidi() throws IOException {
        new MidiFile(new ByteArrayInputStream("just a text file renamed .mid".getBytes()));
    }

    @Test
    public void formatOneTracksPlayInTempoAndResumeWhereStopped() throws Exception {
        // Tempo track: 100 ms a quarter (96 ticks), then 200 ms from tick 96; a note track of two notes.
        MidiFile file = parse(1, "00ff51030186a0 60ff5103030d40 00ff2f00",
                "00903c50 60803c00 00903e50 60803e00 00ff2f00");
        assertEquals(2, file.getTrackCount());
        MidiProcessor processor = new MidiProcessor(file);
        List<String> log = Collections.synchronizedList(new ArrayList<>());
        CountDownLatch done = new CountDownLatch(1);
        processor.registerEventListener(new MidiEventListener() {
            @Override
            public void onStart(boolean fromBeginning) {
                log.add("start " + fromBeginning);
            }

            @Override
            public void onEvent(MidiEvent event, long ms) {
                log.add(describe(event) + " " + ms);
                if (event instanceof NoteOff && ((NoteOff) event).getNoteValue() == 60) {
                    processor.stop();
                }
            }

            @Override
            public void onStop(boolean fromCompletion) {
                log.add("stop " + fromCompletion);
                if (fromCompletion) {
                    done.countDown();
                }
            }
        }, MidiEvent.class);
        long begin = System.currentTimeMillis();
        processor.start();
        Thread.sleep(400);
        assertEquals("[start true, tempo@0 0, on60@0 0, tempo@96 100, off60@96 100, stop false]", log.toString());
        processor.start();
        assertTrue(done.await(2, TimeUnit.SECONDS));
        assertEquals("[start true, tempo@0 0, on60@0 0, tempo@96 100, off60@96 100, stop false, "
                + "start false, on62@96 100, off62@192 300, stop true]", log.toString());
        assertTrue(System.currentTimeMillis() - begin >= 400 + 200);
    }
}
