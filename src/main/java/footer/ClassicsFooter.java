/*
 * Load-more footer for a pull-to-refresh layout that shows an arrow, a progress image and a title,
 * changing the text and icons as the layout reports state changes. The constructor reads sizes,
 * drawables, colors and state texts from the context's styled attributes, falling back to fixed
 * defaults and string resources. While noMoreData is set, state changes, initialization and finish
 * handling are skipped so the nothing text stays in place. setNoMoreData(false) brings back the
 * pulling text and the arrow.
 */
package footer;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.scwang.smart.drawable.ProgressDrawable;
import com.scwang.smart.refresh.classics.ArrowDrawable;
import com.scwang.smart.refresh.classics.ClassicsAbstract;

import com.scwang.smart.refresh.footer.classics.R.styleable;

import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;

import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshKernel;

import com.scwang.smart.refresh.layout.util.SmartUtil;

import ysm.piano.mobile.R;

/**
 * A classic footer
 */
public class ClassicsFooter extends ClassicsAbstract<ClassicsFooter> implements RefreshFooter {
  /**
   * Title texts for each load state. The constructor fills them from attributes or string
   * resources, and the state handlers read them.
   */
  public String pullingText;
  public String releaseText;
  public String loadingText;
  public String refreshingText;
  public String finishText;
  public String failedText;
  public String nothingText;
  /**
   * When true, the footer stays on nothingText with the arrow hidden.
   */
  public boolean noMoreData = false;

  public ClassicsFooter(Context context) {
    super(context, null, 0);

    View.inflate(context, R.layout.srl_classics_footer, this);
    mArrowView = findViewById(R.id.srl_classics_arrow);
    mProgressView = findViewById(R.id.srl_classics_progress);
    mTitleText = findViewById(R.id.srl_classics_title);

    // With a null attribute set, the values come only from the context's theme and default styles.
    // The array is recycled once every read is done.
    TypedArray ta = context.obtainStyledAttributes(null, styleable.ClassicsFooter);

    RelativeLayout.LayoutParams lpArrow = (RelativeLayout.LayoutParams) mArrowView.getLayoutParams();
    RelativeLayout.LayoutParams lpProgress = (RelativeLayout.LayoutParams) mProgressView.getLayoutParams();

    // The arrow and the progress view share one right margin, which is 20 dp when the attribute is
    // absent.
    lpArrow.rightMargin = lpProgress.rightMargin =
        ta.getDimensionPixelSize(styleable.ClassicsFooter_srlDrawableMarginRight, SmartUtil.dp2px(20.0F));
    // getLayoutDimension returns the current size when the attribute is missing, so the inflated
    // layout's sizes stay unless they are overridden.
    lpArrow.width = ta.getLayoutDimension(styleable.ClassicsFooter_srlDrawableArrowSize, lpArrow.width);
    lpArrow.height = ta.getLayoutDimension(styleable.ClassicsFooter_srlDrawableArrowSize, lpArrow.height);
    lpProgress.width = ta.getLayoutDimension(styleable.ClassicsFooter_srlDrawableProgressSize, lpProgress.width);
    lpProgress.height = ta.getLayoutDimension(styleable.ClassicsFooter_srlDrawableProgressSize, lpProgress.height);

    // The shared size is applied last, so when it is set it overrides both the arrow-specific and
    // progress-specific sizes above.
    lpArrow.width = ta.getLayoutDimension(styleable.ClassicsFooter_srlDrawableSize, lpArrow.width);
    lpArrow.height = ta.getLayoutDimension(styleable.ClassicsFooter_srlDrawableSize, lpArrow.height);
    lpProgress.width = ta.getLayoutDimension(styleable.ClassicsFooter_srlDrawableSize, lpProgress.width);
    lpProgress.height = ta.getLayoutDimension(styleable.ClassicsFooter_srlDrawableSize, lpProgress.height);

    mFinishDuration = ta.getInt(styleable.ClassicsFooter_srlFinishDuration, mFinishDuration);
    // The style is stored as an ordinal. The fallback is the current style's ordinal, so a missing
    // attribute keeps it. A value outside values throws ArrayIndexOutOfBoundsException.
    mSpinnerStyle = SpinnerStyle.values[ta.getInt(styleable.ClassicsFooter_srlClassicsSpinnerStyle,
        mSpinnerStyle.ordinal)];
    // A drawable from the attributes wins. Otherwise a grey default is created, but only if the
    // layout gave the view no drawable.
    if (ta.hasValue(styleable.ClassicsFooter_srlDrawableArrow)) {
      mArrowView.setImageDrawable(ta.getDrawable(styleable.ClassicsFooter_srlDrawableArrow));
    } else if (mArrowView.getDrawable() == null) {
      mArrowDrawable = new ArrowDrawable();
      ((ArrowDrawable) mArrowDrawable).setColor(0xff666666);
      mArrowView.setImageDrawable(mArrowDrawable);
    }
    if (ta.hasValue(styleable.ClassicsFooter_srlDrawableProgress)) {
      mProgressView.setImageDrawable(ta.getDrawable(styleable.ClassicsFooter_srlDrawableProgress));
    } else if (mProgressView.getDrawable() == null) {
      mProgressDrawable = new ProgressDrawable();
      ((ProgressDrawable) mProgressDrawable).setColor(0xff666666);
      mProgressView.setImageDrawable(mProgressDrawable);
    }
    if (ta.hasValue(styleable.ClassicsFooter_srlTextSizeTitle)) {
      mTitleText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
          ta.getDimensionPixelSize(styleable.ClassicsFooter_srlTextSizeTitle, SmartUtil.dp2px(16.0F)));
    }
    if (ta.hasValue(styleable.ClassicsFooter_srlPrimaryColor)) {
      setPrimaryColor(ta.getColor(styleable.ClassicsFooter_srlPrimaryColor, 0));
    }
    if (ta.hasValue(styleable.ClassicsFooter_srlAccentColor)) {
      setAccentColor(ta.getColor(styleable.ClassicsFooter_srlAccentColor, 0));
    }

