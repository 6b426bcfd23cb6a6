/*
 * Lists payment method options in a RecyclerView, each row showing the method name, a formatted
 * fee and an icon, and passes a tapped option to clickListener. There is a single view type, 1,
 * which onCreateViewHolder turns into a PaymentMethodViewHolder; onBindViewHolder fills it from
 * items at the same position. items starts empty and is read in place, so whoever fills it must
 * call the adapter's notify methods for the list to refresh.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import io.mivezo.app.R;
import io.mivezo.domain.wallet.model.PaymentMethodType;

import java.util.ArrayList;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PaymentMethodAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Function1<PaymentMethodOption, Unit> clickListener;
    /**
     * Raw list; an entry that is not a PaymentMethodOption fails when it is bound.
     */
    public final ArrayList items;

    public PaymentMethodAdapter(Function1<? super PaymentMethodOption, Unit> clickListener) {
        this.clickListener = (Function1<PaymentMethodOption, Unit>) clickListener;
        this.items = new ArrayList<>();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Context context = holder.itemView.getContext();
        // Holders of any other class are left unbound.
        if (holder instanceof PaymentMethodViewHolder) {
            PaymentMethodViewHolder viewHolder = (PaymentMethodViewHolder) holder;
            Object obj = this.items.get(position);
            {
                PaymentMethodOption paymentMethod = obj instanceof PaymentMethodOption ? (PaymentMethodOption) obj : null;
                if (paymentMethod != null) {
                    ItemBinding binding = viewHolder.binding;
                    PaymentMethodType type = paymentMethod.getType();
                    binding.firstTextView.setText(type.getPaymentName());

                    Pair<PriceParams, PriceData> quote = paymentMethod.getQuote();
                    // The fee string is parsed as a double, so a non-numeric fee throws
                    // NumberFormatException; the number is then formatted with the quote's fiat
                    // currency and placed into the fee string resource.
                    String string = context.getString(R.string.crypto_buy_crypto_choose_a_payment_method_ramp_fee,
                            CameraPreconditions.formatAmount(Double.parseDouble(quote.getSecond().getFee()), quote.getSecond().getFiatCurrency()));
                    binding.secondTextView.setText(string);

                    // Only ordinals 0 and 1 are handled; any other PaymentMethodType constant
                    // throws, so a new constant needs its own icon here.
                    int ordinal = type.ordinal();
                    int iconRes;
                    if (ordinal == 0) {
                        iconRes = R.drawable.ic_payment_method_card;
                    } else if (ordinal == 1) {
                        iconRes = R.drawable.ic_payment_method_google_pay;
                    } else {
                        throw new NoWhenBranchMatchedException();
                    }
                    ((ImageView) binding.view).setImageResource(iconRes);

                    ((MaterialCardView) binding.rootView)
                            .setOnClickListener(new ClickAction(view -> this.clickListener.invoke(paymentMethod)));

                    // The listener set above captures this row's option and is replaced on every
                    // bind, so a recycled row reports the option it now shows.
                    return;
                }
            }

            // Reached when the item is not a PaymentMethodOption; throw null makes sure the method
            // never returns normally after the failure call.
            ViewBindings.fail(null, null, 3);
            throw null;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Only view type 1 is built; getItemViewType returns 1 for every position, so the failure
        // path below is reached only with other view types.
        if (viewType == 1) {
            LayoutInflater layoutInflater = ViewExtensions.inflater(parent);

            View view = layoutInflater.inflate(R.layout.item_payment_method, parent, false);

            // i tracks the ID being looked up, so a missing view is named in the exception.
            int i = R.id.paymentMethodIcon;
            ImageView imageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.paymentMethodIcon);
            if (imageView != null) {
                i = R.id.paymentMethodName;
                TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.paymentMethodName);
                if (textView != null) {
                    i = R.id.paymentMethodRampFee;
                    TextView textView2 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.paymentMethodRampFee);
                    if (textView2 != null) {
                        MaterialCardView root = (MaterialCardView) view;
                        ItemBinding itemBinding = new ItemBinding(root, imageView, textView, textView2, 1);

                        return new PaymentMethodViewHolder(itemBinding);
                    }
                }
            }
            String resourceName = view.getResources().getResourceName(i);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        ViewBindings.fail(null, null, 3);
        throw null;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        return 1;
    }
}
