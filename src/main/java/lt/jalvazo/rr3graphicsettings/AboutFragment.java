/*
 * Shows the about page from the link_about string resource in a WebView and sends every link
 * tapped there to another app by intent, so the view itself never leaves its first page.
 * onCreateView builds the view and loads the page. updateWV reloads it afterwards, so it needs
 * onCreateView to have run first. The fragment can only attach to a host that implements the
 * listener interface declared at the end.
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

public class AboutFragment extends Fragment {
    WebView wv;
    private OnAboutFragmentInteractionListener mListener;

    public AboutFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_faq, container, false);
        wv = view.findViewById(R.id.wv);
        wv.clearCache(true);
        wv.setBackgroundColor(Color.TRANSPARENT);
        wv.getSettings().setJavaScriptEnabled(true);
        // Returning true for every URL stops the WebView from navigating. mailto links go out as
        // ACTION_SENDTO so a mail app opens to compose, and every other link goes out as
        // ACTION_VIEW.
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
            // After each page load this script sets the body margin to 5% of the width. The
            // trailing void 0 makes the javascript URL evaluate to undefined, so the page is not
            // replaced by the script's result.
            public void onPageFinished(WebView view, String url) {
                view.loadUrl("javascript:document.body.style.margin=\"5%\"; void 0");
            }
        });
        wv.loadUrl(getResources().getString(R.string.link_about));

        return view;
    }

    /**
     * wv is only assigned in onCreateView, so calling this earlier throws NullPointerException.
     */
    public void updateWV() {
        wv.reload();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnAboutFragmentInteractionListener) {
            mListener = (OnAboutFragmentInteractionListener) context;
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

    public interface OnAboutFragmentInteractionListener {
    }
}
