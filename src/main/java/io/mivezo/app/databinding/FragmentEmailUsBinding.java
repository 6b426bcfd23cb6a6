/*
 * Binds the email-us form, keeping each TextInputLayout and its TextInputEditText as separate
 * fields under their own ids. inflate creates the FrameLayout-rooted tree and hands it to bind,
 * which checks six children in order through nested null checks. The action bar is turned into a
 * nested binding as soon as its view is found. Any miss drops out of the nesting to one throw
 * whose message names the id looked up last, which is the first missing one.
 */
package io.mivezo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import io.mivezo.app.R;
import io.mivezo.app.core.components.ProgressComponent;

/**
 * View binding for the email-us form: the action bar, the email and message fields in their input layouts, the send button and the progress overlay.
 */
public final class FragmentEmailUsBinding implements ViewBinding {
   /**
    * Nested binding for the included action bar, not a plain view.
    */
   public final LayoutActionbarBinding actionbar;
   /**
    * Looked up separately from emailEditText, so both ids must be present for bind to succeed.
    */
   public final TextInputLayout emailInputLayout;
   public final TextInputEditText emailEditText;
   public final TextInputLayout messageInputLayout;
   public final TextInputEditText messageEditText;
   public final MaterialButton sendButton;
   public final ProgressComponent progressComponent;
   /**
    * Declared after the children but assigned first; getRoot returns it.
    */
   public final FrameLayout rootView;

   /**
    * Only stores the references; it does no checks of its own.
    */
   public FragmentEmailUsBinding(FrameLayout rootView, LayoutActionbarBinding actionbar, TextInputLayout emailInputLayout, TextInputEditText emailEditText, TextInputLayout messageInputLayout, TextInputEditText messageEditText, MaterialButton sendButton, ProgressComponent progressComponent) {
      this.rootView = rootView;
      this.actionbar = actionbar;
      this.emailInputLayout = emailInputLayout;
      this.emailEditText = emailEditText;
      this.messageInputLayout = messageInputLayout;
      this.messageEditText = messageEditText;
      this.sendButton = sendButton;
      this.progressComponent = progressComponent;
   }

   /**
    * attachToParent true requires a non-null parent, because the view is added with addView after
    * inflating.
    */
   public static FragmentEmailUsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View view = inflater.inflate(R.layout.fragment_email_us, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }
      return bind(view);
   }

   public static FragmentEmailUsBinding bind(View view) {
      // Tracks the id being looked up; the throw after the nesting reports whatever it holds.
      int id;
      id = R.id.actionbar;
      View actionbarView = ViewBindings.findChildViewById(view, id);
      if (actionbarView != null) {
         // Built before the five later lookups, so it runs even when bind goes on to fail.
         LayoutActionbarBinding actionbar = LayoutActionbarBinding.bind(actionbarView);
         id = R.id.emailInputLayout;
         TextInputLayout emailInputLayout = ViewBindings.findChildViewById(view, id);
         if (emailInputLayout != null) {
            id = R.id.emailEditText;
            TextInputEditText emailEditText = ViewBindings.findChildViewById(view, id);
            if (emailEditText != null) {
               id = R.id.messageInputLayout;
               TextInputLayout messageInputLayout = ViewBindings.findChildViewById(view, id);
               if (messageInputLayout != null) {
                  id = R.id.messageEditText;
                  TextInputEditText messageEditText = ViewBindings.findChildViewById(view, id);
                  if (messageEditText != null) {
                     id = R.id.sendButton;
                     MaterialButton sendButton = ViewBindings.findChildViewById(view, id);
                     if (sendButton != null) {
                        id = R.id.progressComponent;
                        ProgressComponent progressComponent = ViewBindings.findChildViewById(view, id);
                        if (progressComponent != null) {
                           // Reached only with all six children present, and the root cast to
                           // FrameLayout is done here, last.
                           return new FragmentEmailUsBinding((FrameLayout) view, actionbar, emailInputLayout, emailEditText, messageInputLayout, messageEditText, sendButton, progressComponent);
                        }
                     }
                  }
               }
            }
         }
      }

      // Example: if emailInputLayout is found but emailEditText is not, id was last set to
      // R.id.emailEditText, the nesting falls through and that name ends the message;
      // messageInputLayout and the later children are never looked up.
      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @Override
   public final FrameLayout getRoot() {
      return this.rootView;
   }
}
