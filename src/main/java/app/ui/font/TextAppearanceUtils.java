package app.ui.font;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.TintTypedArray;

public class TextAppearanceUtils {

    /**
     * Same lookup as getColorStateList, but read through the wrapper's mWrapped array, with getColorStateList as the
     * fallback.
     */
    public static ColorStateList getWrappedColorStateList(Context context, TintTypedArray attributes, int index) {
        // A resource id is resolved through AppCompatResources first. The attribute's own value is used when
        // there is no id or the lookup gives null.
        if (attributes.mWrapped.hasValue(index)) {
            int resourceId = attributes.mWrapped.getResourceId(index, 0);
            if (resourceId != 0) {
                ColorStateList csl = AppCompatResources.getColorStateList(context, resourceId);
                if (csl != null) {
                    return csl;
                }
            }
        }
        return attributes.getColorStateList(index);
    }

  public static ColorStateList getColorStateList(Context context, TypedArray attributes, int index) {
    if (attributes.hasValue(index)) {
      int resourceId = attributes.getResourceId(index, 0);
      if (resourceId != 0) {
        ColorStateList csl = AppCompatResources.getColorStateList(context, resourceId);
        if (csl != null) {
          return csl;
        }
      }
    }
    return attributes.getColorStateList(index);
  }

  public static Drawable getDrawable(Context context, TypedArray attributes, int index) {
    if (attributes.hasValue(index)) {
      int resourceId = attributes.getResourceId(index, 0);
      if (resourceId != 0) {
        Drawable value = AppCompatResources.getDrawable(context, resourceId);
        if (value != null) {
          return value;
        }
      }
    }
    return attributes.getDrawable(index);
  }

  /**
   * Returns whether the configuration's font scale is at least 1.3.
   */
  public static boolean isLargeFontScale(Context context) {
    // The bound is inclusive: a scale of exactly 1.3 counts as large, 1.29 does not.
    return context.getResources().getConfiguration().fontScale >= 1.3f;
  }

  /**
   * Returns whether the configuration's font scale is at least 2.
   */
  public static boolean isExtraLargeFontScale(Context context) {
    return context.getResources().getConfiguration().fontScale >= 2;
  }
}
