/*
 * Resolves six required children of one layout and stores them with the root. Three of them, the
 * action bar, yourAccountCards and accountKyc, are included layouts wrapped in their own bindings.
 * inflate passes the new root to bind. bind returns a complete instance or throws through missing.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import io.mivezo.app.R;
import io.mivezo.app.databinding.LayoutActionbarBinding;

/**
 * View binding for the home screen: toolbar, the account cards, the customize button and the list of home items.
 */
public final class FragmentHomeBinding implements ViewBinding {
   public final LinearLayout rootView;
   public final LayoutActionbarBinding actionbar;
   public final NestedScrollView scrollView;
   /**
    * yourAccountCards and accountKyc are bindings, not views; bind finds each included root by id
    * and builds the binding from it.
    */
   public final LayoutYourAccountCardsBinding yourAccountCards;
   public final ItemAccountKycBinding accountKyc;
   public final MaterialButton customizeButton;
   public final RecyclerView recyclerView;

   /**
    * Stores the arguments as given, with no null checks; bind is the path that guarantees none is
    * null.
    */
   public FragmentHomeBinding(LinearLayout rootView, LayoutActionbarBinding actionbar, NestedScrollView scrollView, LayoutYourAccountCardsBinding yourAccountCards, ItemAccountKycBinding accountKyc, MaterialButton customizeButton, RecyclerView recyclerView) {
      this.rootView = rootView;
      this.actionbar = actionbar;
      this.scrollView = scrollView;
      this.yourAccountCards = yourAccountCards;
      this.accountKyc = accountKyc;
      this.customizeButton = customizeButton;
      this.recyclerView = recyclerView;
   }

   /**
    * parent supplies only layout params during inflation, and addView attaches the root afterwards
    * when attachToParent is true, which needs a non-null parent.
    */
   public static FragmentHomeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View view = inflater.inflate(R.layout.fragment_home, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }
      return bind(view);
   }

   /**
    * Children are looked up in a fixed order, and the first one missing stops the bind.
    */
   public static FragmentHomeBinding bind(View view) {
      // id holds the lookup in progress so missing can name it; e.g. if accountKyc is absent, the
      // error names accountKyc, and customizeButton and recyclerView are not looked up.
      int id;
      id = R.id.actionbar;
      View actionbarView = ViewBindings.findChildViewById(view, id);
      if (actionbarView == null) return missing(view, id);
      LayoutActionbarBinding actionbar = LayoutActionbarBinding.bind(actionbarView);
      id = R.id.scrollView;
      // The generic lookup is cast at this assignment, so a view with this id but another class
      // throws ClassCastException here.
      NestedScrollView scrollView = ViewBindings.findChildViewById(view, id);
      if (scrollView == null) return missing(view, id);
      id = R.id.yourAccountCards;
      // Looked up as a plain View because it is only handed to LayoutYourAccountCardsBinding.bind;
      // the nested binding is made only after the null check.
      View accountCardsView = ViewBindings.findChildViewById(view, id);
      if (accountCardsView == null) return missing(view, id);
      LayoutYourAccountCardsBinding yourAccountCards = LayoutYourAccountCardsBinding.bind(accountCardsView);
      id = R.id.accountKyc;
      View accountKycView = ViewBindings.findChildViewById(view, id);
      if (accountKycView == null) return missing(view, id);
      ItemAccountKycBinding accountKyc = ItemAccountKycBinding.bind(accountKycView);
      id = R.id.customizeButton;
      MaterialButton customizeButton = ViewBindings.findChildViewById(view, id);
      if (customizeButton == null) return missing(view, id);
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
      if (recyclerView == null) return missing(view, id);
      // All six lookups succeeded; the cast of the root to LinearLayout comes last.
      return new FragmentHomeBinding((LinearLayout) view, actionbar, scrollView, yourAccountCards, accountKyc, customizeButton, recyclerView);
   }

   /**
    * Always throws a NullPointerException naming the id's resource; the binding return type only
    * lets bind write return missing(...).
    */
   private static FragmentHomeBinding missing(View view, int id) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
   }

   /**
    * Returns the stored root; the LinearLayout return type narrows the ViewBinding method.
    */
   @Override
   public final LinearLayout getRoot() {
      return this.rootView;
   }
}
