// Stand-in for the MIDI library's MidiFile: reads a standard MIDI file (format 0 or 1) from a stream.
package com.stark.midi.lib.mid;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class MidiFile {
    private final int mResolution;
    private final List<MidiTrack> mTracks = new ArrayList<>();

    public MidiFile(InputStream input) throws IOException {
        DataInputStream in = new DataInputStream(input);
        if (in.readInt() != 0x4D546864) {
            throw new IOException("Not a MIDI file: no MThd header");
        }
        byte[] header = new byte[in.readInt()];
        in.readFully(header);
        if (header.length < 6) {
            throw new IOException("MIDI header too short");
        }
        int trackCount = (header[2] & 0xFF) << 8 | (header[3] & 0xFF);
        mResolution = (header[4] & 0xFF) << 8 | (header[5] & 0xFF);
        while (mTracks.size() < trackCount) {
            int id = in.readInt();
            byte[] chunk = new byte[in.readInt()];
            in.readFully(chunk);
            // Chunks other than MTrk are read past.
            if (id == 0x4D54726B) {
                mTracks.add(new MidiTrack(chunk));
            }
        }
    }

    public int getTrackCount() {
        return mTracks.size();
    }

    public int getResolution() {
        return mResolution;
    }

    public List<MidiTrack> getTracks() {
        return mTracks;
    }
}
