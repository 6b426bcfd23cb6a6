/*
 * Binds bottom_sheet_add_note by finding the note field and its add and cancel buttons below a
 * LinearLayout root. inflate and bind are the entry points, and the constructor only stores the
 * found views.
 */
package io.mivezo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import io.mivezo.app.R;

/**
 * View binding for the send flow's add-note sheet: the note field and its add and cancel buttons.
 */
public final class BottomSheetAddNoteBinding implements ViewBinding {
   public final LinearLayout rootView;
   /**
    * This field holds the edited note text, and callers read it from here.
    */
   public final TextInputEditText noteInputEditText;
   public final MaterialButton addButton;
   public final MaterialButton cancelButton;

   public BottomSheetAddNoteBinding(LinearLayout rootView, TextInputEditText noteInputEditText,
         MaterialButton addButton, MaterialButton cancelButton) {
      this.rootView = rootView;
      this.noteInputEditText = noteInputEditText;
      this.addButton = addButton;
      this.cancelButton = cancelButton;
   }

   public static BottomSheetAddNoteBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // The parent only supplies layout params. The view is attached after inflation only when
      // attachToParent is true, and a null parent then throws NullPointerException.
      View view = inflater.inflate(R.layout.bottom_sheet_add_note, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }
      return bind(view);
   }

   public static BottomSheetAddNoteBinding bind(View view) {
      // Lookups run in the order field, add, cancel, and each one is nested in the success of the
      // one before. For example, if addButton is absent, cancelButton is never searched and id
      // still holds R.id.addButton for the message.
      int id = R.id.noteInputEditText;
      TextInputEditText noteInputEditText = ViewBindings.findChildViewById(view, id);
      if (noteInputEditText != null) {
         id = R.id.addButton;
         MaterialButton addButton = ViewBindings.findChildViewById(view, id);
         if (addButton != null) {
            id = R.id.cancelButton;
            MaterialButton cancelButton = ViewBindings.findChildViewById(view, id);
            if (cancelButton != null) {
               // The root must be a LinearLayout, or this cast throws ClassCastException.
               return new BottomSheetAddNoteBinding((LinearLayout) view, noteInputEditText, addButton, cancelButton);
            }
         }
      }

      // Reached only when a lookup returned null. getResourceName turns the numeric id into its
      // resource name for the message.
      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @Override
   public final LinearLayout getRoot() {
      return this.rootView;
   }
}
