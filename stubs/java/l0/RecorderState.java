// Stand-in for the recorder library's RecorderState: the state, start time and elapsed time of a recording.
package l0;

import com.stark.media.recorder.RecordState;

public class RecorderState {
    public volatile RecordState state = RecordState.IDLE;
    /** Time recorded before the current start; startTimeMillis is System.currentTimeMillis(). */
    public long elapsedMillis;
    public long startTimeMillis;
}
