/*
 * Robolectric tests that apply attribute maps to one ProgressView through ProgressAttributeSetter.
 * They read back the progress, the max, both tints and the level of the progress layer. Each set
 * call builds a new setter and map, so only the attributes passed in that call change, and the
 * view keeps the rest.
 */
package com.dorrobex.core.ui.widget.progress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.LayerDrawable;
import android.os.Looper;
import android.util.TypedValue;

import com.dorrobex.core.AttributeMap;
import com.dorrobex.core.ComponentContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ProgressAttributeSetterTest {

  private final Context context = RuntimeEnvironment.getApplication();
  private final ProgressView view = new ProgressView(context);

  /**
   * Takes name and value pairs in turn; values stay raw, so both text and typed forms are
   * exercised.
   */
  private void set(Object... pairs) {
    AttributeMap attrs = new AttributeMap();
    for (int i = 0; i < pairs.length; i += 2) {
      attrs.put((String) pairs[i], pairs[i + 1]);
    }
    new ProgressAttributeSetter(new ComponentContext(context)).set(view, attrs);
  }

  private int tint() {
    return view.getProgressTintList().getDefaultColor();
  }

  /**
   * The theme's colorAccent, which the tests expect when no tint applies.
   */
  private int accent() {
    TypedValue value = new TypedValue();
    context.getTheme().resolveAttribute(android.R.attr.colorAccent, value, true);
    return value.data;
  }

  /**
   * Drawable levels run from 0 to 10000 over the bar's range, so with max 100 a progress of 40
   * reads 4000.
   */
  private int level() {
    return ((LayerDrawable) view.getProgressDrawable())
        .findDrawableByLayerId(android.R.id.progress).getLevel();
  }

  @Test
  public void valueMaxAndPercentSetTheProgress() {
    set("max", "200", "value", 50);
    // max arrives as text and value as a number, and both forms are read.
    assertEquals(200, view.getMax());
    assertEquals(50, view.getProgress());
    set("percent", "40", "size", 9, "value", "many");
    // 40 percent of max 200 gives 80; size and the unreadable value "many" do not change the
    // outcome.
    assertEquals(80, view.getProgress());
    assertEquals(200, view.getMax());
  }

  @Test
  public void colorsAreParsedAndUnreadableOnesLeftAlone() {
    set("activeColor", "#ff0000", "backgroundColor", "green", "progressBarColor", "#0000ff");
    // Both backgroundColor and progressBarColor are given, and the background tint ends up green.
    assertEquals(Color.RED, tint());
    assertEquals(Color.GREEN, view.getProgressBackgroundTintList().getDefaultColor());
    set("progressValueColor", "#80123456", "progressBarColor", "bad");
    // progressValueColor sets the tint with its alpha; the bad progressBarColor leaves the green
    // background.
    assertEquals(0x80123456, tint());
    assertEquals(Color.GREEN, view.getProgressBackgroundTintList().getDefaultColor());
    set("activeColor", "bad", "progressValueColor", "#0000ff");
    // The bad activeColor is skipped, and the tint stays 0x80123456 even though progressValueColor
    // is blue in the same call.
    assertEquals(0x80123456, tint());
    set("tintColor", "#00ffff");
    assertEquals(Color.CYAN, tint());
    set("tintColor", "bad");
    // An unreadable tintColor falls back to the theme accent instead of keeping cyan.
    assertEquals(accent(), tint());
  }

  @Test
  public void stateSetsTheTint() {
    set("state", "error");
    // Each state maps to a tint colour.
    assertEquals(Color.RED, tint());
    set("state", "paused");
    assertEquals(0xffb2b2b2, tint());
    set("state", "busy");
    // An unknown state such as "busy" is stored but keeps the tint that "paused" set.
    assertEquals("busy", view.getState());
    assertEquals(0xffb2b2b2, tint());
    set("state", "normal");
    // "normal" returns the tint to the theme accent.
    assertEquals(accent(), tint());
  }

  @Test
  public void activeBarAnimatesFromZeroOrFromWhereItStands() {
    set("value", 40);
    // 40 of 100 gives level 4000.
    assertEquals(4000, level());
    set("active", "true");
    // Turning active on restarts from 0 at once; one second of looper time later the level is back
    // at 4000.
    assertEquals(0, level());
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    assertEquals(4000, level());

    set("active-mode", "forwards", "value", 80);
    // "forwards" starts from the current 40, so the level stays at 4000 until the animation runs.
    assertEquals(4000, level());
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    assertEquals(8000, level());

    set("active-mode", "backwards", "percent", 50);
    // "backwards" starts again from 0; 50 percent of max 100 ends at 5000.
    assertEquals(0, level());
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    assertEquals(5000, level());

    set("active", false, "value", 30);
    // An inactive bar jumps straight to the new value.
    assertEquals(3000, level());
  }
}
