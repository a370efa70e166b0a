// Stand-in for the recorder library's RecorderStateListener: told of each state change on the main thread.
package l0;

import com.stark.media.recorder.RecordState;

public interface RecorderStateListener {
    void onStateChanged(RecordState state);
}
