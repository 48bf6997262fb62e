/*
 * A dialog fragment whose onCreate only calls the base implementation.
 */
package com.gartavio.pigpregnancy

import android.os.Bundle
import androidx.fragment.app.DialogFragment

class DeleteConfirm : DialogFragment() {
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
}
