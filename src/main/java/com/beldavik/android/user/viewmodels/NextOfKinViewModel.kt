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

/**
 * Next of kin form fields are kept in the SavedStateHandle so entries survive process recreation.
 * updateNextOfKinInfo sends them in one call.
 */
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
          // A null or blank key gives an empty LiveData, so no repository lookup runs.
          EmptyLiveData.FACTORY.create()
        } else {
          userRepository.getNextOfKin(email)
        }
      }

  /** Gets the next of kin lookup results */
  fun getNextOfKinSearchResults() = nextOfKinResults

  /**
   * Unlike the other getters, this one returns null when nothing is stored.
   */
  fun getNokAvatar(): String? {
    return handle.get<String>("nokAvatar")
  }

  fun getNokEmail(): String {
    return handle.get<String>("nokEmail") ?: ""
  }

  fun getNokFirstName(): String {
    return handle.get<String>("nokFirstName") ?: ""
  }

  fun getNokGender(): Gender {
    // Falls back to Gender.NONE when no gender has been stored.
    return handle.get<Gender>("nokGender") ?: Gender.NONE
  }

  fun getNokIsUser(): Boolean {
    return handle.get<Boolean>("nokIsUser") ?: false
  }

  fun getNokLastName(): String {
    return handle.get<String>("nokLastName") ?: ""
  }

  fun getNokPhoneNumber(): String {
    return handle.get<String>("nokPhoneNumber") ?: ""
  }

  fun getNokRelationship(): FamilyRelation {
    // Falls back to FamilyRelation.OTHER when no relationship has been stored.
    return handle.get<FamilyRelation>("nokRelationship")
        ?: FamilyRelation.OTHER
  }

  fun setNokAvatar(value: String?) {
    handle["nokAvatar"] = value
  }

  fun setNokEmail(value: String) {
    handle["nokEmail"] = value
  }

  fun setNokFirstName(value: String) {
    handle["nokFirstName"] = value
  }

  fun setNokGender(value: Gender) {
    handle["nokGender"] = value
  }

  fun setNokIsUser(value: Boolean) {
    handle["nokIsUser"] = value
  }

  fun setNokLastName(value: String) {
    handle["nokLastName"] = value
  }

  fun setNokPhoneNumber(value: String) {
    handle["nokPhoneNumber"]  = value
  }

  fun setNokRelationship(value: FamilyRelation) {
    handle["nokRelationship"] = value
  }

  fun updateNextOfKinInfo(): LiveData<*> {
    // Arguments go in this order: first name, last name, email, phone, two empty strings, the
    // relationship value, then the gender as its toString. Unset fields go out as "" or the NONE
    // and OTHER defaults.
    return userRepository.updateUserProfile(
        getNokFirstName(),
        getNokLastName(),
        getNokEmail(),
        getNokPhoneNumber(),
        "",
        "",
        getNokRelationship().label,
        getNokGender().toString(),
    )
  }

  fun checkNextOfKinExists(email: String): LiveData<*> {
    return userRepository.checkEmailExists(email)
  }
}
