/*
 * Runs work on the thread of a chosen Looper, through a Handler bound to that looper. If the
 * caller is already on that thread the work runs at once; otherwise it is posted. Each instance
 * pairs one Looper with one Handler, and the static members do the same for the main looper.
 * runOrPost and runOrPostBlocking both build on isSameThread and post. The blocking form also
 * waits on a monitor until the looper thread has finished the work.
 */
package com.valsafen.android.internal.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * Helper class for operations that should run on a particular thread/looper.
 */
public class ThreadUtil {

    @Deprecated
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final Looper looper;
    public final Handler handler;

    public ThreadUtil(Looper looper) {
        this.looper = looper;
        this.handler = new Handler(looper);
    }

    public static ThreadUtil createMainThreadUtil() {
        return ThreadUtil.createThreadUtil(Looper.getMainLooper());
    }

    public static ThreadUtil createThreadUtil(Looper looper) {
        return new ThreadUtil(looper);
    }

    public boolean isSameThread() {
        // A thread without a looper gets null from myLooper, so it never counts as this looper's
        // thread.
        return (Looper.myLooper() == this.looper);
    }

    public void clearCallbacksAndMessages() {
        // A null token removes every pending callback and message on this handler, including those
        // posted without a token.
        handler.removeCallbacksAndMessages(null);
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static void assertMainThread() {
        assertMainThread("Not on main thread");
    }

    public static void assertMainThread(String message) {
        if (!isMainThread()) {
            throw new IllegalStateException(message);
        }
    }

    public void post(Runnable runnable) {
        post(runnable, null);
    }

    public void post(Runnable runnable, Object token) {
        if (token == null) {
            handler.post(runnable);
        } else {
            // Scheduling at the current uptime places the runnable like a plain post, but tags it
            // with the token so it can be cancelled by that token.
            handler.postAtTime(runnable, token, SystemClock.uptimeMillis());
        }
    }

    @Deprecated
    public static void postToMainThread(Runnable runnable) {
        mainHandler.post(runnable);
    }

    /**
     * Performs some operation on the corresponding looper.
     *
     * @param runnable The operation to perform.
     */
    public void runOrPost(Runnable runnable) {
        runOrPost(runnable, null);
    }


    public void runOrPost(Runnable runnable, Object token) {
        // On the looper thread the runnable finishes before this returns; from any other thread
        // this only queues it and returns at once.
        if (isSameThread()) {
            runnable.run();
        } else {
            this.post(runnable, token);
        }
    }

    public void runOrPostBlocking(final Runnable runnable) {
        runOrPostBlocking(runnable, null);
    }

    public void runOrPostBlocking(final Runnable runnable, Object token) {
        if (isSameThread()) {
            runnable.run();
        } else {
            Runnable tempRunnable = null;
            try {
                final boolean done[] = new boolean[1];
                tempRunnable = new Runnable() {
                    @Override
                    public void run() {
                        // Here this is the wrapper runnable, the same object the caller locks
                        // below, so notify wakes that waiter.
                        synchronized (this) {
                            runnable.run();
                            done[0] = true;
                            notify();
                        }
                    }
                };
                this.post(tempRunnable, token);
                synchronized (tempRunnable) {
                    // The flag ends the wait, not the notify alone: if the looper thread finishes
                    // before the caller takes the lock, done is already true and wait is skipped.
                    while (!done[0]) {
                        tempRunnable.wait();
                    }
                }
            } catch (InterruptedException ie) {
                // If the wait is interrupted, the wrapper is taken off the queue if it has not
                // started, and the method returns without the work being done.
                if (tempRunnable != null) {
                    handler.removeCallbacks(tempRunnable, token);
                }
            }
        }
    }

    /**
     * Performs some operation on the main thread (if not already on the main thread).
     *
     * @param runnable The operation to perform.
     */
    @Deprecated
    public static void runOrPostToMainThread(Runnable runnable) {
        if (isMainThread()) {
            runnable.run();
        } else {
            postToMainThread(runnable);
        }
    }


}
