/*
 * Loads font files from the app's assets at fonts/<name>.ttf and keeps each resulting Typeface in
 * a shared static map, so each name is read from assets once per process.
 */
package app.haptics;

import android.content.Context;
import android.graphics.Typeface;

import androidx.collection.SimpleArrayMap;

public class TypefaceCache {
    public static final SimpleArrayMap<String, Typeface> CACHE = new SimpleArrayMap<>();

    public static Typeface loadTypeface(Context context, String name) {
        // Locking the map makes the check, load and insert one step, so two threads asking for the
        // same name don't both load it.
        synchronized (CACHE) {
            if (CACHE.indexOfKey(name) < 0) {
                // For example, the name "icons" loads assets/fonts/icons.ttf.
                Typeface typeface = Typeface.createFromAsset(context.getAssets(),
                        String.format("fonts/%s.ttf", name));
                CACHE.put(name, typeface);

                return typeface;
            }

            return CACHE.getOrDefault(name, null);
        }
    }
}
