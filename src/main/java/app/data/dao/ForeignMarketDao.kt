package app.data.dao

/**
 * Foreign-market (stock) rows. No caller reads them through this DAO yet, so it declares no
 * queries.
 */
interface ForeignMarketDao
