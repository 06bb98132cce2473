/*
 * Holds the Room schema migrations for the app's SQLite database. Each private Migration object is
 * keyed by a start and an end version, and its migrate body runs raw DDL statements one after
 * another on the connection it is given. ALL_MIGRATIONS gathers these objects, and getMigrations
 * hands that array to the database builder. Room then chains consecutive steps from the installed
 * version up to the current one. Later steps rely on the tables and columns earlier steps left
 * behind, so each step assumes the schema exactly as the step before it produced it.
 */
package com.beldavik.android.data

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Used as a Kotlin object, so this is a single instance. Its migration fields are built once, on
 * first access, and every call to getMigrations shares them.
 */
object DatabaseMigrations {
	
	/**
	 * displayPriority is added with DEFAULT 1 but without NOT NULL. Existing rows and inserts that
	 * omit the column get 1, while an explicit null is still accepted.
	 */
	private val MIGRATION_2_3 = object : Migration(2, 3) {
		override fun migrate(database: SupportSQLiteDatabase) {
			// Create new columns for displayPriority
			database.execSQL("ALTER TABLE plan_group ADD COLUMN displayPriority INTEGER DEFAULT 1")
			database.execSQL("ALTER TABLE donation_plan ADD COLUMN displayPriority INTEGER DEFAULT 1")
		}
	}
	
	private val MIGRATION_3_4 = object : Migration(3, 4) {
		override fun migrate(database: SupportSQLiteDatabase) {
			// Add new columns for account information and emergency plan features
			database.execSQL("ALTER TABLE user ADD COLUMN hasEmergencyPlan INTEGER NOT NULL DEFAULT 0")
			// SQLite gives a column declared DOUBLE the REAL affinity. These salary and expense
			// columns therefore store floating-point values, and existing rows start as null.
			database.execSQL("ALTER TABLE user ADD COLUMN monthlySalary DOUBLE DEFAULT NULL")
			database.execSQL("ALTER TABLE user ADD COLUMN monthlyExpense DOUBLE DEFAULT NULL")
			// SQLite rejects adding a NOT NULL column without a non-null default. The empty-string
			// default satisfies that rule and fills every existing user row.
			database.execSQL("ALTER TABLE user ADD COLUMN ambassadorReward TEXT NOT NULL DEFAULT ''")
			// Booleans live as INTEGER 0 or 1 here. Existing plans start as 0, which reads as not
			// being an emergency plan.
			database.execSQL("ALTER TABLE plans ADD COLUMN isEmergencyPlan INTEGER NOT NULL DEFAULT 0")
			// PortfolioChange is keyed by userID alone, so it holds at most one row per user.
			// isPositive and percentageChange are stored as TEXT, not as numbers.
			database.execSQL("CREATE TABLE IF NOT EXISTS `PortfolioChange` (`userID` TEXT NOT NULL, `isPositive` TEXT NOT NULL, `message` TEXT NOT NULL, `percentageChange` TEXT NOT NULL, `status` TEXT NOT NULL, PRIMARY KEY(`userID`))")
			// SQLite table names are case-insensitive. This lower-case name refers to the same
			// table later written as FundTransactionDetail.
			database.execSQL("ALTER TABLE fundtransactiondetail ADD COLUMN purchasedFundId TEXT NOT NULL DEFAULT ''")
		}
	}
	
	private val MIGRATION_4_5 = object : Migration(4, 5) {
		override fun migrate(database: SupportSQLiteDatabase) {
			// Remove circle recent activity table
			database.execSQL("DROP TABLE IF EXISTS circle_recent_activity")
		}
	}
	
	/**
	 * The drop repeats the 4 to 5 step with IF EXISTS. On a database that already ran that step it
	 * does nothing. On one that still has the table, it removes it before the new columns go in.
	 */
	private val MIGRATION_5_6 = object : Migration(5, 6) {
		override fun migrate(database: SupportSQLiteDatabase) {
			// Remove circle recent activity table (again)
			database.execSQL("DROP TABLE IF EXISTS circle_recent_activity")
			// Add new columns for 2FA and security questions
			database.execSQL("ALTER TABLE user ADD COLUMN isTwoFactorEnabled INTEGER NOT NULL DEFAULT 0")
			database.execSQL("ALTER TABLE user ADD COLUMN hasSecurityQuestions INTEGER NOT NULL DEFAULT 0")
			// Both username columns are nullable with DEFAULT NULL, so transactions stored before
			// this step have no usernames.
			database.execSQL("ALTER TABLE transactions ADD COLUMN recieverUsername TEXT DEFAULT NULL")
			database.execSQL("ALTER TABLE transactions ADD COLUMN senderUsername TEXT DEFAULT NULL")
		}
	}
	
