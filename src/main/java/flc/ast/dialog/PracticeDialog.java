/*
 * A result dialog that shows a score and offers to repeat or move on, reporting the choice through
 * PracticeListener. Callers set the score with setScore before the content view is built, since
 * the score text is written only once.
 */
package flc.ast.dialog;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;

import flc.ast.databinding.DialogPracticeBinding;

import stark.common.basic.base.BaseEventDialog;

import ysm.piano.mobile.R;

public class PracticeDialog extends BaseEventDialog<DialogPracticeBinding> implements View.OnClickListener {

    private int currentScore;

    private PracticeListener listener;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivPracticeAgain:
                dismiss();
                if (listener != null) {
                    listener.onAgain();
                }
                break;
            case R.id.ivPracticeNext:
                dismiss();
                if (listener != null) {
                    listener.onNext();
                }
                break;
        }
    }

    @Override
    public boolean canceledOnTouchOutside() {
        return true;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.dialog_practice;
    }

    @Override
    public void initContentView(View view) {
        // Reads currentScore once: a setScore call after this point changes the field but not the
        // shown text, and a score that was never set shows 0.
        mContentDataBinding.scoreText.setText("" + currentScore);
        mContentDataBinding.againIcon.setOnClickListener(this);
        mContentDataBinding.nextIcon.setOnClickListener(this);
    }

    public void setListener(PracticeListener listener) {
        this.listener = listener;
    }

    /**
     * Any int is accepted and shown as its decimal string, negatives included.
     */
    public void setScore(int currentScore) {
        this.currentScore = currentScore;
    }

    public PracticeDialog(@NonNull Activity context) {
        super(context);
    }

    public interface PracticeListener {
        void onAgain();

        void onNext();
    }
}
