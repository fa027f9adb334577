/*
 * Shows a web page in an embedded WebView and picks what to load from the fragment arguments and
 * the activity-scoped view model. onCreateView must run first: it finds the WebView, turns on
 * JavaScript, sets a plain WebViewClient so navigation stays inside the view, and wires the close
 * button to navigate up. onActivityCreated then fetches the view model and issues exactly one
 * load. With a "locationIndex" argument it POSTs form data to a URL built from that stored
 * location. Without one, it POSTs the session token when the model is ready, or otherwise does a
 * GET of a URL the model builds.
 */
package com.solvilix.porter.ui.main;

import app.auth.BindingFragment;
import app.auth.CredentialCrypto;
import app.binding.UrlPreviewFragmentBinding;
import app.model.Location;
import app.model.PorterViewModel;

import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import com.solvilix.porter.R;

import java.net.URLEncoder;

import kotlin.jvm.functions.Function3;
import kotlin.text.Charsets;

public final class UrlPreview extends BindingFragment<UrlPreviewFragmentBinding> {
    public static final Companion companion = new Companion();
    /**
     * Activity-scoped, so the other fragments that ask the same activity's provider get this same
     * instance.
     */
    private PorterViewModel viewModel;
    /**
     * Assigned in onCreateView, which runs before onActivityCreated reads it.
     */
    private WebView webView;

    public UrlPreview() {
    }

    /**
     * Pops this preview off the navigation stack and returns to the screen that opened it.
     */
    private static void onCloseClicked(View view) {
        Navigation.findNavController(view).navigateUp();
    }

    @Override
    protected Function3 getBindingInflater() {
        return UrlPreviewBindingInflater.INSTANCE;
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        // URLEncoder.encode declares a checked exception; it is passed on unchanged.
        try {
            super.onActivityCreated(bundle);
            FragmentActivity activity = requireActivity();
            this.viewModel = new ViewModelProvider(activity).get(PorterViewModel.class);
            Bundle arguments = getArguments();
            // getArguments is null when the fragment was created without a bundle, and that case
            // counts as having no location.
            boolean hasLocation = arguments != null ? arguments.containsKey("locationIndex") : false;
            if (hasLocation) {
                // The index goes straight into the model's location list, so a value outside its
                // range throws.
                Location location = viewModel.getLocations().get(requireArguments().getInt("locationIndex"));
                CredentialCrypto crypto = new CredentialCrypto(requireActivity());
                // The key derived for this location's id is appended to the fixed query text with
                // no separator.
                String url = "https://links.example/e/?preview" + crypto.deriveEncodedKey(viewModel, location.getId());
                // String.valueOf turns a missing "previewFormString" into the text "null" instead
                // of throwing. Form encoding turns spaces into '+' and reserved characters into
                // percent escapes; for example "a b&c" becomes "a+b%26c".
                String postData = "location="
                        + URLEncoder.encode(String.valueOf(requireArguments().getString("previewFormString")), "UTF-8");
                // The setting is static and covers every WebView in the process. Content debugging
                // is on only when the app's debuggable flag is set.
                WebView.setWebContentsDebuggingEnabled((requireActivity().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
                System.out.println(postData);
                // postUrl sends these bytes as the raw body of a POST to the URL.
                webView.postUrl(url, postData.getBytes(Charsets.UTF_8));
                // Returning here stops the token and config branches below from starting a second
                // load.
                return;
            }
            // A ready model sends its token as the whole POST body; otherwise the model supplies a
            // URL that is loaded with a GET.
            if (viewModel.isReady()) {
                String token = viewModel.getToken();
                webView.postUrl("https://links.example/wifi/", token.getBytes(Charsets.UTF_8));
            } else {
                webView.loadUrl(viewModel.buildConfigUrl());
            }
        } catch (Throwable thrown) {
            // rethrowUnchecked never returns; the throw in front of it only tells the compiler
            // that this path ends.
            throw rethrowUnchecked(thrown);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        super.onCreateView(inflater, group, bundle);
        View root = getBinding().getRoot();
        Button closeButton = (Button) root.findViewById(R.id.preview_close_button);
        this.webView = (WebView) root.findViewById(R.id.preview_view);
        WebSettings settings = webView.getSettings();
        // Pages that rely on scripts need this to behave as they would in a browser.
        settings.setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        new WebViewClient();
        closeButton.setOnClickListener(view -> onCloseClicked(view));
        return root;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // Because of erasure the cast to T is not checked at run time, so any Throwable, checked
        // or not, is thrown as it is.
        throw (T) thrown;
    }

    /**
     * Holds no state, and its private constructor leaves the static field as the only instance.
     */
    public static final class Companion {
        private Companion() {
        }
    }
}
