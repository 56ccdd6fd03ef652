/*
 * Extends SearchView with a callback that receives the user name and the successful result.
 */
package com.mirovel.android.tebyatirim.modules.forcepassword

import app.symbolsearch.contract.SearchView

interface ForcePasswordView : SearchView {


    fun showResult(authorization: String, result: ForcePasswordResultData)

}
