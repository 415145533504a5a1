/*
 * A seek bar that snaps to evenly spaced steps when the user lets go. setTickMarkCount gives 100
 * progress units to each gap between tick marks. On release, the thumb is animated to a step, and
 * listeners hear raw progress changes and, once the animation ends, the chosen step index.
 * setTickMarkCount must run before any release, because the snap divides by the step size, which
 * starts at 0.
 */
package team.uptech.strimmerz.presentation.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;

public class DiscreteSeekBar extends AppCompatSeekBar {

  private OnSeekBarProgressChangeListener onSeekBarProgressChangeListener;
  private DiscreteSeekbarProgressChangeListener discreteSeekbarProgressChangeListener;
  /**
   * Progress units per step: 0 until setTickMarkCount runs, and 100 after it.
   */
  private float stepSize = 0f;

  /**
   * Name that ObjectAnimator uses to find the seek bar's setProgress setter.
   */
  private static String PROGRESS_PROPERTY = "progress";


  public DiscreteSeekBar(Context context) {
    super(context);
    init();
  }

  public DiscreteSeekBar(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public DiscreteSeekBar(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init();
  }

  private void init() {
    // Installs the single change listener; a later setOnSeekBarChangeListener call from outside
    // would replace it and stop both the forwarding and the snapping.
    setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
      @Override
      public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (onSeekBarProgressChangeListener != null) {
          onSeekBarProgressChangeListener.onProgressChanged(progress);
        }
      }

      @Override
      public void onStartTrackingTouch(SeekBar seekBar) {

      }

      @Override
      public void onStopTrackingTouch(SeekBar seekBar) {
        // With stepSize 100: 40 goes up to 100, 250 rounds up to 300 because its remainder of 50
        // reaches half a step, and 240 rounds down to 200.
        int selectedProgress = seekBar.getProgress();

        int newProgress = 0;

        // Snap to the nearest step, never below the first one
        if (selectedProgress < stepSize) {
          newProgress = (int) (((selectedProgress / (int) stepSize) + 1) * stepSize);
        } else if (selectedProgress % stepSize >= stepSize / 2f) {
          newProgress = (int) (((selectedProgress / (int) stepSize) + 1) * stepSize);
        } else {
          newProgress = (int) ((selectedProgress / (int) stepSize) * stepSize);
        }

        // Animates from the released value to the snapped one over the platform's medium animation
        // time, slowing down near the end.
        ObjectAnimator anim = ObjectAnimator
            .ofInt(seekBar, PROGRESS_PROPERTY, selectedProgress, newProgress);
        anim.setDuration(getResources().getInteger(android.R.integer.config_mediumAnimTime));
        anim.setInterpolator(new DecelerateInterpolator());
        anim.addListener(new AnimatorListenerAdapter() {
          @Override
          public void onAnimationEnd(Animator animator) {
            if (discreteSeekbarProgressChangeListener != null) {
              // Step index taken from the final progress, e.g. 300 / 100 gives 3.
              discreteSeekbarProgressChangeListener
                  .onSelectedPositionChanged((int) ((float) seekBar.getProgress() / (float) stepSize));
            }
          }
        });
        anim.start();

        // Runs right after start(), so it reports the progress at that moment, not the end value
        // of the snap animation.
        if (onSeekBarProgressChangeListener != null) {
          onSeekBarProgressChangeListener.onProgressChanged(seekBar.getProgress());
        }
      }
    });
  }

  public void setTickMarkCount(int tickCount) {
    int normalizedCount = 0;
    if (tickCount < 2) {
      normalizedCount = 2;
    } else {
      normalizedCount = tickCount;
    }
    normalizedCount -= 1;
    // E.g. 5 ticks give max 400 and stepSize 100; counts below 2 are treated as 2, giving max 100.
    setMax(normalizedCount * 100);
    stepSize = ((float) (getMax()) / (float) (normalizedCount));
  }

  /**
   * Converts a step index to progress without animation or snapping, e.g. 2 becomes 200.
   */
  public void setProgressToPosition(int i) {
    setProgress(i * (int) stepSize);
  }

  public void setOnSeekBarProgressChangeListener(
      OnSeekBarProgressChangeListener onSeekBarProgressChangeListener) {
    this.onSeekBarProgressChangeListener = onSeekBarProgressChangeListener;
  }

  public interface OnSeekBarProgressChangeListener {

    void onProgressChanged(int progress);
  }

  public void setDiscreteSeekbarProgressChangeListener(
      DiscreteSeekbarProgressChangeListener discreteSeekbarProgressChangeListener) {
    this.discreteSeekbarProgressChangeListener = discreteSeekbarProgressChangeListener;
  }

  public interface DiscreteSeekbarProgressChangeListener {

    void onSelectedPositionChanged(int position);
  }


  /**
   * Same conversion as setProgressToPosition.
   */
  public void setPosition(int i) {
    setProgress(i * (int) stepSize);
  }
}
