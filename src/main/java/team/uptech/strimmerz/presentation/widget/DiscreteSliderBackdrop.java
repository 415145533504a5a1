/*
 * Draws the track, tick marks and selector for a DiscreteSeekBar, coloring the filled part by
 * blending between per-tick colors. setTickMarkCountWithColors must run first; it sets the tick
 * count, the colors and a progress range matching the seek bar's 100 units per gap.
 * seekProgressListener is then registered on the seek bar and, for each progress value, works out
 * the segment and the blended color and asks for a redraw. onDraw reads only that state: the
 * progress fraction, the segment index and the mixed color.
 */
package team.uptech.strimmerz.presentation.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import team.uptech.strimmerz.R;
import team.uptech.strimmerz.utils.ColorMixer;

public class DiscreteSliderBackdrop extends FrameLayout {

  private Paint progressPaint, fillPaint;
  private int tickMarkCount = 0;
  private final float tickMarkRadius, selectorRadius, tickMarkCenterRadius, progressStrokeWidth;
  private final int progressColor;
  private int discreteSliderBackdropLeftMargin, discreteSliderBackdropRightMargin;
  /**
   * currentFillColorPosition is the index of the segment the selector is in; currentMixedColor is
   * the blend used for the filled track, the passed ticks and the selector.
   */
  private int maxProgress, currentFillColorPosition, currentMixedColor;
  /**
   * Progress as a fraction of maxProgress, from 0 to 1 while progress stays within maxProgress.
   */
  private float seekProgress;
  private int[] discreteColorsArray = null;

  public DiscreteSliderBackdrop(Context context) {
    super(context);
    fillPaint = new Paint();
    progressPaint = new Paint();
    tickMarkCount = 0;
    tickMarkRadius = dp2px(getContext(), 6);
    selectorRadius = dp2px(getContext(), 12);
    tickMarkCenterRadius = dp2px(getContext(), 3);
    progressStrokeWidth = dp2px(getContext(), 6);
    progressColor = ContextCompat
        .getColor(getContext(), R.color.shoutout_price_selector_progress_color);
    discreteSliderBackdropLeftMargin = dp2px(getContext(), 32);
    discreteSliderBackdropRightMargin = dp2px(getContext(), 32);
    currentFillColorPosition = 0;
    currentMixedColor = 0;
    init();
  }

  public DiscreteSliderBackdrop(Context context, AttributeSet attrs) {
    super(context, attrs);
    fillPaint = new Paint();
    progressPaint = new Paint();
    tickMarkCount = 0;
    tickMarkRadius = dp2px(getContext(), 6);
    selectorRadius = dp2px(getContext(), 12);
    tickMarkCenterRadius = dp2px(getContext(), 3);
    progressStrokeWidth = dp2px(getContext(), 6);
    progressColor = ContextCompat
        .getColor(getContext(), R.color.shoutout_price_selector_progress_color);
    discreteSliderBackdropLeftMargin = dp2px(getContext(), 32);
    discreteSliderBackdropRightMargin = dp2px(getContext(), 32);
    currentFillColorPosition = 0;
    currentMixedColor = 0;
    init();
  }

  public DiscreteSliderBackdrop(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    fillPaint = new Paint();
    progressPaint = new Paint();
    tickMarkCount = 0;
    tickMarkRadius = dp2px(getContext(), 6);
    selectorRadius = dp2px(getContext(), 12);
    tickMarkCenterRadius = dp2px(getContext(), 3);
    progressStrokeWidth = dp2px(getContext(), 6);
    progressColor = ContextCompat
        .getColor(getContext(), R.color.shoutout_price_selector_progress_color);
    discreteSliderBackdropLeftMargin = dp2px(getContext(), 32);
    discreteSliderBackdropRightMargin = dp2px(getContext(), 32);
    currentFillColorPosition = 0;
    currentMixedColor = 0;
    init();
  }

  /**
   * Reads the color array and divides by maxProgress, so setTickMarkCountWithColors must have run.
   * Example with 5 ticks (maxProgress 400) and progress 250: the fraction is 0.625 and ceil(0.625
   * * 4) - 1 = 2, so colors 2 and 3 are blended.
   */
  public DiscreteSeekBar.OnSeekBarProgressChangeListener seekProgressListener = i -> {
    seekProgress = (float) i / (float) maxProgress;
    // Progress that lands exactly on a tick belongs to the segment before it, so at 400 the index
    // is 3 and index + 1 stays within the array.
    currentFillColorPosition =
        seekProgress == 0 ? 0 : (int) Math.ceil(seekProgress * (tickMarkCount - 1)) - 1;

    int startColor = discreteColorsArray[currentFillColorPosition];
    int endColor = discreteColorsArray[currentFillColorPosition + 1];
    // For 250 the blend factor is (250 - 2 * 100) / 100 = 0.5; on a tick such as 300 it is 1,
    // which gives the end color.
    float startPosition = (float) currentFillColorPosition;

    // Blend between the two neighbouring tick colors by the progress inside the segment
    currentMixedColor = ColorMixer.INSTANCE
        .getMixedColor(startColor, endColor, (seekProgress * maxProgress -
            startPosition * maxProgress / (tickMarkCount - 1)) / ((float) maxProgress
            / (tickMarkCount - 1)));


    setUpProgressPaintColor(currentMixedColor);
    invalidate();
  };

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    int width = getWidth();
    int height = getHeight();

