/*
 * A Glide listener bound to the NFT screen's binding that switches the image-error view on or off
 * for each load outcome.
 */
package common

import android.graphics.drawable.Drawable
import app.core.hide
import app.core.show
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import io.mivezo.app.databinding.FragmentNftBinding

/** Shows the NFT screen's image-error view when the image fails to load, and hides it once it loads. */
class NftImageRequestListener(private val binding: FragmentNftBinding) : RequestListener<Drawable> {
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
        binding.nftImageError.show()
        // Returning false lets Glide go on with its usual failure handling on the target.
        return false
    }

    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        binding.nftImageError.hide()
        // False here too, so Glide still sets the drawable on the target.
        return false
    }
}
