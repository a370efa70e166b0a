// Stand-in for the recorder library's RecorderState: the state, start time and elapsed time of a recording.
package com.stark.media.recorder;

public class RecorderState {
    public volatile RecordState state = RecordState.IDLE;
    /** Time recorded before the current start; startTimeMillis is System.currentTimeMillis(). */
    public long elapsedMillis;
    public long startTimeMillis;
}
