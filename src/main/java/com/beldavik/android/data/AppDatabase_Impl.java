package com.beldavik.android.data;

import androidx.room.InvalidationTracker;
import androidx.sqlite.db.SupportSQLiteDatabase;
import app.data.dao.ArticleDaoImpl;
import app.data.dao.BalanceSummaryDaoImpl;
import app.data.dao.BalanceSummaryService;
import app.data.dao.BankDao;
import app.data.dao.BankDaoImpl;
import app.data.dao.BloomNoteDao;
import app.data.dao.BloomNoteDaoImpl;
import app.data.dao.CacheDao;
import app.data.dao.CachedListDao;
import app.data.dao.CardDao;
import app.data.dao.CardDaoImpl;
import app.data.dao.CircleBalanceDao;
import app.data.dao.CircleBalanceDaoImpl;
import app.data.dao.CircleDao;
import app.data.dao.CircleInviteDao;
import app.data.dao.CirclePlanDaoImpl;
import app.data.dao.ContactDao;
import app.data.dao.CustomEventDao;
import app.data.dao.CustomEventDaoImpl;
import app.data.dao.DeviceDaoImpl;
import app.data.dao.DeviceService;
import app.data.dao.DuoDaoImpl;
import app.data.dao.DuoPlanDao;
import app.data.dao.EmergencyFundDao;
import app.data.dao.EmergencyFundDaoImpl;
import app.data.dao.FundDaoImpl;
import app.data.dao.GroupDaoImpl;
import app.data.dao.IndexDao;
import app.data.dao.InviteDao;
import app.data.dao.InvestmentDao;
import app.data.dao.InvestmentDaoImpl;
import app.data.dao.InvestmentDaoImpl2;
import app.data.dao.ItemPageDao;
import app.data.dao.ManagedPortfolioDaoImpl;
import app.data.dao.ManagedPortfolioService;
import app.data.dao.MutualFundDao;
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
import app.data.dao.StoryDaoImpl;
import app.data.dao.TransactionDao;
import app.data.dao.TransactionDaoImpl;
import app.data.dao.TransactionPagingDao;
import app.data.dao.TransactionStore;
import app.data.dao.UserDao;
import app.data.dao.UserTriggerDao;
import app.data.dao.UserWalletDao;
import java.util.HashMap;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import app.data.dao.BaseDao;
import dao.BaseDaoImpl;
import app.data.dao.FinanceDaoImpl;
import app.data.dao.TriggerDao;
import app.data.dao.TriggerDaoImpl;
import app.data.dao.UserBankDao;
import app.data.dao.UserWalletDaoImpl;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room database whose DAOs are built lazily and reused. Each accessor below creates its
 * implementation at most once per database instance and hands every caller that same object.
 */
public final class AppDatabase_Impl extends AppDatabase {
    /**
     * These fields are volatile so a thread reading one without the lock sees a fully constructed
     * DAO. A non-null field never changes back to null.
     */
    private volatile UserWalletDao userWalletDao;
    private volatile BankDao bankDao;
    private volatile ReferralService referralService;
    private volatile CacheDao cacheDao;
    private volatile NotificationDao notificationDao;
    private volatile CircleInviteDao circleInviteDao;
    private volatile RiskAppetiteDao riskAppetiteDao;
    private volatile EmergencyFundDao emergencyFundDao;
    private volatile CircleDao circleDao;
    private volatile BalanceSummaryService balanceSummaryService;
    private volatile CircleBalanceDao circleBalanceDao;
    private volatile NotificationDao2 notificationDao2;
    private volatile ItemPageDao itemPageDao;
    private volatile TransactionDao transactionDao;
    private volatile CustomEventDao customEventDao;
    private volatile TransactionPagingDao transactionPagingDao;
    private volatile UserTriggerDao userTriggerDao;
    private volatile IndexDao indexDao;
    private volatile DeviceService deviceService;
    private volatile ManagedPortfolioService managedPortfolioService;
    private volatile BloomNoteDao bloomNoteDao;
    private volatile CachedListDao cachedListDao;
    private volatile UserDao userDao;
    private volatile CardDao cardDao;
    private volatile PlanDao planDao;
    private volatile DuoPlanDao duoPlanDao;
    private volatile PodPlanService podPlanService;
    private volatile MutualFundDao mutualFundDao;
    private volatile InvestmentDao investmentDao;
    private volatile SavingsStore savingsStore;
    private volatile PlanGroupStore planGroupStore;
    private volatile TransactionStore transactionStore;

