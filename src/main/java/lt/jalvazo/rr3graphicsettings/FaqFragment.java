/*
 * Shows the FAQ page from the link_faq string resource in a transparent WebView with JavaScript
 * turned on. Every link tapped in the page is handed to an outside app rather than followed in
 * place. onCreateView must run before updateWV, because it is the only place wv is set. Attaching
 * fails with a RuntimeException unless the host implements the listener interface.
 */
package lt.jalvazo.rr3graphicsettings;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class FaqFragment extends Fragment {
    WebView wv;
    private OnFaqFragmentInteractionListener mListener;

    public FaqFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_faq, container, false);
        wv = view.findViewById(R.id.wv);
        // Clearing the cache, disk files included, before the load makes the page come fresh from
        // its URL each time the view is created.
        wv.clearCache(true);
        wv.setBackgroundColor(Color.TRANSPARENT);
        wv.getSettings().setJavaScriptEnabled(true);
        // shouldOverrideUrlLoading always returns true, so navigation never happens inside the
        // view. For example, a mailto link opens a compose screen through ACTION_SENDTO, while an
        // https link opens through ACTION_VIEW. If no app can take the intent, the exception is
        // caught and the tap does nothing.
        wv.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                try {
                    if (url.startsWith("mailto:")) {
                        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse(url));
                        startActivity(intent);
                    }
                    else {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    }
                } catch (ActivityNotFoundException e) {
                    // No installed app handles the link, so the tap is ignored.
                }
                return true;
            }
            // The 5% margin is applied once the page has finished loading. The void 0 keeps the
            // page content from being swapped for the script's value.
            public void onPageFinished(WebView view, String url) {
                view.loadUrl("javascript:document.body.style.margin=\"5%\"; void 0");
            }
        });
        wv.loadUrl(getResources().getString(R.string.link_faq));

        return view;
    }

    public void updateWV() {
        wv.reload();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFaqFragmentInteractionListener) {
            mListener = (OnFaqFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    public interface OnFaqFragmentInteractionListener {
    }
}
