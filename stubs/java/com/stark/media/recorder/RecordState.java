// Stand-in for the recorder library's RecordState: the states the recorder stand-in (Recorder) reports.
package com.stark.media.recorder;

public enum RecordState {
    IDLE,
    RECORDING
}
