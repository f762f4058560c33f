/*
 * Subscribes a caller's observer to an Observable built by the subclass, then keeps the resulting
 * Disposable so the work can be cancelled. execute stores the observer and params before
 * subscribing. After pause, the next execute subscribes again through resume with the newest
 * observer and params.
 */
package app.rx.loader;

import io.reactivex.observers.DisposableObserver;

import java.util.Objects;

import app.config.source.ConfigSourceProvider;

import io.reactivex.functions.Consumer;

import io.reactivex.disposables.Disposable;

import lombok.val;

import io.reactivex.Observable;

public abstract class ObservableLoader<T, Params> {
	private boolean paused = false;
	private ConfigSourceProvider schedulers;
	private Disposable subscription;
	private Consumer onSubscribe;
	private Consumer onError;
	private DisposableObserver<T> observer;
	private Params params;

	public ObservableLoader(ConfigSourceProvider schedulers) {
		this.schedulers = schedulers;
	}

	private void setSubscription(Disposable subscription) {
		Objects.requireNonNull(subscription);
		this.subscription = subscription;
	}

	private void resume() {
		subscribe();
		paused = false;
	}

	private void subscribe() {
		val observable = createObservable(params)
				.subscribeOn(schedulers.getPrimaryConfigSource())
				.observeOn(schedulers.getSecondaryConfigSource());
		if (onSubscribe != null) {
			observable.doOnSubscribe(onSubscribe);
		}
		if (onError != null) {
			observable.doOnError(onError);
		}

		// subscribeWith returns the observer itself, and it is kept as the Disposable that cancel
		// later disposes.
		setSubscription(observable.subscribeWith(observer));
	}

	public abstract Observable<T> createObservable(Params params);

	/**
	 * Does nothing if subscribe was never called or the subscription is already disposed.
	 */
	public void cancel() {
		val subscription = this.subscription;
		if (subscription != null && !subscription.isDisposed()) {
			subscription.dispose();
		}
	}

	public void execute(DisposableObserver<T> observer, Params params) {
		Objects.requireNonNull(observer);

		this.observer = observer;
		this.params = params;

		if (paused) {
			resume();
		} else {
			subscribe();
		}
	}

	protected boolean isPaused() {
		return paused;
	}

	/**
	 * Cancels before setting the flag, so the next execute goes through resume, which clears the
	 * flag only after resubscribing.
	 */
	public void pause() {
		cancel();
		paused = true;
	}
}
