/*
 * Collects the amount step's views into one object: the chosen tokens and NFTs with their add
 * buttons, the note in its empty and filled forms, the amount, fee and total-cost views, and the
 * next button. inflate creates the tree, and bind resolves all eighteen children by id one after
 * another. The binding is built only when every one of them exists. The first absent id ends the
 * chain and is reported by name in a NullPointerException, and getRoot returns the LinearLayout
 * that bind was given.
 */
package io.mivezo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;

import io.mivezo.app.R;

/**
 * View binding for the send flow's amount step: the chosen tokens and NFTs, the note, the total and fee, and the next button.
 */
public final class FragmentSendCryptoAmountBinding implements ViewBinding {
   public final LinearLayout rootView;
   /**
    * Wraps the included action bar. LayoutActionbarBinding.bind builds it from the actionbar child
    * only once all seventeen other views are found.
    */
   public final LayoutActionbarBinding actionbar;
   /**
    * tokensGroup and tokensRecyclerView each need their own id in the layout, since each is looked
    * up separately. The same holds for nftsGroup and nftsRecyclerView.
    */
   public final LinearLayout tokensGroup;
   public final RecyclerView tokensRecyclerView;
   public final MaterialButton addTokensButton;
   public final LinearLayout nftsGroup;
   public final RecyclerView nftsRecyclerView;
   public final MaterialButton addNftsButton;
   /**
    * emptyNotesContainer and filledNotesContainer are both required at bind time. Lookups ignore
    * visibility, so a container that starts hidden is still found and does not make bind fail.
    */
   public final LinearLayout emptyNotesContainer;
   public final MaterialButton addNoteButton;
   public final LinearLayout filledNotesContainer;
   public final TextView notesTextView;
   public final MaterialButton editNoteButton;
   public final MaterialButton deleteNoteButton;
   /**
    * The field keeps the lowercase v of R.id.amountValueTextview, whereas the summary binding's id
    * is amountValueTextView, so the two ids are not interchangeable.
    */
   public final TextView amountValueTextview;
   public final TextView feesValueTextView;
   public final ImageView adaBoundInfoIcon;
   public final RecyclerView totalCostRecyclerView;
   public final MaterialButton nextButton;

   /**
    * The constructor is public, so a binding can also be assembled from views obtained elsewhere.
    * In that case, none of the checks that bind performs take place.
    */
   public FragmentSendCryptoAmountBinding(LinearLayout rootView, LayoutActionbarBinding actionbar, LinearLayout tokensGroup, RecyclerView tokensRecyclerView, MaterialButton addTokensButton, LinearLayout nftsGroup, RecyclerView nftsRecyclerView, MaterialButton addNftsButton, LinearLayout emptyNotesContainer, MaterialButton addNoteButton, LinearLayout filledNotesContainer, TextView notesTextView, MaterialButton editNoteButton, MaterialButton deleteNoteButton, TextView amountValueTextview, TextView feesValueTextView, ImageView adaBoundInfoIcon, RecyclerView totalCostRecyclerView, MaterialButton nextButton) {
      this.rootView = rootView;
      this.actionbar = actionbar;
      this.tokensGroup = tokensGroup;
      this.tokensRecyclerView = tokensRecyclerView;
      this.addTokensButton = addTokensButton;
      this.nftsGroup = nftsGroup;
      this.nftsRecyclerView = nftsRecyclerView;
      this.addNftsButton = addNftsButton;
      this.emptyNotesContainer = emptyNotesContainer;
      this.addNoteButton = addNoteButton;
      this.filledNotesContainer = filledNotesContainer;
      this.notesTextView = notesTextView;
      this.editNoteButton = editNoteButton;
      this.deleteNoteButton = deleteNoteButton;
      this.amountValueTextview = amountValueTextview;
      this.feesValueTextView = feesValueTextView;
      this.adaBoundInfoIcon = adaBoundInfoIcon;
      this.totalCostRecyclerView = totalCostRecyclerView;
      this.nextButton = nextButton;
   }

   public static FragmentSendCryptoAmountBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // attachToRoot is false so that inflate returns the layout root for bind rather than parent.
      View view = inflater.inflate(R.layout.fragment_send_crypto_amount, parent, false);
      // parent must be non-null when attachToParent is true, or addView throws
      // NullPointerException.
      if (attachToParent) {
         parent.addView(view);
      }
      return bind(view);
   }

   public static FragmentSendCryptoAmountBinding bind(View view) {
      // Set before every lookup, so after a failed lookup it still holds the id of the view that
      // was not found.
      int id;
      id = R.id.actionbar;
      // The actionbar child is kept as a plain View here and is wrapped only in the constructor
      // call at the end of the chain.
      View actionbarView = ViewBindings.findChildViewById(view, id);
      if (actionbarView != null) {
         id = R.id.tokensGroup;
         // The generic return of findChildViewById is assigned to the declared type, so a view
         // with this id but a different class throws ClassCastException here.
         LinearLayout tokensGroup = ViewBindings.findChildViewById(view, id);
         if (tokensGroup != null) {
            id = R.id.tokensRecyclerView;
            RecyclerView tokensRecyclerView = ViewBindings.findChildViewById(view, id);
            if (tokensRecyclerView != null) {
               id = R.id.addTokensButton;
               MaterialButton addTokensButton = ViewBindings.findChildViewById(view, id);
               if (addTokensButton != null) {
                  id = R.id.nftsGroup;
                  LinearLayout nftsGroup = ViewBindings.findChildViewById(view, id);
                  if (nftsGroup != null) {
                     id = R.id.nftsRecyclerView;
                     RecyclerView nftsRecyclerView = ViewBindings.findChildViewById(view, id);
                     if (nftsRecyclerView != null) {
                        id = R.id.addNftsButton;
                        MaterialButton addNftsButton = ViewBindings.findChildViewById(view, id);
                        if (addNftsButton != null) {
                           id = R.id.emptyNotesContainer;
                           LinearLayout emptyNotesContainer = ViewBindings.findChildViewById(view, id);
                           if (emptyNotesContainer != null) {
                              id = R.id.addNoteButton;
                              MaterialButton addNoteButton = ViewBindings.findChildViewById(view, id);
                              if (addNoteButton != null) {
                                 id = R.id.filledNotesContainer;
                                 LinearLayout filledNotesContainer = ViewBindings.findChildViewById(view, id);
                                 if (filledNotesContainer != null) {
                                    id = R.id.notesTextView;
                                    TextView notesTextView = ViewBindings.findChildViewById(view, id);
                                    if (notesTextView != null) {
                                       id = R.id.editNoteButton;
                                       MaterialButton editNoteButton = ViewBindings.findChildViewById(view, id);
                                       if (editNoteButton != null) {
                                          id = R.id.deleteNoteButton;
                                          MaterialButton deleteNoteButton = ViewBindings.findChildViewById(view, id);
                                          if (deleteNoteButton != null) {
                                             id = R.id.amountValueTextview;
                                             TextView amountValueTextview = ViewBindings.findChildViewById(view, id);
                                             if (amountValueTextview != null) {
                                                id = R.id.feesValueTextView;
                                                TextView feesValueTextView = ViewBindings.findChildViewById(view, id);
                                                if (feesValueTextView != null) {
                                                   id = R.id.adaBoundInfoIcon;
                                                   ImageView adaBoundInfoIcon = ViewBindings.findChildViewById(view, id);
                                                   if (adaBoundInfoIcon != null) {
                                                      id = R.id.totalCostRecyclerView;
                                                      RecyclerView totalCostRecyclerView = ViewBindings.findChildViewById(view, id);
                                                      if (totalCostRecyclerView != null) {
                                                         id = R.id.nextButton;
                                                         MaterialButton nextButton = ViewBindings.findChildViewById(view, id);
                                                         if (nextButton != null) {
                                                            // Every one of the eighteen lookups succeeded. The
                                                            // arguments follow the constructor's parameter
                                                            // order, so adding a view means adding a field, a
                                                            // parameter, a lookup level and an argument at
                                                            // matching places.
                                                            return new FragmentSendCryptoAmountBinding((LinearLayout) view, LayoutActionbarBinding.bind(actionbarView), tokensGroup, tokensRecyclerView, addTokensButton, nftsGroup, nftsRecyclerView, addNftsButton, emptyNotesContainer, addNoteButton, filledNotesContainer, notesTextView, editNoteButton, deleteNoteButton, amountValueTextview, feesValueTextView, adaBoundInfoIcon, totalCostRecyclerView, nextButton);
                                                         }
                                                      }
                                                   }
                                                }
                                             }
                                          }
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // Reached only when a lookup returned null. For example, if the layout lacks
      // deleteNoteButton, the chain stops with id equal to R.id.deleteNoteButton and the five
      // later lookups never run. The message is then "Missing required view with ID: " followed by
      // a name of the form package:id/deleteNoteButton.
      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @Override
   public final LinearLayout getRoot() {
      // Returns the same LinearLayout that bind cast and stored.
      return this.rootView;
   }
}
