/*
 * A name-entry dialog for saving or renaming that returns a non-empty name through RecordListener.
 * The caller sets the type, the starting name and the listener before the content view is built,
 * because initContentView reads them once. A text watcher keeps the name at most 24 characters
 * long while typing.
 */
package flc.ast.dialog;

import android.app.Activity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;

import flc.ast.databinding.DialogRecordBinding;

import stark.common.basic.base.BaseEventDialog;

import ysm.piano.mobile.R;

public class RecordDialog extends BaseEventDialog<DialogRecordBinding> implements View.OnClickListener {

    private String currentName;

    /**
     * 3 selects the save title and 4 the rename title; any other value keeps the layout's own
     * title.
     */
    private int currentType;

    private RecordListener listener;

    @Override
    public int getContentLayoutId() {
        return R.layout.dialog_record;
    }

    @Override
    public void initContentView(View view) {
        if (currentType == 3) {
            mContentDataBinding.titleText.setText(R.string.save_name);
        } else if (currentType == 4) {
            mContentDataBinding.titleText.setText(R.string.rename_name);
        }
        // A null currentName leaves the field empty.
        mContentDataBinding.nameEdit.setText(currentName);

        mContentDataBinding.cancelIcon.setOnClickListener(this);
        mContentDataBinding.confirmIcon.setOnClickListener(this);
        mContentDataBinding.nameEdit.addTextChangedListener(new TextWatcher() {
            private CharSequence changedText;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                changedText = s;
            }

            @Override
            public void afterTextChanged(Editable s) {
                // When one character is typed past the limit at the end, both selection ends are
                // 25, so delete(24, 25) drops that character and leaves 24. setText then fires the
                // watcher again, which finds 24 characters and stops, and the cursor is put back
                // at 24.
                int selectionStart = mContentDataBinding.nameEdit.getSelectionStart();
                int selectionEnd = mContentDataBinding.nameEdit.getSelectionEnd();
                // Keep the name at most 24 characters long
                if (changedText.length() > 24) {
                    s.delete(selectionStart - 1, selectionEnd);
                    mContentDataBinding.nameEdit.setText(s);
                    mContentDataBinding.nameEdit.setSelection(24);
                    ToastUtils.showShort(R.string.et_name_max_tips);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivRecordCancel:
                dismiss();
                break;
            case R.id.ivRecordConfirm:
                // TextUtils.isEmpty rejects only a zero-length name, so a name of spaces alone
                // passes. The empty case shows a tip and returns with the dialog still open.
                String content = mContentDataBinding.nameEdit.getText().toString();
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.showShort(R.string.et_name_tips);
                    return;
                }
                // Unlike cancel, confirm does not call dismiss here.
                if (listener != null) {
                    listener.onConfirm(content);
                }
                break;
        }
    }

    public void setCurrentFileName(String currentName) {
        this.currentName = currentName;
    }

    public void setListener(RecordListener listener) {
        this.listener = listener;
    }

    public void setType(int currentType) {
        this.currentType = currentType;
    }

    public RecordDialog(@NonNull Activity activity) {
        super(activity);
    }

    public interface RecordListener {
        void onConfirm(String content);
    }
}
