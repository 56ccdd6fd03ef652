/*
 * A header row with one fixed title column and up to five field columns that the user can
 * reassign. Each setter stores a FieldDefinition and shows its name one column to the right,
 * because column 1 holds the title. Tapping the row opens a ColumnPickerDialog with one picker per
 * column, and confirming writes the picks back and passes all five fields to the onOk listener.
 * setTitleAndItems should run before the dialog opens, because an empty items list leaves the
 * field pickers with no choices.
 */
package com.mirovel.android.tebyatirim.uikit

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.storage.bindOptionalView
import app.storage.bindView
import app.ui.helpers.convertDPtoPX
import app.ui.helpers.convertSPtoPX
import com.mirovel.android.core.configuration.model.FieldDefinition
import com.mirovel.android.tebyatirim.R

class ColumnSelectView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val textViewColumn1: TextView by bindView(R.id.layoutColumnSelectView_textView_column1)
    private val textViewColumn2: TextView by bindView(R.id.layoutColumnSelectView_textView_column2)
    private val textViewColumn3: TextView by bindView(R.id.layoutColumnSelectView_textView_column3)
    private val textViewColumn4: TextView by bindView(R.id.layoutColumnSelectView_textView_column4)
    /**
     * Columns 5 and 6 are optional, so a layout without them makes setField4 and setField5 store
     * the value without showing it, and the editor adds no picker for them.
     */
    private val textViewColumn5: TextView? by bindOptionalView(R.id.layoutColumnSelectView_textView_column5)
    private val textViewColumn6: TextView? by bindOptionalView(R.id.layoutColumnSelectView_textView_column6)
    private val imageViewEdit: ImageView by bindView(R.id.layoutColumnSelectView_imageView)

    /**
     * fieldN is shown in column N+1 and stays null until it is set or picked; nulls are passed to
     * the listener as they are.
     */
    private var field1: FieldDefinition? = null
    private var field2: FieldDefinition? = null
    private var field3: FieldDefinition? = null
    private var field4: FieldDefinition? = null
    private var field5: FieldDefinition? = null
    private val items = mutableListOf<FieldDefinition>()
    /**
     * Handed unchanged to each dialog built afterwards; init sets it to 12sp converted to pixels,
     * and setTextSize replaces it without converting.
     */
    private var textSize: Int = 0
    private var onOkListener: ((field1: FieldDefinition?, field2: FieldDefinition?,
                                field3: FieldDefinition?, field4: FieldDefinition?,
                                field5:FieldDefinition?) -> Unit)? = null

    init {
        textSize = context.convertSPtoPX(12f).toInt()
        // Inflates the column views into this row, so the bound views above can be found among its
        // children.
        View.inflate(context, R.layout.layout_column_select_view, this)
        // Tapping anywhere on the row opens the editor.
        setOnClickListener { showColumnEditor() }
    }

    fun setField1(field: FieldDefinition) {
        field1 = field
        textViewColumn2.text = field.name
    }

    fun setField2(field: FieldDefinition) {
        field2 = field
        textViewColumn3.text = field.name
    }

    fun setField3(field: FieldDefinition) {
        field3 = field
        textViewColumn4.text = field.name
    }

    fun setField4(field: FieldDefinition) {
        field4 = field
        textViewColumn5?.text = field.name
    }

    fun setField5(field: FieldDefinition) {
        field5 = field
        textViewColumn6?.text = field.name
    }

    /**
     * Gives the edit icon its own click action, so a tap on the icon runs onSortClickListener.
     */
    fun setImageViewToSort(onSortClickListener: () -> Unit) {
        imageViewEdit.setImageResource(R.drawable.icon_edit_list_sort)
        imageViewEdit.setOnClickListener {
            onSortClickListener()
        }
    }

    fun setOnOkListener(onOkListener: (field1: FieldDefinition?, field2: FieldDefinition?,
                                       field3: FieldDefinition?, field4: FieldDefinition?,
                                       field5: FieldDefinition?) -> Unit) {
        this.onOkListener = onOkListener
    }

    fun setTextSize(size: Int) {
        textSize = size
    }

    fun setTitleAndItems(title: String, list: List<FieldDefinition>) {
        items.clear()
        items.addAll(list)
        textViewColumn1.text = title
    }

    fun showColumnEditor() {
        // Built from the shown title text, so the first picker offers only that one value and the
        // title cannot be changed.
        val titleField = FieldDefinition.create(textViewColumn1.text.toString(), textViewColumn1.text.toString())
        val alertDialog = ColumnPickerDialog<FieldDefinition?>(
            context,
            "Sütunları Düzenle",
            textSize
        ) {
            // Index 0 is the fixed title column; the selectable fields start at index 1.
            if (it.size > 1) {
                // Example: a result of size 4 (title plus three pickers) updates field1 to field3,
                // while field4 and field5 keep their old values and are still passed to the
                // listener.
                field1 = it[1]
                textViewColumn2.text = field1?.name
            }
            if (it.size > 2) {
                field2 = it[2]
                textViewColumn3.text = field2?.name
            }
            if (it.size > 3) {
                field3 = it[3]
                textViewColumn4.text = field3?.name
            }
            if (it.size > 4) {
                field4 = it[4]
                textViewColumn5?.text = field4?.name
            }
            if (it.size > 5) {
                field5 = it[5]
                textViewColumn6?.text = field5?.name
            }
            onOkListener?.invoke(field1, field2, field3, field4, field5)
        }


        // The title picker is added first so that its value lands at index 0 and field pickers
        // start at index 1, matching the reads above.
        alertDialog.addItem(listOf(titleField),
            titleField, {
                it?.name ?: ""
            }, {
            })

        // Every field picker offers the same items list with the current field preselected; a null
        // field is labelled as an empty string.
        alertDialog.addItem(items, field1, {
            it?.name ?: ""
        }, {
        })
        alertDialog.addItem(items, field2, {
            it?.name ?: ""
        }, {
        })
        alertDialog.addItem(items, field3, {
            it?.name ?: ""
        }, {
        })
        // These pickers are added only when their column exists, so the result length matches the
        // number of columns and the size checks above skip the missing ones.
        textViewColumn5?.let {
            alertDialog.addItem(items, field4, {
                it?.name ?: ""
            }, {
            })
        }
        textViewColumn6?.let {
            alertDialog.addItem(items, field5, {
                it?.name ?: ""
            }, {
            })
        }
        alertDialog.show()
    }

    /**
     * Only the title and the first three field columns are changed here; columns 5 and 6 keep
     * their layout settings.
     */
    fun setCompactMode(bool: Boolean) {
        if (bool) {
            textViewColumn1.setPadding(context.convertDPtoPX(15f).toInt(), 0, 0, 0)
            // With zero width the title takes its width from the 0.45 weight share of the row
            // instead of its own size.
            textViewColumn1.layoutParams =
                LayoutParams(convertDPtoPX(
                    0f
                ).toInt(),
                    ViewGroup.LayoutParams.MATCH_PARENT, 0.45f)
            textViewColumn2.gravity = Gravity.CENTER
            textViewColumn3.gravity = Gravity.CENTER_VERTICAL or Gravity.RIGHT
            textViewColumn4.gravity = Gravity.CENTER_VERTICAL or Gravity.RIGHT
        } else {
            // In the non-compact mode the title gets a 0.25 weight; field columns align left in
            // portrait and right in landscape.
            if (context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                textViewColumn1.layoutParams =
                    LayoutParams(convertDPtoPX(
                        0f
                    ).toInt(),
                        ViewGroup.LayoutParams.MATCH_PARENT, 0.25f)
                textViewColumn1.setPadding(context.convertDPtoPX(5f).toInt(), 0, 0, 0)
                textViewColumn2.gravity = Gravity.CENTER_VERTICAL or Gravity.LEFT
                textViewColumn3.gravity = Gravity.CENTER_VERTICAL or Gravity.LEFT
                textViewColumn4.gravity = Gravity.CENTER_VERTICAL or Gravity.LEFT
            } else {
                textViewColumn1.layoutParams =
                    LayoutParams(convertDPtoPX(
                        0f
                    ).toInt(),
                        ViewGroup.LayoutParams.MATCH_PARENT, 0.25f)
                textViewColumn1.setPadding(context.convertDPtoPX(5f).toInt(), 0, 0, 0)
                textViewColumn2.gravity = Gravity.CENTER_VERTICAL or Gravity.RIGHT
                textViewColumn3.gravity = Gravity.CENTER_VERTICAL or Gravity.RIGHT
                textViewColumn4.gravity = Gravity.CENTER_VERTICAL or Gravity.RIGHT
            }
        }
    }
}