	private val MIGRATION_6_7 = object : Migration(6, 7) {
		override fun migrate(database: SupportSQLiteDatabase) {
			// Create new tables for portfolio growth and badges
			database.execSQL("CREATE TABLE IF NOT EXISTS `PortfolioGrowth` (`date` TEXT NOT NULL, `dollarFundBalance` REAL NOT NULL, `id` INTEGER NOT NULL, `nairaFundBalance` REAL NOT NULL, `portfolioBalance` REAL NOT NULL, `savingScore` INTEGER NOT NULL, `savingsBalance` REAL NOT NULL, `stashBalance` REAL NOT NULL, PRIMARY KEY(`date`))")
			database.execSQL("CREATE TABLE IF NOT EXISTS `Badge` (`name` TEXT NOT NULL, `slug` TEXT NOT NULL, `cta` TEXT NOT NULL, `ctaUrl` TEXT NOT NULL, `image` TEXT, `isUnlocked` INTEGER NOT NULL, `shareUrl` TEXT NOT NULL, `description` TEXT, `progress` REAL NOT NULL, PRIMARY KEY(`slug`))")
			// Milestone uses a composite key of slug and id. Rows ("a", 1) and ("a", 2) can
			// coexist, but a second ("a", 1) collides with the first.
			database.execSQL("CREATE TABLE IF NOT EXISTS `Milestone` (`description` TEXT NOT NULL, `id` INTEGER NOT NULL, `isUnlocked` INTEGER NOT NULL, `name` TEXT NOT NULL, `slug` TEXT NOT NULL, `tag` TEXT NOT NULL, PRIMARY KEY(`slug`, `id`))")
			database.execSQL("CREATE TABLE IF NOT EXISTS `UnlockedBadgeNotification` (`awardedAt` TEXT NOT NULL, `description` TEXT NOT NULL, `id` TEXT NOT NULL, `image` TEXT NOT NULL, `level` INTEGER NOT NULL, `name` TEXT NOT NULL, `notified` INTEGER NOT NULL, `shareUrl` TEXT NOT NULL, `slug` TEXT NOT NULL, `tag` TEXT NOT NULL, PRIMARY KEY(`id`))")
			
			// Add financial score columns
			database.execSQL("ALTER TABLE user ADD COLUMN financialScore TEXT NOT NULL DEFAULT '0'")
			// financialScore defaults to the string '0', not a number. The title and message
			// default to empty text, so existing users start with a zero score and blank wording.
			database.execSQL("ALTER TABLE user ADD COLUMN financialScoreTitle TEXT NOT NULL DEFAULT ''")
			database.execSQL("ALTER TABLE user ADD COLUMN financialScoreMessage TEXT NOT NULL DEFAULT ''")
		}
	}
	
	/**
	 * historicalReturns is added as NOT NULL on plans and group_members but as nullable on
	 * plan_group and donation_plan. All four get '0' as text for existing rows.
	 */
	private val MIGRATION_7_8 = object : Migration(7, 8) {
		override fun migrate(database: SupportSQLiteDatabase) {
			// Add new columns for default cards and plan history
			database.execSQL("ALTER TABLE card ADD COLUMN isDefault INTEGER NOT NULL DEFAULT 0")
			database.execSQL("ALTER TABLE plans ADD COLUMN historicalReturns TEXT NOT NULL DEFAULT '0'")
			database.execSQL("ALTER TABLE plan_group ADD COLUMN historicalReturns TEXT DEFAULT '0'")
			database.execSQL("ALTER TABLE donation_plan ADD COLUMN historicalReturns TEXT DEFAULT '0'")
			database.execSQL("ALTER TABLE group_members ADD COLUMN historicalReturns TEXT NOT NULL DEFAULT '0'")
		}
	}
	
