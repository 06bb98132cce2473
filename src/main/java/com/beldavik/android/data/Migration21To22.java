/*
 * Room migration from schema 21 to 22 that adds columns to user, transactions and
 * plan_transactions and creates the notification table.
 */
package com.beldavik.android.data;

import androidx.sqlite.db.SupportSQLiteDatabase;

import androidx.room.migration.Migration;

class Migration21To22 extends Migration {
   public Migration21To22() {
      super(21, 22);
   }

   @Override
   public void migrate(SupportSQLiteDatabase database) {
      // SQLite only accepts a NOT NULL column in ADD COLUMN when a default is given; existing
      // users start at 0.
      database.execSQL("ALTER TABLE `user` ADD COLUMN `unreadNotificationCount` INTEGER NOT NULL DEFAULT 0");
      // The nullable text columns default to NULL, so rows already stored read back as null for
      // each new field.
      database.execSQL("ALTER TABLE `transactions` ADD COLUMN `bankAvatar` TEXT DEFAULT NULL");
      database.execSQL("ALTER TABLE `transactions` ADD COLUMN `senderPlanName` TEXT DEFAULT NULL");
      database.execSQL("ALTER TABLE `transactions` ADD COLUMN `senderPlanProductType` TEXT DEFAULT NULL");
      database.execSQL("ALTER TABLE `transactions` ADD COLUMN `recieverPlanProductType` TEXT DEFAULT NULL");
      database.execSQL("ALTER TABLE `transactions` ADD COLUMN `sessionId` TEXT DEFAULT NULL");
      database.execSQL("ALTER TABLE `plan_transactions` ADD COLUMN `sessionId` TEXT DEFAULT NULL");
      database.execSQL("ALTER TABLE `plan_transactions` ADD COLUMN `sourceBankName` TEXT DEFAULT NULL");
      database.execSQL("ALTER TABLE `plan_transactions` ADD COLUMN `sourceBankAccountName` TEXT DEFAULT NULL");
      database.execSQL("ALTER TABLE `plan_transactions` ADD COLUMN `sourceBankAccountNumber` TEXT DEFAULT NULL");
      database.execSQL("ALTER TABLE `plan_transactions` ADD COLUMN `bankAvatar` TEXT DEFAULT NULL");
      // IF NOT EXISTS skips creation when a table of this name is already there; read is an
      // INTEGER flag and id is the key.
      database.execSQL("CREATE TABLE IF NOT EXISTS `notification` (`id` TEXT NOT NULL, `ownerId` TEXT NOT NULL, `text` TEXT NOT NULL, `body` TEXT NOT NULL, `icon` TEXT NOT NULL, `deeplink` TEXT, `destination` TEXT, `actionLabel` TEXT, `type` TEXT NOT NULL, `bannerImage` TEXT, `category` TEXT NOT NULL, `context` TEXT, `timestamp` TEXT NOT NULL, `read` INTEGER NOT NULL, PRIMARY KEY(`id`))");
   }
}
