// Stand-in for the stark piano library's song player: holds its own keyboard, lights the song's sounding notes on it and scores the keys pressed while they sound; no sound.
package com.stark.piano.lib.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.Arrays;

/**
 * noteOn and noteOff may come from a player thread: the score state is synchronized and the
 * keyboard is updated on the main thread. The score is the percentage of the song's notes whose
 * key was down at some time while the note sounded.
 */
public class PianoSongPlayer extends FrameLayout implements PianoKeyBoard.OnKeyListener {
    private static final long NOTE_FALL_DURATION = 1000;

    private final PianoKeyBoard mKeyBoard;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final boolean[] mKeyDown = new boolean[128];
    private final boolean[] mSounding = new boolean[128];
    private final boolean[] mHit = new boolean[128];
    private int mNoteCount;
    private int mHitCount;
    private Mode mMode = Mode.APPRECIATE;
    private boolean mReleaseSoundWhenDetachWindow = true;

    public PianoSongPlayer(Context context) {
        this(context, null);
    }

    public PianoSongPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        mKeyBoard = new PianoKeyBoard(context);
        mKeyBoard.setOnKeyListener(this);
        addView(mKeyBoard, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public Mode getMode() {
        return mMode;
    }

    public void setMode(Mode mode) {
        mMode = mode;
    }

    public void setReleaseSoundWhenDetachWindow(boolean release) {
        mReleaseSoundWhenDetachWindow = release;
    }

    public PianoKeyBoard getPianoKeyBoard() {
        return mKeyBoard;
    }

    public void setPianoMoveListener(PianoKeyBoard.OnMoveListener listener) {
        mKeyBoard.setOnMoveListener(listener);
    }

    /** The keyboard is added when the player is made, so the listener is told at once. */
    public void setAddPianoListener(OnAddPianoListener listener) {
        listener.onAddPiano(mKeyBoard);
    }

    public long getNoteFallDuration() {
        return NOTE_FALL_DURATION;
    }

    /** first starts a new play: the score counts from zero again. */
    public synchronized void noteOn(int note, long tick, boolean first) {
        if (first) {
            mNoteCount = 0;
            mHitCount = 0;
            Arrays.fill(mSounding, false);
        }
        // A note struck again ends its last sounding.
        noteOff(note, tick);
        mNoteCount++;
        mSounding[note] = true;
        mHit[note] = mKeyDown[note];
        mMainHandler.post(() -> {
            mKeyBoard.setNoteLit(note, true);
            mKeyBoard.showNote(note);
        });
    }

    public synchronized void noteOff(int note, long tick) {
        if (!mSounding[note]) {
            return;
        }
        if (mHit[note]) {
            mHitCount++;
        }
        mSounding[note] = false;
        mMainHandler.post(() -> mKeyBoard.setNoteLit(note, false));
    }

    @Override
    public synchronized void onKey(int note, boolean down) {
        mKeyDown[note] = down;
        if (down && mSounding[note]) {
            mHit[note] = true;
        }
    }

    public synchronized int getScore() {
        return mNoteCount == 0 ? 0 : mHitCount * 100 / mNoteCount;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mReleaseSoundWhenDetachWindow) {
            for (int note = 0; note < 128; note++) {
                noteOff(note, 0);
            }
        }
    }

    public enum Mode {
        APPRECIATE, PRACTICE
    }

    public interface OnAddPianoListener {
        void onAddPiano(PianoKeyBoard piano);
    }
}
