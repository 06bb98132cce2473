/*
 * Abstract base for DAOs that exposes a shared, immutable empty list.
 */
package app.data.dao;

import java.util.Collections;
import java.util.List;

public abstract class AbstractListDao implements BaseDao {

  public static List emptyList() {
    return Collections.emptyList();
  }
}
