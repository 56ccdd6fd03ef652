/*
 * Reads "dataset" as a JSON array and branches on the first object's CevapKodu in the same way as
 * ChainInsertResponseParser, but on code 0 it returns only the message text, defaulting to
 * "Emriniz İletildi.". Code 22 and all other codes throw, as in that parser.
 */
package com.mirovel.android.tebyatirim.model.order

import com.mirovel.android.tebyatirim.exceptions.RequireValidationException
import com.mirovel.android.tebyatirim.exceptions.ServerException
import org.json.JSONArray

object ChainMessageResponseParser : (Map<String, *>) -> String {
    override fun invoke(map: Map<String, *>): String {
        val responseValues: String = map["dataset"] as String
        val dataArray = JSONArray(responseValues)
        val dataValues = dataArray.getJSONObject(0)

        return if (dataValues.optInt("CevapKodu") == 0) {
            dataValues.optString("CevapMesaj", "Emriniz İletildi.")
        } else if(dataValues.optInt("CevapKodu") == 22){
            throw RequireValidationException(
                    dataValues.optString(
                            "CevapMesaj"
                    )
            )
        }else {
            throw ServerException(
                    dataValues.optString(
                            "CevapMesaj",
                            "Emriniz İletilemedi."
                    )
            )
        }


    }
}
