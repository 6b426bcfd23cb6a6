/*
 * Fills one list row through its view binding and switches it between two layouts. The action
 * layout shows the description text and the action button and hides the confirmed card; setMessage
 * switches to the confirmed layout, showing the card with its message and hiding the button and
 * the description. Because these methods toggle the same views, whichever is called last decides
 * what the row shows. Equality and hashing follow the binding alone.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import androidx.appcompat.widget.LinearLayoutCompat;

public final class KycProcessViewHolder extends RecyclerView.ViewHolder implements ProcessViewHolder {
  public final ItemHomeAccountKycBinding binding;

  public KycProcessViewHolder(ItemHomeAccountKycBinding binding) {
    super(binding.rootView);
    this.binding = binding;
  }

  public final void setActionText(String actionText) {
    Intrinsics.checkNotNullParameter(actionText, "actionText");
    ItemHomeAccountKycBinding binding = this.binding;
    // The label string in the check below only names the value in the failure message.
    Button actionButton = (Button)binding.actionButton;
    Intrinsics.checkNotNullExpressionValue(actionButton, "setActionText$lambda$2$lambda$1");
    ViewExtensions.show(actionButton);
    actionButton.setText(actionText);
    MaterialCardView confirmedCard = binding.confirmedCard;
    Intrinsics.checkNotNullExpressionValue(confirmedCard, "confirmedCard");
    // Hiding the confirmed card here undoes an earlier setMessage, so the card is not shown next
    // to the action button.
    ViewExtensions.hide(confirmedCard);
  }

  @Override
  public final void setDescription(String description) {
    Intrinsics.checkNotNullParameter(description, "description");
    ItemHomeAccountKycBinding binding = this.binding;
    TextView descriptionText = binding.descriptionText;
    Intrinsics.checkNotNullExpressionValue(descriptionText, "setDescription$lambda$0");
    ViewExtensions.show(descriptionText);
    descriptionText.setText(description);
    MaterialCardView confirmedCard = binding.confirmedCard;
    Intrinsics.checkNotNullExpressionValue(confirmedCard, "binding.confirmedCard");
    ViewExtensions.hide(confirmedCard);
    // Also shows the action button without changing its text, so setting a description leaves the
    // button visible.
    ViewExtensions.show(binding.actionButton);
  }

  @Override
  public final void setSubtitle(String subtitle) {
    Intrinsics.checkNotNullParameter(subtitle, "subtitle");
    binding.subtitleText.setText(subtitle);
    // Shows the subtitle after setting it; no method here hides it again.
    ViewExtensions.show(binding.subtitleText);
  }

  @Override
  public final void setTitle(String title) {
    Intrinsics.checkNotNullParameter(title, "title");
    // Only the text changes; the title's visibility is left as it is.
    binding.title.setText(title);
  }

  @Override
  public final void setMessage(String message) {
    Intrinsics.checkNotNullParameter(message, "message");
    ItemHomeAccountKycBinding binding = this.binding;
    Button actionButton = (Button)binding.actionButton;
    Intrinsics.checkNotNullExpressionValue(actionButton, "actionButton");
    // Hides both action-layout views first, so only the confirmed card remains visible from this
    // switch.
    ViewExtensions.hide(actionButton);
    TextView descriptionText = binding.descriptionText;
    Intrinsics.checkNotNullExpressionValue(descriptionText, "descriptionText");
    ViewExtensions.hide(descriptionText);
    MaterialCardView confirmedCard = binding.confirmedCard;
    Intrinsics.checkNotNullExpressionValue(confirmedCard, "confirmedCard");
    ViewExtensions.show(confirmedCard);
    binding.messageText.setText(message);
  }

  @Override
  public final boolean equals(Object obj) {
    if (this != obj) {
      if (!(obj instanceof KycProcessViewHolder)) {
        return false;
      }
      KycProcessViewHolder other = (KycProcessViewHolder)obj;
      // Two holders are equal only when they wrap equal bindings; hashCode uses the same binding,
      // which keeps the two consistent.
      if (!Intrinsics.areEqual(binding, other.binding)) {
        return false;
      }
    }
    return true;
  }

  @Override
  public final int hashCode() {
    return binding.hashCode();
  }

  @Override
  public final String toString() {
    return "ImplementedKYCProcessViewHolder(binding=" + binding + ")";
  }
}