	private val MIGRATION_8_9 = object : Migration(8, 9) {
		override fun migrate(database: SupportSQLiteDatabase) {
			// Drop and recreate contact table
			database.execSQL("DROP TABLE IF EXISTS `Contact`")
			// Dropping the table first is what lets the CREATE run. Otherwise IF NOT EXISTS would
			// skip it and keep the old layout. Any contacts stored before this step are discarded.
			database.execSQL("CREATE TABLE IF NOT EXISTS `Contact` (`number` TEXT NOT NULL, `firstName` TEXT NOT NULL, `lastName` TEXT NOT NULL, `avatar` TEXT, `email` TEXT, `userName` TEXT, `isUser` INTEGER NOT NULL, PRIMARY KEY(`number`))")
		}
	}
	
	/**
	 * All four plan tables are dropped before being recreated, so their earlier rows are lost. The
	 * drop also keeps CREATE IF NOT EXISTS from silently keeping the old columns. The recreated
	 * tables have no historicalReturns column, which the next step adds back.
	 */
	private val MIGRATION_9_10 = object : Migration(9, 10) {
		override fun migrate(database: SupportSQLiteDatabase) {
			// Drop existing plan tables
			database.execSQL("DROP TABLE IF EXISTS `plans`")
			database.execSQL("DROP TABLE IF EXISTS `plan_group`")
			database.execSQL("DROP TABLE IF EXISTS `donation_plan`")
			database.execSQL("DROP TABLE IF EXISTS `group_members`")
			
			// Recreate tables with new structure
			database.execSQL("CREATE TABLE IF NOT EXISTS `plans` (`id` TEXT NOT NULL, `url` TEXT NOT NULL, `name` TEXT NOT NULL, `description` TEXT NOT NULL, `email` TEXT NOT NULL, `amount` TEXT NOT NULL, `principal` TEXT NOT NULL, `returns` TEXT, `goalAmount` TEXT NOT NULL, `isLocked` INTEGER NOT NULL, `daysToMaturity` INTEGER NOT NULL, `startDate` TEXT, `lastChargeDate` TEXT, `nextChargeDate` TEXT, `defaultPlan` TEXT, `withdrawalDate` TEXT, `createdOn` TEXT NOT NULL, `createdHumanDate` TEXT NOT NULL, `balance` TEXT NOT NULL, `interestRateString` TEXT, `interestRate` REAL NOT NULL, `isInterestFree` INTEGER NOT NULL, `debitCard` TEXT, `isDeleted` INTEGER NOT NULL, `isArchived` INTEGER NOT NULL, `isGoalAchieved` INTEGER NOT NULL, `isAGoal` INTEGER NOT NULL, `planGroupID` TEXT, `isDeletedFromGroup` INTEGER NOT NULL, `ownerName` TEXT, `ownerID` TEXT NOT NULL, `purchasedFundId` TEXT, `isAFund` INTEGER NOT NULL, `isAWallet` INTEGER NOT NULL, `isDonationPlan` INTEGER NOT NULL, `isEmergencyPlan` INTEGER NOT NULL, `defaultImage` TEXT NOT NULL, `historicalBalance` TEXT NOT NULL, `status_id` TEXT NOT NULL, `status_name` TEXT, `status_description` TEXT, `status_value` TEXT NOT NULL, `frequency_id` INTEGER NOT NULL, `frequency_name` TEXT, `frequency_value` INTEGER NOT NULL, `frequency_days` INTEGER NOT NULL, `type_id` INTEGER NOT NULL, `type_name` TEXT, `type_description` TEXT, `type_value` INTEGER NOT NULL, PRIMARY KEY(`id`))")
			// In the recreated plan_group, displayPriority is nullable with no default, unlike the
			// DEFAULT 1 given in the 2 to 3 step.
			database.execSQL("CREATE TABLE IF NOT EXISTS `plan_group` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `ownerId` TEXT NOT NULL, `ownerName` TEXT, `ownerAvatar` TEXT, `description` TEXT, `periodicAmount` TEXT NOT NULL, `historicalBalance` TEXT NOT NULL, `balance` TEXT NOT NULL, `target` TEXT NOT NULL, `memberCount` TEXT NOT NULL, `capacity` TEXT NOT NULL, `startDate` TEXT NOT NULL, `endDate` TEXT NOT NULL, `interestRate` TEXT NOT NULL, `isDeleted` INTEGER NOT NULL, `isLocked` INTEGER NOT NULL, `isMatured` INTEGER NOT NULL, `isWithdrawalRequested` INTEGER NOT NULL, `isInterestFree` INTEGER NOT NULL, `groupType` TEXT NOT NULL, `linkCode` TEXT NOT NULL, `link` TEXT NOT NULL, `circleTags` TEXT NOT NULL, `eventEndDate` TEXT NOT NULL, `eventRequiredAmount` TEXT NOT NULL, `eventStartDate` TEXT NOT NULL, `isApproved` INTEGER NOT NULL, `isPublic` INTEGER NOT NULL, `maxAutomationDate` TEXT NOT NULL, `maxJoinDate` TEXT NOT NULL, `circleImages` TEXT NOT NULL, `groupFrequency` TEXT NOT NULL, `isGroupMember` INTEGER NOT NULL, `requesterBalance` TEXT NOT NULL, `requesterHasPaidUp` INTEGER NOT NULL, `circleHasExpired` INTEGER NOT NULL, `paidUpMemberCount` TEXT NOT NULL, `daysToEventDeadline` TEXT NOT NULL, `displayPriority` INTEGER, PRIMARY KEY(`id`))")
			database.execSQL("CREATE TABLE IF NOT EXISTS `donation_plan` (`balance` TEXT NOT NULL, `description` TEXT NOT NULL, `donationExpiryDate` TEXT NOT NULL, `circleImages` TEXT NOT NULL, `historicalBalance` TEXT NOT NULL, `email` TEXT NOT NULL, `id` TEXT NOT NULL, `isDonationPlan` INTEGER NOT NULL, `locked` INTEGER NOT NULL, `name` TEXT NOT NULL, `ownerId` TEXT NOT NULL, `ownerName` TEXT, `ownerAvatar` TEXT, `startDate` TEXT NOT NULL, `linkCode` TEXT NOT NULL, `link` TEXT NOT NULL, `goal` REAL NOT NULL, `donationIsApproved` INTEGER NOT NULL, `donationIsExpired` INTEGER NOT NULL, `displayPriority` INTEGER, PRIMARY KEY(`id`))")
			database.execSQL("CREATE TABLE IF NOT EXISTS `group_members` (`id` INTEGER NOT NULL, `userId` TEXT, `name` TEXT NOT NULL, `avatarId` TEXT, `frequency` TEXT, `nextSavingDate` TEXT, `balance` REAL NOT NULL, `historicalBalance` REAL NOT NULL, `debitCard` TEXT, `periodicAmount` TEXT NOT NULL, `planStatus` TEXT NOT NULL, `isDeleted` INTEGER NOT NULL, `isAdmin` INTEGER NOT NULL, `groupOwnerId` TEXT NOT NULL, `groupId` TEXT NOT NULL, `isRequestOwner` INTEGER NOT NULL, `firstName` TEXT NOT NULL, `lastName` TEXT NOT NULL, `email` TEXT NOT NULL, `phone` TEXT NOT NULL, `inviteAccepted` INTEGER NOT NULL, `withdrawalApproved` INTEGER NOT NULL, `position` INTEGER NOT NULL, PRIMARY KEY(`id`))")
		}
	}
	
