/*
 * Abstract holder for a dialog with cancel and confirm image views. It passes the binding
 * component, root and local field count to ViewDataBinding and keeps both views as final public
 * fields.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogCleanBinding extends ViewDataBinding {
  @NonNull
  public final ImageView cancelIcon;

  @NonNull
  public final ImageView confirmIcon;

  public DialogCleanBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView cancelIcon, ImageView confirmIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelIcon = cancelIcon;
    this.confirmIcon = confirmIcon;
  }
}
