// Stands in for Firebase Authentication (com.google.firebase.auth): e-mail/password accounts kept
// in memory while the app runs, with real play-services Tasks as results. Only the members the app
// calls.
package com.google.firebase.auth

import android.util.Base64
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import org.json.JSONObject
import java.util.UUID

class FirebaseAuth private constructor() {

    private class Account(val password: String, val user: FirebaseUser)

    private val accounts = HashMap<String, Account>()

    /** The signed-in user, or null. */
    var currentUser: FirebaseUser? = null
        private set

    /**
     * Unlike Firebase, this checks neither password strength nor email format, and a duplicate
     * fails with a plain Exception, not FirebaseAuthUserCollisionException.
     */
    fun createUserWithEmailAndPassword(email: String, password: String): Task<AuthResult> {
        if (accounts.containsKey(email)) {
            return Tasks.forException(Exception("The email address is already in use by another account."))
        }
        val user = FirebaseUser(UUID.randomUUID().toString().replace("-", ""), email)
        accounts[email] = Account(password, user)
        currentUser = user
        return Tasks.forResult(AuthResult())
    }

    fun signInWithEmailAndPassword(email: String, password: String): Task<AuthResult> {
        val account = accounts[email]
        // This is a plain Exception, unlike the credential exception subtypes Firebase gives.
        if (account == null || account.password != password) {
            return Tasks.forException(Exception("The password is invalid or the user does not have a password."))
        }
        currentUser = account.user
        return Tasks.forResult(AuthResult())
    }

    fun signOut() {
        currentUser = null
    }

    companion object {
        internal val instance = FirebaseAuth()
    }
}

/** The outcome of a successful sign-in or sign-up; the app reads only the user from FirebaseAuth. */
class AuthResult internal constructor()

class FirebaseUser internal constructor(val uid: String, private val email: String) {

    /** Set once a verification mail is sent: the stand-in has no mailbox, so the link counts as opened. */
    var isEmailVerified = false
        private set

    fun sendEmailVerification(): Task<Void> {
        isEmailVerified = true
        return Tasks.forResult(null)
    }

    /**
     * An ID token in JWT form, unsigned: its payload names the user (sub, email) and its expiry
     * (exp), for the server to read.
     */
    fun getIdToken(forceRefresh: Boolean): Task<GetTokenResult> {
        val now = System.currentTimeMillis() / 1000
        val payload = JSONObject()
            .put("sub", uid)
            .put("email", email)
            .put("exp", now + 3600)
        val flags = Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING
        val token = Base64.encodeToString("{\"alg\":\"none\"}".toByteArray(), flags) + "." +
            Base64.encodeToString(payload.toString().toByteArray(), flags) + "."
        return Tasks.forResult(GetTokenResult(token))
    }
}

class GetTokenResult internal constructor(val token: String?)