	/**
	 * historicalReturns goes back onto the four tables recreated in the previous step. This time
	 * all four are nullable with DEFAULT '0', so each existing row reads '0'.
	 */
	private val MIGRATION_10_11 = object : Migration(10, 11) {
		override fun migrate(database: SupportSQLiteDatabase) {
			// Add historical returns columns, badge levels column and new circle invite tables
			database.execSQL("ALTER TABLE plans ADD COLUMN historicalReturns TEXT DEFAULT '0'")
			database.execSQL("ALTER TABLE plan_group ADD COLUMN historicalReturns TEXT DEFAULT '0'")
			database.execSQL("ALTER TABLE donation_plan ADD COLUMN historicalReturns TEXT DEFAULT '0'")
			database.execSQL("ALTER TABLE group_members ADD COLUMN historicalReturns TEXT DEFAULT '0'")
			// hasLevels is NOT NULL with DEFAULT 1, so every badge stored before this step is
			// marked as having levels.
			database.execSQL("ALTER TABLE Badge ADD COLUMN hasLevels INTEGER NOT NULL DEFAULT 1")
			// CircleInvite and CircleInviteNotification share the same columns and id key. The
			// exception is isInterestFree, which only CircleInvite has.
			database.execSQL("CREATE TABLE IF NOT EXISTS `CircleInvite` (`createdOn` TEXT NOT NULL, `description` TEXT NOT NULL, `frequency` TEXT NOT NULL, `id` TEXT NOT NULL, `inviteeAvatar` TEXT NOT NULL, `inviteeFullName` TEXT NOT NULL, `inviteeId` TEXT NOT NULL, `inviteeUsername` TEXT NOT NULL, `name` TEXT NOT NULL, `ownerAvatar` TEXT NOT NULL, `ownerFullName` TEXT NOT NULL, `ownerId` TEXT NOT NULL, `ownerUsername` TEXT NOT NULL, `periodicAmount` REAL NOT NULL, `status` TEXT NOT NULL, `hasExpired` INTEGER NOT NULL, `interestRate` REAL NOT NULL, `daysToExpire` TEXT NOT NULL, `relativeDate` TEXT NOT NULL, `maturityDate` TEXT NOT NULL, `isInterestFree` INTEGER NOT NULL, PRIMARY KEY(`id`))")
			database.execSQL("CREATE TABLE IF NOT EXISTS `CircleInviteNotification` (`createdOn` TEXT NOT NULL, `description` TEXT NOT NULL, `frequency` TEXT NOT NULL, `id` TEXT NOT NULL, `inviteeAvatar` TEXT NOT NULL, `inviteeFullName` TEXT NOT NULL, `inviteeId` TEXT NOT NULL, `inviteeUsername` TEXT NOT NULL, `name` TEXT NOT NULL, `ownerAvatar` TEXT NOT NULL, `ownerFullName` TEXT NOT NULL, `ownerId` TEXT NOT NULL, `ownerUsername` TEXT NOT NULL, `periodicAmount` REAL NOT NULL, `status` TEXT NOT NULL, `hasExpired` INTEGER NOT NULL, `interestRate` REAL NOT NULL, `daysToExpire` TEXT NOT NULL, `relativeDate` TEXT NOT NULL, `maturityDate` TEXT NOT NULL, PRIMARY KEY(`id`))")
		}
	}
	
