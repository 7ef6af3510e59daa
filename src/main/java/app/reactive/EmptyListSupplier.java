/*
 * Singleton that returns a new empty ArrayList on each call, both as a Callable and as a
 * ValueMapper that ignores its input; the static helpers cast it to the generic types callers
 * need.
 */
package app.reactive;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import function.ValueMapper;

public enum EmptyListSupplier implements Callable<List<Object>>, ValueMapper<Object, List<Object>> {
    INSTANCE;
    @Override
    public List<Object> apply(Object pT) {
        return new ArrayList<>();
    }

    @Override
    public List<Object> call() {
        return new ArrayList<>();
    }

    public static <T> Callable<List<T>> asCallable() {
        return (Callable)INSTANCE;
    }

    public static <T, O> ValueMapper<O, List<T>> asFunction() {
        return (ValueMapper<O, List<T>>) (ValueMapper) INSTANCE;
    }
}
