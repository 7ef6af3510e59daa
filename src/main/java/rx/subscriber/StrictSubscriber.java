/*
 * Wraps a downstream Subscriber and guards the order of calls it receives. onSubscribe is accepted
 * once, and onNext is delivered only while no terminal signal has begun. The downstream gets at
 * most one onError or onComplete, with the AtomicInteger value acting as the gate.
 */
package rx.subscriber;

import flow.FlowSubscriber;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

import streams.Subscriber;
import streams.Subscription;

import errors.ErrorAccumulator;

import plugins.RxPlugins;

import subscriptions.SubscriptionHelper;

public final class StrictSubscriber<T> extends AtomicInteger implements FlowSubscriber<T>, Subscription {

  public final Subscriber<? super T> downstream;
  public final ErrorAccumulator errors;
  public final AtomicReference<Subscription> subscription;
  public final AtomicLong requested;
  public final AtomicBoolean once;

  public volatile boolean done;

  public StrictSubscriber(Subscriber<? super T> downstream) {
    this.downstream = downstream;
    this.errors = new ErrorAccumulator();
    this.requested = new AtomicLong();
    this.subscription = new AtomicReference<>();
    this.once = new AtomicBoolean();
  }

  @Override
  public void onSubscribe(final Subscription subscription) {
    // A second onSubscribe cancels the new subscription and the stored one, then reports the rule
    // violation through onError.
    if (once.compareAndSet(false, true)) {
      // Downstream gets this wrapper before the upstream is attached. Requests it makes meanwhile
      // go through deferredRequest with the same requested counter that deferredSetOnce receives.
      downstream.onSubscribe(this);
      SubscriptionHelper.deferredSetOnce(this.subscription, requested, subscription);
    } else {
      subscription.cancel();
      cancel();
      onError(
          new IllegalStateException(
              "§2.12 violated: onSubscribe must be called at most once"));
    }
  }

  @Override
  public void onNext(T t) {
    // Example: the gate goes from 0 to 1 during delivery. An onComplete arriving meanwhile raises
    // it to 2 and sends nothing. The decrement then leaves 1, so this thread sends the terminal
    // signal.
    if (get() == 0 && compareAndSet(0, 1)) {
      final Subscriber<? super T> a = downstream;

      a.onNext(t);

      if (decrementAndGet() != 0) {
        Throwable ex = errors.terminate();
        if (ex != null) {
          a.onError(ex);
        } else {
          a.onComplete();
        }
      }
    }
  }

  @Override
  public void onError(final Throwable t) {
    done = true;
    Subscriber<? super T> a = downstream;
    ErrorAccumulator aggregator = errors;

    // Only a throwable the accumulator accepts can reach downstream; otherwise it goes to
    // RxPlugins.
    if (aggregator.addThrowable(t)) {
      // terminate only once
      if (getAndIncrement() == 0) {
        a.onError(aggregator.terminate());
      }
    } else {
      RxPlugins.onError(
          t);
    }
  }

  @Override
  public void onComplete() {
    done = true;
    Subscriber<? super T> a = downstream;
    ErrorAccumulator aggregator = errors;
    if (getAndIncrement() == 0) {
      Throwable ex = aggregator.terminate();
      if (ex != null) {
        a.onError(ex);
      } else {
        a.onComplete();
      }
    }
  }

  @Override
  public void request(long n) {
    // A zero or negative amount cancels upstream and signals an IllegalArgumentException instead
    // of requesting.
    if (n <= 0) {
      cancel();
      onError(new IllegalArgumentException(
          "§3.9 violated: positive request amount required but it was " + n));
    } else {
      SubscriptionHelper.deferredRequest(subscription, requested, n);
    }
  }

  @Override
  public void cancel() {
    // Once a terminal signal has arrived, cancel does nothing.
    if (!done) {
      SubscriptionHelper.cancel(subscription);
    }
  }
}
