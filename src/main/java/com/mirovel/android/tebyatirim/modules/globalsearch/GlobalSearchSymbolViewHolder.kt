/*
 * Row holder for one symbol, showing its code and description with the first case-insensitive
 * match of the query coloured. A row tap passes the holder's adapter position to onClick, leaving
 * the lookup of the symbol to the caller.
 */
package com.mirovel.android.tebyatirim.modules.globalsearch

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.storage.bindView
import app.ui.helpers.inflateChild
import app.ui.helpers.toAsciiLowercase
import com.mirovel.android.core.configuration.model.Symbol
import com.mirovel.android.tebyatirim.R

class GlobalSearchSymbolViewHolder(
  parent: ViewGroup,
  private val onClick: (Int) -> Unit,
  private val highlightColor: Int
) : RecyclerView.ViewHolder(parent.inflateChild(R.layout.row_global_search_symbol)) {
  private val textViewCode: TextView by bindView(R.id.rowGlobalSearchSymbol_textView_code)

  private val textViewDesc: TextView by bindView(R.id.rowGlobalSearchSymbol_textView_desc)

  private val imageView: ImageView by bindView(R.id.rowGlobalSearchSymbol_imageView)



  init {
    // Position is read at click time, so it stays current after moves; it can be
    // RecyclerView.NO_POSITION (-1) while the layout changes, and it is passed on as is.
    itemView.setOnClickListener { onClick(adapterPosition) }
  }

  /**
   * Only queries of three or more characters are highlighted; empty, one- and two-character
   * queries show plain text. Example: code "AKBNK" with query "bnk" lowercases to "akbnk", indexOf
   * gives 2, and the span covers 2 to 5, colouring "BNK".
   */
  fun bind(symbol: Symbol, searchText: String) {
    // Highlight the first match of the search text in code and description
    if ((searchText.takeIf { it.isNotEmpty() }?.length ?: 0) > 2) {
      val searchTextLC = searchText.toAsciiLowercase()
      // Indices found in the lowercased copy are applied to the original text, so this relies on
      // lowercasing keeping each character at its position.
      val indexCode = symbol.displayCode.toAsciiLowercase().indexOf(searchTextLC)

      if (indexCode != -1) {
        with(textViewCode) {
          text = SpannableString(symbol.displayCode).apply {
            setSpan(
                ForegroundColorSpan(highlightColor),
                indexCode,
                indexCode + searchTextLC.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
          }
        }
      } else {
        // Plain text also replaces any span left from an earlier bind of this recycled holder.
        textViewCode.text = symbol.displayCode
      }

      val indexDesc = symbol.displayDesc.toAsciiLowercase().indexOf(searchTextLC)

      if (indexDesc != -1) {
        with(textViewDesc) {
          text = SpannableString(symbol.displayDesc).apply {
            setSpan(
                ForegroundColorSpan(highlightColor),
                indexDesc,
                indexDesc + searchTextLC.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
          }
        }
      } else {
        textViewDesc.text = symbol.displayDesc
      }
    } else {
      textViewCode.text = symbol.displayCode
      textViewDesc.text = symbol.displayDesc
    }
  }

}
