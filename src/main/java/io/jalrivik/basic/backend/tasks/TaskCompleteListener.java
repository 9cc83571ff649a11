/*
 * One-method callback; CancelReserveStampTask calls it from onPostExecute on the main thread.
 */
package io.jalrivik.basic.backend.tasks;

/** Told by a background task when it ends: its answer, or an ErrorResponse when the call failed. */
public interface TaskCompleteListener {
    void onTaskCompleted(Object response);
}
