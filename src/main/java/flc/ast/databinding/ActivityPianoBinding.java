package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.stark.piano.lib.widget.PianoKeyBoard;
import com.stark.piano.lib.widget.PianoSeekBar;

/**
 * Holds the free piano screen's views in the order ActivityPianoBindingImpl passes them.
 */
public abstract class ActivityPianoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView a;

  @NonNull
  public final TextView b;

  @NonNull
  public final ImageView c;

  @NonNull
  public final ImageView d;

  @NonNull
  public final ImageView e;

  @NonNull
  public final ImageView f;

  @NonNull
  public final ImageView g;

  @NonNull
  public final LinearLayout h;

  @NonNull
  public final PianoKeyBoard i;

  @NonNull
  public final PianoSeekBar j;

  @NonNull
  public final TextView k;

  public ActivityPianoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView a, TextView b, ImageView c, ImageView d, ImageView e, ImageView f, ImageView g,
      LinearLayout h, PianoKeyBoard i, PianoSeekBar j, TextView k) {
    super(_bindingComponent, _root, _localFieldCount);
    this.a = a;
    this.b = b;
    this.c = c;
    this.d = d;
    this.e = e;
    this.f = f;
    this.g = g;
    this.h = h;
    this.i = i;
    this.j = j;
    this.k = k;
  }
}
