/*
 * Keeps the account-closure screen's state in a SavedStateHandle and forwards the closure,
 * deactivation and email-lookup calls to UserRepository, handing back its LiveData unchanged.
 * Because selectedPos and reason live in the handle, they survive process recreation.
 * terminateWithPassword sends whatever reason was last stored.
 */
package com.beldavik.android.user.termination.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.repository.UserRepository
import resource.Resource

class AlvaRiaViewModel(
    private val handle: SavedStateHandle, private val userRepository: UserRepository
) : ViewModel() {

    val isDelete: Boolean
        get() = handle.get<Boolean>("isDelete") ?: false

    val firstName: String
        get() = handle.get<String>("firstName") ?: ""

    /**
     * Reads -1 when nothing has been stored yet.
     */
    var selectedPos: Int
        get() = handle.get<Int>("selectedPos") ?: -1
        set(value) = handle.set("selectedPos", value)

    var reason: String
        get() = handle.get<String>("reason") ?: ""
        set(value) = handle.set("reason", value)

    /**
     * The repository takes the reason first, then the two answers.
     */
    fun alvaRia(answer1: String, answer2: String, reasonForDeletion: String): LiveData<out Resource<*>> {
        return userRepository.submitAccountClosure(reasonForDeletion, answer1, answer2)
    }

    fun terminateWithPassword(password: String): LiveData<out Resource<*>> {
        return userRepository.deactivateAccount(reason, password)

    }

    fun requestEmailVerification(email: String): LiveData<out Resource<*>> {
        return userRepository.getUserByEmail(email)
    }

}
