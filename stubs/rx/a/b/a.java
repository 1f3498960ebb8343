package rx.a.b;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import rx.Scheduler;
import rx.schedulers.Schedulers;

/**
 * Stand-in for RxAndroid's AndroidSchedulers under its shrunk name: a scheduler of
 * io.reactivex:rxjava that runs its work on the main looper.
 */
public class a {

    private static final Executor MAIN = new Executor() {
        @Override
        public void execute(Runnable task) {
            new Handler(Looper.getMainLooper()).post(task);
        }
    };

    /** mainThread */
    public static Scheduler a() {
        return Schedulers.from(MAIN);
    }
}
