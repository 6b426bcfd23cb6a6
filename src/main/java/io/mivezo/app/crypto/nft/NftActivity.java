/*
 * Hosts NftFragment for one Nft, which the starting intent must carry as a parcelable extra under
 * "NFT". getFragmentArgs turns that Nft into the fragment's arguments, and getFeature reports the
 * wallet feature.
 */
package io.mivezo.app.crypto.nft;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import io.mivezo.app.core.FragmentContainerActivity;
import io.mivezo.app.crypto.nft.fragment.NftFragment;
import io.mivezo.domain.config.model.Feature;
import io.mivezo.presentation.crypto.model.Nft;
import app.core.ReflectionHelper;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import app.core.ViewBindings;

public final class NftActivity extends FragmentContainerActivity {

    public final Feature feature = Feature.WALLET;

    @Override
    public final KClass getFragmentClass() {
        return Reflection.getOrCreateKotlinClass(NftFragment.class);
    }

    @Override
    public final Bundle getFragmentArgs() {
        Nft nft;
        Intent intent = this.getIntent();
        // The typed overload of getParcelableExtra exists only from API 33, so older devices use
        // the untyped one.
        if(Build.VERSION.SDK_INT < 33) {
            nft = intent.getParcelableExtra("NFT");
        }
        else {
            nft = intent.getParcelableExtra("NFT", Nft.class);
        }

        // Without an Nft no arguments are built, and this branch never returns.
        if(nft == null) {
            ViewBindings.fail(null, null, 3);
            throw null;
        }

        return NftFragment.NftArguments.INSTANCE.createArguments(nft);
    }

    @Override
    public final Feature getFeature() {
        return this.feature;
    }
}
