package footer;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import classics.ArrowDrawable;
import classics.ClassicsBase;
import classics.ProgressDrawable;

import com.scwang.smartrefresh.layout.R$styleable;

import constant.RefreshState;
import constant.SpinnerStyle;

import refresh.RefreshFooter;
import refresh.RefreshLayout;

import util.DensityUtil;

import ysm.piano.mobile.R;

/**
 * A classic footer
 */
public class ClassicsFooter extends ClassicsBase<ClassicsFooter> implements RefreshFooter {
  public String pullingText;
  public String releaseText;
  public String loadingText;
  public String refreshingText;
  public String finishText;
  public String failedText;
  public String nothingText;
  public boolean noMoreData = false;

  public ClassicsFooter(Context context) {
    super(context, null, 0);

    View.inflate(context, R.layout.srl_classics_footer, this);
    arrowView = findViewById(R.id.srl_classics_arrow);
    progressView = findViewById(R.id.srl_classics_progress);
    titleText = (TextView) findViewById(R.id.srl_classics_title);

    // With a null attribute set, values can only come from the context's theme, so every read
    // below supplies its own fallback.
    TypedArray ta = context.obtainStyledAttributes(null, R$styleable.c);

    RelativeLayout.LayoutParams lpArrow = (RelativeLayout.LayoutParams) arrowView.getLayoutParams();
    RelativeLayout.LayoutParams lpProgress = (RelativeLayout.LayoutParams) progressView.getLayoutParams();

    // Arrow and progress always share one right margin; the fallback is 20dp converted to pixels.
    lpArrow.rightMargin = lpProgress.rightMargin = ta.getDimensionPixelSize(4, DensityUtil.dp2px(20.0F));
    lpArrow.width = ta.getLayoutDimension(3, lpArrow.width);
    lpArrow.height = ta.getLayoutDimension(3, lpArrow.height);
    lpProgress.width = ta.getLayoutDimension(6, lpProgress.width);
    lpProgress.height = ta.getLayoutDimension(6, lpProgress.height);

    // This index is read after the separate arrow and progress sizes, so when present it overrides
    // both with a single size.
    lpArrow.width = ta.getLayoutDimension(7, lpArrow.width);
    lpArrow.height = ta.getLayoutDimension(7, lpArrow.height);
    lpProgress.width = ta.getLayoutDimension(7, lpProgress.width);
    lpProgress.height = ta.getLayoutDimension(7, lpProgress.height);

    finishDuration = ta.getInt(8, finishDuration);
    // The style is stored as an ordinal. The fallback is the current style's ordinal, so a missing
    // attribute keeps it. A value outside VALUES throws ArrayIndexOutOfBoundsException.
    spinnerStyle = SpinnerStyle.VALUES[ta.getInt(1, spinnerStyle.ordinal)];
    // A built-in gray drawable is created only when neither the attribute nor the inflated layout
    // supplied one.
    if (ta.hasValue(2)) {
      arrowView.setImageDrawable(ta.getDrawable(2));
    } else if (arrowView.getDrawable() == null) {
      arrowDrawable = new ArrowDrawable();
      ((ArrowDrawable) arrowDrawable).paint.setColor(0xff666666);
      arrowView.setImageDrawable(arrowDrawable);
    }
    if (ta.hasValue(5)) {
      progressView.setImageDrawable(ta.getDrawable(5));
    } else if (progressView.getDrawable() == null) {
      progressDrawable = new ProgressDrawable();
      ((ProgressDrawable) progressDrawable).paint.setColor(0xff666666);
      progressView.setImageDrawable(progressDrawable);
    }
    if (ta.hasValue(17)) {
      titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ta.getDimensionPixelSize(17, DensityUtil.dp2px(16.0F)));
    }
    if (ta.hasValue(9)) {
      setPrimaryColor(ta.getColor(9, 0));
    }
    if (ta.hasValue(0)) {
      setAccentColor(ta.getColor(0, 0));
    }

    pullingText = ta.hasValue(14) ? ta.getString(14) :
        context.getString(R.string.srl_footer_pulling);
    releaseText = ta.hasValue(16) ? ta.getString(16) :
        context.getString(R.string.srl_footer_release);
    loadingText = ta.hasValue(12) ? ta.getString(12) :
        context.getString(R.string.srl_footer_loading);
    refreshingText = ta.hasValue(15) ? ta.getString(15) :
        context.getString(R.string.srl_footer_refreshing);
    finishText = ta.hasValue(11) ? ta.getString(11) :
        context.getString(R.string.srl_footer_finish);
    failedText = ta.hasValue(10) ? ta.getString(10) :
        context.getString(R.string.srl_footer_failed);
    nothingText = ta.hasValue(13) ? ta.getString(13) :
        context.getString(R.string.srl_footer_nothing);
    // Must stay after the last read from ta.
    ta.recycle();

    progressView.animate().setInterpolator(null);

    // In the layout preview the footer shows its loading look (arrow hidden). At runtime it starts
    // in the pulling look with the progress view hidden.
    titleText.setText(isInEditMode() ? loadingText : pullingText);

    if (isInEditMode()) {
      arrowView.setVisibility(GONE);
    } else {
      progressView.setVisibility(GONE);
    }
  }

  @Override
  public boolean setNoMoreData(boolean noMoreData) {
    if (this.noMoreData != noMoreData) {
      this.noMoreData = noMoreData;
      View arrowView = this.arrowView;
      if (noMoreData) {
        titleText.setText(nothingText);
        arrowView.setVisibility(GONE);
      } else {
        titleText.setText(pullingText);
        arrowView.setVisibility(VISIBLE);
      }
    }
    return true;
  }

  @Override
  public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
    View arrowView = this.arrowView;
    // While no more data is set, state changes leave the "nothing" text and hidden arrow
    // untouched.
    if (noMoreData) {
      return;
    }
    // Branches are keyed on RefreshState ordinals, so reordering that enum changes which branch
    // runs.
    switch (newState.ordinal()) {
      case 0:
        arrowView.setVisibility(VISIBLE);
        titleText.setText(pullingText);
        arrowView.animate().rotation(180);
        break;
      case 2:
        titleText.setText(pullingText);
        arrowView.animate().rotation(180);
        break;
      case 6:
        titleText.setText(releaseText);
        arrowView.animate().rotation(0);
        break;
      case 10:
      case 12:
        arrowView.setVisibility(GONE);
        titleText.setText(loadingText);
        break;
      case 11:
        titleText.setText(refreshingText);
        arrowView.setVisibility(GONE);
        break;
    }
  }

  @Override
  @Deprecated
  public void setPrimaryColors(@ColorInt int... colors) {
    // Only the FIXED_BEHIND style passes colors to the base class; any other style ignores them.
    if (spinnerStyle == SpinnerStyle.FIXED_BEHIND) {
      super.setPrimaryColors(colors);
    }
  }

  @Override
  public void onInitialized(@NonNull RefreshLayout refreshKernel, int height, int maxDragHeight) {
    if (!noMoreData) {
      super.onInitialized(refreshKernel, height, maxDragHeight);
    }
  }

  @Override
  public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
    // With no more data the title is left alone and 0 is returned instead of the base class's
    // value.
    if (!noMoreData) {
      titleText.setText(success ? finishText : failedText);
      return super.onFinish(refreshLayout, success);
    }
    return 0;
  }

}
