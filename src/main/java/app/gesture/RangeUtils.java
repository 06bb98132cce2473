/*
 * Derives a new start and end from range and other through v1.f0_2 queries and returns them joined
 * by v1.g0_2.b.
 */
package app.gesture;

public abstract class RangeUtils {
   public static final long mergeRanges(long range, long other) {
      int start = v1.f0_2.l(range);
      int end = v1.f0_2.k(range);
      if (v1.f0_2.p(other, range)) {
         if (v1.f0_2.d(other, range)) {
            start = v1.f0_2.l(other);
            end = start;
         } else if (!v1.f0_2.d(range, other)) {
            if (!v1.f0_2.e(other, start)) {
               end = v1.f0_2.l(other);
            } else {
               start = v1.f0_2.l(other);
               end -= v1.f0_2.j(other);
            }
         } else {
            end -= v1.f0_2.j(other);
         }
      } else if (end > v1.f0_2.l(other)) {
         start -= v1.f0_2.j(other);
         end -= v1.f0_2.j(other);
      }

      return v1.g0_2.b(start, end);
   }
}
