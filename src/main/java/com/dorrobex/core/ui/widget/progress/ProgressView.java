/*
 * Wraps a horizontal ProgressBar so that progress can be set as a percent of max, tinted, and
 * animated. Every setProgress passes the active check. When active, the bar first jumps to a start
 * value and then animates to the target; otherwise it jumps straight there. state is only stored
 * here.
 */
package com.dorrobex.core.ui.widget.progress;

import android.content.Context;
import android.content.res.ColorStateList;
import android.widget.ProgressBar;

/**
 * Horizontal bar that ProgressAttributeSetter sets. While active, each new progress animates.
 */
public class ProgressView extends ProgressBar {

  private String state;
  private boolean active;
  // "backwards", the default, animates from 0; "forwards" from where the bar stands.
  private String activeMode;

  public ProgressView(Context context) {
    super(context, null, android.R.attr.progressBarStyleHorizontal);
  }

  public void setPercent(int percent) {
    // Example: with max 200, percent 40 gives 200*40/100 = 80; multiplying first avoids losing the
    // fraction in integer division.
    setProgress(getMax() * percent / 100);
  }

  @Override
  public synchronized void setProgress(int progress) {
    if (active) {
      animateFrom("forwards".equals(activeMode) ? getProgress() : 0, progress);
    } else {
      super.setProgress(progress);
    }
  }

  private void animateFrom(int start, int progress) {
    // The jump without animation sets where the animation begins.
    super.setProgress(start);
    super.setProgress(progress, true);
  }

  public void setBarColor(int color) {
    setProgressBackgroundTintList(ColorStateList.valueOf(color));
  }

  public void setActiveColor(int color) {
    setProgressTintList(ColorStateList.valueOf(color));
  }

  public String getState() {
    return state;
  }

  public void setState(String state) {
    this.state = state;
  }

  public void setActive(boolean active) {
    this.active = active;
    if (active) {
      // Turning active on replays the current progress from 0.
      animateFrom(0, getProgress());
    }
  }

  public void setActiveMode(String activeMode) {
    this.activeMode = activeMode;
  }
}
