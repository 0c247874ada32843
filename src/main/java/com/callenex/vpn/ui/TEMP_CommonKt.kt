// TEMPORARY stand-in for integration: delete when the real CommonKt is merged
package com.callenex.vpn.ui

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import com.callenex.vpn.R

/** Only openShop, as CommonKt.java has it (Kotlin imports it as CommonKt.openShop either way). */
object CommonKt {
    fun openShop(context: Context) {
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://t.me/example_store")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(context, R.string.no_telegram, Toast.LENGTH_LONG).show()
        }
    }
}
