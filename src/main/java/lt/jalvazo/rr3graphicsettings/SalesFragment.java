/*
 * Shows the web page named by the link_sales string resource in a transparent, JavaScript-enabled
 * WebView and sends every link tap to other apps. After each page finishes loading, a script gives
 * the page body a 7% margin. The host must implement the empty OnSalesFragmentInteractionListener,
 * or onAttach throws. updateWV reloads the current page.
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

public class SalesFragment extends Fragment {
	
	WebView wv;
	private OnSalesFragmentInteractionListener mListener;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_faq, container, false);
		
		
		wv = view.findViewById(R.id.wv);
		// A transparent background lets the fragment's own layout show behind the page.
		wv.setBackgroundColor(Color.TRANSPARENT);
		// JavaScript must be on for the javascript: URL in onPageFinished to run.
		wv.getSettings().setJavaScriptEnabled(true);
		
		wv.setWebViewClient(new WebViewClient() {
		    // Every navigation goes to another app: mailto uses ACTION_SENDTO and everything else
		    // uses ACTION_VIEW. Returning true keeps the WebView on the loaded page. A link that no
		    // installed app handles is ignored.
		    public boolean shouldOverrideUrlLoading(WebView view, String url) {
		        try{
		            if(url.startsWith("mailto:")){
		                Intent mailer = new Intent(Intent.ACTION_SENDTO, Uri.parse(url));
		                startActivity(mailer);
		            }else{
		                Intent viewer = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		                startActivity(viewer);
		            }
		        }catch(ActivityNotFoundException e){
		        }
		        return true;
		    }
		    public void onPageFinished(WebView view, String url) { 
		       // Runs after every load, including reloads; void 0 makes the script evaluate to
		       // undefined so the WebView keeps the page instead of replacing it with the script's
		       // result.
		       view.loadUrl("javascript:document.body.style.margin=\"7%\"; void 0");
		    }   
		});
		wv.loadUrl(getResources().getString(R.string.link_sales));
		
		return view;
	}
	
	public void updateWV(){
		// wv is assigned only in onCreateView, so this may be called only after the view exists.
		wv.reload();
	}
	
	/**
	 * It has no methods; onAttach only checks that the host implements it.
	 */
	public interface OnSalesFragmentInteractionListener {
	}
	
	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		if (context instanceof OnSalesFragmentInteractionListener) {
			mListener = (OnSalesFragmentInteractionListener) context;
		} else {
			throw new RuntimeException(context.toString()
					+ " must implement OnSalesFragmentInteractionListener");
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// Drops the host reference once the fragment is detached.
		mListener = null;
	}

}
