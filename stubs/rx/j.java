package rx;

/**
 * Stand-in for RxJava 1's Subscriber under its shrunk name, as a producer ({@link d_2}) sees it;
 * hands on to an io.reactivex:rxjava Subscriber.
 */
public class j<T> {

    private final Subscriber<? super T> subscriber;

    j(Subscriber<? super T> subscriber) {
        this.subscriber = subscriber;
    }

    /** onNext */
    public void a(T value) {
        subscriber.onNext(value);
    }

    /** onCompleted */
    public void a() {
        subscriber.onCompleted();
    }
}
