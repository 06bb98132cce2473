/*
 * Holds a next-of-kin form whose fields are properties backed by the SavedStateHandle, so entries
 * outlive process recreation. updateNextOfKinInfo sends the current field values to the
 * repository. The lookup key is the session's auth value, and nextOfKinResults switches to the
 * repository's next-of-kin data for it.
 */
package com.beldavik.android.user.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import app.repository.UserRepository
import app.util.EmptyLiveData
import app.util.FamilyRelation
import app.util.Gender
import app.util.UserSessionHelper
import com.beldavik.android.data.models.NextOfKin
import com.beldavik.android.data.network.models.ResolvedUser
import resource.Resource

class NextOfKinViewModel(
    private val userRepository: UserRepository,
    customDataSource: UserSessionHelper,
    private val handle: SavedStateHandle,
) : ViewModel() {
  /** Lookup key for the next of kin */
  private val _email = MutableLiveData(customDataSource.auth)

  /** Next of kin for the lookup key, empty when the key is blank */
  val nextOfKinResults =
      _email.switchMap { email ->
        if (email.isNullOrBlank()) {
          // A blank or null key yields an empty LiveData and makes no repository call.
          EmptyLiveData.FACTORY.create()
        } else {
          userRepository.getNextOfKin(email)
        }
      }

  /** Gets the next of kin lookup results */
  fun getNextOfKinSearchResults() = nextOfKinResults

  /**
   * This is the only form field that has no fallback value, so it reads null until it is set.
   */
  var nokAvatar: String?
    get() {
    return handle.get<String>("nokAvatar")
  }
    set(value) {
    handle["nokAvatar"] = value
  }

  var nokEmail: String
    get() {
    return handle.get<String>("nokEmail") ?: ""
  }
    set(value) {
    handle["nokEmail"] = value
  }

  var nokFirstName: String
    get() {
    return handle.get<String>("nokFirstName") ?: ""
  }
    set(value) {
    handle["nokFirstName"] = value
  }

  /**
   * When unset, the gender reads as Gender.NONE and is sent as that constant's toString().
   */
  var nokGender: Gender
    get() {
    return handle.get<Gender>("nokGender") ?: Gender.NONE
  }
    set(value) {
    handle["nokGender"] = value
  }

  /**
   * This reads as false until it is set.
   */
  var isNokUser: Boolean
    get() {
    return handle.get<Boolean>("nokIsUser") ?: false
  }
    set(value) {
    handle["nokIsUser"] = value
  }

  var nokLastName: String
    get() {
    return handle.get<String>("nokLastName") ?: ""
  }
    set(value) {
    handle["nokLastName"] = value
  }

  var nokPhoneNumber: String
    get() {
    return handle.get<String>("nokPhoneNumber") ?: ""
  }
    set(value) {
    handle["nokPhoneNumber"]  = value
  }

  /**
   * When unset, this reads as FamilyRelation.OTHER, and its label is what gets sent.
   */
  var nokRelationship: FamilyRelation
    get() {
    return handle.get<FamilyRelation>("nokRelationship")
        ?: FamilyRelation.OTHER
  }
    set(value) {
    handle["nokRelationship"] = value
  }

  /**
   * The call sends names, email, phone, relationship label and gender, with two empty strings in
   * the fifth and sixth positions. It does not pass nokAvatar or isNokUser.
   */
  fun updateNextOfKinInfo(): LiveData<Resource<NextOfKin>> {
    return userRepository.updateUserProfile(
        nokFirstName,
        nokLastName,
        nokEmail,
        nokPhoneNumber,
        "",
        "",
        nokRelationship.label,
        nokGender.toString(),
    )
  }

  /**
   * This checks any email against the repository and is separate from the stored nokEmail.
   */
  fun checkNextOfKinExists(email: String): LiveData<Resource<ResolvedUser>> {
    return userRepository.checkEmailExists(email)
  }
}
