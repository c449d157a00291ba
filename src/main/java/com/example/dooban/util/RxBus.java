package com.example.dooban.util;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.subjects.PublishSubject;
import io.reactivex.rxjava3.subjects.Subject;

/**
 * 按 tag 收发事件的总线（RxJava 3）
 */
public class RxBus {

    private static final RxBus INSTANCE = new RxBus();
    /**
     * tag -> (register 返回的 Observable -> 它的 Subject)
     */
    private final Map<String, Map<Observable<?>, Subject<Object>>> subjects = new ConcurrentHashMap<>();

    public static RxBus get() {
        return INSTANCE;
    }

    public <T> Observable<T> register(String tag, Class<T> clazz) {
        Subject<Object> subject = PublishSubject.create().toSerialized();
        Observable<T> observable = subject.ofType(clazz);
        subjects.computeIfAbsent(tag, k -> new ConcurrentHashMap<>()).put(observable, subject);
        return observable;
    }

    public void unregister(String tag, Observable<?> observable) {
        Map<Observable<?>, Subject<Object>> registered = subjects.get(tag);
        if (registered != null) {
            Subject<Object> subject = registered.remove(observable);
            if (subject != null) {
                subject.onComplete();
            }
        }
    }

    public void post(String tag, Object event) {
        Map<Observable<?>, Subject<Object>> registered = subjects.get(tag);
        if (registered != null) {
            for (Subject<Object> subject : registered.values()) {
                subject.onNext(event);
            }
        }
    }
}
