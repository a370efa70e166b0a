// Stand-in for the MIDI library's MidiTrack: parses one MTrk chunk into notes and tempo changes.
package com.stark.midi.lib.mid;

import com.stark.midi.lib.mid.event.MidiEvent;
import com.stark.midi.lib.mid.event.NoteOff;
import com.stark.midi.lib.mid.event.NoteOn;
import com.stark.midi.lib.mid.event.Tempo;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class MidiTrack {
    private final List<MidiEvent> mEvents = new ArrayList<>();

    MidiTrack(byte[] data) throws IOException {
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
        long tick = 0;
        int status = 0;
        while (in.available() > 0) {
            tick += readVarInt(in);
            int b = in.readUnsignedByte();
            if (b == 0xFF) {
                int type = in.readUnsignedByte();
                byte[] body = new byte[readVarInt(in)];
                in.readFully(body);
                // Only tempo meta events are kept here, unlike the library, which keeps every meta
                // event of the track as an event.
                if (type == 0x51 && body.length == 3) {
                    mEvents.add(new Tempo(tick, (body[0] & 0xFF) << 16 | (body[1] & 0xFF) << 8 | (body[2] & 0xFF)));
                }
            } else if (b == 0xF0 || b == 0xF7) {
                in.readFully(new byte[readVarInt(in)]);
            } else {
                int data1;
                if (b < 0x80) {
                    // Running status: the byte read is the first data byte of the last status.
                    if (status == 0) {
                        throw new IOException("Data byte without a status");
                    }
                    data1 = b;
                } else {
                    status = b;
                    data1 = in.readUnsignedByte();
                }
                int command = status & 0xF0;
                int data2 = command == 0xC0 || command == 0xD0 ? 0 : in.readUnsignedByte();
                // A note on with velocity 0 becomes a NoteOff in this stub, while the library
                // keeps it as a NoteOn of velocity 0.
                if (command == 0x90 && data2 > 0) {
                    mEvents.add(new NoteOn(tick, data1));
                } else if (command == 0x80 || command == 0x90) {
                    mEvents.add(new NoteOff(tick, data1));
                }
            }
        }
    }

    private static int readVarInt(DataInputStream in) throws IOException {
        int value = 0;
        for (int i = 0; i < 4; i++) {
            int b = in.readUnsignedByte();
            value = value << 7 | (b & 0x7F);
            if (b < 0x80) {
                return value;
            }
        }
        throw new IOException("Variable-length number too long");
    }

    public List<MidiEvent> getEvents() {
        return mEvents;
    }
}
