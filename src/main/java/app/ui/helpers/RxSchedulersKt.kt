/*
 * Extensions that put RxJava streams on threads and merge a cached value with a network request.
 * Most of the thread helpers subscribe on the io scheduler and observe on the Android main thread,
 * so upstream work runs off the UI thread and results come back on it. The cache helpers all end
 * in concatCacheAndNetwork, which uses the CachePolicy and the cached value to pick which sources
 * emit. The emitter helpers skip emissions once the subscriber has disposed.
 */
package app.ui.helpers

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

fun <R> Single<R>.subscribeDefaultThread() = subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

/** Subscribes on the io scheduler and delivers on the Android main thread. */
fun <R> Single<R>.defaultThread(): Single<R> = subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

fun <R> Observable<R>.defaultThread(): Observable<R> = subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

fun <R> Maybe<R>.defaultThread(): Maybe<R> = subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

fun <R> Flowable<R>.defaultThread(): Flowable<R> = subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

fun Completable.defaultThread(): Completable = subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

/**
 * Both subscription and delivery use the main thread, so the upstream work also runs on it.
 */
fun <R> Single<R>.observeMainThread() = subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())


fun <R> Observable<R>.observeDefaultThread() = subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

/** The Single form: subscribes on the io scheduler and delivers on the Android main thread. */
fun <R> Single<R>.observeDefaultThread(): Single<R> = subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

fun <R> emptyObservable(): Observable<R> = Completable.complete().toObservable()

fun <R> concatCacheAndNetwork(cached: R?, networkObservable: Observable<out R>, policy: CachePolicy): Observable<R> {
    // concat subscribes to the network source only after the cache source completes, so a cached
    // value always arrives first. FORCE_NETWORK emits only the network result. FORCE_CACHE with a
    // cached value emits only that value, and with null it falls back to the network. Any other
    // policy with a cached value emits it and then the network result.
    return Observable.concat(
        if (policy != CachePolicy.FORCE_NETWORK && cached != null) Observable.just(cached) else emptyObservable(),
        if (policy == CachePolicy.FORCE_CACHE && cached != null) emptyObservable() else networkObservable
    )
}

fun <R> fromCacheOrNetwork(cached: R?, networkSingle: Single<out R>, policy: CachePolicy): Observable<R>
    = concatCacheAndNetwork(cached, networkSingle.toObservable(), policy)

/** The same, with the network request first. */
fun <R> fromCacheOrNetwork(networkSingle: Single<out R>, cached: R?, policy: CachePolicy): Observable<R>
    = fromCacheOrNetwork(cached, networkSingle, policy)


/**
 * With the default FORCE_CACHE, the network Single runs only when cached is null.
 */
fun <R> Single<R>.withCache(cached: R?, policy: CachePolicy = CachePolicy.FORCE_CACHE) =
    fromCacheOrNetwork(cached, this, policy)



fun <T : Any> SingleEmitter<T>.onSuccessIfNotDisposed(value: T) {
    if (!isDisposed) {
        onSuccess(value)
    }
}

/**
 * In RxJava 2, onError on a disposed emitter is routed to RxJavaPlugins as an undeliverable error,
 * and this check prevents that.
 */
fun <T> SingleEmitter<T>.onErrorIfNotDisposed(throwable: Throwable) {
    if (!isDisposed) {
        onError(throwable)
    }
}
