package request.coordinator;

import load.LoadError;

import source.DataSource;

import target.Target;

/**
 * Receives the outcome of a load, failed or ready, for a given model and target.
 */
public interface RequestListener<R> {
  boolean onLoadFailed(
      LoadError e,
      Object model,
      Target<R> target,
      boolean isFirstResource);

  boolean onResourceReady(
      R resource, Object model, Target<R> target,
      DataSource dataSource,
      boolean isFirstResource);
}
