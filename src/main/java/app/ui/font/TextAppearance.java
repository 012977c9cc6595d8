/*
 * Reads text styling from a style resource once, in the constructor, and applies it to TextPaint
 * objects: size, color, shadow, letter spacing and typeface. The typeface is the shared mutable
 * part. loadTypeface, ensureFallbackTypeface and the async font callback all write the typeface
 * field and the fontResolved flag, and once fontResolved is true, later loads return the cached
 * typeface. applyFontToPaint loads the font synchronously when it can be fetched at once;
 * otherwise it paints with a fallback now and repaints through TextAppearanceCallback when the
 * async load finishes.
 */
package app.ui.font;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.Log;
import android.util.TypedValue;

import androidx.core.content.res.ResourcesCompat;
import androidx.core.provider.FontsContractCompat;

import com.google.android.material.resources.TextAppearanceFontCallback;

/**
 * Represents the attributes that can be used with a {@code textAppearance} attribute.
 */
public class TextAppearance {
  private static final String TAG = "TextAppearance";
  public final String fontFamilyName;
  public final float shadowRadius;
  public final boolean hasLetterSpacing;
  public final int fontFamilyIndex;
  public final int textStyle;
  public final int fontResId;
  /**
   * The letter spacing to apply if available, 0 otherwise.
   */
  public final float letterSpacing;
  public final ColorStateList shadowColor;
  public final float shadowDx;
  public final float shadowDy;
  public float textSize;
  public ColorStateList textColor;
  /**
   * Becomes true once a typeface is settled, whether by a synchronous load, the async callback, a
   * failure or a zero fontResId; after that, loadTypeface returns typeface without loading again.
   */
  public boolean fontResolved = false;
  /**
   * Null until first resolved; ensureFallbackTypeface gives it a value before it is applied to a
   * paint.
   */
  public Typeface typeface;

  public TextAppearance(Context context, int id) {
    TypedArray attributes =
        context.obtainStyledAttributes(
            id, d.b_2.L);

    // Read as a dimension with default 0, so a style with no size yields a text size of 0.
    textSize=attributes.getDimension(0, 0);
    textColor=TextAppearanceUtils.getColorStateList(context, attributes, 3);
    TextAppearanceUtils.getColorStateList(context, attributes, 4);
    TextAppearanceUtils.getColorStateList(context, attributes, 5);

    textStyle = attributes.getInt(2, Typeface.NORMAL);

    // The default of 1 maps to SANS_SERIF in getTypefaceHint when the style names no family index.
    fontFamilyIndex = attributes.getInt(1, 1);
    // Attribute 12 takes precedence over 10, and the chosen index supplies both the font resource
    // id and the family-name string.
    int fontAttrIndex = attributes.hasValue(12)
        ? 12 : 10;
    this.fontResId = attributes.getResourceId(fontAttrIndex, 0);
    this.fontFamilyName = attributes.getString(fontAttrIndex);

        attributes.getBoolean(14, false);

        shadowColor =TextAppearanceUtils.getColorStateList(context, attributes, 6);
        shadowDx=attributes.getFloat(7, 0);
        shadowDy=attributes.getFloat(8, 0);
        shadowRadius=attributes.getFloat(9, 0);
        attributes.recycle();

        attributes = context.obtainStyledAttributes(id, d.b_2.A);
        // Letter spacing comes from a second lookup; hasLetterSpacing records whether it is
        // present, so applyTypefaceToPaint leaves the paint's spacing alone when the style sets
        // none.
        hasLetterSpacing = attributes.hasValue(0);
        letterSpacing =
                hasLetterSpacing ? attributes.getFloat(0, 0) : 0;

        attributes.recycle();
  }

  /**
   * Apply this text appearance's typeface to the given {@link TextPaint}, loading the font
   * asynchronously when it cannot be resolved right away. Until then a fallback typeface is set.
   */
  public void applyFontToPaint(
      Context context, TextPaint textPaint, TextAppearanceFontCallback callback) {
    // canLoadFont only probes; loadTypeface then does the real load, so a font that can be fetched
    // at once is applied without any callback.
    if (canLoadFont(context)) { // check if font retrieval is necessary
      applyTypefaceToPaint(context, textPaint, loadTypeface(context));
    } else {
        ensureFallbackTypeface();
        applyTypefaceToPaint(context, textPaint, typeface);
        applyFontAsync(context, new TextAppearanceCallback(this, context, textPaint, callback));
    }
  }

  public void applyFontAsync(Context context, TextAppearanceFontCallback callback) {
        if (canLoadFont(context)) {
            loadTypeface(context);
        } else {
            ensureFallbackTypeface();
        }

        // A zero fontResId means there is no font to fetch, so the fallback chosen above is final.
        if (fontResId == 0) {
            fontResolved = true;
        }

        // An already-resolved font is reported at once with true, and no loader is started.
        if (fontResolved) {
            callback.onFontRetrieved(typeface, true);
            return;
        }

        try {
            ResourcesCompat.FontCallback resourceCallback =
                    new ResourcesCompat.FontCallback() {
                        @Override
                        public void onFontRetrievalFailed(int reason) {
                            fontResolved = true;
                            callback.onFontRetrievalFailed(reason);
                        }

                        @Override
                        public void onFontRetrieved(Typeface typeface) {
                            // The loaded font is restyled with textStyle before it is cached and
                            // passed on.
                            TextAppearance.this.typeface = Typeface.create(typeface, textStyle);
                            fontResolved = true;
                            callback.onFontRetrieved(TextAppearance.this.typeface, false /* fontResolvedSynchronously */);
                        }
                    };

            if (context.isRestricted()) {
                // A restricted context is handed -4 through callbackFailAsync without any load attempt.
                resourceCallback.callbackFailAsync(FontsContractCompat.FontRequestCallback.FAIL_REASON_SECURITY_VIOLATION, null);
            } else {
                // Unlike the probe in canLoadFont, the last flag here is false, so this call may
                // fetch the font, and the outcome arrives through resourceCallback rather than a
                // return value.
                ResourcesCompat.loadFont(
                        context, fontResId, new TypedValue(), Typeface.NORMAL, resourceCallback, null, false, false);
            }
        } catch (Resources.NotFoundException e) {
            // Every failure path marks the font resolved, so a later loadTypeface returns the
            // fallback instead of retrying.
            fontResolved = true;
            callback.onFontRetrievalFailed(FontsContractCompat.FontRequestCallback.FAIL_REASON_FONT_NOT_FOUND);
        } catch (Exception e) {
            Log.d(TAG, "Error loading font " + fontFamilyName, e);
            fontResolved = true;
            callback.onFontRetrievalFailed(FontsContractCompat.FontRequestCallback.FAIL_REASON_FONT_LOAD_ERROR);
        }
    }