    // Integer gap between tick centers, which needs at least two ticks; because of the truncation,
    // a 301 px track with 5 ticks places ticks 75 px apart, the last at 300.
    int step = (width - (discreteSliderBackdropLeftMargin + discreteSliderBackdropRightMargin)) /
        (tickMarkCount - 1);

    int progressWidth =
        width - (discreteSliderBackdropLeftMargin + discreteSliderBackdropRightMargin);

    // Filled track from the left margin to the selector, in the blended color.
    setUpProgressPaintColor(currentMixedColor);
    canvas.drawLine(discreteSliderBackdropLeftMargin, height / 2,
        seekProgress * progressWidth + discreteSliderBackdropLeftMargin, height / 2,
        progressPaint);

    // Unfilled track in the fixed progress color, starting one tick radius to the right of the
    // selector.
    setUpProgressPaintColor(progressColor);
    canvas.drawLine(seekProgress * progressWidth + discreteSliderBackdropLeftMargin
            + tickMarkRadius, height / 2,
        progressWidth + discreteSliderBackdropLeftMargin, height / 2, progressPaint);

    for (int i = 0; i < tickMarkCount; i++) {
      // Ticks up to the segment index are drawn as solid dots in the blended color; later ticks
      // show their own color with a white center. For example, index 2 fills ticks 0 to 2.
      if (i <= currentFillColorPosition) {
        setUpFillPaintForColor(currentMixedColor);
        canvas.drawCircle(discreteSliderBackdropLeftMargin + i * step, height / 2, tickMarkRadius,
            fillPaint);
      } else {
        setUpFillPaintForColor(discreteColorsArray[i]);
        canvas.drawCircle(discreteSliderBackdropLeftMargin + i * step, height / 2, tickMarkRadius,
            fillPaint);
        setUpFillPaintForColor(Color.WHITE);
        canvas.drawCircle(discreteSliderBackdropLeftMargin + i * step, height / 2,
            tickMarkCenterRadius, fillPaint);
      }
    }
    // The selector is drawn last, so it covers the track and the ticks beneath it.
    setUpFillPaintForColor(currentMixedColor);
    canvas.drawCircle(discreteSliderBackdropLeftMargin + (progressWidth * seekProgress), height / 2,
        selectorRadius, fillPaint);
  }

  private void init() {

    // A FrameLayout skips onDraw unless drawing is turned on, and the track, ticks and selector
    // are drawn there.
    setWillNotDraw(false);
    progressPaint.setStyle(Style.FILL);
    progressPaint.setAntiAlias(true);
    progressPaint.setStrokeWidth(progressStrokeWidth);
  }

  private void setUpProgressPaintColor(int color) {
    progressPaint.setColor(color);
  }

  private void setUpFillPaintForColor(int color) {
    fillPaint.setColor(color);
    fillPaint.setStyle(Style.FILL);
    fillPaint.setAntiAlias(true);
  }

  /**
   * Throws unless there is exactly one color per tick.
   */
  public void setTickMarkCountWithColors(int tickMarkCount, int[] discreteColors) {
    if (discreteColors.length != tickMarkCount) {
      throw new IllegalArgumentException("Wrong amount of colors for tickMark");
    }
    this.tickMarkCount = tickMarkCount;
    this.discreteColorsArray = discreteColors;

    // Seeds the blend color with the first tick color only while it is still 0, so a later call
    // keeps the current color.
    if (currentMixedColor == 0) {
      currentMixedColor = discreteColorsArray[0];
    }

    // From two ticks up, this matches the range DiscreteSeekBar.setTickMarkCount gives, e.g. 400
    // for 5 ticks.
    maxProgress = (tickMarkCount - 1) * 100;
  }

  /**
   * Multiplies by the display density and adds 0.5 so the cast rounds to the nearest pixel, e.g. 6
   * dp at density 2.75 gives 16.5 + 0.5 = 17 px.
   */
  public static int dp2px(Context context, int dp) {
    WindowManager wm = (WindowManager) context
        .getSystemService(Context.WINDOW_SERVICE);
    Display d = wm.getDefaultDisplay();
    DisplayMetrics metrics = new DisplayMetrics();
    d.getMetrics(metrics);
    return (int) (dp * metrics.density + 0.5f);
  }
}
