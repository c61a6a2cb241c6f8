// Stand-in for RxLife (not served by any registry): toMain(owner) delivers on the main thread and
// disposes the subscription when the owner's Lifecycle reaches ON_DESTROY.
package com.rxjava.rxlife;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableConverter;
import io.reactivex.rxjava3.disposables.Disposable;

public final class RxLife {
    private RxLife() {}

    /**
     * Returns a plain Observable that takes further operators, whereas RxLife's toMain converts to
     * an ObservableLife, which only offers subscribe.
     */
    public static <T> ObservableConverter<T, Observable<T>> toMain(LifecycleOwner owner) {
        return upstream -> Observable.defer(() -> {
            Binding binding = new Binding(owner.getLifecycle());
            return upstream.observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(binding::attach)
                    .doFinally(binding::detach);
        });
    }

    private static final class Binding implements LifecycleEventObserver {
        private final Lifecycle lifecycle;
        private volatile Disposable disposable;
        private volatile boolean done;

        Binding(Lifecycle lifecycle) {
            this.lifecycle = lifecycle;
        }

        void attach(Disposable d) {
            disposable = d;
            onMain(() -> {
                if (done || d.isDisposed()) return;
                if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) d.dispose();
                else lifecycle.addObserver(this);
            });
        }

        void detach() {
            done = true;
            onMain(() -> lifecycle.removeObserver(this));
        }

        @Override
        public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
            if (event == Lifecycle.Event.ON_DESTROY) {
                lifecycle.removeObserver(this);
                Disposable d = disposable;
                if (d != null) d.dispose();
            }
        }

        private static void onMain(Runnable r) {
            if (Looper.myLooper() == Looper.getMainLooper()) r.run();
            else new Handler(Looper.getMainLooper()).post(r);
        }
    }
}
