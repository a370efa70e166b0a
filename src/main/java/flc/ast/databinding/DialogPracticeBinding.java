/*
 * Abstract holder for a practice result dialog. It passes the binding component, root and local
 * field count to ViewDataBinding and stores two image views and a score text view as final public
 * fields.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogPracticeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView againIcon;

  @NonNull
  public final ImageView nextIcon;

  @NonNull
  public final TextView scoreText;

  /**
   * Views are stored in the order given, so a subclass must supply them as again, next, then
   * score.
   */
  public DialogPracticeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView againIcon, ImageView nextIcon, TextView scoreText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.againIcon = againIcon;
    this.nextIcon = nextIcon;
    this.scoreText = scoreText;
  }
}
