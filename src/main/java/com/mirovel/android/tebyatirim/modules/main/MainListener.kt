/*
 * Declares an empty marker interface with no members.
 */
package com.mirovel.android.tebyatirim.modules.main

interface MainListener
