package flc.ast.activity;

import com.stark.piano.lib.widget.PianoSeekBar;

/**
 * The free piano's seek bar listener: a drag scrolls the keyboard by the same share.
 */
public final class PianoProgressListener implements PianoSeekBar.OnProgressChangeListener {
    private final PianoActivity activity;

    public PianoProgressListener(PianoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(float dx) {
        PianoActivity.movePianoKeyBoard(activity, dx);
    }
}