	/**
	 * planId is nullable, so savings rows created before this step keep a null plan id.
	 */
	private val MIGRATION_11_12 = object : Migration(11, 12) {
		override fun migrate(database: SupportSQLiteDatabase) {
			// Add planId column to savings table
			database.execSQL("ALTER TABLE savings ADD COLUMN planId TEXT DEFAULT NULL")
		}
	}
	
	/**
	 * Every source-account column is nullable with DEFAULT NULL. Older savings and transaction
	 * rows therefore carry no source details.
	 */
	private val MIGRATION_12_13 = object : Migration(12, 13) {
		override fun migrate(database: SupportSQLiteDatabase) {
			// Add source bank account columns
			database.execSQL("ALTER TABLE savings ADD COLUMN sourceBankAccount TEXT DEFAULT NULL")
			database.execSQL("ALTER TABLE transactions ADD COLUMN sourceAccountName TEXT DEFAULT NULL")
			database.execSQL("ALTER TABLE transactions ADD COLUMN sourceAccountNumber TEXT DEFAULT NULL")
			database.execSQL("ALTER TABLE transactions ADD COLUMN sourceBankName TEXT DEFAULT NULL")
		}
	}
	
	private val MIGRATION_13_14 = object : Migration(13, 14) {
		override fun migrate(database: SupportSQLiteDatabase) {
			// Add privacy and animation support columns
			database.execSQL("ALTER TABLE user ADD COLUMN isPrivate INTEGER NOT NULL DEFAULT 0")
			// Contact is rebuilt again, and the contacts held before this step are discarded.
			database.execSQL("DROP TABLE IF EXISTS `Contact`")
			// The key becomes number plus email, and email turns NOT NULL. One number with two
			// different emails now forms two rows, while the same number and email pair collides.
			database.execSQL("CREATE TABLE IF NOT EXISTS `Contact` (`number` TEXT NOT NULL, `firstName` TEXT NOT NULL, `lastName` TEXT NOT NULL, `avatar` TEXT, `email` TEXT NOT NULL, `id` TEXT NOT NULL, `userName` TEXT, `isUser` INTEGER NOT NULL, PRIMARY KEY(`number`, `email`))")
			database.execSQL("ALTER TABLE Badge ADD COLUMN animation TEXT DEFAULT NULL")
		}
	}
	
