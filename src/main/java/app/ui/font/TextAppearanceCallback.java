/*
 * Carries the result of an async font load back to one paint. When TextAppearance's loader reports
 * a font, the font is applied to the stored paint with the appearance's style, size and spacing,
 * and the result is then forwarded to the wrapped callback. Failures are forwarded unchanged.
 */
package app.ui.font;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;

import com.google.android.material.resources.TextAppearanceFontCallback;

public class TextAppearanceCallback extends TextAppearanceFontCallback {
  public final TextAppearance appearance;
  public final Context context;
  public final TextPaint paint;
  public final TextAppearanceFontCallback callback;

  public TextAppearanceCallback(
      TextAppearance appearance,
      Context context,
      TextPaint paint,
      TextAppearanceFontCallback callback) {
    super();
    this.appearance = appearance;
    this.context = context;
    this.paint = paint;
    this.callback = callback;
  }

  @Override
  public void onFontRetrievalFailed(int reason) {
    callback.onFontRetrievalFailed(reason); // simply pass the result to the callback
  }

  @Override
  public void onFontRetrieved(Typeface font, boolean fontResolvedSynchronously) {
    // Apply to the paint first, then forward to the callback
    appearance.applyTypefaceToPaint(context, paint, font);
    callback.onFontRetrieved(font, fontResolvedSynchronously);
  }
}
