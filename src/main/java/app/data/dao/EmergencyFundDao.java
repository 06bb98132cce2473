/*
 * Declares the data-access contract for a user's emergency fund: insert, delete and update keyed
 * by user id, plus two LiveData views keyed by user id. The Continuation parameter and Object
 * result are the Java form of Kotlin suspend functions.
 */
package app.data.dao;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import com.beldavik.android.data.models.EmergencyFund;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface EmergencyFundDao {
   @Nullable
   Object insertEmergencyFund(@NonNull EmergencyFund emergencyFund, @NonNull Continuation<? super Unit> continuation);

   @Nullable
   Object deleteEmergencyFund(@NonNull String userId, @NonNull Continuation<? super Unit> continuation);

   /**
    * The monthly expense and salary are passed as strings, not numbers.
    */
   @Nullable
   Object updateEmergencyFund(@NonNull String userId, @NonNull String monthlyExpense, @NonNull String monthlySalary, @NonNull Continuation<? super Unit> continuation);

   @NonNull
   LiveData<EmergencyFund> observeEmergencyFundByUserId(@NonNull String userId);

   @NonNull
   LiveData<EmergencyFund> observeEmergencyFund(@NonNull String userId);
}
