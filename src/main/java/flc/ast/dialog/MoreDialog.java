/*
 * A bottom-anchored options sheet with rename, share, delete and cancel entries, built on
 * BaseSmartDialog rather than the event dialog the other dialogs use. Each choice other than
 * cancel closes the sheet and then calls the matching MoreListener method; cancel only closes it.
 */
package flc.ast.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;

import flc.ast.databinding.DialogMoreBinding;

import stark.common.basic.base.BaseSmartDialog;

import ysm.piano.mobile.R;

public class MoreDialog extends BaseSmartDialog<DialogMoreBinding> implements View.OnClickListener {

    private MoreListener listener;

    public MoreDialog(@NonNull Context activity) {
        super(activity);
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_more;
    }

    @Override
    public void initView(View view) {
        mDataBinding.renameText.setOnClickListener(this);
        mDataBinding.shareText.setOnClickListener(this);
        mDataBinding.deleteText.setOnClickListener(this);
        mDataBinding.cancelText.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Dismiss runs before every callback, so a handler that opens another dialog or screen
        // does so after this sheet is gone. With a null listener, the delete, rename and share
        // cases become plain dismissals.
        switch (view.getId()) {
            case R.id.tvMoreCancel:
                dismiss();
                break;
            case R.id.tvMoreDelete:
                dismiss();
                if (listener != null) {
                    listener.onDelete();
                }
                break;
            case R.id.tvMoreRename:
                dismiss();
                if (listener != null) {
                    listener.onRename();
                }
                break;
            case R.id.tvMoreShare:
                dismiss();
                if (listener != null) {
                    listener.onShare();
                }
                break;
        }
    }

    public void setListener(MoreListener listener) {
        this.listener = listener;
    }

    public interface MoreListener {
        void onDelete();

        void onRename();

        void onShare();
    }
}
