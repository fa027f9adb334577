// Stands in for Firebase Auth's Kotlin extension (com.google.firebase.auth.ktx): Firebase.auth, the
// one in-memory FirebaseAuth of the stand-in.
package com.google.firebase.auth.ktx

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.ktx.Firebase

val Firebase.auth: FirebaseAuth
    get() = FirebaseAuth.instance
