/*
 * Combines a card network client with a local card DAO. Some calls go through networkOnlyResource,
 * which takes a network call and a save step for its result. Others build LiveData that first
 * emits the DAO's stored rows and then writes a fresh network response into the DAO, so observers
 * see stored data before the refresh. Paging pairs a DAO paging source with a remote mediator that
 * writes fetched pages into the DAO.
 */
package app.repository

import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.paging.ExperimentalPagingApi
import androidx.paging.Pager
import androidx.paging.PagingConfig
import app.api.CardClient
import app.data.dao.CardDao
import com.beldavik.android.data.models.Card
import logging.Logger
import java.io.IOException
import resource.networkOnlyResource

/**
 * Covers the unchecked cast of the response data to Card in loadCard.
 */
@Suppress("UNCHECKED_CAST")
class CardRepository(private val cardClient: CardClient, private val cardDao: CardDao) {

    fun getCardById(id: String) = networkOnlyResource(
        networkCall = { cardClient.fetchCardById(id) },
        saveResourceCall = { cardDao.deleteByUser(id) },
    )

    fun loadCard(id: String) = liveData {

        // Emitting the DAO source before the request lets observers get stored rows at once; the
        // fetched card reaches them only through those rows after insert.
        emitSource(cardDao.observeByUser(id))
        try {
            val response = cardClient.fetchCard(id)
            // An unsuccessful response is dropped without logging, and the stored rows stay as
            // they are.
            if (response.isSuccessful) {
                val card = response.body()!!.data!! as Card
                cardDao.insert(card)
            }
        } catch (e: IOException) {
            // An IOException is logged as an error; any other exception logs only its message as a
            // warning, and the block ends without rethrowing.
            Logger.error(e)
        } catch (e: Exception) {
            Logger.warn(e.message)
        }
    }

    /**
     * Always requests page 1 and saves the list only when it is non-null.
     */
    fun fetchCards() = networkOnlyResource(
        networkCall = { cardClient.fetchCards(1) },
        saveResourceCall = { it?.let { cardDao.insertAll(it) } }
    )

    /**
     * Reads pages of 20 from the DAO's paging source for the email; the mediator runs deleteAll as
     * its page-key step, fetches with fetchCards and saves with saveCardsPage.
     */
    @OptIn(ExperimentalPagingApi::class)
    fun getPagedCards(email: String) = Pager(
        config = PagingConfig(
            pageSize = 20,
        ),
        remoteMediator = NetworkRemoteMediator(
            pageKeyCall = {
                cardDao.deleteAll()
            },
            networkCall = cardClient::fetchCards,
            databaseCall = cardDao::saveCardsPage,
            false
        ),
        pagingSourceFactory = { cardDao.pagingSource(email) }
    ).flow

    fun loadCardsByEmail(email: String) = liveData {

        // The screens take the user's latest card (one Card?), the first of the rows.
        emitSource(cardDao.observeFiltered(email).map { it.firstOrNull() })
        try {
            val response = cardClient.fetchCardsByEmail(true)
            if (response.isSuccessful) {
                // A null body or null data skips the insert.
                response.body()?.data?.let {
                    cardDao.insertAll(it)
                }
            }
        } catch (e: IOException) {
            Logger.error(e)
        } catch (e: Exception) {
            Logger.warn(e.message)
        }
    }

    /**
     * Reads only from the DAO, with no network call.
     */
    suspend fun getCardDetails() = cardDao.getLatest()

    fun createCard(amount: String, reference: String, useAsSignature: Boolean) = networkOnlyResource(
        networkCall = { cardClient.createCard(amount, reference, useAsSignature) },
        saveResourceCall = { it?.let { cardDao.insert(it) } }
    )

    /**
     * Saves with update rather than insert, and only when the result is non-null.
     */
    fun fetchCardDetail(cardId: String) = networkOnlyResource(
        networkCall = { cardClient.fetchCardDetail(cardId) },
        saveResourceCall = { it?.let { cardDao.update(it) } }
    )

}
