/*
 * Holds values for Option keys and feeds them into a cache-key digest by passing each stored
 * option and its stored value to the option's updater, in the map's index order.
 */
package app.options;

import java.security.MessageDigest;

public final class Options implements CacheKeyProvider {
   private final androidx.collection.ArrayMap values = new com.bumptech.glide.util.CachedHashCodeArrayMap();

   private static void updateWith(Option option, Object value, MessageDigest messageDigest) {
      option.updateDiskCacheKey(value, messageDigest);
   }

   @Override
   public void updateDiskCacheKey(MessageDigest messageDigest) {
      for(int i = 0; i < this.values.size(); ++i) {
         Option option = (Option)this.values.l(i);
         Object value = this.values.p(i);
         updateWith(option, value, messageDigest);
      }

   }

   /**
    * containsKey is checked instead of a null result, so an option explicitly set to null yields
    * null rather than its default, and an unset option yields option.getValue().
    */
   public Object getValue(Option option) {
      return this.values.containsKey(option) ? this.values.get(option) : option.getValue();
   }

   public void putAll(Options other) {
      this.values.m(other.values);
   }

   public Options remove(Option option) {
      this.values.remove(option);
      return this;
   }

   @Override
   public boolean equals(Object o) {
      if (o instanceof Options) {
         Options other = (Options)o;
         return this.values.equals(other.values);
      } else {
         return false;
      }
   }

   /**
    * Replaces any value stored under an equal option, meaning one with the same key string, and
    * returns this for chaining.
    */
   public Options set(Option option, Object value) {
      this.values.put(option, value);
      return this;
   }

   @Override
   public int hashCode() {
      return this.values.hashCode();
   }

   @Override
   public String toString() {
      return "Options{values=" + this.values + "}";
   }
}
