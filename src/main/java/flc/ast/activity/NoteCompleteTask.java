package flc.ast.activity;

/**
 * Posted when the song's last note event has played: shows the dialog of the mode.
 */
public final class NoteCompleteTask implements Runnable {
    private final PianoTrainActivity activity;

    public NoteCompleteTask(PianoTrainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        PianoTrainActivity.runNoteEventComplete(activity);
    }
}
