package io.mivezo.app.crypto.nft.fragment

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.fragment.app.Fragment
import io.mivezo.app.R

/** Puts [text] on the clipboard and says so. */
fun Activity.copyToClipboard(text: String?) {
    getSystemService(ClipboardManager::class.java).setPrimaryClip(ClipData.newPlainText("text", text))
    Toast.makeText(this, R.string.crypto_nft_copied, Toast.LENGTH_SHORT).show()
}

/** Opens [url] in the browser. */
fun Fragment.openUrlInBrowser(url: String?) {
    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
}
