/*
 * Room migration from schema 22 to 23 that adds notification_count, rebuilds user and then runs a
 * post-migration callback. The rebuild creates _new_user, copies the listed columns from user,
 * drops the old table and renames the new one.
 */
package com.beldavik.android.data;

import androidx.sqlite.db.SupportSQLiteDatabase;

import androidx.room.migration.Migration;
import androidx.room.migration.AutoMigrationSpec;

class Migration22To23 extends Migration {
   /**
    * AutoMigrationSpec whose onPostMigrate runs after the migration's SQL on the same database.
    */
   private final AutoMigrationSpec postMigration;

   public Migration22To23() {
      super(22, 23);
      this.postMigration = new FallbackMigrationCallback();
   }

   @Override
   public void migrate(SupportSQLiteDatabase database) {
      // One row per id holding an unread INTEGER count.
      database.execSQL("CREATE TABLE IF NOT EXISTS `notification_count` (`id` TEXT NOT NULL, `unread` INTEGER NOT NULL, PRIMARY KEY(`id`))");
      // The column list leaves out unreadNotificationCount, added to user in the 21-to-22 step, so
      // the rebuilt table no longer has it.
      database.execSQL("CREATE TABLE IF NOT EXISTS `_new_user` (`email` TEXT NOT NULL, `userID` TEXT NOT NULL, `fullName` TEXT, `firstName` TEXT, `lastName` TEXT, `username` TEXT, `gender` TEXT, `phoneNumber` TEXT, `dateOfBirth` TEXT, `defaultPlanID` TEXT, `riskAppetite` INTEGER NOT NULL, `postalAddress` TEXT, `bvn` TEXT, `pinHash` TEXT, `isTwoFactorEnabled` INTEGER NOT NULL, `hasSecurityQuestions` INTEGER NOT NULL, `isPrivate` INTEGER NOT NULL, `isNokSet` INTEGER NOT NULL, `isUsernameSet` INTEGER NOT NULL, `isNewAccount` INTEGER NOT NULL, `isBvnSet` INTEGER NOT NULL, `profileProgress` INTEGER NOT NULL, `isNewUser` INTEGER, `isHalalAccount` INTEGER NOT NULL, `scores_fraudScore` INTEGER NOT NULL, `scores_savingScore` TEXT NOT NULL, `scores_financialScore` TEXT NOT NULL, `scores_financialScoreTitle` TEXT NOT NULL, `scores_financialScoreMessage` TEXT NOT NULL, `emergency_hasEmergencyPlan` INTEGER NOT NULL, `emergency_monthlyExpense` TEXT, `emergency_monthlySalary` TEXT, PRIMARY KEY(`email`))");
      // Every selected column must exist in the old user table, or SQLite rejects the statement
      // and the migration fails; rows keep their email primary key.
      database.execSQL("INSERT INTO `_new_user` (`email`,`userID`,`fullName`,`firstName`,`lastName`,`username`,`gender`,`phoneNumber`,`dateOfBirth`,`defaultPlanID`,`riskAppetite`,`postalAddress`,`bvn`,`pinHash`,`isTwoFactorEnabled`,`hasSecurityQuestions`,`isPrivate`,`isNokSet`,`isUsernameSet`,`isNewAccount`,`isBvnSet`,`profileProgress`,`isNewUser`,`isHalalAccount`,`scores_fraudScore`,`scores_savingScore`,`scores_financialScore`,`scores_financialScoreTitle`,`scores_financialScoreMessage`,`emergency_hasEmergencyPlan`,`emergency_monthlyExpense`,`emergency_monthlySalary`) SELECT `email`,`userID`,`fullName`,`firstName`,`lastName`,`username`,`gender`,`phoneNumber`,`dateOfBirth`,`defaultPlanID`,`riskAppetite`,`postalAddress`,`bvn`,`pinHash`,`isTwoFactorEnabled`,`hasSecurityQuestions`,`isPrivate`,`isNokSet`,`isUsernameSet`,`isNewAccount`,`isBvnSet`,`profileProgress`,`isNewUser`,`isHalalAccount`,`scores_fraudScore`,`scores_savingScore`,`scores_financialScore`,`scores_financialScoreTitle`,`scores_financialScoreMessage`,`emergency_hasEmergencyPlan`,`emergency_monthlyExpense`,`emergency_monthlySalary` FROM `user`");
      // Dropping only after the copy keeps the data; reversing these steps would lose every user
      // row.
      database.execSQL("DROP TABLE `user`");
      // Renaming last makes user name the rebuilt table for the rest of the migration.
      database.execSQL("ALTER TABLE `_new_user` RENAME TO `user`");
      // Called after the rename, so the callback sees the final user table.
      this.postMigration.onPostMigrate(database);
   }
}
