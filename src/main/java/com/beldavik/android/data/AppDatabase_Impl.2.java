package com.beldavik.android.data;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import app.data.dao.BalanceSummaryDaoImpl;
import app.data.dao.BalanceSummaryService;
import app.data.dao.BankDao;
import app.data.dao.BaseDao;
import dao.BaseDaoImpl;
import app.data.dao.BloomNoteDao;
import app.data.dao.BloomNoteDaoImpl;
import app.data.dao.CacheDao;
import dao.CacheDaoImpl;
import app.data.dao.CachedListDao;
import dao.CachedListDaoImpl;
import app.data.dao.CardDao;
import app.data.dao.CardDaoImpl;
import app.data.dao.CircleBalanceDao;
import app.data.dao.CircleBalanceDaoImpl;
import app.data.dao.CircleDao;
import dao.CircleDaoImpl;
import app.data.dao.CircleInviteDao;
import dao.CircleInviteDaoImpl;
import app.data.dao.CustomEventDao;
import app.data.dao.CustomEventDaoImpl;
import app.data.dao.DeviceDaoImpl;
import app.data.dao.DeviceService;
import app.data.dao.DuoPlanDao;
import dao.DuoPlanDaoImpl;
import app.data.dao.EmergencyFundDao;
import app.data.dao.EmergencyFundDaoImpl;
import app.data.dao.FinanceDaoImpl;
import app.data.dao.IndexDao;
import dao.IndexDaoImpl;
import app.data.dao.InvestmentDao;
import app.data.dao.InvestmentDaoImpl;
import app.data.dao.ItemPageDao;
import dao.ItemPageDaoImpl;
import app.data.dao.ManagedPortfolioDaoImpl;
import app.data.dao.ManagedPortfolioService;
import app.data.dao.MutualFundDao;
import dao.MutualFundDaoImpl;
import app.data.dao.NotificationDao;
import app.data.dao.NotificationDao2;
import app.data.dao.NotificationDaoImpl;
import app.data.dao.NotificationDaoImpl2;
import app.data.dao.PlanDao;
import app.data.dao.PlanDaoImpl;
import app.data.dao.PlanGroupDaoImpl;
import app.data.dao.PlanGroupStore;
import app.data.dao.PodPlanDaoImpl;
import app.data.dao.PodPlanService;
import app.data.dao.ReferralDaoImpl;
import app.data.dao.ReferralService;
import app.data.dao.RiskAppetiteDao;
import app.data.dao.RiskAppetiteDaoImpl;
import app.data.dao.SavingsStore;
import dao.SavingsStoreImpl;
import app.data.dao.TransactionDao;
import app.data.dao.TransactionDaoImpl;
import app.data.dao.TransactionPagingDao;
import app.data.dao.TransactionStore;
import dao.TransactionStoreImpl;
import app.data.dao.TriggerDao;
import app.data.dao.TriggerDaoImpl;
import app.data.dao.UserBankDao;
import app.data.dao.UserDao;
import app.data.dao.UserTriggerDao;
import app.data.dao.UserWalletDao;
import app.data.dao.UserWalletDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Concrete database: it creates each DAO lazily, once per instance, and lists the converters and
 * auto-migrations that the base class asks for.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Each DAO field is volatile so the unlocked null check in its getter sees a fully built
  // instance that another thread published.
  private volatile UserDao cachedUserDao;

  private volatile CardDao cachedCardDao;

  private volatile TransactionPagingDao cachedTransactionPagingDao;

  private volatile UserTriggerDao cachedUserTriggerDao;

  private volatile UserWalletDao cachedUserWalletDao;

  private volatile BankDao cachedBankDao;

  /**
   * Maps each DAO interface to the type converters that its generated implementation requires.
   */
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Keys are the DAO interfaces that callers request. Each value comes from the class that the
    // matching getter builds. For example, userDao() returns a FinanceDaoImpl, so UserDao's
    // converters are read from FinanceDaoImpl.
    HashMap<Class<?>, List<Class<?>>> map = new HashMap<>();
    map.put(CachedListDao.class, CachedListDaoImpl.getRequiredConverters());
    map.put(UserDao.class, FinanceDaoImpl.getRequiredConverters());
    map.put(CardDao.class, CardDaoImpl.getRequiredConverters());
    map.put(PlanDao.class, PlanDaoImpl.getRequiredConverters());
    map.put(DuoPlanDao.class, DuoPlanDaoImpl.getRequiredConverters());
    map.put(PodPlanService.class, PodPlanDaoImpl.getRequiredConverters());
    map.put(MutualFundDao.class, MutualFundDaoImpl.getRequiredConverters());
    map.put(InvestmentDao.class, InvestmentDaoImpl.getRequiredConverters());
    map.put(SavingsStore.class, SavingsStoreImpl.getRequiredConverters());
    map.put(PlanGroupStore.class, PlanGroupDaoImpl.getRequiredConverters());
    map.put(TransactionStore.class, TransactionStoreImpl.getRequiredConverters());
    map.put(UserWalletDao.class, UserWalletDaoImpl.getRequiredConverters());
    // BankDao is built as UserBankDao in bankDao(), so its converters come from that class.
    map.put(BankDao.class, UserBankDao.getRequiredConverters());
    map.put(ReferralService.class, ReferralDaoImpl.getRequiredConverters());
    map.put(CacheDao.class, CacheDaoImpl.getRequiredConverters());
    map.put(NotificationDao.class, NotificationDaoImpl.getRequiredConverters());
    map.put(CircleInviteDao.class, CircleInviteDaoImpl.getRequiredConverters());
    map.put(RiskAppetiteDao.class, RiskAppetiteDaoImpl.getRequiredConverters());
    map.put(BaseDao.class, BaseDaoImpl.getRequiredConverters());
    map.put(EmergencyFundDao.class, EmergencyFundDaoImpl.getRequiredConverters());
    map.put(CircleDao.class, CircleDaoImpl.getRequiredConverters());
    map.put(BalanceSummaryService.class, BalanceSummaryDaoImpl.getRequiredConverters());
    map.put(CircleBalanceDao.class, CircleBalanceDaoImpl.getRequiredConverters());
    map.put(NotificationDao2.class, NotificationDaoImpl2.getRequiredConverters());
    map.put(ItemPageDao.class, ItemPageDaoImpl.getRequiredConverters());
    map.put(TransactionDao.class, TransactionDaoImpl.getRequiredConverters());
    map.put(CustomEventDao.class, CustomEventDaoImpl.getRequiredConverters());
    map.put(TransactionPagingDao.class, TriggerDao.getRequiredConverters());
    // UserTriggerDao maps to TriggerDaoImpl, matching userTriggerDao(). Do not confuse it with
    // TriggerDao, which backs TransactionPagingDao.
    map.put(UserTriggerDao.class, TriggerDaoImpl.getRequiredConverters());
    map.put(IndexDao.class, IndexDaoImpl.getRequiredConverters());
    map.put(DeviceService.class, DeviceDaoImpl.getRequiredConverters());
    map.put(ManagedPortfolioService.class, ManagedPortfolioDaoImpl.getRequiredConverters());
    map.put(BloomNoteDao.class, BloomNoteDaoImpl.getRequiredConverters());
    return map;
  }

  @Override
  public TransactionPagingDao transactionPagingDao() {
    // Double-checked locking. The fast path reads the volatile field without locking, so only the
    // first callers contend on this database's monitor. The second check inside the lock stops two
    // threads from each building an instance, so every caller shares one DAO.
    if (cachedTransactionPagingDao != null) {
      return cachedTransactionPagingDao;
    } else {
      synchronized(this) {
        if(cachedTransactionPagingDao == null) {
          // TransactionPagingDao is served by TriggerDao, and getRequiredTypeConverters takes this
          // interface's converters from TriggerDao too. Change both places together.
          cachedTransactionPagingDao = new TriggerDao(this);
        }
        return cachedTransactionPagingDao;
      }
    }
  }

  @Override
  public BankDao bankDao() {
    if (cachedBankDao != null) {
      return cachedBankDao;
    } else {
      synchronized(this) {
        if(cachedBankDao == null) {
          // Construction happens under the lock, and each DAO receives this database as its owner.
          cachedBankDao = new UserBankDao(this);
        }
        return cachedBankDao;
      }
    }
  }

  @Override
  public UserDao userDao() {
    if (cachedUserDao != null) {
      return cachedUserDao;
    } else {
      synchronized(this) {
        if(cachedUserDao == null) {
          cachedUserDao = new FinanceDaoImpl(this);
        }
        return cachedUserDao;
      }
    }
  }

  @Override
  public UserTriggerDao userTriggerDao() {
    if (cachedUserTriggerDao != null) {
      return cachedUserTriggerDao;
    } else {
      synchronized(this) {
        if(cachedUserTriggerDao == null) {
          cachedUserTriggerDao = new TriggerDaoImpl(this);
        }
        return cachedUserTriggerDao;
      }
    }
  }

  @Override
  public UserWalletDao userWalletDao() {
    if (cachedUserWalletDao != null) {
      return cachedUserWalletDao;
    } else {
      synchronized(this) {
        if(cachedUserWalletDao == null) {
          cachedUserWalletDao = new UserWalletDaoImpl(this);
        }
        return cachedUserWalletDao;
      }
    }
  }

  @Override
  public List<Migration> getAutoMigrations(
      final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // The fifteen auto-migrations are returned in this fixed order, and fresh instances are built
    // on every call. Arrays.asList gives a fixed-size list, so callers cannot add or remove
    // entries.
    return Arrays.asList(new Migration[]{new AutoMigration1(), new AutoMigration2(),
        new AutoMigration3(), new AutoMigration4(),
        new AutoMigration5(), new AutoMigration6(), new AutoMigration7(), new AutoMigration8(),
        new AutoMigration9(), new AutoMigration10(), new AutoMigration11(),
        new AutoMigration12(), new AutoMigration13(), new AutoMigration14(), new AutoMigration15()});
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // An empty set, so this database asks for no AutoMigrationSpec instances.
    final Set<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }
}
