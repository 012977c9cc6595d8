/*
 * Displays a help page in a WebView and loads the URL carried in HelpArgs as soon as the view is
 * built. A private WebViewClient keeps link navigation inside the WebView and toggles a progress
 * bar: visible when a link is followed, gone when a page finishes. The binding exists only between
 * onViewCreated and onDestroyView, and both the client callbacks and onPause read it.
 */
package app.elrato.security.help;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavArgsLazy;

import app.elrato.security.R;

import args.HelpArgs;

import databinding.HelpBinding;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import androidx.viewbinding.ViewBindings;

public final class HelpFragment extends Fragment {
    public HelpBinding binding;
    public final NavArgsLazy argsLazy;

    public HelpFragment() {
        super(R.layout.fragment_help);
        argsLazy = new NavArgsLazy<>(Reflection.getOrCreateKotlinClass(HelpArgs.class), new ArgumentsProvider(this));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // missingId tracks the ID being looked up, so the exception at the end names the first
        // view that was not found.
        int missingId = R.id.progressBarHelp;
        ProgressBar progressBar = ViewBindings.findChildViewById(view, R.id.progressBarHelp);
        if (progressBar != null) {
            missingId = R.id.webView;
            WebView webView = ViewBindings.findChildViewById(view, R.id.webView);
            if (webView != null) {
                binding = new HelpBinding((FrameLayout) view, progressBar, webView, 1);
                WebSettings settings = webView.getSettings();
                Intrinsics.checkNotNullExpressionValue(settings, "binding.webView.settings");
                // JavaScript is enabled so scripted pages run, and scripts may also open windows
                // without a user gesture.
                settings.setJavaScriptEnabled(true);
                settings.setJavaScriptCanOpenWindowsAutomatically(true);

                HelpBinding clientBinding = binding;
                Intrinsics.checkNotNull(clientBinding);
                clientBinding.webView.setWebViewClient(new HelpWebViewClient());
                HelpBinding loadBinding = binding;
                Intrinsics.checkNotNull(loadBinding);
                // The first read of argsLazy happens here, so missing fragment arguments surface
                // as an exception during view creation.
                loadBinding.webView.loadUrl(((HelpArgs) argsLazy.getValue()).url);
                return;
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onDestroyView() {
        // marks the lifecycle call as handled
        super.onDestroyView();
        this.binding = null;
    }

    @Override
    public void onPause() {
        HelpBinding pauseBinding = this.binding;
        Intrinsics.checkNotNull(pauseBinding);
        // Assumes the binding is still set, which holds because onPause runs before onDestroyView.
        // Loading is stopped only when the WebView is not currently shown on screen.
        if (!pauseBinding.webView.isShown()) {
            HelpBinding stopBinding = this.binding;
            Intrinsics.checkNotNull(stopBinding);
            stopBinding.webView.stopLoading();
        }
        // marks the lifecycle call as handled
        super.onPause();
    }

    private final class HelpWebViewClient extends WebViewClient {
        HelpWebViewClient() {
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest webResRequest) {
            try {
                HelpBinding currentBinding = HelpFragment.this.binding;
                Intrinsics.checkNotNull(currentBinding);
                ProgressBar progressBar = currentBinding.progressBar;
                Intrinsics.checkNotNullExpressionValue(progressBar, "binding.progressBarHelp");
                progressBar.setVisibility(View.VISIBLE);
            } catch (Exception unused) {
            }
            return false;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Hides the progress bar once any page finishes. As with link loading, a cleared
            // binding is caught and ignored rather than crashing.
            super.onPageFinished(view, url);
            try {
                HelpBinding currentBinding = HelpFragment.this.binding;
                Intrinsics.checkNotNull(currentBinding);
                ProgressBar progressBar = currentBinding.progressBar;
                Intrinsics.checkNotNullExpressionValue(progressBar, "binding.progressBarHelp");
                progressBar.setVisibility(View.GONE);
            } catch (Exception unused) {
            }
        }
    }
}
