// Stand-in for the stark piano library's seek bar: a plain bar with a window as wide as the share of keys on screen, dragged to scroll a keyboard.
package com.stark.piano.lib.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The window's left edge (progress) and width (ratio) are shares of the whole keyboard, as in
 * PianoKeyBoard. A drag moves the window and reports how far it moved, as such a share.
 */
public class PianoSeekBar extends View {
    private final Paint mPaint = new Paint();
    private float mRatio = 1;
    private float mProgress;
    private float mLastX;
    private OnProgressChangeListener mListener;

    public PianoSeekBar(Context context) {
        this(context, null);
    }

    public PianoSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProgressChangeListener(OnProgressChangeListener listener) {
        mListener = listener;
    }

    public void setRatioKeyCountInScreen(float ratio) {
        mRatio = Math.max(0, Math.min(1, ratio));
        moveTo(mProgress);
    }

    /** Puts the window's left edge at progress, without telling the listener. */
    public void moveTo(float progress) {
        mProgress = Math.max(0, Math.min(1 - mRatio, progress));
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float old = mProgress;
            moveTo(mProgress + (event.getX() - mLastX) / getWidth());
            if (mListener != null && mProgress != old) {
                mListener.onProgressChanged(mProgress - old);
            }
        }
        mLastX = event.getX();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.LTGRAY);
        mPaint.setColor(Color.DKGRAY);
        canvas.drawRect(mProgress * getWidth(), 0, (mProgress + mRatio) * getWidth(), getHeight(), mPaint);
    }

    public interface OnProgressChangeListener {
        void onProgressChanged(float dx);
    }
}
