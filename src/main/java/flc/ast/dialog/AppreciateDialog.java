/*
 * A two-action dialog that reports the chosen action through AppreciateListener. setListener can
 * be called at any time before a click, and with no listener set a click still closes the dialog.
 */
package flc.ast.dialog;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;

import flc.ast.databinding.DialogAppreciateBinding;

import stark.common.basic.base.BaseEventDialog;

import ysm.piano.mobile.R;

public class AppreciateDialog extends BaseEventDialog<DialogAppreciateBinding> implements View.OnClickListener {

    private AppreciateListener listener;

    @Override
    public boolean canceledOnTouchOutside() {
        return true;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.dialog_appreciate;
    }

    @Override
    public void initContentView(View view) {
        mContentDataBinding.againIcon.setOnClickListener(this);
        mContentDataBinding.tryIcon.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // For each matched id, the dialog is dismissed first and the listener is told afterwards,
        // so the callback runs with the dialog already closed. Views with other ids are ignored.
        switch (view.getId()) {
            case R.id.ivAppreciateAgain:
                dismiss();
                if (listener != null) {
                    listener.onAgain();
                }
                break;
            case R.id.ivAppreciateTry:
                dismiss();
                if (listener != null) {
                    listener.onTry();
                }
                break;
        }
    }

    public void setListener(AppreciateListener listener) {
        this.listener = listener;
    }

    public AppreciateDialog(@NonNull Activity context) {
        super(context);
    }

    public interface AppreciateListener {
        void onAgain();

        void onTry();
    }
}
