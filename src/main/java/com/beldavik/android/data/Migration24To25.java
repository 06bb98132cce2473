/*
 * Room migration from schema 24 to 25 that adds amount columns to Portfolio and balance_summary,
 * stored as TEXT.
 */
package com.beldavik.android.data;

import androidx.sqlite.db.SupportSQLiteDatabase;

import androidx.room.migration.Migration;

class Migration24To25 extends Migration {
   public Migration24To25() {
      super(24, 25);
   }

   @Override
   public void migrate(SupportSQLiteDatabase database) {
      // Amounts are TEXT, so the default is the string '0'; NOT NULL requires it, and existing
      // rows read '0'.
      database.execSQL("ALTER TABLE `Portfolio` ADD COLUMN `totalInvestmentBalance` TEXT NOT NULL DEFAULT '0'");
      database.execSQL("ALTER TABLE `Portfolio` ADD COLUMN `totalNairaBalance` TEXT NOT NULL DEFAULT '0'");
      database.execSQL("ALTER TABLE `Portfolio` ADD COLUMN `totalUsdBalance` TEXT NOT NULL DEFAULT '0'");
      database.execSQL("ALTER TABLE `Portfolio` ADD COLUMN `totalSavingsBalance` TEXT NOT NULL DEFAULT '0'");
      // Same pattern for balance_summary: each of the four new columns is '0' on rows that already
      // exist.
      database.execSQL("ALTER TABLE `balance_summary` ADD COLUMN `total_savings` TEXT NOT NULL DEFAULT '0'");
      database.execSQL("ALTER TABLE `balance_summary` ADD COLUMN `total_investments` TEXT NOT NULL DEFAULT '0'");
      database.execSQL("ALTER TABLE `balance_summary` ADD COLUMN `rate_buyPrice` TEXT NOT NULL DEFAULT '0'");
      database.execSQL("ALTER TABLE `balance_summary` ADD COLUMN `rate_sellPrice` TEXT NOT NULL DEFAULT '0'");
   }
}
