/*
 * Stores the views of a selectable crypto row, which the adapter finds and passes in; this class
 * does no lookup or inflation of its own. getRoot returns the LinearLayout root with its narrowed
 * type.
 */
package app.core;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * View binding for item_selectable_crypto, a selectable asset row; SelectAssetsAdapter looks its
 * views up and builds it.
 */
public final class SelectableCryptoLayoutBinding implements ViewBinding {
   public final LinearLayout rootView;
   public final TextView cryptoAmount;
   public final CheckBox cryptoCheckbox;
   public final ShapeableImageView cryptoLogo;
   public final TextView cryptoTicker;
   public final TextView cryptoTitle;

   /**
    * Arguments are stored as given and none is checked for null, so a missing view shows up only
    * when it is used.
    */
   public SelectableCryptoLayoutBinding(LinearLayout rootView, TextView cryptoAmount, CheckBox cryptoCheckbox,
         ShapeableImageView cryptoLogo, TextView cryptoTicker, TextView cryptoTitle) {
      this.rootView = rootView;
      this.cryptoAmount = cryptoAmount;
      this.cryptoCheckbox = cryptoCheckbox;
      this.cryptoLogo = cryptoLogo;
      this.cryptoTicker = cryptoTicker;
      this.cryptoTitle = cryptoTitle;
   }

   @Override
   public LinearLayout getRoot() {
      return this.rootView;
   }
}
