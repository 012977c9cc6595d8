package request.coordinator;

import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.RequestCoordinator;

/**
 * Runs two requests in sequence. begin starts only the first; the second starts when the first
 * reports failure. Failure reaches the parent only from the second. All status fields are read and
 * written under the shared lock.
 */
public final class RequestPairCoordinator implements RequestCoordinator, Request {
  public final RequestCoordinator coordinator;

  public volatile Request firstRequest;

  public volatile Request secondRequest;

  /**
   * Both statuses start at 3, the value isCleared checks. isRunning counts 1 and isComplete counts
   * 4.
   */
  public int firstStatus = 3;

  public int secondStatus = 3;

  public final Object lock;

  @Override
  public boolean canSetImage(Request request) {
    synchronized (lock) {
      boolean parentCanSetImage;
    if (this.coordinator != null) {
        parentCanSetImage = this.coordinator.canSetImage(this);
      } else {
        parentCanSetImage = true;
      }
    return parentCanSetImage && isAllowedForRequest(request);
    }
  }

  @Override
  public boolean canNotifyStatusChanged(Request request) {
    synchronized (lock) {
      boolean parentCanNotifyStatusChanged;
    if (this.coordinator != null) {
        parentCanNotifyStatusChanged = this.coordinator.canNotifyStatusChanged(this);
      } else {
        parentCanNotifyStatusChanged = true;
      }
    return parentCanNotifyStatusChanged && isAllowedForRequest(request);
    }
  }

  @Override
  public boolean canNotifyCleared(Request request) {
    synchronized (lock) {
      boolean parentCanNotifyCleared;
    if (this.coordinator != null) {
        parentCanNotifyCleared = this.coordinator.canNotifyCleared(this);
      } else {
        parentCanNotifyCleared = true;
      }
    return parentCanNotifyCleared && isAllowedForRequest(request);
    }
  }

  public RequestPairCoordinator(Object lock,
                                RequestCoordinator coordinator) {
    this.lock = lock;
    this.coordinator = coordinator;
  }

  @Override
  public boolean isAnyResourceSet() {
    synchronized (lock) {
      // firstRequest and secondRequest must be assigned before this call, since nothing in this
      // class sets them.
      return firstRequest.isAnyResourceSet() || secondRequest.isAnyResourceSet();
    }
  }

  @Override
  public RequestCoordinator getRoot() {
    synchronized (lock) {
      RequestCoordinator rootCoordinator;
    if (coordinator != null) {
        rootCoordinator = coordinator.getRoot();
      } else {
        rootCoordinator = this;
      }
    return rootCoordinator;
    }
  }

  @Override
  public void onRequestFailed(Request request) {
    synchronized (lock) {
      // Any request other than secondRequest is treated as the first one here.
      if (!request.equals(secondRequest)) {
        firstStatus = 5;
        // This guard keeps the second request from being begun twice if failure is reported again.
        if (secondStatus != 1) {
          secondStatus = 1;
          secondRequest.begin();
        }
        return;
      }
      secondStatus = 5;
          if (coordinator != null) {
            coordinator.onRequestFailed(this);
          }
    }
  }

  @Override
  public void clear() {
    synchronized (lock) {
      firstStatus = 3;
    // The first request is always cleared. The second is cleared only if it left status 3, that
    // is, it was begun.
    firstRequest.clear();
    if (secondStatus != 3) {
        secondStatus = 3;
        secondRequest.clear();
      }
    }
  }

  @Override
  public void pause() {
    synchronized (lock) {
      if (firstStatus == 1) {
        firstStatus = 2;
        firstRequest.pause();
      }
    if (secondStatus == 1) {
        secondStatus = 2;
        secondRequest.pause();
      }
    }
  }

  @Override
  public void begin() {
    synchronized (lock) {
      if (firstStatus != 1) {
        firstStatus = 1;
        firstRequest.begin();
      }
    }
  }

  @Override
  public void onRequestSuccess(Request request) {
    synchronized (lock) {
      // A success of either request is passed straight to the parent; the other request is not
      // tried as a fallback.
      if (request.equals(firstRequest)) {
        firstStatus = 4;
      } else if (request.equals(secondRequest)) {
        secondStatus = 4;
      }
      if (coordinator != null) {
        coordinator.onRequestSuccess(this);
      }
    }
  }

  @Override
  public boolean isEquivalentTo(Request other) {
    // This method takes no lock and compares both pairs position by position.
    if (other instanceof RequestPairCoordinator) {
      final RequestPairCoordinator otherCoordinator = (RequestPairCoordinator) other;
      return firstRequest.isEquivalentTo(otherCoordinator.firstRequest)
          && secondRequest.isEquivalentTo(otherCoordinator.secondRequest);
    }
    return false;
  }

  @Override
  public boolean isComplete() {
    synchronized (lock) {
      return firstStatus == 4 || secondStatus == 4;
    }
  }

  @Override
  public boolean isRunning() {
    synchronized (lock) {
      return firstStatus == 1 || secondStatus == 1;
    }
  }

  @Override
  public boolean isCleared() {
    synchronized (lock) {
    return firstStatus == 3 && secondStatus == 3;
    }
  }

  // The second request is only let through once the first one reached status 5.
  public final boolean isAllowedForRequest(Request request) {
    return request.equals(firstRequest) || firstStatus == 5 && request.equals(
        secondRequest);
  }
}
