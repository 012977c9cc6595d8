package app.binding;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import app.bitmap.BitmapResource;
import app.engine.Resource;
import app.gif.GifDrawable;
import app.load.Options;
import app.pool.BitmapPool;
import app.transcode.Transcoder;

/**
 * Passes each drawable on to the transcoder for its type.
 */
public final class DrawableTranscoder implements Transcoder
{
    public final Object bitmapPool;
    public final Object gifDrawableTranscoder;
    public final Object bitmapTranscoder;

    public DrawableTranscoder(Object bitmapPool, Object bitmapTranscoder, Object gifDrawableTranscoder)
    {
        this.bitmapPool = bitmapPool;
        this.bitmapTranscoder = bitmapTranscoder;
        this.gifDrawableTranscoder = gifDrawableTranscoder;
    }

    @Override
    public Resource transcode(Resource toTranscode, Options options)
    {
        Drawable drawable = (Drawable)toTranscode.get();
        if(drawable instanceof BitmapDrawable)
        {
            // The bitmap is taken out of the drawable and wrapped as a pooled resource before it
            // is transcoded.
            return ((Transcoder)bitmapTranscoder).transcode(BitmapResource.obtain(((BitmapDrawable)drawable).getBitmap(), (BitmapPool)bitmapPool), options);
        }
        if(drawable instanceof GifDrawable)
        {
            // GIF drawables pass the original resource on unchanged.
            return ((Transcoder)gifDrawableTranscoder).transcode(toTranscode, options);
        }
        // Any other drawable type gives null, which callers must handle.
        return null;
    }
}
