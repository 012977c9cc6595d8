package app.ui.font;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;

/**
 * Wraps a caller's callback so an asynchronously loaded font reaches the paint before the caller
 * is told.
 */
public class TextAppearanceCallback extends android.support.v4.media.a_2 {
  public final TextAppearance appearance;
  public final Context context;
  public final TextPaint paint;
  public final android.support.v4.media.a_2 callback;

  public TextAppearanceCallback(
      TextAppearance appearance,
      Context context,
      TextPaint paint,
      android.support.v4.media.a_2 callback) {
    super();
    this.appearance = appearance;
    this.context = context;
    this.paint = paint;
    this.callback = callback;
  }

  @Override
  public void r(int reason) {
    // Failures leave the paint alone, so it keeps the fallback typeface set earlier.
    callback.r(reason); // simply pass the result to the callback
  }

  @Override
  public void w(Typeface font, boolean fontResolvedSynchronously) {
    // Apply to the paint first, then forward to the callback
    appearance.applyTypefaceToPaint(context, paint, font);
    callback.w(font, fontResolvedSynchronously);
  }
}
