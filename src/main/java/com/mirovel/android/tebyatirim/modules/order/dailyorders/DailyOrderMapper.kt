/*
 * Converts raw instruction fields into display strings and keeps their input order in a
 * LinkedHashMap. Price fields are formatted using the decimal setting of their selected column.
 * Date fields are reformatted, literal "null" strings become "-", and the instruction type is
 * replaced by a Turkish label under a new key.
 */
package com.mirovel.android.tebyatirim.modules.order.dailyorders

import app.resources2.date.format.DateFormatter
import app.storage.formatNumber
import com.mirovel.android.core.configuration.model.ColumnList
import java.util.LinkedHashMap

/** Turns the raw instruction fields into display values. */
fun convertParams(params:Map<String,String> , columnList: ColumnList):Map<String,String>{
    return translateValues(
            params,
            columnList
    )
}

private fun translateValues(params: Map<String, String>, columnList: ColumnList): Map<String, String> {
    val newMap = LinkedHashMap<String,String>()
    params.forEach { (key, value) ->

        when(key){
            "TalimatFiyat"->{
                newMap.put(key, value.toDouble().formatNumber(columnList.selectedColumnList.values.find { cols -> cols.name == key }?.dco ?: -1,true))
            }
            "BekleyenAdet"->{
                newMap.put(key, if (value == "null") "-" else value)
            }
            "TalimatBaslangic"->{
                newMap.put(key, if (value =="null") "-" else {
                    // A failed parse returns null, and the elvis below then yields "-".
                    val tempDate = DateFormatter.parse(value,"yyyy-MM-dd hh:mm:ss")
                    tempDate?.format("DD.MM.YYYY") ?: "-"
                })
            }
            "TalimatBitis"->{
                newMap.put(key, if (value =="null") "-" else {
                    val tempDate = DateFormatter.parse(value,"yyyy-MM-dd hh:mm:ss")
                    tempDate?.format("DD.MM.YYYY") ?: "-"
                })
            }
            "TalimatTur"->{
                val talimat = when(value){
                    "StopLoss" -> "Zarar Kes"
                    "TakeProfit" -> "Kâr Al"
                    "SartliEmir" -> "Şartlı"
                    else -> "-"

                }
                // The label is written under "frksTalimatTur", so the result has no "TalimatTur"
                // key, and unrecognised types show "-".
                newMap.put("frksTalimatTur", talimat)
            }
            "TetikFiyat" -> {
                newMap.put(key, value.toDouble().formatNumber(columnList.selectedColumnList.values.find { cols -> cols.name == key }?.dco ?: -1,true))
            }
            else -> {
                // Every other key is copied through unchanged.
                newMap.put(key, value)
            }
        }
    }
    return newMap
}
