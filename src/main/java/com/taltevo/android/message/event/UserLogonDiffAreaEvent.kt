/*
 * Declares an empty event class with no fields or members.
 */
package com.taltevo.android.message.event

class UserLogonDiffAreaEvent {
}
