package rx;

/**
 * Stand-in for RxJava 1's Observable.OnSubscribe under its shrunk name: produces the values of
 * an observable made with {@link c_2#a(d_2)}.
 */
public interface d_2<T> {

    void a(j<? super T> subscriber);
}
