package rx.c;

/**
 * Stand-in for RxJava 1's Action1 under its shrunk name.
 */
public interface b<T> {

    void a(T value);
}
