/*
 * Shows the page named by the link_teams string resource in a transparent WebView with JavaScript
 * turned on, and opens every tapped link in another app instead. Once each page has loaded, a
 * script sets a 7% margin on its body. onAttach throws unless the host implements the empty
 * OnTeamFragmentInteractionListener. updateWV reloads whatever page is loaded.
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

public class TeamFragment extends Fragment {
	private OnTeamFragmentInteractionListener mListener;
	
	WebView wv;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_faq, container, false);
		
		
		wv = view.findViewById(R.id.wv);
		// Transparency lets the fragment layout behind the WebView show through.
		wv.setBackgroundColor(Color.TRANSPARENT);
		// Needed so the javascript: URL loaded in onPageFinished is executed.
		wv.getSettings().setJavaScriptEnabled(true);
		
		wv.setWebViewClient(new WebViewClient() {
		    // mailto links go to ACTION_SENDTO and all others to ACTION_VIEW. Returning true keeps
		    // the WebView on the current page. A link that no installed app handles is ignored.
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
		       // Fires after each load, reloads included; void 0 yields undefined so the WebView
		       // does not swap the page for the script's value.
		       view.loadUrl("javascript:document.body.style.margin=\"7%\"; void 0");
		    }   
		});
		wv.loadUrl(getResources().getString(R.string.link_teams));
		
		return view;
	}
	
	public void updateWV(){
		// Valid only after onCreateView has set wv.
		wv.reload();
	}
	
	/**
	 * Has no methods; it only marks hosts that onAttach accepts.
	 */
	public interface OnTeamFragmentInteractionListener {
	}
	
	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		if (context instanceof OnTeamFragmentInteractionListener) {
			mListener = (OnTeamFragmentInteractionListener) context;
		} else {
			throw new RuntimeException(context.toString()
					+ " must implement OnTeamFragmentInteractionListener");
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// Clears the host reference when the fragment detaches.
		mListener = null;
	}

}