    // Each text comes from its attribute when present, otherwise from the footer's string
    // resource.
    pullingText = ta.hasValue(styleable.ClassicsFooter_srlTextPulling) ?
        ta.getString(styleable.ClassicsFooter_srlTextPulling) :
        context.getString(R.string.srl_footer_pulling);
    releaseText = ta.hasValue(styleable.ClassicsFooter_srlTextRelease) ?
        ta.getString(styleable.ClassicsFooter_srlTextRelease) :
        context.getString(R.string.srl_footer_release);
    loadingText = ta.hasValue(styleable.ClassicsFooter_srlTextLoading) ?
        ta.getString(styleable.ClassicsFooter_srlTextLoading) :
        context.getString(R.string.srl_footer_loading);
    refreshingText = ta.hasValue(styleable.ClassicsFooter_srlTextRefreshing) ?
        ta.getString(styleable.ClassicsFooter_srlTextRefreshing) :
        context.getString(R.string.srl_footer_refreshing);
    finishText = ta.hasValue(styleable.ClassicsFooter_srlTextFinish) ?
        ta.getString(styleable.ClassicsFooter_srlTextFinish) :
        context.getString(R.string.srl_footer_finish);
    failedText = ta.hasValue(styleable.ClassicsFooter_srlTextFailed) ?
        ta.getString(styleable.ClassicsFooter_srlTextFailed) :
        context.getString(R.string.srl_footer_failed);
    nothingText = ta.hasValue(styleable.ClassicsFooter_srlTextNothing) ?
        ta.getString(styleable.ClassicsFooter_srlTextNothing) :
        context.getString(R.string.srl_footer_nothing);
    ta.recycle();

    // A null interpolator makes the arrow's rotation animations run at linear speed.
    mProgressView.animate().setInterpolator(null);

    // In the layout editor the footer is previewed in its loading look, with the progress view
    // shown and the arrow hidden. At run time it starts in the pulling look with the progress view
    // hidden.
    mTitleText.setText(isInEditMode() ? loadingText : pullingText);

    if (isInEditMode()) {
      mArrowView.setVisibility(GONE);
    } else {
      mProgressView.setVisibility(GONE);
    }
  }

  @Override
  public boolean setNoMoreData(boolean noMoreData) {
    // Only a change of value touches the views; the method returns true in every case.
    if (this.noMoreData != noMoreData) {
      this.noMoreData = noMoreData;
      View arrowView = this.mArrowView;
      if (noMoreData) {
        mTitleText.setText(nothingText);
        arrowView.setVisibility(GONE);
      } else {
        mTitleText.setText(pullingText);
        arrowView.setVisibility(VISIBLE);
      }
    }
    return true;
  }

  @Override
  public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
    View arrowView = this.mArrowView;
    // While no more data is flagged, state changes leave the nothing text in place.
    if (noMoreData) {
      return;
    }
    switch (newState) {
      case None:
        arrowView.setVisibility(VISIBLE);
        mTitleText.setText(pullingText);
        // The arrow rests at 180 while idle or pulling and turns to 0 when releasing would load,
        // animating between the two.
        arrowView.animate().rotation(180);
        break;
      case PullUpToLoad:
        mTitleText.setText(pullingText);
        arrowView.animate().rotation(180);
        break;
      case ReleaseToLoad:
        mTitleText.setText(releaseText);
        arrowView.animate().rotation(0);
        break;
      // Once loading starts the arrow is hidden; the progress view is not changed here.
      case LoadReleased:
      case Loading:
        arrowView.setVisibility(GONE);
        mTitleText.setText(loadingText);
        break;
      case Refreshing:
        mTitleText.setText(refreshingText);
        arrowView.setVisibility(GONE);
        break;
    }
  }

  @Override
  @Deprecated
  public void setPrimaryColors(@ColorInt int... colors) {
    // Only the FixedBehind style passes colors to the base class; any other style ignores them.
    if (mSpinnerStyle == SpinnerStyle.FixedBehind) {
      super.setPrimaryColors(colors);
    }
  }

  @Override
  public void onInitialized(@NonNull RefreshKernel refreshKernel, int height, int maxDragHeight) {
    // Base initialization is skipped while noMoreData is set.
    if (!noMoreData) {
      super.onInitialized(refreshKernel, height, maxDragHeight);
    }
  }

  @Override
  public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
    if (!noMoreData) {
      // The title shows the finish or failed text before the base class runs its finish handling
      // and supplies the return value. With noMoreData set, nothing changes and 0 is returned.
      mTitleText.setText(success ? finishText : failedText);
      return super.onFinish(refreshLayout, success);
    }
    return 0;
  }

}
