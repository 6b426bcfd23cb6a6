/*
 * Plain holder of the QR scanner screen's views, built only through its constructor. It has no
 * inflate or bind, so whoever creates it must supply every view. getRoot returns the coordinator
 * layout given as rootView.
 */
package app.core;

import android.view.View;
import android.widget.TextView;

import androidx.camera.view.PreviewView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import io.mivezo.app.databinding.LayoutActionbarBinding;

/**
 * View binding for the QR scanner screen (activity_qr_scanner); the coordinator layout is the root
 * view. QRScannerActivity looks its children up itself.
 */
public final class ActivityQrScannerBinding implements ViewBinding {
   public final CoordinatorLayout rootView;
   public final LayoutActionbarBinding actionbar;
   public final MaterialButton button;
   public final TextView title;
   public final PreviewView viewFinder;

   public ActivityQrScannerBinding(CoordinatorLayout rootView, LayoutActionbarBinding actionbar, MaterialButton button, TextView title, PreviewView viewFinder) {
      this.rootView = rootView;
      this.actionbar = actionbar;
      this.button = button;
      this.title = title;
      this.viewFinder = viewFinder;
   }

   /**
    * Narrows ViewBinding's View return type to CoordinatorLayout, so callers need no cast.
    */
   @Override
   public CoordinatorLayout getRoot() {
      return rootView;
   }
}
