package lt.jalvazo.rr3graphicsettings;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;

/**
 * Shows the page picked in MenuFragment under its menu entry's name. MainActivity.onSelected
 * passes the entry index as "NO" and the page address as "LINK": 0 hosts TeamFragment, 1 hosts
 * SalesFragment, and any other entry loads LINK in a WebView.
 */
public class WebActivity extends AppCompatActivity
        implements TeamFragment.OnTeamFragmentInteractionListener, SalesFragment.OnSalesFragmentInteractionListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int no = getIntent().getIntExtra("NO", 0);
        setTitle(getResources().getStringArray(R.array.menu)[no]);

        if (no == 0 || no == 1) { // Teams or Sales
            if (savedInstanceState == null)
                getSupportFragmentManager().beginTransaction()
                        .add(android.R.id.content, no == 0 ? new TeamFragment() : new SalesFragment()).commit();
        } else {
            setContentView(R.layout.fragment_faq);
            ((WebView) findViewById(R.id.wv)).loadUrl(getIntent().getStringExtra("LINK"));
        }
    }
}
