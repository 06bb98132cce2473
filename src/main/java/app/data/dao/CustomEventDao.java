/*
 * Declares suspend-style CustomEvent operations: insert one, insert a list, and a delete-all that
 * resumes with a list.
 */
package app.data.dao;

import com.beldavik.android.data.models.CustomEvent;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface CustomEventDao {

  Object insert(CustomEvent event, Continuation $completion);

  Object insertAll(List<CustomEvent> events, Continuation<? super kotlin.Unit> $completion);

  Object deleteAll(Continuation<? super List<CustomEvent>> $completion);
}
