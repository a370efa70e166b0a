// Stand-in for the stark piano library's keyboard: a plain view of the keys on screen, their scroll position and key presses; no sound.
package com.stark.piano.lib.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 52 white keys, A0 (note 21) to C8 (note 108), of which getKeyCount() show on screen. The scroll
 * position (progress) is the left edge as a share of the whole keyboard, from 0 to 1 - ratio.
 */
public class PianoKeyBoard extends View {
    public static final int WHITE_KEY_TOTAL = 52;
    public static final int MIN_KEY_COUNT = 7;
    private static final int FIRST_NOTE = 21;
    private static final int LAST_NOTE = 108;
    private static final int[] WHITE_IN_OCTAVE = {0, 0, 1, 1, 2, 3, 3, 4, 4, 5, 5, 6};
    private static final int[] WHITE_NOTES = {0, 2, 4, 5, 7, 9, 11};
    private static final boolean[] BLACK = {false, true, false, true, false, false, true, false, true, false, true, false};

    private final Paint mPaint = new Paint();
    private final boolean[] mPressed = new boolean[128];
    private final boolean[] mLit = new boolean[128];
    private int mKeyCount = 14;
    private float mProgress;
    private int mTouchNote = -1;
    private OnKeyListener mKeyListener;
    private OnMoveListener mMoveListener;

    public PianoKeyBoard(Context context) {
        this(context, null);
    }

    public PianoKeyBoard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getKeyCount() {
        return mKeyCount;
    }

    public void setKeyCount(int count) {
        mKeyCount = Math.max(MIN_KEY_COUNT, Math.min(WHITE_KEY_TOTAL, count));
        setProgress(mProgress);
    }

    public float getRatioKeyCountInScreen() {
        return mKeyCount / (float) WHITE_KEY_TOTAL;
    }

    public float getProgress() {
        return mProgress;
    }

    /** Scrolls by dx (a share of the whole keyboard) and tells the move listener where it is. */
    public void move(float dx) {
        setProgress(mProgress + dx);
        if (mMoveListener != null) {
            mMoveListener.onProgressChanged(mProgress);
        }
    }

    /** Scrolls just enough to bring the note's key on screen. */
    public void showNote(int note) {
        float first = mProgress * WHITE_KEY_TOTAL;
        int index = whiteIndex(note);
        if (index < first) {
            move((index - first) / WHITE_KEY_TOTAL);
        } else if (index + 1 > first + mKeyCount) {
            move((index + 1 - first - mKeyCount) / WHITE_KEY_TOTAL);
        }
    }

    /** Presses or releases a key, as a touch does, and tells the key listener. */
    public void pressKey(int note, boolean down) {
        mPressed[note] = down;
        invalidate();
        if (mKeyListener != null) {
            mKeyListener.onKey(note, down);
        }
    }

    public void setOnKeyListener(OnKeyListener listener) {
        mKeyListener = listener;
    }

    public void setOnMoveListener(OnMoveListener listener) {
        mMoveListener = listener;
    }

    void setNoteLit(int note, boolean lit) {
        mLit[note] = lit;
        invalidate();
    }

    private void setProgress(float progress) {
        mProgress = Math.max(0, Math.min(1 - getRatioKeyCountInScreen(), progress));
        invalidate();
    }

    private static int whiteIndex(int note) {
        int n = Math.max(FIRST_NOTE, Math.min(LAST_NOTE, note));
        return n / 12 * 7 + WHITE_IN_OCTAVE[n % 12] - 12;
    }

    private static int whiteNote(int index) {
        int w = index + 12;
        return w / 7 * 12 + WHITE_NOTES[w % 7];
    }

    private static boolean isBlack(int note) {
        return note >= FIRST_NOTE && note <= LAST_NOTE && BLACK[note % 12];
    }

    private int noteAt(float x, float y) {
        float pos = mProgress * WHITE_KEY_TOTAL + x * mKeyCount / getWidth();
        int index = Math.max(0, Math.min(WHITE_KEY_TOTAL - 1, (int) pos));
        int note = whiteNote(index);
        if (y < getHeight() * 0.6f) {
            if (pos - index > 2 / 3f && isBlack(note + 1)) {
                return note + 1;
            }
            if (pos - index < 1 / 3f && isBlack(note - 1)) {
                return note - 1;
            }
        }
        return note;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            int note = noteAt(event.getX(), event.getY());
            if (note != mTouchNote) {
                if (mTouchNote >= 0) {
                    pressKey(mTouchNote, false);
                }
                mTouchNote = note;
                pressKey(note, true);
            }
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (mTouchNote >= 0) {
                pressKey(mTouchNote, false);
            }
            mTouchNote = -1;
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.DKGRAY);
        float keyWidth = getWidth() / (float) mKeyCount;
        float first = mProgress * WHITE_KEY_TOTAL;
        for (int black = 0; black < 2; black++) {
            for (int i = (int) first; i < WHITE_KEY_TOTAL && i < first + mKeyCount; i++) {
                float left = (i - first) * keyWidth;
                int note = whiteNote(i) + black;
                if (black == 0) {
                    mPaint.setColor(keyColor(note, Color.WHITE));
                    canvas.drawRect(left, 0, left + keyWidth - 1, getHeight(), mPaint);
                } else if (isBlack(note)) {
                    mPaint.setColor(keyColor(note, Color.BLACK));
                    canvas.drawRect(left + keyWidth * 2 / 3, 0, left + keyWidth * 4 / 3, getHeight() * 0.6f, mPaint);
                }
            }
        }
    }

    /** Pressed keys show blue, keys of the song's sounding notes green. */
    private int keyColor(int note, int color) {
        return mPressed[note] ? Color.BLUE : mLit[note] ? Color.GREEN : color;
    }

    public interface OnKeyListener {
        void onKey(int note, boolean down);
    }

    public interface OnMoveListener {
        void onProgressChanged(float progress);
    }
}
