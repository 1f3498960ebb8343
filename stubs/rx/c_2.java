package rx;

import rx.functions.Action1;

/**
 * Stand-in for RxJava 1's Observable under its shrunk name; hands on to io.reactivex:rxjava.
 */
public class c_2<T> {

    private final Observable<T> observable;

    private c_2(Observable<T> observable) {
        this.observable = observable;
    }

    /** create: each subscription runs the producer. */
    public static <T> c_2<T> a(final d_2<T> producer) {
        return new c_2<T>(Observable.unsafeCreate(new Observable.OnSubscribe<T>() {
            @Override
            public void call(Subscriber<? super T> subscriber) {
                producer.a(new j<T>(subscriber));
            }
        }));
    }

    /** subscribeOn */
    public c_2<T> b(Scheduler scheduler) {
        return new c_2<T>(observable.subscribeOn(scheduler));
    }

    /** observeOn */
    public c_2<T> a(Scheduler scheduler) {
        return new c_2<T>(observable.observeOn(scheduler));
    }

    /** subscribe: the action gets each value. */
    public Subscription a(final rx.c.b<? super T> onNext) {
        return observable.subscribe(new Action1<T>() {
            @Override
            public void call(T value) {
                onNext.a(value);
            }
        });
    }
}
