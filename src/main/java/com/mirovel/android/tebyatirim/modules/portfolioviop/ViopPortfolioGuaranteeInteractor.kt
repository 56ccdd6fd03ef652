/*
 * Requests guarantee data over the form-token client and turns the reply lines into an ordered
 * list of labelled entries. The parser first builds a key-to-value map from the lines, then keeps
 * only entries whose value holds a "|". It gives each of eleven known keys its display label, with
 * the part before the first "|" as the value. Finally it arranges the entries in a fixed key
 * order. Keys outside the eleven are dropped, and a key missing from the reply simply leaves its
 * row out.
 */
package com.mirovel.android.tebyatirim.modules.portfolioviop

import com.mirovel.android.tebyatirim.config.TebRequestClient
import io.reactivex.Single

class ViopPortfolioGuaranteeInteractor(private val tebRequestHandler: TebRequestClient) {

    fun fetchAssurances(): Single<List<Assurance>> =
        tebRequestHandler.sendFormTokenRequest(
            "VIOP",
            mapOf("MsgType" to "BB", "SourceID" to "60"),
            parser = { list ->
                                // Each line is "KEY:VALUE"
                                val result = mutableMapOf<String, String>()
                                list.forEach {
                                    // A line without ":" becomes both key and value, and a
                                    // repeated key keeps its last value; e.g. "CAB:1500|X" gives
                                    // CAB mapped to "1500|X".
                                    result[it.substringBefore(":")] = it.substringAfter(":")
                                }
                val assurances = mutableListOf<Assurance>()
                // Only values containing "|" are used; the part before the first "|" is shown
                result.filter { it.value.contains("|")}.forEach {
                    // Each key matches at most one branch, so CAB with "1500|X" yields exactly one
                    // entry valued "1500".
                    if(it.key == "TOT")
                        assurances.add(Assurance(id = it.key, name = "Toplam Teminat", value = it.value.split("|")[0]) )
                    if(it.key == "CAB")
                        assurances.add(Assurance(id = it.key, name = "Nakit Teminat", value = it.value.split("|")[0]) )
                    if(it.key == "MTR")
                        assurances.add(Assurance(id = it.key, name = "Kullanılabilir Teminat", value = it.value.split("|")[0]) )
                    if(it.key == "MWD")
                        assurances.add(Assurance(id = it.key, name = "Çekilebilir Teminat", value = it.value.split("|")[0]) )
                    if(it.key == "RIS")
                        assurances.add(Assurance(id = it.key, name = "Risk Durumu", value = it.value.split("|")[0]) )
                    if(it.key == "DPL")
                        assurances.add(Assurance(id = it.key, name = "Günlük K/Z", value = it.value.split("|")[0]) )
                    if(it.key == "MIN")
                        assurances.add(Assurance(id = it.key, name = "Başlangıç Teminatı", value = it.value.split("|")[0]) )
                    if(it.key == "MIW")
                        assurances.add(Assurance(id = it.key, name = "Pasif Dahil Başlangıç Teminat", value = it.value.split("|")[0]) )
                    if(it.key == "MMA")
                        assurances.add(Assurance(id = it.key, name = "Sürdürme Teminatı", value = it.value.split("|")[0]) )
                    if(it.key == "MCA")
                        assurances.add(Assurance(id = it.key, name = "Teminat Tamamlama Çağrısı Tutarı", value = it.value.split("|")[0]) )
                    if(it.key == "NPR")
                        assurances.add(Assurance(id = it.key, name = "Gün İçi Prim Neti", value = it.value.split("|")[0]) )
                }
                val sortedAssurances = mutableListOf<Assurance>()
                // Keep the known keys in display order
                listOf("TOT","CAB","MTR","MWD","RIS","DPL","MIN","MIW","MMA","MCA","NPR").forEach {
                    // Map keys are unique, so each id is found at most once, and ids absent from
                    // the reply are skipped.
                    assurances.find { assurance ->  assurance.id == it}?.let { found -> sortedAssurances.add(found) }
                }
                sortedAssurances as List<Assurance>
            })
}
