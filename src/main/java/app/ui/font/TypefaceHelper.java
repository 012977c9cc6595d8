package app.ui.font;

import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Build;

import androidx.core.math.MathUtils;

public class TypefaceHelper {

  /**
   * Creates and returns a copy of the given {@link Typeface}, adjusting the weight by the
   * {@link Configuration}'s {@code fontWeightAdjustment}.
   *
   * <p>Note: this is a no-op on API levels before 31.
   *
   * @param configuration {@link Configuration} which might have a system-wide font weight
   * 												adjustment.
   * @param typeface {@link Typeface} to adjust.
   * @return A copy of {@code typeface} with adjusted weight or {@code null} if no adjustment was
   * done.
   */
  public static Typeface createAdjustedTypeface(
      Configuration configuration, Typeface typeface) {
    Typeface adjustedTypeface = null;
    if (Build.VERSION.SDK_INT >= 31) {
      // fontWeightAdjustment is only available from API 31.
      int fontWeightAdjustment = configuration.fontWeightAdjustment;
      // 0 means no adjustment and Integer.MAX_VALUE means undefined, so both leave the result
      // null.
      if (fontWeightAdjustment != 0
              && fontWeightAdjustment != Integer.MAX_VALUE) {
        // Weight for Typeface.create is capped to minimum of 1 and max of 1000 (inclusive).
        int cappedWeight =
                MathUtils.clamp(typeface.getWeight() + configuration.fontWeightAdjustment, 1, 1000);

        // Italic is kept from the source typeface.
        adjustedTypeface =
                Typeface.create(typeface, cappedWeight, typeface.isItalic());
      }
    }
    return adjustedTypeface;
  }
}
