/*
 * Room migration from schema 23 to 24 that adds two columns and creates the Story, Article and
 * CustomEvent tables.
 */
package com.beldavik.android.data;

import androidx.sqlite.db.SupportSQLiteDatabase;

import androidx.room.migration.Migration;

class Migration23To24 extends Migration {
   public Migration23To24() {
      super(23, 24);
   }

   @Override
   public void migrate(SupportSQLiteDatabase database) {
      // NOT NULL needs a default here; existing contacts take it.
      database.execSQL("ALTER TABLE `Contact` ADD COLUMN `isBvnVerified` INTEGER NOT NULL DEFAULT false");
      // Existing remote_keys rows get updateAt 0.
      database.execSQL("ALTER TABLE `remote_keys` ADD COLUMN `updateAt` INTEGER NOT NULL DEFAULT 0");
      // Story is keyed by an INTEGER id, while Article below uses a TEXT id.
      database.execSQL("CREATE TABLE IF NOT EXISTS `Story` (`id` INTEGER NOT NULL, `category` TEXT NOT NULL, `title` TEXT NOT NULL, `url` TEXT NOT NULL, `publicUrl` TEXT, `coverImageUrl` TEXT, `cta` TEXT, `ctaUrl` TEXT, `publishedAt` TEXT NOT NULL, PRIMARY KEY(`id`))");
      database.execSQL("CREATE TABLE IF NOT EXISTS `Article` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `categories` TEXT NOT NULL, `url` TEXT NOT NULL, `image` TEXT, `publishedAt` TEXT NOT NULL, `readingTime` TEXT, PRIMARY KEY(`id`))");
      // The composite key allows one row per event name per session; reusing a pair clashes with
      // the existing row.
      database.execSQL("CREATE TABLE IF NOT EXISTS `CustomEvent` (`sessionId` TEXT NOT NULL, `event` TEXT NOT NULL, `flowName` TEXT, `params` TEXT, `timestamp` TEXT NOT NULL, PRIMARY KEY(`sessionId`, `event`))");
   }
}
