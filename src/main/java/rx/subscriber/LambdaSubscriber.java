/*
 * Forwards stream signals to stored callbacks, using its own AtomicReference to hold the upstream
 * Subscription. The first terminal signal swaps in the CANCELLED marker, after which values are
 * dropped, a completion is ignored and an error goes to RxPlugins.
 */
package rx.subscriber;

import flow.FlowSubscriber;

import io.reactivex.exceptions.CompositeException;

import java.util.concurrent.atomic.AtomicReference;

import callbacks.Action;
import callbacks.ValueConsumer;

import streams.Subscription;

import functions.RxFunctions;

import disposables.Disposable;

import dialog.DialogOptions;

import consumers.SubscriptionConsumer;

import plugins.RxPlugins;

import subscriptions.SubscriptionHelper;

public final class LambdaSubscriber<T> extends AtomicReference<Subscription> implements FlowSubscriber<T>, Subscription, Disposable {

  public final ValueConsumer<? super T> onNextConsumer;
  public final ValueConsumer<? super Throwable> onErrorConsumer;
  public final Action onCompleteAction;
  public final ValueConsumer<? super Subscription> onSubscribeConsumer;

  public LambdaSubscriber(ValueConsumer<? super T> onNextConsumer, SubscriptionConsumer onSubscribeConsumer) {

    // Only the next and subscribe handlers are supplied, so error and completion fall back to the
    // shared RxFunctions defaults.
    RxFunctions.ErrorConsumer errorConsumer = RxFunctions.DEFAULT_ERROR_CONSUMER;
    RxFunctions.DefaultAction completeAction = RxFunctions.DEFAULT_ACTION;

    this.onNextConsumer = onNextConsumer;
    this.onErrorConsumer = errorConsumer;
    this.onCompleteAction = completeAction;
    this.onSubscribeConsumer = onSubscribeConsumer;
  }

  @Override
  public void onNext(T t) {
    if (!isDisposed()) {
      try {
        onNextConsumer.accept(t);
      } catch (Throwable th) {
        DialogOptions.throwIfFatal(th);
        get().cancel();
        onError(th);
      }
    }
  }

  @Override
  public void onError(Throwable t) {
    if (get() != SubscriptionHelper.CANCELLED) {
      // Marking cancelled before running the handler sends any later error or completion down the
      // other branch.
      lazySet(SubscriptionHelper.CANCELLED);
      try {
        onErrorConsumer.accept(t);
      } catch (Throwable inner) {
        DialogOptions.throwIfFatal(inner);
        // If the error handler itself throws, both errors go together to RxPlugins.
        CompositeException composite = new CompositeException(t, inner);
        RxPlugins.onError(composite);
      }
    } else {
      RxPlugins.onError(t);
    }
  }

  @Override
  public void onComplete() {
    if (get() != SubscriptionHelper.CANCELLED) {
      lazySet(SubscriptionHelper.CANCELLED);
      try {
        onCompleteAction.run();
      } catch (Throwable th) {
        DialogOptions.throwIfFatal(th);
        RxPlugins.onError(th);
      }
    }
  }

  @Override
  public void onSubscribe(Subscription subscription) {
    // The subscribe consumer runs, with this as the Subscription, only when setOnce returns true.
    if (SubscriptionHelper.setOnce(this, subscription)) {
      try {
        onSubscribeConsumer.accept(this);
      } catch (Throwable th) {
        DialogOptions.throwIfFatal(th);
        subscription.cancel();
        onError(th);
      }
    }
  }

  public boolean isDisposed() {
    return get() == SubscriptionHelper.CANCELLED;
  }

  @Override
  public void dispose() {
    SubscriptionHelper.cancel(this);
  }

  @Override
  public void request(long n) {
    get().request(n);
  }

  @Override
  public void cancel() {
    SubscriptionHelper.cancel(this);
  }
}
