/*
 * Converts a Glide drawable resource by handing it to one of two delegate transcoders, chosen by
 * its runtime class. A bitmap drawable is unwrapped and rewrapped as a pooled bitmap resource
 * first. A GIF drawable passes through unchanged, and any other drawable yields null.
 */
package app.binding;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

public final class DrawableTranscoder implements ResourceTranscoder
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
            // BitmapResource.obtain wraps the bitmap with the stored pool, so the bitmap
            // transcoder receives a Resource of Bitmap rather than of Drawable.
            return ((ResourceTranscoder)bitmapTranscoder).transcode(BitmapResource.obtain(((BitmapDrawable)drawable).getBitmap(), (BitmapPool)bitmapPool), options);
        }
        if(drawable instanceof GifDrawable)
        {
            return ((ResourceTranscoder)gifDrawableTranscoder).transcode(toTranscode, options);
        }
        return null;
    }
}
