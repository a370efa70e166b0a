package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.stark.piano.lib.widget.PianoSeekBar;
import com.stark.piano.lib.widget.PianoSongPlayer;

/**
 * Holds the training screen's views in the order ActivityPianoTrainBindingImpl passes them.
 */
public abstract class ActivityPianoTrainBinding extends ViewDataBinding {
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
  public final LinearLayout g;

  @NonNull
  public final ProgressBar h;

  @NonNull
  public final PianoSeekBar i;

  @NonNull
  public final PianoSongPlayer j;

  @NonNull
  public final TextView k;

  public ActivityPianoTrainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView a, TextView b, ImageView c, ImageView d, ImageView e, ImageView f, LinearLayout g,
      ProgressBar h, PianoSeekBar i, PianoSongPlayer j, TextView k) {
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
