// Stand-in for the recorder library's RecordState: the states the recorder stand-in (l0.Recorder) reports.
package com.stark.media.recorder;

public enum RecordState {
    IDLE,
    RECORDING
}
