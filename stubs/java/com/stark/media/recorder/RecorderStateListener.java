// Stand-in for the recorder library's RecorderStateListener: told of each state change on the main thread.
package com.stark.media.recorder;

public interface RecorderStateListener {
    void onStateChanged(RecordState state);
}