    /*
     * Returns whether the font resource resolves to a typeface without waiting for a callback.
     */
    public final boolean canLoadFont(Context context) {

        boolean canRetrieve = false;
        if (fontResId != 0) {
            if (context.isRestricted()) {
                // A restricted context cannot load the font, so the fallback is used
                canRetrieve = false;
            } else {
                // The final true makes this a cached-only lookup, so it is non-null only when the
                // font is available without waiting.
                canRetrieve = ResourcesCompat.loadFont(context, fontResId, new TypedValue(), Typeface.NORMAL, null, null, false, true) != null;
        }

        }
        return canRetrieve;
    }

  public void applyTypefaceToPaint(
          Context context, TextPaint textPaint, Typeface typeface) {
    // Set adjusted font if available.
    Typeface adjustedFont =
        TypefaceHelper.createAdjustedTypeface(context.getResources().getConfiguration(), typeface);
    if (adjustedFont != null) {
      typeface = adjustedFont;
    }
    textPaint.setTypeface(typeface);

    // Style bits the typeface lacks are faked on the paint. For textStyle BOLD_ITALIC (3) on a
    // plain face (0), fakeStyle is 3, giving fake bold and a -0.25 skew. On a bold face (1),
    // fakeStyle is 3 & ~1 = 2, so only the skew is applied.
    int fakeStyle = textStyle & ~typeface.getStyle();
    textPaint.setFakeBoldText((fakeStyle & Typeface.BOLD) != 0);
    textPaint.setTextSkewX((fakeStyle & Typeface.ITALIC) != 0 ? -0.25F : 0);
    textPaint.setTextSize(textSize);
    if (hasLetterSpacing) {
      textPaint.setLetterSpacing(letterSpacing);
    }
  }

  /** Ensure that {@link #typeface} is non-null. */
  public final void ensureFallbackTypeface() {
    if (typeface == null && fontFamilyName != null) {
      // Create from family name
      typeface = Typeface.create(fontFamilyName, textStyle);
    }
    if (typeface == null) {
      // Fall back to the typeface family index
      typeface = Typeface.create(getTypefaceHint(fontFamilyIndex), textStyle);
    }
  }

  private static Typeface getTypefaceHint(int hint) {
    Typeface typeface;
    // Any hint outside 1 to 3, including 0, falls through to Typeface.DEFAULT.
    switch (hint) {
      case 1:
        typeface = Typeface.SANS_SERIF;
        break;
      case 2:
        typeface = Typeface.SERIF;
        break;
      case 3:
        typeface = Typeface.MONOSPACE;
        break;
      default:
        typeface = Typeface.DEFAULT;
    }
    return typeface;
  }

  /**
   * Returns the loaded {@link Typeface}. If the font could not be loaded synchronously, then this
   * returns the fallback typeface based on the {@code textStyle}.
   */
  public Typeface loadTypeface(Context context) {
    if (fontResolved) {
      return typeface;
    }

    // A restricted context skips loading and goes straight to the fallback.
    if (!context.isRestricted()) {
      try {
        typeface = ResourcesCompat.getFont(context, fontResId);

        // getFont may return null; the fallback below covers that case.
        if (typeface != null) {
          typeface = Typeface.create(typeface, textStyle);
        }
      } catch (UnsupportedOperationException | Resources.NotFoundException e) {
      } catch (Exception e) {
        Log.d(TAG, "Error loading font " + fontFamilyName, e);
      }
    }

    // Runs even after a successful load, and only fills typeface when it is still null.
    ensureFallbackTypeface();
    // Marked resolved even when only the fallback was found, so a failed load is not retried.
    fontResolved = true;
    return typeface;
  }

  public void applyAllToPaint(
          Context context, TextPaint textPaint, TextAppearanceFontCallback callback) {
    applyFontToPaint(context, textPaint, callback);

    ColorStateList localColorStateList = textColor;
    // The color is picked for the paint's current drawable state, falling back to the list's
    // default color, and to black when the style sets no color.
    int textColor =
        localColorStateList != null
            ? localColorStateList.getColorForState(
                textPaint.drawableState, localColorStateList.getDefaultColor())
            : Color.BLACK;
    textPaint.setColor(textColor);

    float shadowRadius = this.shadowRadius;
    float shadowDx = this.shadowDx;
    float shadowDy = this.shadowDy;
    ColorStateList localShadowColorStateList = shadowColor;
    // When the style sets no shadow color, the shadow color is transparent.
    int shadowColor = localShadowColorStateList != null
        ? localShadowColorStateList.getColorForState(
            textPaint.drawableState, localShadowColorStateList.getDefaultColor())
        : Color.TRANSPARENT;

    textPaint.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor);
  }

}
