/*
 * A keyed option with a default value and an Updater that writes to a MessageDigest:
 * updateDiskCacheKey passes the key's encoded bytes and a caller-supplied value to that updater.
 * Equality and hashing use only the key string, so two options that share a key but hold different
 * defaults or updaters count as equal.
 */
package app.options;

import java.security.MessageDigest;

public final class Option {
   private static final Updater EMPTY_UPDATER;
   /**
    * Filled lazily by getKeyBytes and volatile, so other threads see the array once it is written;
    * a race only encodes the key twice, with equal results.
    */
   private volatile byte[] keyBytes;
   private final String key;
   private final Object value;
   private final Updater updater;

   /**
    * An empty or null key and a null updater are rejected here, before any field is usable.
    */
   private Option(String key, Object value, Updater updater) {
      this.key = com.bumptech.glide.util.Preconditions.checkNotEmpty(key);
      this.value = value;
      this.updater = (Updater)com.bumptech.glide.util.Preconditions.checkNotNull(updater);
   }

   public static Option createWithUpdater(String key, Object defaultValue, Updater updater) {
      return new Option(key, defaultValue, updater);
   }

   private static Updater getEmptyUpdater() {
      return EMPTY_UPDATER;
   }

   private byte[] getKeyBytes() {
      if (this.keyBytes == null) {
         this.keyBytes = this.key.getBytes(CacheKeyProvider.CHARSET);
      }

      return this.keyBytes;
   }

   public static Option createKey(String key) {
      return new Option(key, null, getEmptyUpdater());
   }

   public static Option createWithValue(String key, Object defaultValue) {
      return new Option(key, defaultValue, getEmptyUpdater());
   }

   public Object getValue() {
      return this.value;
   }

   @Override
   public boolean equals(Object o) {
      if (!(o instanceof Option)) {
         return false;
      } else {
         Option option = (Option)o;
         return this.key.equals(option.key);
      }
   }

   public void updateDiskCacheKey(Object value, MessageDigest messageDigest) {
      this.updater.update(this.getKeyBytes(), value, messageDigest);
   }

   @Override
   public int hashCode() {
      return this.key.hashCode();
   }

   @Override
   public String toString() {
      return "Option{key='" + this.key + "'}";
   }

   static {
      // Shared by createKey and createWithValue; it writes nothing, so such options add no bytes
      // to a digest.
      EMPTY_UPDATER = new Updater() {
         @Override
         public void update(byte[] keyBytes, Object value, MessageDigest messageDigest) {
         }
      };
   }

   public interface Updater {
      void update(byte[] keyBytes, Object value, MessageDigest messageDigest);
   }
}
