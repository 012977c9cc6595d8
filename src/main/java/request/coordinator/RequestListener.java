/*
 * Callback pair for a Glide load: one method reports a failure with its GlideException, the other
 * a ready resource with its DataSource, and each returns a boolean.
 */
package request.coordinator;

import com.bumptech.glide.load.engine.GlideException;

import com.bumptech.glide.load.DataSource;

import com.bumptech.glide.request.target.Target;

public interface RequestListener<R> {
  boolean onLoadFailed(
      GlideException e,
      Object model,
      Target<R> target,
      boolean isFirstResource);

  boolean onResourceReady(
      R resource, Object model, Target<R> target,
      DataSource dataSource,
      boolean isFirstResource);
}
