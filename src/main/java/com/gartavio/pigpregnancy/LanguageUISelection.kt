/*
 * Spinner listener that, when the user picks a language, switches the app locale, stores the
 * choice under ui_lang and opens SettingActivity with a "lang" extra holding the chosen text.
 */
package com.gartavio.pigpregnancy

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.AdapterView
import android.widget.Spinner
import com.gartavio.sqlite.DBConfig
import com.gartavio.utils.LanguageHelper

class LanguageUISelection(context: Context, dbConfig: DBConfig, sLang: Spinner) : AdapterView.OnItemSelectedListener {
    /**
     * The spinner reports its initial selection once after setup; this flag makes that first call
     * do nothing.
     */
    var init : Boolean = true
    var dbConfig : DBConfig? = dbConfig
    var sLang : Spinner? = sLang
    var context : Context? = context
    override fun onItemSelected(parentView: AdapterView<*>?, selectedItemView: View, position: Int, id: Long) {
        if (!init) {
            // The locale is chosen by item position, while the stored value and the extra use the
            // item text.
            LanguageHelper.changeLocale(context?.resources, sLang!!.selectedItemPosition)
            val text = sLang!!.selectedItem.toString()

            try {
                // If the lookup returns null or throws, the chosen text is added under ui_lang.
                val ui_lang: String? = dbConfig?.get(arrayOf("ui_lang", text))
                if (ui_lang == null) {
                    dbConfig?.add(arrayOf("ui_lang", text))
                }
            }catch (e: Exception) {
                dbConfig?.add(arrayOf("ui_lang", text))
            }

            val intent = Intent(context, SettingActivity::class.java)
            intent.putExtra("lang", sLang!!.selectedItem.toString())
            context?.startActivity(intent);
        }
        init = false
    }

    override fun onNothingSelected(parentView: AdapterView<*>?) {
        // Do nothing.
    }
}
