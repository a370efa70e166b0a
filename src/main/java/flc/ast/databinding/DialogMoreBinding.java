/*
 * Abstract holder for an action sheet's cancel, delete, rename and share texts, stored in final
 * fields by the constructor. All four parameters are TextViews, so only their order tells them
 * apart: a caller that swaps two still compiles.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the action sheet's four texts in the order DialogMoreBindingImpl passes them.
 */
public abstract class DialogMoreBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView deleteText;

  @NonNull
  public final TextView renameText;

  @NonNull
  public final TextView shareText;

  public DialogMoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cancelText, TextView deleteText, TextView renameText, TextView shareText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelText = cancelText;
    this.deleteText = deleteText;
    this.renameText = renameText;
    this.shareText = shareText;
  }
}
