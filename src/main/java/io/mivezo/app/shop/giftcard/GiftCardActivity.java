/*
 * Opens gift card screens in the shared container, choosing the hosted fragment and its arguments
 * from the launching intent. The two static startActivity overloads write a boolean
 * IS_GIFT_CARD_PRODUCT flag plus either a product or a brand parcelable. getFragmentClass and
 * getFragmentArgs each read that flag again and must agree, pairing GiftCardDetailFragment with
 * GIFT_CARD_PRODUCT and BrandGiftCardsFragment with GIFT_CARD_BRAND. A missing intent or
 * parcelable ends in ViewBindings.fail followed by throw null, so neither method returns without a
 * result, and getFeature reports MARKETPLACE.
 */
package io.mivezo.app.shop.giftcard;

import kotlin.jvm.internal.Intrinsics;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import io.mivezo.app.core.FragmentContainerActivity;
import io.mivezo.app.shop.giftcard.fragment.BrandGiftCardsFragment;
import io.mivezo.app.shop.giftcard.fragment.GiftCardDetailFragment;
import io.mivezo.domain.config.model.Feature;
import io.mivezo.domain.shop.model.GiftCardBrand;
import io.mivezo.domain.shop.model.GiftCardProduct;
import app.core.ReflectionHelper;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import app.core.ViewBindings;

public final class GiftCardActivity extends FragmentContainerActivity {

    public final Feature feature = Feature.MARKETPLACE;

    @Override
    public final KClass getFragmentClass() {
        KClass fragmentClass;
        Intent intent = getIntent();

        // A missing flag reads as false, so an intent without it selects the brand screen; for
        // example, startActivity(context, product) sets true and gets the detail fragment.
        if (intent != null) {
            if (intent.getBooleanExtra("IS_GIFT_CARD_PRODUCT", false)) {
                fragmentClass = Reflection.getOrCreateKotlinClass(GiftCardDetailFragment.class);
            } else {
                fragmentClass = Reflection.getOrCreateKotlinClass(BrandGiftCardsFragment.class);
            }
            return fragmentClass;
        }

        ViewBindings.fail(null, "Missing is gift card product intent extra", 1);
        // throw null raises a NullPointerException if fail ever returns, so the compiler sees the
        // method end here without a value.
        throw null;
    }

    @Override
    public final Bundle getFragmentArgs() {
        Bundle createArguments;
        Intent intent = getIntent();

        if (intent != null) {
            Intent intent2;
            if (intent.getBooleanExtra("IS_GIFT_CARD_PRODUCT", false)) {
                final int noFlags = GiftCardDetailFragment.NO_FLAGS;
                intent2 = this.getIntent();
                Intrinsics.checkNotNullExpressionValue(intent2, "intent");
                GiftCardProduct _giftCardProduct;
                // API 33 added the class-typed getParcelableExtra; older versions fall back to the
                // untyped overload.
                if (Build.VERSION.SDK_INT >= 33) {
                    _giftCardProduct = intent2.getParcelableExtra("GIFT_CARD_PRODUCT", GiftCardProduct.class);
                } else {
                    _giftCardProduct = intent2.getParcelableExtra("GIFT_CARD_PRODUCT");
                }
                if (_giftCardProduct != null) {
                    // The product becomes the detail fragment's arguments through its companion
                    // factory; this branch must match the one in getFragmentClass, since both test
                    // the same flag.
                    createArguments = GiftCardDetailFragment.Companion.createArguments(_giftCardProduct);
                } else {
                    ViewBindings.fail(null, "Missing gift card product intent extra", 1);
                    throw null;
                }
            } else {
                final int fragmentId = BrandGiftCardsFragment.FRAGMENT_ID;
                intent2 = this.getIntent();
                Intrinsics.checkNotNullExpressionValue(intent2, "intent");
                GiftCardBrand giftCardBrand;
                if (Build.VERSION.SDK_INT >= 33) {
                    giftCardBrand = intent2.getParcelableExtra("GIFT_CARD_BRAND", GiftCardBrand.class);
                } else {
                    giftCardBrand = intent2.getParcelableExtra("GIFT_CARD_BRAND");
                }
                if (giftCardBrand != null) {
                    createArguments = BrandGiftCardsFragment.Companion.createArguments(giftCardBrand);
                } else {
                    ViewBindings.fail(null, "Missing gift card brand intent extra", 1);
                    throw null;
                }
            }
            return createArguments;
        }
        ViewBindings.fail(null, "Missing is gift card product intent extra", 1);
        throw null;
    }

    @Override
    public final Feature getFeature() {
        return feature;
    }

    public GiftCardActivity() {}

    public static final int DEFAULT_REQUEST_CODE = 0;

    /** Opens one gift card product. */
    public static void startActivity(android.content.Context context, GiftCardProduct product) {
        // Sets the flag to true so both override methods take the product path and read
        // GIFT_CARD_PRODUCT.
        context.startActivity(new Intent(context, GiftCardActivity.class)
                .putExtra("IS_GIFT_CARD_PRODUCT", true)
                .putExtra("GIFT_CARD_PRODUCT", product));
    }

    /** Opens a brand's gift cards. */
    public static void startActivity(android.content.Context context, GiftCardBrand brand) {
        context.startActivity(new Intent(context, GiftCardActivity.class)
                .putExtra("IS_GIFT_CARD_PRODUCT", false)
                .putExtra("GIFT_CARD_BRAND", brand));
    }
}
