/*
 * Reads every device contact that has a phone number, normalises each number, and sends the
 * numbers in batches to the user API to find which ones belong to users. doWork walks the contacts
 * cursor and, for each contact, a second cursor of its numbers. Each new valid number gets a
 * placeholder Contact in the current batch map. Every 50 unique numbers, the batch goes to
 * startContactResolution, which resolves it in its own IO coroutine and writes it to the cache.
 * Since those coroutines are children of coroutineScope, the timing log and sync timestamp come
 * only after every batch has finished.
 */
package com.beldavik.android.workers

import android.content.ContentResolver
import android.content.Context
import android.provider.ContactsContract
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.api.UserApi
import com.beldavik.android.data.models.Contact
import com.beldavik.android.data.network.models.ResolvedUser
import app.data.dao.CacheDao
import app.util.UserSessionHelper
import timber.log.Timber
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.CoroutineScope
import com.google.i18n.phonenumbers.PhoneNumberUtil

class ContactSyncWorker(
    private val appContext: Context,
    workerParameters: WorkerParameters,
    private val userClient: UserApi,
    private val contactDao: CacheDao,
    private val customDataSource: UserSessionHelper,
) : CoroutineWorker(appContext, workerParameters) {

    override suspend fun doWork(): Result {
        val contentResolver: ContentResolver =  appContext.contentResolver
        val cursor = contentResolver.query(
            ContactsContract.Contacts.CONTENT_URI,
            arrayOf(
                ContactsContract.Contacts._ID,
                ContactsContract.Contacts.DISPLAY_NAME
            ),
            "${ContactsContract.Contacts.HAS_PHONE_NUMBER} = 1",
            null,
            null
        )
        // The map is replaced after each full batch, so a map already handed to a coroutine is not
        // touched again by this loop. phoneSet, by contrast, lasts for the whole run and drops
        // duplicates across batches.
        var contactList = HashMap<String, MutableList<Contact>>()
        val phoneSet = HashSet<String>()
        var contactCount = 0
        val numberUtil = PhoneNumberUtil.getInstance()

        val startTime = System.currentTimeMillis()

        coroutineScope {
            if (cursor != null) {
                cursor.use {
                    while (cursor.moveToNext()) {
                        val contactId = cursor.getString(
                            cursor.getColumnIndex(ContactsContract.Contacts._ID)
                        )

                        // Get all phone numbers for the resource.
                        val phoneCursor = contentResolver.query(
                            ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                            arrayOf(ContactsContract.CommonDataKinds.Phone.NUMBER),
                            "${ContactsContract.CommonDataKinds.Phone.CONTACT_ID} = $contactId",
                            null,
                            null
                        )

                        if (phoneCursor != null) {
                            phoneCursor.use {
                                while (phoneCursor.moveToNext()) {
                                    // An exception while reading or parsing one number is printed
                                    // and skipped, so one bad entry does not stop the sync.
                                    try {
                                        val phoneNumber = phoneCursor.getString(
                                            phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)
                                        )

                                        // Numbers without a leading + are read in region "NG";
                                        // numbers with a + keep their own country code.
                                        val phoneProto = numberUtil.parse(phoneNumber, "NG")
                                        if (numberUtil.isValidNumber(phoneProto)) {
                                            // Only spaces are removed from the international form.
                                            // The resolved numbers are stripped the same way
                                            // before lookup, so the keys match.
                                            val normalizedNumber = numberUtil.format(
                                                phoneProto,
                                                PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL
                                            ).replace(" ", "")
                                            // The first contact to claim a number keeps it; later
                                            // contacts with the same number are ignored.
                                            if (!phoneSet.contains(normalizedNumber)) {
                                                val name = cursor.getString(
                                                    cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME)
                                                )

                                                contactCount++
                                                Timber.i("$contactCount. name = $name, number = $normalizedNumber")
                                                phoneSet.add(normalizedNumber)
                                                contactList[normalizedNumber] = mutableListOf(
                                                    Contact(normalizedNumber, name, "")
                                                )
                                                // contactCount counts unique numbers only. With 120
                                                // of them, two batches of 50 are launched here and
                                                // the last 20 after the loop.
                                                if (contactCount % 50 == 0) {
                                                    startContactResolution(this, contactList)
                                                    contactList = HashMap()
                                                }
                                            }
                                        } else {
                                            // Column 0 is the only projected column, the raw
                                            // number that failed validation.
                                            Timber.i("Error ${phoneCursor.getString(0)}")
                                        }
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                }
                            }
                        }
                    }
                    // This sends the remainder. It is skipped when the count was an exact multiple
                    // of 50, because the map was just reset.
                    if (contactList.isNotEmpty()) startContactResolution(this, contactList)
                }
            }
        }
        // Elapsed milliseconds are integer-divided, so 2500 ms is logged as 2.
        Timber.i("time = ${(System.currentTimeMillis() - startTime) / 1000}total $contactCount")
        customDataSource.putString("lastContactSync", "${System.currentTimeMillis()}")
        return Result.success()
    }

    private fun startContactResolution(scope: CoroutineScope, contactList: HashMap<String, MutableList<Contact>>) {
        // If an exception escapes here, such as from the network call or a null body, the other
        // batches are cancelled and doWork fails.
        scope.launch(Dispatchers.IO) {
            val contactDataSet = contactList.keys
            // The batch's numbers are joined with the default ", " separator and sent along with
            // the stored refresh token.
            val phoneNumbers = contactDataSet.joinToString()
            val userClient = userClient
            val token = customDataSource.refreshToken
            val contactsResponse = userClient.resolveContacts(token, phoneNumbers)
            if (contactsResponse.isSuccessful) {
                val phoneNumberList: List<ResolvedUser>? = contactsResponse.body()!!.data
                phoneNumberList?.let {
                    for (contact in it) {
                        try {
                            if (contact.isPrivate) continue
                            val key = contact.phoneNumber.replace(" ", "")
                            val newContact = contact.toContact()
                            // Users whose number is not in this batch are ignored. If the first
                            // entry reports isUser, the new user is appended; otherwise it
                            // replaces the placeholder at index 0.
                            val mutableList: MutableList<Contact>? = contactList[key]
                            mutableList?.let { mutableContacts ->
                                if (mutableContacts.first().isUser) {
                                    mutableContacts.add(newContact)
                                } else {
                                    mutableContacts[0] = newContact
                                }
                            }
                        } catch (e: Exception) {
                            Timber.e(e)
                        }
                    }
                }
                // This is written only on a successful response, and it covers every number in the
                // batch. Unresolved numbers keep their placeholder Contact.
                contactDao.replaceEntries(
                    phoneNumbers = contactList.keys,
                    contacts = contactList.values.flatten()
                )
            }
        }
    }
}