	/**
	 * The new user flags and profileProgress all start at 0 for existing users. This is needed
	 * because SQLite requires a non-null default for each NOT NULL column added.
	 */
	private val MIGRATION_14_15 = object : Migration(14, 15) {
		override fun migrate(database: SupportSQLiteDatabase) {
			// Add fund price tracking and additional user profile fields
			database.execSQL("CREATE TABLE IF NOT EXISTS `fund_price_change` (`id` TEXT NOT NULL, `priceChange` TEXT NOT NULL, `isPositive` TEXT NOT NULL, PRIMARY KEY(`id`))")
			database.execSQL("CREATE TABLE IF NOT EXISTS `current_fund_price` (`id` TEXT NOT NULL, `annualReturns` REAL NOT NULL, `bidPrice` REAL NOT NULL, `date` TEXT NOT NULL, `isEurobond` INTEGER NOT NULL, `name` TEXT NOT NULL, `offerPrice` REAL NOT NULL, `status` TEXT NOT NULL, `ytdReturns` REAL NOT NULL, PRIMARY KEY(`id`))")
			
			// Add user profile completion tracking columns
			database.execSQL("ALTER TABLE user ADD COLUMN isNokSet INTEGER NOT NULL DEFAULT 0")
			database.execSQL("ALTER TABLE user ADD COLUMN isUsernameSet INTEGER NOT NULL DEFAULT 0")
			database.execSQL("ALTER TABLE user ADD COLUMN isNewAccount INTEGER NOT NULL DEFAULT 0")
			database.execSQL("ALTER TABLE user ADD COLUMN isBvnSet INTEGER NOT NULL DEFAULT 0")
			database.execSQL("ALTER TABLE user ADD COLUMN profileProgress INTEGER NOT NULL DEFAULT 0")
			// currency and virtualNumbers are NOT NULL text, so existing wallet rows get an empty
			// string for each.
			database.execSQL("ALTER TABLE user_wallet ADD COLUMN currency TEXT NOT NULL DEFAULT ''")
			database.execSQL("ALTER TABLE user_wallet ADD COLUMN virtualNumbers TEXT NOT NULL DEFAULT ''")
			// cash_account is dropped without being recreated in this step.
			database.execSQL("DROP TABLE IF EXISTS `cash_account`")
			// Both fee and exchange-rate columns default to 0.0, so fund transactions stored
			// before this step read as having no fee and no rate.
			database.execSQL("ALTER TABLE FundTransactionDetail ADD COLUMN exchangeRateUse REAL NOT NULL DEFAULT 0.0")
			database.execSQL("ALTER TABLE FundTransactionDetail ADD COLUMN feeInKobo REAL NOT NULL DEFAULT 0.0")
		}
	}
	
	/**
	 * FundTransactionDetail is dropped and rebuilt. Its earlier rows are discarded, along with the
	 * columns the 14 to 15 step added; the new layout declares those columns again.
	 */
	private val MIGRATION_16_17 = object : Migration(16, 17) {
		override fun migrate(database: SupportSQLiteDatabase) {
			// Recreate fund transaction detail table with new structure
			database.execSQL("DROP TABLE IF EXISTS FundTransactionDetail")
			// The composite key is reference plus planId. One reference recorded under two plans
			// forms two rows, but repeating the same pair collides.
			database.execSQL("CREATE TABLE IF NOT EXISTS `FundTransactionDetail` (`reference` TEXT NOT NULL, `action` TEXT NOT NULL, `fund_name` TEXT NOT NULL, `isEuroBond` INTEGER NOT NULL, `confirmedAmountToBuy` REAL NOT NULL, `confirmedDollarAmountToBuy` REAL NOT NULL, `confirmedUnitToSell` REAL NOT NULL, `exchangeRateUse` REAL NOT NULL, `feeInKobo` REAL NOT NULL, `requestDate` TEXT NOT NULL, `requestStatus` TEXT NOT NULL, `processingStatus` TEXT NOT NULL, `boughtByReinvestment` INTEGER NOT NULL, `units` REAL NOT NULL, `buyPrice` REAL NOT NULL, `sellPrice` REAL NOT NULL, `dateProcessed` TEXT, `cashAccountCredited` INTEGER NOT NULL, `cashAccountAmount` TEXT NOT NULL, `cashAccountCreditStatus` TEXT, `cashAccountPayoutDate` TEXT, `planId` TEXT NOT NULL, PRIMARY KEY(`reference`, `planId`))")
		}
	}
	
