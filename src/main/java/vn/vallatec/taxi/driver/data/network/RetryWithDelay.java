/*
 * Shaped for RxJava's retryWhen: each error is flat-mapped either to a timer, whose emission
 * resubscribes the source after delay milliseconds, or to an error that ends the stream. The
 * attempt counter lives on the instance and is never reset to zero, so one instance shares its
 * budget across every retry it handles.
 */
package vn.vallatec.taxi.driver.data.network;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.net.SocketTimeoutException;
import java.util.concurrent.TimeUnit;

public class RetryWithDelay implements Function<Observable<? extends Throwable>, Observable<?>> {
    private final int max;
    private final long delay;
    private int count;

    public RetryWithDelay(long delay, int max) {
        this.delay = delay;
        this.max = max;
        this.count = 0;
    }


    @Override
    public Observable<?> apply(Observable<? extends Throwable> observable) {
        return observable
                .flatMap(
                        (Function<Throwable, ObservableSource<?>>) throwable -> {
                            // only socket timeouts are retried, after a delay, up to max times
                            if (throwable instanceof SocketTimeoutException) {
                                // Pre-increment makes max the total number of attempts, not
                                // retries: with max 3, the first and second timeouts retry and the
                                // third one fails.
                                if (++count < max) {
                                    return Observable.timer(delay, TimeUnit.MILLISECONDS);
                                }
                                count = max;
                                return Observable.error(throwable);
                            }
                            return Observable.error(throwable);
                        }
                );
    }
}
