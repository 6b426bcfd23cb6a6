/*
 * View binding for three row layouts, one per constructor, and getRoot uses the type field to
 * decide how to return the root. inflate builds only the type-1 form. It inflates item_e_sim_info,
 * finds the card and the nested esim layout, checks every required child inside esim, wraps those
 * children in an ItemESimCardBinding and then finds two buttons. Before each lookup it stores the
 * ID it is about to look for, so a missing view is reported by resource name in a
 * NullPointerException.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;

import io.mivezo.app.R;
import androidx.viewbinding.ViewBinding;
import io.mivezo.app.widget.ESimImageView;

// Shared binding for three layouts; type selects which one (0, 1 = item_e_sim_info, 2)
public final class ItemESimInfoBinding implements ViewBinding {
  /**
   * The type-0 and type-2 constructors set this to 0 and 2. The six-argument constructor takes it
   * as a parameter, and inflate passes 1.
   */
  public final int type;

  /**
   * A ConstraintLayout for the six-argument and type-0 constructors, and a LinearLayoutCompat for
   * type 2.
   */
  public final ViewGroup rootView;

  /**
   * The filled button in the inflated type-1 form, and a Button in the other two forms.
   */
  public final View actionView;

  /**
   * The outlined button for type 1, a TextView for type 0 and a MaterialCardView for type 2.
   */
  public final View secondaryView;

  /**
   * For type 1 this is an ItemESimCardBinding of the nested esim view. For types 0 and 2 it is a
   * TextView.
   */
  public final Object content;

  /**
   * The eSimCard MaterialCardView when built by inflate, and an ImageView for types 0 and 2.
   */
  public final View iconView;

  /**
   * inflate passes the views here in this parameter order, which differs from the order in the
   * other constructors.
   */
  public ItemESimInfoBinding(ConstraintLayout rootView, View iconView, Object content, View actionView,
      TextView secondaryView, int type) {
    this.type = type;
    this.rootView = rootView;
    this.iconView = iconView;
    this.content = content;
    this.actionView = actionView;
    this.secondaryView = secondaryView;
  }

  /**
   * The layout is inflated without attaching it to parent, so the caller decides where the row
   * goes. Any missing required view ends the method with an exception instead of returning a
   * partial binding.
   */
  public static ItemESimInfoBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // Starts at eSimCard so that, if the card lookup fails, the message at the end names the card.
    View root = inflater.inflate(R.layout.item_e_sim_info, parent, false);
    int id = R.id.eSimCard;
    MaterialCardView eSimCard = (MaterialCardView) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.eSimCard);
    missingId: {
      if (eSimCard != null) {
        id = R.id.esim;
        // esim is searched inside root, but every lookup below it searches inside esim and tracks
        // its ID in esimId.
        View esim = androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.esim);
        if (esim != null) {
          int esimId = R.id.countryImageView;
          ImageView countryImageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(esim, R.id.countryImageView);
          if (countryImageView != null) {
            esimId = R.id.coverageContainer;
            ConstraintLayout coverageContainer =
                (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(esim, R.id.coverageContainer);
            if (coverageContainer != null) {
              esimId = R.id.coverageLabel;
              // coverageLabel is only checked for presence and is not kept.
              // dataLeftAmountRemainingText is handled the same way further down.
              if ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(esim, R.id.coverageLabel) != null) {
                esimId = R.id.coverageTextView;
                TextView coverageTextView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(esim, R.id.coverageTextView);
                if (coverageTextView != null) {
                  esimId = R.id.dataLeftAmount;
                  TextView dataLeftAmount = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(esim, R.id.dataLeftAmount);
                  if (dataLeftAmount != null) {
                    esimId = R.id.dataLeftAmountRemainingText;
                    if ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(esim, R.id.dataLeftAmountRemainingText) != null) {
                      esimId = R.id.dataLeftBar;
                      ProgressBar dataLeftBar = (ProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(esim, R.id.dataLeftBar);
                      if (dataLeftBar != null) {
                        esimId = R.id.eSimPackageState;
                        TextView eSimPackageState =
                            (TextView) androidx.viewbinding.ViewBindings.findChildViewById(esim, R.id.eSimPackageState);
                        if (eSimPackageState != null) {
                          esimId = R.id.eSimPackageTitle;
                          TextView eSimPackageTitle =
                              (TextView) androidx.viewbinding.ViewBindings.findChildViewById(esim, R.id.eSimPackageTitle);
                          if (eSimPackageTitle != null) {
                            esimId = R.id.esimImageView;
                            ESimImageView esimImageView =
                                (ESimImageView) androidx.viewbinding.ViewBindings.findChildViewById(esim, R.id.esimImageView);
                            if (esimImageView != null) {
                              esimId = R.id.expiration;
                              TextView expiration = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(esim, R.id.expiration);
                              if (expiration != null) {
                                esimId = R.id.otherPackagesTextView;
                                TextView otherPackagesTextView =
                                    (TextView) androidx.viewbinding.ViewBindings.findChildViewById(esim, R.id.otherPackagesTextView);
                                if (otherPackagesTextView != null) {
                                  esimId = R.id.packageContainer;
                                  ConstraintLayout packageContainer =
                                      (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(esim, R.id.packageContainer);
                                  if (packageContainer != null) {
                                    esimId = R.id.timeLeftAmount;
                                    TextView timeLeftAmount =
                                        (TextView) androidx.viewbinding.ViewBindings.findChildViewById(esim, R.id.timeLeftAmount);
                                    if (timeLeftAmount != null) {
                                      esimId = R.id.timeLeftBar;
                                      ProgressBar timeLeftBar =
                                          (ProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(esim, R.id.timeLeftBar);
                                      if (timeLeftBar != null) {
                                        esimId = R.id.usageInfoContainer;
                                        ConstraintLayout usageInfoContainer =
                                            (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(esim,
                                                R.id.usageInfoContainer);
                                        if (usageInfoContainer != null) {
                                          // This is reached only when every esim child has been
                                          // found. All of them except the two presence-only checks
                                          // become the nested card binding, with esim itself as
                                          // its root.
                                          ItemESimCardBinding esimBinding = new ItemESimCardBinding((ConstraintLayout) esim,
                                              countryImageView, coverageContainer, coverageTextView, dataLeftAmount,
                                              dataLeftBar, eSimPackageState, eSimPackageTitle, esimImageView,
                                              expiration, otherPackagesTextView, packageContainer, timeLeftAmount,
                                              timeLeftBar, usageInfoContainer);
                                          // From here on the lookups search root again, so the
                                          // failing ID goes back into id rather than esimId.
                                          id = R.id.filledButton;
                                          Button filledButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(root,
                                              R.id.filledButton);
                                          if (filledButton != null) {
                                            id = R.id.outlinedButton;
                                            Button outlinedButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(root,
                                                R.id.outlinedButton);
                                            if (outlinedButton != null) {
                                              // Mapping for type 1: eSimCard becomes iconView, the
                                              // nested card binding becomes content, the filled
                                              // button becomes actionView and the outlined button
                                              // becomes secondaryView.
                                              return new ItemESimInfoBinding((ConstraintLayout) root, eSimCard,
                                                  esimBinding, filledButton, outlinedButton, 1);
                                            }
                                          }
                                          // Reached when either button is missing. id then holds
                                          // that button's ID, and control jumps past the
                                          // esim-level throw to the root-level one.
                                          break missingId;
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
          // Reached when a child inside esim is missing. For example, if dataLeftBar is absent,
          // esimId equals R.id.dataLeftBar at this point, and the name is resolved through esim's
          // resources.
          String resourceName = esim.getResources().getResourceName(esimId);
          throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
      }
    }
    // Reached when eSimCard, esim or one of the two buttons is missing. The ID is resolved through
    // root's resources.
    String resourceName = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  /**
   * Every branch casts to ConstraintLayout. This holds for types 0 and 1, whose constructors take
   * a ConstraintLayout root. getRoot does not route type 2 through here.
   */
  public final ConstraintLayout getRootLayout() {
    int type = this.type;
    ViewGroup rootView = this.rootView;
    switch (type) {
      case 0:
        return (ConstraintLayout) rootView;
      case 1:
        return (ConstraintLayout) rootView;
      default:
        return (ConstraintLayout) rootView;
    }
  }

  /**
   * Type 2 returns its LinearLayoutCompat root directly. Every other type value, including any
   * value the six-argument constructor might receive, goes through getRootLayout.
   */
  @Override
  public final View getRoot() {
    switch (type) {
      case 0:
        return getRootLayout();
      case 1:
        return getRootLayout();
      case 2:
        return (LinearLayoutCompat) rootView;
      default:
        return getRootLayout();
    }
  }

  /**
   * Type-0 form. The parameters arrive in a different order from the type-2 constructor, so each
   * one is assigned by field name.
   */
  public ItemESimInfoBinding(ConstraintLayout rootView, ImageView iconView, Button actionView, TextView content,
      TextView secondaryView) {
    type = 0;
    this.rootView = rootView;
    this.iconView = iconView;
    this.actionView = actionView;
    this.content = content;
    this.secondaryView = secondaryView;
  }

  /**
   * Type-2 form, the only constructor that takes a LinearLayoutCompat root.
   */
  public ItemESimInfoBinding(LinearLayoutCompat rootView, Button actionView, MaterialCardView secondaryView,
      TextView content, ImageView iconView) {
    type = 2;
    this.rootView = rootView;
    this.actionView = actionView;
    this.secondaryView = secondaryView;
    this.content = content;
    this.iconView = iconView;
  }
}
