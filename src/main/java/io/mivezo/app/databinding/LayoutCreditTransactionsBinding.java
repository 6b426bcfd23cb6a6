/*
 * Binds an already inflated credit transactions block to its three tabs, two shimmers, error and
 * empty texts, recycler and see-more view. There is no inflate, so the view comes from an
 * enclosing layout. Every lookup in bind goes through required, which ItemCreditTransactionBinding
 * and LayoutScanForPointsLeaderboardBinding also use. The constructor is private, so bind is the
 * only way to build one.
 */
package io.mivezo.app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

import io.mivezo.app.R;

/**
 * View binding for the credit transactions block (layout_credit_transactions): the all/sent/received
 * tabs, the list with its shimmers, its error and empty texts and the "see more" button.
 */
public final class LayoutCreditTransactionsBinding implements ViewBinding {
   public final LinearLayout rootView;
   public final Button allTab;
   public final Button sentTab;
   public final Button receivedTab;
   public final ShimmerFrameLayout transactionsShimmer;
   public final TextView errorComponent;
   public final TextView noTransactionsText;
   public final RecyclerView recyclerView;
   public final ShimmerFrameLayout paginationShimmer;
   public final TextView seeMoreCryptoButton;

   private LayoutCreditTransactionsBinding(LinearLayout rootView, Button allTab, Button sentTab, Button receivedTab, ShimmerFrameLayout transactionsShimmer, TextView errorComponent, TextView noTransactionsText, RecyclerView recyclerView, ShimmerFrameLayout paginationShimmer, TextView seeMoreCryptoButton) {
      this.rootView = rootView;
      this.allTab = allTab;
      this.sentTab = sentTab;
      this.receivedTab = receivedTab;
      this.transactionsShimmer = transactionsShimmer;
      this.errorComponent = errorComponent;
      this.noTransactionsText = noTransactionsText;
      this.recyclerView = recyclerView;
      this.paginationShimmer = paginationShimmer;
      this.seeMoreCryptoButton = seeMoreCryptoButton;
   }

   /** The view with [id] under [view]; a missing one throws, naming the id. */
   static <T extends View> T required(View view, int id) {
      // findChildViewById returns T unchecked, so the real class check happens at each caller's
      // use. A child of the wrong class throws ClassCastException there, not here.
      T found = ViewBindings.findChildViewById(view, id);
      if (found == null) {
         // The resource name is looked up only on failure; getResourceName itself throws if the id
         // is not a resource.
         throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
      }
      return found;
   }

   public static LayoutCreditTransactionsBinding bind(View view) {
      // Arguments are evaluated left to right, so the tabs are checked first and the first missing
      // id in that order is the one named. For example, with sentTab and recyclerView both absent,
      // sentTab is reported.
      return new LayoutCreditTransactionsBinding((LinearLayout) view,
            required(view, R.id.allTab), required(view, R.id.sentTab), required(view, R.id.receivedTab),
            required(view, R.id.transactionsShimmer), required(view, R.id.errorComponent),
            required(view, R.id.noTransactionsText), required(view, R.id.recyclerView),
            required(view, R.id.paginationShimmer), required(view, R.id.seeMoreCryptoButton));
   }

   @Override
   public final LinearLayout getRoot() {
      return this.rootView;
   }
}
