/*
 * Shows gift card products in a RecyclerView and reports taps on a product card to the callback
 * given at construction. Each entry in the items list must be a product item, which maps to view
 * type 1. onCreateViewHolder inflates a product row only for that type. Binding sets the row's
 * margins by position, the price line or its absence, the name, the logo image and the click
 * listener.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

import io.mivezo.app.R;
import io.mivezo.domain.shop.model.GiftCardPrice;
import io.mivezo.domain.shop.model.GiftCardProduct;

import java.util.ArrayList;

import android.view.LayoutInflater;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import io.mivezo.app.credit.buy.mobilemoney.fragment.MultiActionClickListener;

public final class ShopProductAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Function1<GiftCardProduct, Unit> onProductClick;
    /**
     * Backing list of ShopProductListItem entries. Its size is the item count, and adapter
     * positions index into it directly.
     */
    public final ArrayList items;
    public final ItemMarginHelper spacingDecorator;

    public ShopProductAdapter(Function1<? super GiftCardProduct, Unit> onProductClick) {
        super();
        this.onProductClick = (Function1<GiftCardProduct, Unit>) onProductClick;
        this.items = new ArrayList<>();
        this.spacingDecorator = new ItemMarginHelper();
    }

    @Override
    public final int getItemViewType(int position) {
        // Product items are the only kind handled; any other entry throws
        // NoWhenBranchMatchedException.
        Object item = (ShopProductListItem)this.items.get(position);
        if (item instanceof ShopProductListItem.ProductItem) {
            return 1;
        } else {
            throw new NoWhenBranchMatchedException();
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        if (holder instanceof ShopProductViewHolder) {
            ShopProductViewHolder productHolder = (ShopProductViewHolder)holder;
            ShopProductListItem item = (ShopProductListItem)this.items.get(position);
            if (item instanceof ShopProductListItem.ProductItem) {
                // The margin in pixels comes from a dimension resource and goes to the margin
                // helper together with the row's position.
                int margin = holder.itemView.getResources().getDimensionPixelSize(R.dimen.shop_product_margins);
                View itemView = holder.itemView;
                Intrinsics.checkNotNullExpressionValue(itemView, "holder.itemView");
                this.spacingDecorator.applyMargins(itemView, position, margin);
                ShopProductListItem.ProductItem productItem = (ShopProductListItem.ProductItem)item;
                GiftCardProduct product = productItem.giftCardProduct;
                GiftCardPrice.GiftCardFixedPrice fixedPrice = product.fixedPrice;
                ItemShopProductBinding binding = productHolder.binding;
                // Both branches set the price visibility and the name's line limit, because a
                // recycled row may still carry the other branch's state. With a fixed price, the
                // price line shows and the name gets one line; without one, the price line is
                // hidden and the name may use two.
                if (fixedPrice != null) {
                    // Only the first price entry is shown, followed by a space and the currency
                    // code. Its fiatValue string is parsed as a double, so an empty prices list or
                    // a non-numeric value throws.
                    String price = CurrencyFormatter.formatTwoDecimals(Double.parseDouble(fixedPrice.prices.get(0).fiatValue)) + " " + product.currencyCode;
                    TextView priceText = binding.itemShopProductPriceText;
                    Intrinsics.checkNotNullExpressionValue(priceText, "itemShopProductPriceText");
                    priceText.setVisibility(View.VISIBLE);
                    binding.itemShopProductPriceText.setText(price);
                    ((TextView)binding.itemShopProductNameText).setMaxLines(1);
                } else {
                    TextView priceText = binding.itemShopProductPriceText;
                    Intrinsics.checkNotNullExpressionValue(priceText, "itemShopProductPriceText");
                    priceText.setVisibility(View.GONE);
                    ((TextView)binding.itemShopProductNameText).setMaxLines(2);
                }

                ((TextView)binding.itemShopProductNameText).setText(product.name);
                View card = binding.getRoot();
                Context context = card.getContext();
                // Glide center-crops the logo, rounds its corners by a radius taken from a
                // dimension resource, and shows the missing-icon drawable if loading fails.
                Glide.with(context).load(productItem.giftCardProduct.logoUrl)
                        .transform(new CenterCrop(),
                        new RoundedCorners(context.getResources().getDimensionPixelSize(R.dimen.shop_image_corner_radius)))
                        .error(R.drawable.shop_product_missing_icon).into((ShapeableImageView)binding.itemShopProductImage);
                // The listener is replaced on every bind, so a recycled card always reports the
                // product it currently shows.
                card.setOnClickListener(view -> onProductClick.invoke(productItem.giftCardProduct));
            }
        }

    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        if (viewType == 1) {
            return new ShopProductViewHolder(ItemShopProductBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        } else {
            // Any view type other than 1 goes to the failure helper, and the throw after it makes
            // sure no holder is returned.
            ViewBindings.fail(null, null, 3);
            throw null;
        }
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }
}
