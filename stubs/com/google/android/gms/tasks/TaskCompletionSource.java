/* Stand-in for Play services tasks (com.google.android.gms.tasks): the producer side of a Task.
 * Listeners run on the main looper once the task has a result or an exception. */
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike Play services, getResult here returns null on an unfinished task instead of throwing
 * IllegalStateException, and on a failed task it wraps the failure in IllegalStateException
 * instead of RuntimeExecutionException.
 */
public class TaskCompletionSource<T> {

    private final SourcedTask task = new SourcedTask();

    public Task<T> getTask() {
        return task;
    }

    public void setResult(T result) {
        task.complete(result, null);
    }

    /**
     * Play services rejects a null exception with NullPointerException, but this stub accepts it
     * and leaves a task that reports success with a null result.
     */
    public void setException(Exception exception) {
        task.complete(null, exception);
    }

    private class SourcedTask extends Task<T> {

        private final Handler handler = new Handler(Looper.getMainLooper());
        private final List<OnCompleteListener<T>> completeListeners = new ArrayList<>();
        private final List<OnFailureListener> failureListeners = new ArrayList<>();
        private boolean complete;
        private T result;
        private Exception exception;

        synchronized void complete(T result, Exception exception) {
            if (complete) {
                throw new IllegalStateException("Task is already complete");
            }
            this.complete = true;
            this.result = result;
            this.exception = exception;
            for (OnCompleteListener<T> listener : completeListeners) {
                dispatch(listener);
            }
            for (OnFailureListener listener : failureListeners) {
                dispatch(listener);
            }
            completeListeners.clear();
            failureListeners.clear();
        }

        private void dispatch(final OnCompleteListener<T> listener) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onComplete(SourcedTask.this);
                }
            });
        }

        private void dispatch(final OnFailureListener listener) {
            if (exception == null) {
                return;
            }
            final Exception failure = exception;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onFailure(failure);
                }
            });
        }

        @Override
        public synchronized boolean isComplete() {
            return complete;
        }

        @Override
        public synchronized boolean isSuccessful() {
            return complete && exception == null;
        }

        @Override
        public synchronized T getResult() {
            if (exception != null) {
                throw new IllegalStateException(exception);
            }
            return result;
        }

        @Override
        public synchronized Exception getException() {
            return exception;
        }

        @Override
        public synchronized Task<T> addOnCompleteListener(OnCompleteListener<T> listener) {
            if (complete) {
                dispatch(listener);
            } else {
                completeListeners.add(listener);
            }
            return this;
        }

        @Override
        public synchronized Task<T> addOnFailureListener(OnFailureListener listener) {
            if (complete) {
                dispatch(listener);
            } else {
                failureListeners.add(listener);
            }
            return this;
        }
    }
}
