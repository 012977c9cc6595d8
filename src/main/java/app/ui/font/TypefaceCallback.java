/*
 * Receives the outcome of a font load and passes a typeface to the holder's a field: the loaded
 * font on success, or the typeface given at construction on failure. When the o call on that field
 * returns true, k(false) is then called on it.
 */
package app.ui.font;

import android.graphics.Typeface;

import com.google.android.material.resources.TextAppearanceFontCallback;

public final class TypefaceCallback extends TextAppearanceFontCallback {

    public final Typeface typeface;
    public final TypefaceHolder holder;
    public boolean applied;

    public TypefaceCallback(TypefaceHolder holder, Typeface typeface) {
        this.typeface = typeface;
        this.holder = holder;
    }

    public final void applyTypeface(Typeface tf) {
        if (!applied) {
            k4.e_2 chip = ((k4.d_2) holder).a;
            if (chip.o(tf)) {
                chip.k(false);
            }
        }
    }

    @Override
    public void onFontRetrievalFailed(int reason) {
        applyTypeface(typeface);
    }

    @Override
    public void onFontRetrieved(Typeface font, boolean fontResolved) {
        applyTypeface(font);
    }

    public interface TypefaceHolder {}

}
