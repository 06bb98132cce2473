/*
 * Declares a coroutine-style bulk wallet insert plus observable single-wallet and all-wallet
 * lookups.
 */
package app.data.dao;

import androidx.lifecycle.LiveData;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface UserWalletDao {
  Object insert(List wallets, Continuation continuation);

  LiveData findById(String walletId);

  LiveData findAll();
}
