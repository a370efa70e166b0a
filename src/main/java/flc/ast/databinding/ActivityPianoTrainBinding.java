/*
 * Abstract holder for the training screen's eleven views: the song player, its seek bar, a
 * progress bar, a layout, five icons and two texts; the constructor stores each in a final field.
 * With five ImageView parameters, a swapped argument still compiles, so the caller's order must
 * match this list.
 */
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
  public final ImageView addIcon;

  @NonNull
  public final TextView backText;

  @NonNull
  public final ImageView modeIcon;

  @NonNull
  public final ImageView reduceIcon;

  @NonNull
  public final ImageView startIcon;

  @NonNull
  public final ImageView stopIcon;

  @NonNull
  public final LinearLayout recordLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final PianoSeekBar pianoSeekBar;

  @NonNull
  public final PianoSongPlayer pianoSongPlayer;

  @NonNull
  public final TextView timeText;

  public ActivityPianoTrainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView addIcon, TextView backText, ImageView modeIcon, ImageView reduceIcon,
      ImageView startIcon, ImageView stopIcon, LinearLayout recordLayout, ProgressBar progressBar,
      PianoSeekBar pianoSeekBar, PianoSongPlayer pianoSongPlayer, TextView timeText) {
    // The local field count is passed through to ViewDataBinding unchanged; this class tracks no
    // observable fields itself.
    super(_bindingComponent, _root, _localFieldCount);
    this.addIcon = addIcon;
    this.backText = backText;
    this.modeIcon = modeIcon;
    this.reduceIcon = reduceIcon;
    this.startIcon = startIcon;
    this.stopIcon = stopIcon;
    this.recordLayout = recordLayout;
    this.progressBar = progressBar;
    this.pianoSeekBar = pianoSeekBar;
    this.pianoSongPlayer = pianoSongPlayer;
    this.timeText = timeText;
  }
}