    /**
     * The tables named here are the only ones the tracker watches. A table left out of this list
     * never notifies observing queries of its changes. Both maps are empty, so no shadow tables or
     * views are tracked.
     */
    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // This list matches the table set that clearAllTables empties. A table added to the schema
        // should go into both places.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "bank", "user", "user_avatar", "plans", "Card", "mutual_fund", "investment", "group_members", "plan_group", "fund_price", "user_bank", "Earning", "NextOfKin", "RiskAppetite", "Referral", "ReferralPayout", "FundTransactionDetail", "transactions", "user_wallet", "Contact", "group_savings_transaction", "CircleWithdrawal", "Portfolio", "PortfolioGrowth", "Badge", "Milestone", "UnlockedBadgeNotification", "DuoInvite", "DuoInviteNotification", "fund_price_change", "current_fund_price", "remote_keys", "user_address", "emergency_fund", "balance_summary", "plan_transactions", "circle_plan", "notification", "notification_count", "Story", "Article", "CustomEvent", "triggers", "TriggerSource", "TriggerConnection", "user_triggers", "Index", "index_investment", "Holding", "holding_stat", "holding_info", "index_activity", "Device", "duo_plan", "pod_plan", "pod_plan_group", "duo_transactions", "plan_report", "recipient_address", "circle_balance_summary", "GrowthCircle", "GrowthSubCircle", "managed_portfolio", "managed_portfolio_investment", "plan_balance_history", "managed_portfolio_transactions", "bloom_user", "bloom_note", "hide_balance");
    }

    /**
     * Empties every table in one transaction, then shrinks the database file. If any DELETE
     * throws, setTransactionSuccessful is never reached, so endTransaction rolls back every table
     * and the exception propagates.
     */
    @Override
    public void clearAllTables() {
        // Room throws here when called on the main thread unless main-thread queries were allowed.
        // A full wipe plus VACUUM can take long enough to freeze the UI.
        super.assertNotMainThread();
        // The writable handle is fetched before the try so the finally block can use it. If
        // opening fails, nothing was started and the finally block does not run.
        SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            // Going through the database's own beginTransaction rather than db directly keeps
            // Room's invalidation handling in step with the deletes.
            super.beginTransaction();
            // DELETE without a WHERE clause removes every row but keeps the table and its schema.
            // An already empty table is a no-op.
            db.execSQL("DELETE FROM `bank`");
            db.execSQL("DELETE FROM `user`");
            db.execSQL("DELETE FROM `user_avatar`");
            db.execSQL("DELETE FROM `plans`");
            db.execSQL("DELETE FROM `Card`");
            db.execSQL("DELETE FROM `mutual_fund`");
            db.execSQL("DELETE FROM `investment`");
            db.execSQL("DELETE FROM `group_members`");
            db.execSQL("DELETE FROM `plan_group`");
            db.execSQL("DELETE FROM `fund_price`");
            db.execSQL("DELETE FROM `user_bank`");
            db.execSQL("DELETE FROM `Earning`");
            db.execSQL("DELETE FROM `NextOfKin`");
            db.execSQL("DELETE FROM `RiskAppetite`");
            db.execSQL("DELETE FROM `Referral`");
            db.execSQL("DELETE FROM `ReferralPayout`");
            db.execSQL("DELETE FROM `FundTransactionDetail`");
            db.execSQL("DELETE FROM `transactions`");
            db.execSQL("DELETE FROM `user_wallet`");
            db.execSQL("DELETE FROM `Contact`");
            db.execSQL("DELETE FROM `group_savings_transaction`");
            db.execSQL("DELETE FROM `CircleWithdrawal`");
            db.execSQL("DELETE FROM `Portfolio`");
            db.execSQL("DELETE FROM `PortfolioGrowth`");
            db.execSQL("DELETE FROM `Badge`");
            db.execSQL("DELETE FROM `Milestone`");
            db.execSQL("DELETE FROM `UnlockedBadgeNotification`");
            db.execSQL("DELETE FROM `DuoInvite`");
            db.execSQL("DELETE FROM `DuoInviteNotification`");
            db.execSQL("DELETE FROM `fund_price_change`");
            db.execSQL("DELETE FROM `current_fund_price`");
            db.execSQL("DELETE FROM `remote_keys`");
            db.execSQL("DELETE FROM `user_address`");
            db.execSQL("DELETE FROM `emergency_fund`");
            db.execSQL("DELETE FROM `balance_summary`");
            db.execSQL("DELETE FROM `plan_transactions`");
            db.execSQL("DELETE FROM `circle_plan`");
            db.execSQL("DELETE FROM `notification`");
            db.execSQL("DELETE FROM `notification_count`");
            db.execSQL("DELETE FROM `Story`");
            db.execSQL("DELETE FROM `Article`");
            db.execSQL("DELETE FROM `CustomEvent`");
            db.execSQL("DELETE FROM `triggers`");
            db.execSQL("DELETE FROM `TriggerSource`");
            db.execSQL("DELETE FROM `TriggerConnection`");
            db.execSQL("DELETE FROM `user_triggers`");
            db.execSQL("DELETE FROM `Index`");
            db.execSQL("DELETE FROM `index_investment`");
            db.execSQL("DELETE FROM `Holding`");
            db.execSQL("DELETE FROM `holding_stat`");
            db.execSQL("DELETE FROM `holding_info`");
            db.execSQL("DELETE FROM `index_activity`");
            db.execSQL("DELETE FROM `Device`");
            db.execSQL("DELETE FROM `duo_plan`");
            db.execSQL("DELETE FROM `pod_plan`");
            db.execSQL("DELETE FROM `pod_plan_group`");
            db.execSQL("DELETE FROM `duo_transactions`");
            db.execSQL("DELETE FROM `plan_report`");
            db.execSQL("DELETE FROM `recipient_address`");
            db.execSQL("DELETE FROM `circle_balance_summary`");
            db.execSQL("DELETE FROM `GrowthCircle`");
            db.execSQL("DELETE FROM `GrowthSubCircle`");
            db.execSQL("DELETE FROM `managed_portfolio`");
            db.execSQL("DELETE FROM `managed_portfolio_investment`");
            db.execSQL("DELETE FROM `plan_balance_history`");
            db.execSQL("DELETE FROM `managed_portfolio_transactions`");
            db.execSQL("DELETE FROM `bloom_user`");
            db.execSQL("DELETE FROM `bloom_note`");
            db.execSQL("DELETE FROM `hide_balance`");
            // Marks the work to be committed. Without this call endTransaction would roll back
            // every DELETE above.
            super.setTransactionSuccessful();
        } finally {
            // Commits or rolls back depending on whether setTransactionSuccessful ran. Every step
            // below runs on both paths.
            super.endTransaction();
            // A FULL checkpoint copies committed pages from the write-ahead log back into the main
            // file, so the deleted data leaves the log as well. The call returns a cursor, which
            // is closed at once so it does not stay open.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses to VACUUM inside a transaction. If the caller already held an outer
            // transaction, endTransaction above only closed the nested level, and the VACUUM is
            // skipped.
            if (!db.inTransaction()) {
                // Rebuilds the database file so pages freed by the deletes are returned to the
                // file system instead of staying as free pages.
                db.execSQL("VACUUM");
            }
        }
    }

    /**
     * Double-checked lazy creation, the same pattern every accessor below follows. The first read
     * avoids the lock once the DAO exists. The second read inside the lock stops two threads that
     * both saw null from each building an instance.
     */
    @Override
    public ReferralService referralService() {
        // Fast path: reads the volatile field without locking. After the first creation this
        // branch is the one normally taken.
        if (this.referralService != null) {
            return this.referralService;
        }
        // All accessors lock on this database object. Two different DAOs are therefore never
        // created at the same moment, even by separate threads.
        synchronized (this) {
            // Rechecked under the lock because another thread may have created the DAO between the
            // unlocked read and acquiring the lock.
            if (this.referralService == null) {
                this.referralService = new ReferralDaoImpl(this);
            }
            // Returned from inside the lock so the caller gets the value this thread saw while
            // holding it.
            return this.referralService;
        }
    }

    @Override
    public ItemPageDao itemPageDao() {
        if (this.itemPageDao != null) {
            return this.itemPageDao;
        }
        synchronized (this) {
            if (this.itemPageDao == null) {
                this.itemPageDao = new ArticleDaoImpl(this);
            }
            return this.itemPageDao;
        }
    }

    @Override
    public IndexDao indexDao() {
        if (this.indexDao != null) {
            return this.indexDao;
        }
        synchronized (this) {
            if (this.indexDao == null) {
                this.indexDao = new InvestmentDaoImpl2(this);
            }
            return this.indexDao;
        }
    }

    @Override
    public BalanceSummaryService balanceSummaryService() {
        if (this.balanceSummaryService != null) {
            return this.balanceSummaryService;
        }
        synchronized (this) {
            if (this.balanceSummaryService == null) {
                this.balanceSummaryService = new BalanceSummaryDaoImpl(this);
            }
            return this.balanceSummaryService;
        }
    }

    /**
     * The declared type is CachedListDao, but the instance created is a BankDaoImpl. Code that
     * casts the result must expect that class.
     */
    @Override
    public CachedListDao cachedListDao() {
        if (this.cachedListDao != null) {
            return this.cachedListDao;
        }
        synchronized (this) {
            if (this.cachedListDao == null) {
                this.cachedListDao = new BankDaoImpl(this);
            }
            return this.cachedListDao;
        }
    }

    @Override
    public BloomNoteDao bloomNoteDao() {
        if (this.bloomNoteDao != null) {
            return this.bloomNoteDao;
        }
        synchronized (this) {
            if (this.bloomNoteDao == null) {
                this.bloomNoteDao = new BloomNoteDaoImpl(this);
            }
            return this.bloomNoteDao;
        }
    }

    @Override
    public CardDao cardDao() {
        if (this.cardDao != null) {
            return this.cardDao;
        }
        synchronized (this) {
            if (this.cardDao == null) {
                this.cardDao = new CardDaoImpl(this);
            }
            return this.cardDao;
        }
    }

    @Override
    public CircleBalanceDao circleBalanceDao() {
        if (this.circleBalanceDao != null) {
            return this.circleBalanceDao;
        }
        synchronized (this) {
            if (this.circleBalanceDao == null) {
                this.circleBalanceDao = new CircleBalanceDaoImpl(this);
            }
            return this.circleBalanceDao;
        }
    }

    @Override
    public CircleDao circleDao() {
        if (this.circleDao != null) {
            return this.circleDao;
        }
        synchronized (this) {
            if (this.circleDao == null) {
                this.circleDao = new CirclePlanDaoImpl(this);
            }
            return this.circleDao;
        }
    }

    /**
     * The declared type is CacheDao, but the instance created is a ContactDao.
     */
    @Override
    public CacheDao cacheDao() {
        if (this.cacheDao != null) {
            return this.cacheDao;
        }
        synchronized (this) {
            if (this.cacheDao == null) {
                this.cacheDao = new ContactDao(this);
            }
            return this.cacheDao;
        }
    }

    @Override
    public CustomEventDao customEventDao() {
        if (this.customEventDao != null) {
            return this.customEventDao;
        }
        synchronized (this) {
            if (this.customEventDao == null) {
                this.customEventDao = new CustomEventDaoImpl(this);
            }
            return this.customEventDao;
        }
    }

    @Override
    public DeviceService deviceService() {
        if (this.deviceService != null) {
            return this.deviceService;
        }
        synchronized (this) {
            if (this.deviceService == null) {
                this.deviceService = new DeviceDaoImpl(this);
            }
            return this.deviceService;
        }
    }

    @Override
    public CircleInviteDao circleInviteDao() {
        if (this.circleInviteDao != null) {
            return this.circleInviteDao;
        }
        synchronized (this) {
            if (this.circleInviteDao == null) {
                this.circleInviteDao = new InviteDao(this);
            }
            return this.circleInviteDao;
        }
    }

    @Override
    public DuoPlanDao duoPlanDao() {
        if (this.duoPlanDao != null) {
            return this.duoPlanDao;
        }
        synchronized (this) {
            if (this.duoPlanDao == null) {
                this.duoPlanDao = new DuoDaoImpl(this);
            }
            return this.duoPlanDao;
        }
    }

    @Override
    public EmergencyFundDao emergencyFundDao() {
        if (this.emergencyFundDao != null) {
            return this.emergencyFundDao;
        }
        synchronized (this) {
            if (this.emergencyFundDao == null) {
                this.emergencyFundDao = new EmergencyFundDaoImpl(this);
            }
            return this.emergencyFundDao;
        }
    }

    @Override
    public SavingsStore savingsStore() {
        if (this.savingsStore != null) {
            return this.savingsStore;
        }
        synchronized (this) {
            if (this.savingsStore == null) {
                this.savingsStore = new GroupDaoImpl(this);
            }
            return this.savingsStore;
        }
    }

    @Override
    public InvestmentDao investmentDao() {
        if (this.investmentDao != null) {
            return this.investmentDao;
        }
        synchronized (this) {
            if (this.investmentDao == null) {
                this.investmentDao = new InvestmentDaoImpl(this);
            }
            return this.investmentDao;
        }
    }

    @Override
    public ManagedPortfolioService managedPortfolioService() {
        if (this.managedPortfolioService != null) {
            return this.managedPortfolioService;
        }
        synchronized (this) {
            if (this.managedPortfolioService == null) {
                this.managedPortfolioService = new ManagedPortfolioDaoImpl(this);
            }
            return this.managedPortfolioService;
        }
    }

    @Override
    public MutualFundDao mutualFundDao() {
        if (this.mutualFundDao != null) {
            return this.mutualFundDao;
        }
        synchronized (this) {
            if (this.mutualFundDao == null) {
                this.mutualFundDao = new FundDaoImpl(this);
            }
            return this.mutualFundDao;
        }
    }

    @Override
    public NotificationDao2 notificationDao2() {
        if (this.notificationDao2 != null) {
            return this.notificationDao2;
        }
        synchronized (this) {
            if (this.notificationDao2 == null) {
                this.notificationDao2 = new NotificationDaoImpl2(this);
            }
            return this.notificationDao2;
        }
    }

    @Override
    public PlanGroupStore planGroupStore() {
        if (this.planGroupStore != null) {
            return this.planGroupStore;
        }
        synchronized (this) {
            if (this.planGroupStore == null) {
                this.planGroupStore = new PlanGroupDaoImpl(this);
            }
            return this.planGroupStore;
        }
    }

    @Override
    public PlanDao planDao() {
        if (this.planDao != null) {
            return this.planDao;
        }
        synchronized (this) {
            if (this.planDao == null) {
                this.planDao = new PlanDaoImpl(this);
            }
            return this.planDao;
        }
    }

    @Override
    public PodPlanService podPlanService() {
        if (this.podPlanService != null) {
            return this.podPlanService;
        }
        synchronized (this) {
            if (this.podPlanService == null) {
                this.podPlanService = new PodPlanDaoImpl(this);
            }
            return this.podPlanService;
        }
    }

    @Override
    public NotificationDao notificationDao() {
        if (this.notificationDao != null) {
            return this.notificationDao;
        }
        synchronized (this) {
            if (this.notificationDao == null) {
                this.notificationDao = new NotificationDaoImpl(this);
            }
            return this.notificationDao;
        }
    }

    @Override
    public RiskAppetiteDao riskAppetiteDao() {
        if (this.riskAppetiteDao != null) {
            return this.riskAppetiteDao;
        }
        synchronized (this) {
            if (this.riskAppetiteDao == null) {
                this.riskAppetiteDao = new RiskAppetiteDaoImpl(this);
            }
            return this.riskAppetiteDao;
        }
    }

    /**
     * The declared type is TransactionDao, but the instance created is a StoryDaoImpl. The
     * separate transactionStore accessor builds a TransactionDaoImpl instead, so the two return
     * different objects.
     */
    @Override
    public TransactionDao transactionDao() {
        if (this.transactionDao != null) {
            return this.transactionDao;
        }
        synchronized (this) {
            if (this.transactionDao == null) {
                this.transactionDao = new StoryDaoImpl(this);
            }
            return this.transactionDao;
        }
    }

    @Override
    public TransactionStore transactionStore() {
        if (this.transactionStore != null) {
            return this.transactionStore;
        }
        synchronized (this) {
            if (this.transactionStore == null) {
                this.transactionStore = new TransactionDaoImpl(this);
            }
            return this.transactionStore;
        }
    }

  /**
   * Maps each DAO interface to the type converters that its generated implementation requires.
   */
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Keys are the DAO interfaces that callers request. Each value comes from the class that the
    // matching getter builds. For example, userDao() returns a FinanceDaoImpl, so UserDao's
    // converters are read from FinanceDaoImpl.
    HashMap<Class<?>, List<Class<?>>> map = new HashMap<>();
    map.put(CachedListDao.class, BankDaoImpl.getRequiredConverters());
    map.put(UserDao.class, FinanceDaoImpl.getRequiredConverters());
    map.put(CardDao.class, CardDaoImpl.getRequiredConverters());
    map.put(PlanDao.class, PlanDaoImpl.getRequiredConverters());
    map.put(DuoPlanDao.class, DuoDaoImpl.getRequiredConverters());
    map.put(PodPlanService.class, PodPlanDaoImpl.getRequiredConverters());
    map.put(MutualFundDao.class, FundDaoImpl.getRequiredConverters());
    map.put(InvestmentDao.class, InvestmentDaoImpl.getRequiredConverters());
    map.put(SavingsStore.class, GroupDaoImpl.getRequiredConverters());
    map.put(PlanGroupStore.class, PlanGroupDaoImpl.getRequiredConverters());
    map.put(TransactionStore.class, TransactionDaoImpl.getRequiredConverters());
    map.put(UserWalletDao.class, UserWalletDaoImpl.getRequiredConverters());
    // BankDao is built as UserBankDao in bankDao(), so its converters come from that class.
    map.put(BankDao.class, UserBankDao.getRequiredConverters());
    map.put(ReferralService.class, ReferralDaoImpl.getRequiredConverters());
    map.put(CacheDao.class, ContactDao.getRequiredConverters());
    map.put(NotificationDao.class, NotificationDaoImpl.getRequiredConverters());
    map.put(CircleInviteDao.class, InviteDao.getRequiredConverters());
    map.put(RiskAppetiteDao.class, RiskAppetiteDaoImpl.getRequiredConverters());
    map.put(BaseDao.class, BaseDaoImpl.getRequiredConverters());
    map.put(EmergencyFundDao.class, EmergencyFundDaoImpl.getRequiredConverters());
    map.put(CircleDao.class, CirclePlanDaoImpl.getRequiredConverters());
    map.put(BalanceSummaryService.class, BalanceSummaryDaoImpl.getRequiredConverters());
    map.put(CircleBalanceDao.class, CircleBalanceDaoImpl.getRequiredConverters());
    map.put(NotificationDao2.class, NotificationDaoImpl2.getRequiredConverters());
    map.put(ItemPageDao.class, ArticleDaoImpl.getRequiredConverters());
    map.put(TransactionDao.class, StoryDaoImpl.getRequiredConverters());
    map.put(CustomEventDao.class, CustomEventDaoImpl.getRequiredConverters());
    map.put(TransactionPagingDao.class, TriggerDao.getRequiredConverters());
    // UserTriggerDao maps to TriggerDaoImpl, matching userTriggerDao(). Do not confuse it with
    // TriggerDao, which backs TransactionPagingDao.
    map.put(UserTriggerDao.class, TriggerDaoImpl.getRequiredConverters());
    map.put(IndexDao.class, InvestmentDaoImpl2.getRequiredConverters());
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
    if (transactionPagingDao != null) {
      return transactionPagingDao;
    } else {
      synchronized(this) {
        if(transactionPagingDao == null) {
          // TransactionPagingDao is served by TriggerDao, and getRequiredTypeConverters takes this
          // interface's converters from TriggerDao too. Change both places together.
          transactionPagingDao = new TriggerDao(this);
        }
        return transactionPagingDao;
      }
    }
  }

  @Override
  public BankDao bankDao() {
    if (bankDao != null) {
      return bankDao;
    } else {
      synchronized(this) {
        if(bankDao == null) {
          // Construction happens under the lock, and each DAO receives this database as its owner.
          bankDao = new UserBankDao(this);
        }
        return bankDao;
      }
    }
  }

  @Override
  public UserDao userDao() {
    if (userDao != null) {
      return userDao;
    } else {
      synchronized(this) {
        if(userDao == null) {
          userDao = new FinanceDaoImpl(this);
        }
        return userDao;
      }
    }
  }

  @Override
  public UserTriggerDao userTriggerDao() {
    if (userTriggerDao != null) {
      return userTriggerDao;
    } else {
      synchronized(this) {
        if(userTriggerDao == null) {
          userTriggerDao = new TriggerDaoImpl(this);
        }
        return userTriggerDao;
      }
    }
  }

  @Override
  public UserWalletDao userWalletDao() {
    if (userWalletDao != null) {
      return userWalletDao;
    } else {
      synchronized(this) {
        if(userWalletDao == null) {
          userWalletDao = new UserWalletDaoImpl(this);
        }
        return userWalletDao;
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
