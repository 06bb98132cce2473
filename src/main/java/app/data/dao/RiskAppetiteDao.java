/*
 * Declares a coroutine-style insert for a RiskAppetite and an observable lookup by user id.
 */
package app.data.dao;

import androidx.lifecycle.LiveData;

import com.beldavik.android.data.models.RiskAppetite;

import kotlin.coroutines.Continuation;

public interface RiskAppetiteDao {
  Object insert(RiskAppetite appetite, Continuation continuation);

  LiveData<RiskAppetite> findById(String userId);
}
