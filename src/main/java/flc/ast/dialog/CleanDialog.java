/*
 * A two-button confirmation dialog: the cancel id only closes it, while the confirm id closes it
 * and then calls CleanListener.onConfirm if a listener has been set.
 */
package flc.ast.dialog;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;

import flc.ast.databinding.DialogCleanBinding;

import stark.common.basic.base.BaseEventDialog;

import ysm.piano.mobile.R;

public class CleanDialog extends BaseEventDialog<DialogCleanBinding> implements View.OnClickListener {

    private CleanListener listener;

    public CleanDialog(@NonNull Activity activity) {
        super(activity);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.dialog_clean;
    }

    @Override
    public void initContentView(View view) {
        mContentDataBinding.cancelIcon.setOnClickListener(this);
        mContentDataBinding.confirmIcon.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only confirm reaches the listener, so a caller learns nothing about cancellation; clicks
        // on any other id do nothing.
        switch (view.getId()) {
            case R.id.ivCleanCancel:
                dismiss();
                break;
            case R.id.ivCleanConfirm:
                dismiss();
                if (listener != null) {
                    listener.onConfirm();
                }
                break;
        }
    }

    /**
     * Holds a single listener: a later call replaces it, and null turns confirmation into a plain
     * dismiss.
     */
    public void setListener(CleanListener listener) {
        this.listener = listener;
    }

    public interface CleanListener {
        void onConfirm();
    }
}
