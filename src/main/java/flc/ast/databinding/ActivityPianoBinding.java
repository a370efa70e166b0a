/*
 * Abstract holder for the free piano screen's eleven views, including the keyboard widget and its
 * seek bar; the constructor stores each in a final field. Six parameters are ImageViews and two
 * are TextViews, so the compiler does not catch a swapped argument and the caller's order must
 * match this list exactly.
 */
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
  public final ImageView addIcon;

  @NonNull
  public final TextView backText;

  @NonNull
  public final ImageView musicListIcon;

  @NonNull
  public final ImageView recordListIcon;

  @NonNull
  public final ImageView startIcon;

  @NonNull
  public final ImageView stopIcon;

  @NonNull
  public final ImageView reduceIcon;

  @NonNull
  public final LinearLayout recordLayout;

  @NonNull
  public final PianoKeyBoard pianoKeyBoard;

  @NonNull
  public final PianoSeekBar pianoSeekBar;

  @NonNull
  public final TextView timeText;

  public ActivityPianoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView addIcon, TextView backText, ImageView musicListIcon, ImageView recordListIcon,
      ImageView startIcon, ImageView stopIcon, ImageView reduceIcon, LinearLayout recordLayout,
      PianoKeyBoard pianoKeyBoard, PianoSeekBar pianoSeekBar, TextView timeText) {
    // The local field count is passed through to ViewDataBinding unchanged; this class tracks no
    // observable fields itself.
    super(_bindingComponent, _root, _localFieldCount);
    this.addIcon = addIcon;
    this.backText = backText;
    this.musicListIcon = musicListIcon;
    this.recordListIcon = recordListIcon;
    this.startIcon = startIcon;
    this.stopIcon = stopIcon;
    this.reduceIcon = reduceIcon;
    this.recordLayout = recordLayout;
    this.pianoKeyBoard = pianoKeyBoard;
    this.pianoSeekBar = pianoSeekBar;
    this.timeText = timeText;
  }
}
