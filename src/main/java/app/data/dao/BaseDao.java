package app.data.dao;

/**
 * The DAO that AbstractListDao implements; it declares no queries.
 */
public interface BaseDao {
}
