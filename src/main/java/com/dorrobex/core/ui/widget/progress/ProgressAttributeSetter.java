/*
 * Applies a map of named attributes to a ProgressView. applyAttributes walks every attribute name,
 * and applyAttribute sends each known name to a helper that reads the value, skips it when absent
 * or empty, and sets the matching view property. Unknown names are ignored. Colors are parsed from
 * strings and a parse failure is dropped, except for tintColor, which falls back to the default
 * tint. All tinting goes through applyTint, which uses the view's tint list on API 21 and later
 * and a color filter on the current drawable before that.
 */
package com.dorrobex.core.ui.widget.progress;

import android.annotation.TargetApi;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

import com.dorrobex.core.AttributeMap;
import com.dorrobex.core.ComponentContext;
import com.dorrobex.core.res.ThemeUtils;
import com.dorrobex.core.util.ColorFormatException;
import com.dorrobex.core.util.ColorParser;
import com.dorrobex.core.util.StringUtils;
import com.dorrobex.core.ui.AttributeSetter;

import java.util.Set;

public class ProgressAttributeSetter extends AttributeSetter {

  public ProgressAttributeSetter(ComponentContext component) {
    super(component);
  }

  protected void applyValue (ProgressView view, AttributeMap attrs) {
    Integer v = attrs.getIntegerOrNull("value");
    if (v != null) {
      view.setProgress(v);
    }
  }

  protected void applyPercent (ProgressView view, AttributeMap attrs) {
    Integer percent = attrs.getIntegerOrNull("percent");
    if (percent != null) {
      view.setPercent(percent);
    }
  }

  private Drawable currentDrawable(ProgressView view) {
    return view.isIndeterminate() ? view.getIndeterminateDrawable() : view.getProgressDrawable();
  }

  /**
   * A state of normal restores the default tint, and paused and error use fixed colors. Any other
   * name leaves the tint unchanged.
   */
  private void applyState(ProgressView view, String state) {
    switch (state) {
      case "normal":
        applyTint(view, null);
        break;
      case "paused":
        applyTint(view, 0xffb2b2b2);
        break;
      case "error":
        applyTint(view, Color.RED);
        break;
    }
  }

  /**
   * A null tint means the default, the theme's colorAccent as resolved through ThemeUtils.
   */
  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  private void applyTintApi21 (ProgressView view, Integer tint) {
    if (tint != null) {
      view.setProgressTintList(ColorStateList.valueOf(tint));
    } else {
      view.setProgressTintList(ColorStateList.valueOf(
        getContext().getResources().getColor(
            ThemeUtils.resolveResourceId(getContext(), android.R.attr.colorAccent))));
    }
  }

  /**
   * Only the drawable showing at call time is tinted or cleared; that is the indeterminate one
   * when the view is indeterminate.
   */
  private void applyTintLegacy (ProgressView view, Integer tint) {
    if (tint != null) {
      ThemeUtils.applyColorFilter(currentDrawable(view), tint);
    } else {
      currentDrawable(view).clearColorFilter();
    }
  }

  void applyTint(ProgressView view, Integer tint) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      applyTintApi21(view, tint);
    } else {
      applyTintLegacy(view, tint);
    }
  }

  private void applyMax(ProgressView view, AttributeMap attrs) {
    Integer max = attrs.getIntegerOrNull("max");
    if (max != null) {
      view.setMax(max);
    }
  }

  /**
   * The state is stored on the view and also turned into a tint. A tintColor in the same map may
   * then replace that tint, depending on the order attributeNames yields the names.
   */
  private void applyStateAttr(ProgressView view, AttributeMap attrs) {
    String s = attrs.optString("state");
    if (s != null) {
      view.setState(s);
      applyState(view, s);
    }
  }

  private void applyActive(ProgressView view, AttributeMap attrs) {
    Boolean active = attrs.getBooleanOrNull("active");
    if (active != null) {
      view.setActive(active);
    }
  }

  private void applyActiveMode(ProgressView view, AttributeMap attrs) {
    String s = attrs.optString("active-mode");
    if (s != null) {
      view.setActiveMode(s);
    }
  }

  /**
   * backgroundColor wins whenever its key is present, even with an empty value. So
   * {backgroundColor: "", progressBarColor: a valid color} sets nothing, and either name reaching
   * this method gives the same result.
   */
  private void applyBackgroundColor(ProgressView view, AttributeMap attrs) {
    String s;

    if (attrs.containsKey("backgroundColor")) {
      s = attrs.optString("backgroundColor");
    } else {
      s = attrs.optString("progressBarColor");
    }

    if (!StringUtils.isEmpty(s)) {
      try {
        view.setBarColor(ColorParser.parseColor(s));
      } catch (ColorFormatException e) {
        // ignore
      }
    }
  }

  /**
   * activeColor wins over progressValueColor in the same way, including when its value is empty.
   */
  private void applyActiveColor(ProgressView view, AttributeMap attrs) {
    String s = attrs.optString(attrs.containsKey("activeColor") ? "activeColor" : "progressValueColor");
    if (!StringUtils.isEmpty(s)) {
      try {
        view.setActiveColor(ColorParser.parseColor(s));
      } catch (ColorFormatException e) {
        // ignore
      }
    }
  }

  /**
   * An unparsable tintColor resets to the default tint rather than keeping the previous one; an
   * empty value changes nothing.
   */
  private void applyTintColor(ProgressView view, AttributeMap attrs) {
    String s = attrs.optString("tintColor");
    if (!StringUtils.isEmpty(s)) {
      try {
        applyTint(view, ColorParser.parseColor(s));
      } catch (ColorFormatException e) {
        applyTint(view, null);
      }
    }
  }

  protected void applyAttribute(String name, AttributeMap attrs, ProgressView view) {
    switch (name) {
      case "progressValueColor":
      case "activeColor":
        applyActiveColor(view, attrs);
        break;
      case "progressBarColor":
      case "backgroundColor":
        applyBackgroundColor(view, attrs);
        break;
      case "tintColor":
        applyTintColor(view, attrs);
        break;
      case "percent":
        applyPercent(view, attrs);
        break;
      case "value":
        applyValue(view, attrs);
        break;
      case "max":
        applyMax(view, attrs);
        break;
      case "state":
        applyStateAttr(view, attrs);
        break;
      case "active":
        applyActive(view, attrs);
        break;
      case "active-mode":
        applyActiveMode(view, attrs);
        break;
    }

  }

  public void applyAttributes(ProgressView view, AttributeMap attrs) {
    Set<String> attrNames = attrs.attributeNames();
    for (String name : attrNames) {
      applyAttribute(name, attrs, view);
    }
  }

  /**
   * Any view that is not a ProgressView fails the cast.
   */
  @Override
  public void set(View view, AttributeMap attrs) {
    applyAttributes((ProgressView)view, attrs);
  }
}
