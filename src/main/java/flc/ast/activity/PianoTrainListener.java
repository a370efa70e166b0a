package flc.ast.activity;

import com.stark.piano.lib.widget.PianoKeyBoard;
import com.stark.piano.lib.widget.PianoSeekBar;
import com.stark.piano.lib.widget.PianoSongPlayer;

/**
 * The training screen's listeners. kind 0: the seek bar was dragged by a share, which scrolls the
 * keyboard; 1: the keyboard moved to a progress, which the seek bar follows; 2: the song player
 * added its keyboard, whose ratio the seek bar takes.
 */
public final class PianoTrainListener implements PianoSeekBar.OnProgressChangeListener,
        PianoKeyBoard.OnMoveListener, PianoSongPlayer.OnAddPianoListener {
    private final PianoTrainActivity activity;
    private final int kind;

    public PianoTrainListener(PianoTrainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onProgressChanged(float value) {
        if (kind == 0) {
            PianoTrainActivity.movePianoKeyBoard(activity, value);
        } else {
            PianoTrainActivity.moveSongProgressTo(activity, value);
        }
    }

    @Override
    public void onAddPiano(PianoKeyBoard piano) {
        PianoTrainActivity.updateScreenRatio(activity, piano);
    }
}
