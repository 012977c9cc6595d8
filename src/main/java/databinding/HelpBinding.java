/*
 * Keeps the help screen's progress bar and web view in two public final fields, set once by the
 * constructor.
 */
package databinding;

import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Binding for fragment_help (HelpFragment, which looks its views up itself). The last constructor
 * argument is the layout kind of the merged binding; only kind 1 (fragment_help) is built.
 */
public final class HelpBinding
{
    public final ProgressBar progressBar;
    public final WebView webView;

    public HelpBinding(FrameLayout root, ProgressBar progressBar, WebView webView, int type)
    {
        this.progressBar = progressBar;
        this.webView = webView;
    }
}
