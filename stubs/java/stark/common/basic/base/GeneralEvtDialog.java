// Stand-in for the stark base library's confirm dialog: content text, cancel and confirm; both close it, confirm calls the listener.
package stark.common.basic.base;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

public class GeneralEvtDialog extends AlertDialog {

    private GeneralEvtDialog(Builder builder) {
        super(builder.context);
        setMessage(builder.content);
        setButton(BUTTON_NEGATIVE, getContext().getString(android.R.string.cancel), (DialogInterface.OnClickListener) null);
        setButton(BUTTON_POSITIVE, getContext().getString(android.R.string.ok), (dialog, which) -> builder.rightBtnListener.onClick(getButton(which)));
        setOnShowListener(dialog -> getButton(BUTTON_POSITIVE).setTextColor(builder.rightBtnTextColor));
    }

    public static class Builder {
        private final Context context;
        private String content;
        private int rightBtnTextColor;
        private View.OnClickListener rightBtnListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder content(String content) {
            this.content = content;
            return this;
        }

        public Builder rightBtnTextColor(int color) {
            this.rightBtnTextColor = color;
            return this;
        }

        public Builder rightBtnListener(View.OnClickListener listener) {
            this.rightBtnListener = listener;
            return this;
        }

        public GeneralEvtDialog build() {
            return new GeneralEvtDialog(this);
        }
    }
}
