/*
 * Abstract holder for a dialog with two image views. It passes the binding component, root and
 * local field count to ViewDataBinding and keeps the two views as final public fields.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogAppreciateBinding extends ViewDataBinding {
  @NonNull
  public final ImageView againIcon;

  @NonNull
  public final ImageView tryIcon;

  public DialogAppreciateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView againIcon, ImageView tryIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.againIcon = againIcon;
    this.tryIcon = tryIcon;
  }
}