	/**
	 * balance_summary has one row per id. Each saving or investment product appears as an exists
	 * flag plus a balance stored as text.
	 */
	private val MIGRATION_17_18 = object : Migration(17, 18) {
		override fun migrate(database: SupportSQLiteDatabase) {
			// Add balance summary table for savings and investment plans
			database.execSQL("CREATE TABLE IF NOT EXISTS `balance_summary` (`id` TEXT NOT NULL, `saving_regular_planExist` INTEGER NOT NULL, `saving_regular_planBalance` TEXT NOT NULL, `saving_circle_planExist` INTEGER NOT NULL, `saving_circle_planBalance` TEXT NOT NULL, `saving_emergency_planExist` INTEGER NOT NULL, `saving_emergency_planBalance` TEXT NOT NULL, `investment_naira_planExist` INTEGER NOT NULL, `investment_naira_planBalance` TEXT NOT NULL, `investment_dollar_planExist` INTEGER NOT NULL, `investment_dollar_planBalance` TEXT NOT NULL, `investment_usd_index_planExist` INTEGER NOT NULL, `investment_usd_index_planBalance` TEXT NOT NULL, PRIMARY KEY(`id`))")
		}
	}
	
	/**
	 * Existing circle plans get an interestRate of 0.0, because a NOT NULL column needs a non-null
	 * default.
	 */
	private val MIGRATION_19_20 = object : Migration(19, 20) {
		override fun migrate(database: SupportSQLiteDatabase) {
			// Add interest rate to circle plan
			database.execSQL("ALTER TABLE circle_plan ADD COLUMN interestRate REAL NOT NULL DEFAULT 0.0")
		}
	}
	
	private val MIGRATION_20_21 = object : Migration(20, 21) {
		override fun migrate(database: SupportSQLiteDatabase) {
			// Add halal account support and saving cycle features
			database.execSQL("ALTER TABLE user ADD COLUMN isHalalAccount INTEGER NOT NULL DEFAULT 0")
			database.execSQL("ALTER TABLE mutual_fund ADD COLUMN isHalal INTEGER NOT NULL DEFAULT 0")
			// savingCycle is nullable with DEFAULT NULL, so existing plan groups have no cycle
			// value.
			database.execSQL("ALTER TABLE plan_group ADD COLUMN savingCycle INTEGER DEFAULT NULL")
			database.execSQL("ALTER TABLE circle_plan ADD COLUMN newCycle INTEGER NOT NULL DEFAULT 0")
			// circle_plan gets newCycle as a NOT NULL flag starting at 0, and
			// plan_group_savingCycle as a nullable integer starting as null.
			database.execSQL("ALTER TABLE circle_plan ADD COLUMN plan_group_savingCycle INTEGER DEFAULT NULL")
		}
	}
	
	/**
	 * The new flag is NOT NULL with DEFAULT 0, so every pod row stored before this step reads as
	 * not joined.
	 */
	private val MIGRATION_36_37 = object : Migration(36, 37) {
		override fun migrate(database: SupportSQLiteDatabase) {
			// Whether the viewer has joined the pod, which the pod screen reads
			database.execSQL("ALTER TABLE pod_plan ADD COLUMN owner_plan_isJoined INTEGER NOT NULL DEFAULT 0")
		}
	}
	
	/**
	 * Room chooses steps by their start and end versions, not by their position in this array. For
	 * example, a database at version 10 runs 10 to 11, then 11 to 12, 12 to 13, 13 to 14, and 14
	 * to 15.
	 */
	private val ALL_MIGRATIONS = arrayOf(
		MIGRATION_2_3,
		MIGRATION_3_4,
		MIGRATION_4_5,
		MIGRATION_5_6,
		MIGRATION_6_7,
		MIGRATION_7_8,
		MIGRATION_8_9,
		MIGRATION_9_10,
		MIGRATION_10_11,
		MIGRATION_11_12,
		MIGRATION_12_13,
		MIGRATION_13_14,
		MIGRATION_14_15,
		MIGRATION_16_17,
		MIGRATION_17_18,
		MIGRATION_19_20,
		MIGRATION_20_21,
		MIGRATION_36_37,
	)
	
	/**
	 * Returns the same array instance on every call, not a copy. Room's builder takes migrations
	 * as varargs, so an array like this is passed with the spread operator.
	 */
	fun getMigrations(): Array<Migration> {
		return ALL_MIGRATIONS
	}
}
