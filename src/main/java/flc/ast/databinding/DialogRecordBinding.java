/*
 * Abstract holder for the name dialog's edit field, cancel and confirm icons and title, stored in
 * final fields by the constructor. nameEdit is the library's StkEditText rather than a plain
 * EditText, and the two icons share a type, so their order in the call must match.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import stark.common.basic.view.StkEditText;

/**
 * Holds the name dialog's views in the order DialogRecordBindingImpl passes them.
 */
public abstract class DialogRecordBinding extends ViewDataBinding {
  @NonNull
  public final StkEditText nameEdit;

  @NonNull
  public final ImageView cancelIcon;

  @NonNull
  public final ImageView confirmIcon;

  @NonNull
  public final TextView titleText;

  public DialogRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      StkEditText nameEdit, ImageView cancelIcon, ImageView confirmIcon, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameEdit = nameEdit;
    this.cancelIcon = cancelIcon;
    this.confirmIcon = confirmIcon;
    this.titleText = titleText;
  }
}
