/*
 * Builds the add-source entry points and returns them as an AddFlow: a bottom sheet with five
 * options (clipboard paste, camera QR scan, QR from an image, a subscription URL and manual SOCKS
 * entry), plus the dialogs those options open. All text from the clipboard, QR codes and the
 * manual dialog goes through onIncomingText. That function either sends a subscription-style URL
 * to the subscription dialog or adds links through actions.addFromText and reports the counts in a
 * snackbar. Subscription imports run through runSub, which sets the shared busy flag, so the sheet
 * opener does nothing while an import is running. Images are decoded on the IO dispatcher by
 * reading the content URI twice: once for the size and once for a downsampled bitmap.
 */
package com.callenex.vpn.ui

import android.content.Context
import android.graphics.BitmapFactory
import android.net.Uri
import android.util.Log
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.journeyapps.barcodescanner.ScanContract
import com.journeyapps.barcodescanner.ScanOptions
import com.callenex.vpn.R
import com.callenex.vpn.data.AddResult
import com.callenex.vpn.data.DeepLink
import com.callenex.vpn.data.QrDecoder
import com.callenex.vpn.ui.CommonKt.addResultText
import com.callenex.vpn.ui.CommonKt.clipboardText
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.math.max

/**
 * Builds the [AddFlow] and emits the add-source sheet and the dialogs it opens.
 *
 * [incomingSubUrl], when non-null, opens the subscription dialog pre-filled with it;
 * [onIncomingShown] fires once that has happened.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun rememberAddFlow(
    actions: HomeActions,
    snackbar: SnackbarHostState,
    incomingSubUrl: String?,
    onIncomingShown: () -> Unit,
): AddFlow {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // Set and cleared only by runSub, and read when building the AddFlow, so the sheet cannot be
    // reopened while an import is running.
    var busy by remember { mutableStateOf(false) }
    var showSheet by remember { mutableStateOf(false) }
    var showManualSocks by remember { mutableStateOf(false) }
    // the subscription dialog is shown iff this is non-null
    var subDialogUrl by remember { mutableStateOf<String?>(null) }

    // Showing a snackbar suspends, so each message is launched in its own coroutine on the
    // composition scope.
    fun show(text: String) = scope.launch { snackbar.showSnackbar(text) }

    // source only labels the log line; the routing depends on the trimmed text alone.
    fun onIncomingText(text: String, source: String) {
        val trimmed = text.trim()
        // Foreign subscription links are checked first, so they open the dialog instead of being
        // parsed as links.
        val foreignUrl = DeepLink.INSTANCE.foreignSubscriptionUrl(trimmed)
        if (foreignUrl != null) {
            subDialogUrl = foreignUrl
            return
        }
        val result = actions.addFromText(trimmed)
        val isSubscriptionUrl = trimmed.startsWith("http", ignoreCase = true) &&
            !Regex("\\s").containsMatchIn(trimmed)
        Log.i(
            "CalleNex",
            "$source: added=${result.added} dup=${result.duplicates} errors=${result.errors.size} subscriptionUrl=$isSubscriptionUrl"
        )
        // Only input that added nothing and matched no duplicates takes this branch. Within it, a
        // bare URL goes to the dialog first, then parse errors are reported, and only otherwise is
        // the generic no-link message shown.
        if (result.added <= 0 && result.duplicates <= 0) {
            if (isSubscriptionUrl) {
                subDialogUrl = trimmed
                return
            }
            if (result.errors.isNotEmpty()) {
                show(addResultText(context, result))
                return
            }
            // The message quotes at most the first 80 characters of the input.
            show(context.getString(R.string.qr_no_link, trimmed.take(80)))
            return
        }
        show(addResultText(context, result))
    }

    // The effect reruns only when incomingSubUrl changes, and onIncomingShown tells the caller the
    // dialog has taken the value.
    LaunchedEffect(incomingSubUrl) {
        if (incomingSubUrl != null) {
            subDialogUrl = incomingSubUrl
            onIncomingShown()
        }
    }

    // Runs a subscription import while marking the flow busy, then reports the outcome.
    val runSub: (suspend () -> Result<AddResult>) -> Unit = { block ->
        busy = true
        scope.launch {
            // busy is cleared before the outcome is formatted, so the sheet can reopen while the
            // snackbar is still showing.
            val result = block()
            busy = false
            // A failure shows the exception message, or falls back to the exception's toString
            // when the message is null.
            val text = result.fold(
                onSuccess = { addResultText(context, it) },
                onFailure = { context.getString(R.string.subscription_failed, it.message ?: it.toString()) },
            )
            show(text)
        }
    }

    // contents is null when the scan is cancelled, and in that case nothing is shown.
    val scanLauncher = rememberLauncherForActivityResult(ScanContract()) { result ->
        val contents = result.contents
        if (contents != null) {
            onIncomingText(contents, "qr")
        }
    }

    val imageLauncher = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) {
            scope.launch {
                // Any exception while reading or decoding becomes null, so the user sees
                // qr_not_found instead of a crash.
                val text = withContext(Dispatchers.IO) {
                    runCatching { decodeQrFromImage(context, uri) }.getOrNull()
                }
                if (text == null) {
                    show(context.getString(R.string.qr_not_found))
                } else {
                    onIncomingText(text, "qr")
                }
            }
        }
    }

    if (showSheet) {
        // Every item below closes the sheet before acting, so a dialog or launcher never opens
        // over it.
        ModalBottomSheet(onDismissRequest = { showSheet = false }) {
            Column(Modifier.navigationBarsPadding().padding(bottom = 8.dp)) {
                Text(
                    stringResource(R.string.add),
                    modifier = Modifier.padding(start = 24.dp, end = 24.dp, bottom = 8.dp),
                    style = MaterialTheme.typography.titleLarge,
                )
                SheetItem(stringResource(R.string.paste_from_clipboard)) {
                    showSheet = false
                    val clip = clipboardText(context)
                    // A null or blank clipboard produces the clipboard_empty message instead of an
                    // empty add.
                    if (!clip.isNullOrBlank()) {
                        onIncomingText(clip, "clipboard")
                    } else {
                        show(context.getString(R.string.clipboard_empty))
                    }
                }
                SheetItem(stringResource(R.string.scan_qr)) {
                    showSheet = false
                    val options = ScanOptions()
                    options.setDesiredBarcodeFormats(ScanOptions.QR_CODE)
                    options.setPrompt(context.getString(R.string.qr_prompt))
                    options.setBeepEnabled(false)
                    options.addExtra("SCAN_TYPE", 2)
                    options.setOrientationLocked(false)
                    scanLauncher.launch(options)
                }
                SheetItem(stringResource(R.string.qr_from_image)) {
                    showSheet = false
                    imageLauncher.launch("image/*")
                }
                SheetItem(stringResource(R.string.add_subscription_title)) {
                    showSheet = false
                    // pre-fill with the clipboard only when it holds a single http(s) URL
                    val clip = clipboardText(context)
                    subDialogUrl = clip?.trim()
                        ?.takeIf { it.startsWith("http") && !Regex("\\s").containsMatchIn(it) }
                        ?: ""
                }
                SheetItem(stringResource(R.string.manual_socks_title)) {
                    showSheet = false
                    showManualSocks = true
                }
                Spacer(Modifier.height(8.dp))
            }
        }
    }

    if (showManualSocks) {
        // Confirming the dialog treats the entered text exactly like pasted or scanned text,
        // logged as "manual".
        ManualSocksDialog(
            { showManualSocks = false },
            { text: String ->
                showManualSocks = false
                onIncomingText(text, "manual")
            },
        )
    }

    // A local copy lets the delegated state be smart-cast to non-null.
    val url = subDialogUrl
    if (url != null) {
        SubscriptionDialog(
            url,
            { subDialogUrl = null },
            { finalUrl: String ->
                subDialogUrl = null
                // The dialog closes before the import starts; busy covers the wait from then until
                // the result is reported.
                runSub { actions.addSubscription(finalUrl) }
            },
        )
    }

    // The opener ignores taps while busy; the busy value and runSub are passed along so callers
    // can start imports of their own.
    return AddFlow({ if (!busy) showSheet = true }, busy, runSub)
}

/** Decodes a QR code from the image at [uri], downsampling so the longer side stays within 2000 px. */
private fun decodeQrFromImage(context: Context, uri: Uri): String? {
    val resolver = context.contentResolver
    val bounds = BitmapFactory.Options()
    var sampleSize = 1
    // The first pass reads only the dimensions and allocates no pixel memory.
    bounds.inJustDecodeBounds = true
    resolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, bounds) }
    // A missing stream or undecodable data leaves the dimensions non-positive, so no bitmap is
    // attempted.
    if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return null
    // Integer division, doubling each time: a 5000×3000 image gives 5000 > 2000, then 2500 > 2000,
    // then 1250, so sampleSize ends at 4 and the bitmap is about 1250×750.
    while (max(bounds.outWidth, bounds.outHeight) / sampleSize > 2000) {
        sampleSize *= 2
    }
    // A fresh stream is opened because the bounds pass consumed the first one.
    val bitmap = resolver.openInputStream(uri)?.use {
        val options = BitmapFactory.Options()
        options.inSampleSize = sampleSize
        BitmapFactory.decodeStream(it, null, options)
    } ?: return null
    val width = bitmap.width
    // One ARGB int per pixel in row-major order, with the row stride equal to the bitmap width.
    val pixels = IntArray(bitmap.height * width)
    bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
    val text = QrDecoder.decode(pixels, bitmap.width, bitmap.height)
    // The pixels were copied into the array, so the bitmap can be recycled before returning the
    // decoded text.
    bitmap.recycle()
    return text
}

/** One row in the add-source sheet: a full-width tappable line of text. */
@Composable
private fun SheetItem(text: String, onClick: () -> Unit) {
    // The whole row is the tap target, at least 56 dp tall, with text padded 24 dp from each side
    // to match the sheet title.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 56.dp)
            .clickable(onClick = onClick)
            .padding(horizontal = 24.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(text, style = MaterialTheme.typography.bodyLarge)
    }
}
