/*
 * Binds the qr_fragment layout, which mixes platform widgets with third-party views: a PDFView, a
 * ShimmerFrameLayout and a Material FloatingActionButton. inflate creates the tree and calls bind,
 * and bind resolves each id in a fixed sequence. It either returns a binding whose fields all
 * point into that one tree or throws a NullPointerException naming the first id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.github.barteksc.pdfviewer.PDFView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.solvilix.porter.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class QrFragmentBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final Button continueButton5;

    /**
     * Typed as FloatingActionButton, so the view carrying this id must be that class or a
     * subclass; a plain Button there makes bind fail with ClassCastException.
     */
    public final FloatingActionButton editPdfButton;

    public final Button emailButton;

    public final ConstraintLayout rootLayout;

    /**
     * Only the reference is held; loading a document into the view is left to the caller.
     */
    public final PDFView pdfView;

    public final Button printButton;

    public final TextView qrFragmentTitle;

    public final Button shareButton;

    public final ImageView shimmerBackgroundColor;

    public final ShimmerFrameLayout shimmerViewContainer;

    public final TextView textView6;

    private QrFragmentBinding(ConstraintLayout rootView, Button continueButton5,
            FloatingActionButton editPdfButton, Button emailButton, ConstraintLayout rootLayout,
            PDFView pdfView, Button printButton, TextView qrFragmentTitle, Button shareButton,
            ImageView shimmerBackgroundColor, ShimmerFrameLayout shimmerViewContainer,
            TextView textView6) {
        this.rootView = rootView;
        this.continueButton5 = continueButton5;
        this.editPdfButton = editPdfButton;
        this.emailButton = emailButton;
        this.rootLayout = rootLayout;
        this.pdfView = pdfView;
        this.printButton = printButton;
        this.qrFragmentTitle = qrFragmentTitle;
        this.shareButton = shareButton;
        this.shimmerBackgroundColor = shimmerBackgroundColor;
        this.shimmerViewContainer = shimmerViewContainer;
        this.textView6 = textView6;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static QrFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout names third-party view classes, so their libraries must be present; if a
        // class cannot be loaded, inflation throws before bind runs.
        View root = inflater.inflate(R.layout.qr_fragment, parent, false);
        // parent must be non-null when this is true, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static QrFragmentBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first one missing is reported.
        int id;
        // Three lookups run before the root cast, so a missing continue_button5, edit_pdf_button
        // or email_button is reported by id even when the root is not a ConstraintLayout.
        missingId: {
            id = R.id.continue_button5;
            Button continueButton5 = ViewBindings.findChildViewById(rootView, id);
            if (continueButton5 == null) {
                break missingId;
            }

            id = R.id.edit_pdf_button;
            // The generic lookup takes its type from the variable, so a wrong widget type surfaces
            // as ClassCastException on this assignment.
            FloatingActionButton editPdfButton = ViewBindings.findChildViewById(rootView, id);
            if (editPdfButton == null) {
                break missingId;
            }

            id = R.id.email_button;
            Button emailButton = ViewBindings.findChildViewById(rootView, id);
            if (emailButton == null) {
                break missingId;
            }

            // From this point on, a root of another type raises ClassCastException instead of the
            // missing-id report.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            id = R.id.pdf_view;
            PDFView pdfView = ViewBindings.findChildViewById(rootView, id);
            if (pdfView == null) {
                break missingId;
            }

            id = R.id.print_button;
            Button printButton = ViewBindings.findChildViewById(rootView, id);
            if (printButton == null) {
                break missingId;
            }

            id = R.id.qr_fragment_title;
            TextView qrFragmentTitle = ViewBindings.findChildViewById(rootView, id);
            if (qrFragmentTitle == null) {
                break missingId;
            }

            id = R.id.share_button;
            Button shareButton = ViewBindings.findChildViewById(rootView, id);
            if (shareButton == null) {
                break missingId;
            }

            id = R.id.shimmer_background_color;
            ImageView shimmerBackgroundColor = ViewBindings.findChildViewById(rootView, id);
            if (shimmerBackgroundColor == null) {
                break missingId;
            }

            id = R.id.shimmer_view_container;
            ShimmerFrameLayout shimmerViewContainer = ViewBindings.findChildViewById(rootView, id);
            if (shimmerViewContainer == null) {
                break missingId;
            }

            id = R.id.textView6;
            TextView textView6 = ViewBindings.findChildViewById(rootView, id);
            if (textView6 == null) {
                break missingId;
            }

            // The root is cast again and passed first, so it and rootLayout name the same view.
            // Arguments are positional: rootLayout goes after emailButton to match the
            // constructor.
            return new QrFragmentBinding((ConstraintLayout) rootView, continueButton5,
                    editPdfButton, emailButton, rootLayout, pdfView, printButton, qrFragmentTitle,
                    shareButton, shimmerBackgroundColor, shimmerViewContainer, textView6);
        }
        // Example: if shimmer_view_container is absent, every earlier lookup has succeeded, id
        // holds R.id.shimmer_view_container, and its resource name completes the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
