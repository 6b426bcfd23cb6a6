/*
 * Renders one View onto a PDF page, saves it where the user picks, then offers to open it.
 * startExport stores the view and file name, then calls savePdf at once or first asks for storage
 * permission through permissionLauncher. savePdf draws the page into pdfDocument and launches the
 * system create-document picker through saveLauncher. writePdfToUri writes and closes that
 * document at the picked Uri and opens a chooser to view it. The mutable fields carry state
 * between these steps, so each step needs the earlier ones to have run.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.pdf.PdfDocument;
import android.net.Uri;
import android.os.Build;
import android.print.PrintAttributes;
import android.print.pdf.PrintedPdfDocument;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import io.mivezo.app.R;

import java.io.OutputStream;

public final class PdfExporter {
    public final Context context;
    public final Fragment fragment;
    public String pdfName;
    /**
     * Its result goes to DelegatingCallback, and saveLauncher's goes to Dispatcher; both are given
     * this exporter.
     */
    public final ActivityResultLauncher<String> permissionLauncher;
    /**
     * Created anew by each savePdf and closed by writePdfToUri, so every write needs a fresh
     * savePdf first.
     */
    public PrintedPdfDocument pdfDocument;
    public View pdfView;
    public final ActivityResultLauncher<Intent> saveLauncher;

    public PdfExporter(Context context, Fragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        this.context = context;
        this.fragment = fragment;
        // Both launchers are registered here because AndroidX requires registerForActivityResult
        // during fragment initialization. The exporter must therefore be built before its fragment
        // is created.
        ActivityResultLauncher<String> permissionLauncher = fragment.registerForActivityResult(new ActivityResultContracts.RequestPermission(), new DelegatingCallback(this, 15));
        Intrinsics.checkNotNullExpressionValue(permissionLauncher, "fragment.registerForActi\u2026)\n            }\n        }");
        this.permissionLauncher = permissionLauncher;
        ActivityResultLauncher<Intent> saveLauncher = fragment.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new Dispatcher(this, 21));
        Intrinsics.checkNotNullExpressionValue(saveLauncher, "fragment.registerForActi\u2026}\n            }\n        }");
        this.saveLauncher = saveLauncher;
    }

    public final void savePdf() {
        Context context = this.context;
        // Page size in pixels; for density 2.0 this gives 1190 by 1684.
        int width = (int) (595 * context.getResources().getDisplayMetrics().density);
        int height = (int) (842 * context.getResources().getDisplayMetrics().density);
        PrintAttributes printAttributes = new PrintAttributes.Builder().setMediaSize(PrintAttributes.MediaSize.ISO_A4).setResolution(new PrintAttributes.Resolution("pdf", "pdf", 300, 300)).setMinMargins(PrintAttributes.Margins.NO_MARGINS).build();
        this.pdfDocument = new PrintedPdfDocument(context, printAttributes);
        PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(width, height, 1).create();
        PrintedPdfDocument printedPdfDocument = this.pdfDocument;
        if (printedPdfDocument == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pdfDocument");
            throw null;
        }
        PdfDocument.Page startPage = printedPdfDocument.startPage(pageInfo);
        // 1073741824 is 1 << 30, the MeasureSpec EXACTLY mode, so the view is forced to exactly
        // the page size.
        int makeMeasureSpec = View.MeasureSpec.makeMeasureSpec(width, 1073741824);
        int makeMeasureSpec2 = View.MeasureSpec.makeMeasureSpec(height, 1073741824);
        View view = this.pdfView;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pdfView");
            throw null;
        }
        view.measure(makeMeasureSpec, makeMeasureSpec2);
        View view2 = this.pdfView;
        if (view2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pdfView");
            throw null;
        }
        view2.layout(0, 0, width, height);
        Canvas canvas = startPage.getCanvas();
        View view3 = this.pdfView;
        if (view3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pdfView");
            throw null;
        }
        float viewWidth = view3.getWidth();
        float viewHeight = view3.getHeight();
        float scale = width / viewWidth;
        float scale2 = height / viewHeight;
        // Layout fixed the view at width by height, so both ratios are normally 1. Keeping the
        // smaller one preserves aspect ratio and keeps the drawing inside the page if they differ.
        if (scale > scale2) {
            scale = scale2;
        }
        canvas.scale(scale, scale);
        View view5 = this.pdfView;
        if (view5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pdfView");
            throw null;
        }
        view5.draw(canvas);
        PrintedPdfDocument printedPdfDocument2 = this.pdfDocument;
        if (printedPdfDocument2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pdfDocument");
            throw null;
        }
        // The page must be finished before the document is written, which writePdfToUri does after
        // the user picks a location.
        printedPdfDocument2.finishPage(startPage);
        Intent intent = new Intent("android.intent.action.CREATE_DOCUMENT");
        intent.addCategory("android.intent.category.OPENABLE");
        intent.setType("application/pdf");
        String str = this.pdfName;
        if (str == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pdfName");
            throw null;
        }
        // pdfName is offered as the suggested file name in the picker.
        intent.putExtra("android.intent.extra.TITLE", str);
        this.saveLauncher.launch(intent);
    }

    public final void startExport(View view, String str) {
        Intrinsics.checkNotNullParameter(str, "name");
        this.pdfView = view;
        this.pdfName = str;
        // From API 33 the storage permission is not checked, and saving starts at once.
        if (Build.VERSION.SDK_INT >= 33) {
            savePdf();
            return;
        }
        Context context = this.context;
        // 0 is PERMISSION_GRANTED; otherwise saving waits for the permission result.
        if (ContextCompat.checkSelfPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE") == 0) {
            savePdf();
        } else {
            this.permissionLauncher.launch("android.permission.WRITE_EXTERNAL_STORAGE");
        }
    }

    public final void writePdfToUri(Uri uri) {
        OutputStream outputStream;
        try {
            Fragment fragment = this.fragment;
            outputStream = fragment.requireActivity().getContentResolver().openOutputStream(uri);
            PrintedPdfDocument printedPdfDocument = this.pdfDocument;
            if (printedPdfDocument == null) {
                Intrinsics.throwUninitializedPropertyAccessException("pdfDocument");
                throw null;
            }
            printedPdfDocument.writeTo(outputStream);
            if (outputStream != null) {
                outputStream.close();
            }
            PrintedPdfDocument printedPdfDocument2 = this.pdfDocument;
            if (printedPdfDocument2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("pdfDocument");
                throw null;
            }
            printedPdfDocument2.close();
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setDataAndType(uri, "application/pdf");
            // Flag 1 is FLAG_GRANT_READ_URI_PERMISSION, letting the chosen viewer read the saved
            // Uri.
            intent.setFlags(1);
            Context context = this.context;
            Intent createChooser = Intent.createChooser(intent, context.getString(R.string.open_with));
            try {
                fragment.startActivity(createChooser);
            } catch (ActivityNotFoundException e) {
                Logger3.DEFAULT.warn("Unable to launch PDF View: ", e);
                Toast.makeText(context, R.string.unknown_error, 0).show();
            }
        } catch (Throwable th) {
            // Any other failure, including a checked IOException from the stream, is rethrown
            // unchanged through rethrow.
            throw rethrow(th);
        }
    }

    // Rethrows any throwable unchanged, without declaring checked exceptions.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable leaves as is. The RuntimeException
        // return type lets callers write throw rethrow(th), so the compiler sees that path end.
        throw (T) thrown;
    }
}
