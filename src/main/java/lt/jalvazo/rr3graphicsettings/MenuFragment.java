/*
 * Shows a fixed list of menu entries, taken from the string array resource, as rows with a title
 * and an icon loaded over the network, and reports the tapped row's position to the host activity.
 * onAttach requires the activity to implement OnSelectedListener. onCreate loads the array into
 * MENU. onActivityCreated then builds the AQuery helper over the inflated view and calls
 * UpdateData, which wraps MENU in the row adapter. Each row's click listener reads the position
 * kept in its ViewHolder, so a recycled row reports the position it currently shows.
 */
package lt.jalvazo.rr3graphicsettings;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.androidquery.AQuery;

public class MenuFragment extends ListFragment {

	// Debug
	private final static String TAG = "menu_frag";
	private static final boolean DEBUG = false;
	// ------------------------------------------------------
	// Variables

	OnSelectedListener mCallback;
	private AQuery aq;

	// ------------------------------------------------------
	// Pamata metodai
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The instance survives activity re-creation, but onAttach and onActivityCreated still run
		// again, so mCallback, aq and the adapter are rebuilt for the new activity.
		setRetainInstance(true);

		// Pastatom
		setListAdapter(null);

		// Uzsikraunam meniu
		MENU = getResources().getStringArray(R.array.menu);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// AQuery is built here because getView() only exists after onCreateView, and the adapter's
		// getView uses aq; UpdateData must therefore come after this line.
		aq = new AQuery(getActivity(), getView());
		UpdateData();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.list_fragment_0, null);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// This makes sure that the container activity has implemented
		// the callback interface. If not, it throws an exception
		try {
			// A host that does not implement the interface makes this cast fail, and the exception
			// is rethrown with a message naming the activity.
			mCallback = (OnSelectedListener) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString()
					+ " must implement OnSelectedListener");
		}
	}

	// ------------------------------------------------------
	// Alternative onCreate()
	public void UpdateData() {
		// Adapter
		dataAdapter = new MySimpleArrayAdapter(getActivity(),
				R.layout.fragment_menu, R.id.mod_name_textView,
				MENU);
		
		// A new adapter is created on each call and relies on onCreate having already loaded MENU.
		this.setListAdapter(dataAdapter);
		
	}

	// ------------------------------------------------------
	// Menu
	
	String [] MENU;
	
	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
	}

	// ------------------------------------------------------
	// Interface
	public interface OnSelectedListener {
		/**
		 * position is the zero-based row index, which is also the index into MENU.
		 */
		public void onSelected(int position);
	}

	// ------------------------------------------------------
	// List View
	private ArrayAdapter<String> dataAdapter;

	// Adapteris
	private class MySimpleArrayAdapter extends ArrayAdapter<String> {
		AssetManager _am = getResources().getAssets();

		public MySimpleArrayAdapter(Context context, int resource,
				int textViewResourceId, String[] objects) {
			super(context, resource, textViewResourceId, objects);
		}

		@Override
		public View getView(int pos, View view, ViewGroup group) {
			ViewHolder holder;
			// A row is built from scratch when nothing is recycled or when the recycled view
			// carries no holder tag.
			if (view == null || view.getTag() == null) {
				final ViewHolder newHolder = new ViewHolder();
				// ArrayAdapter inflates the row layout and already writes MENU[pos] into
				// mod_name_textView; the holder caches the found views so later binds skip
				// findViewById.
				view = super.getView(pos, view, group);
				newHolder.name = view
						.findViewById(R.id.mod_name_textView);
				newHolder.eng = view.findViewById(R.id.mod_eng_textView);
				newHolder.foto = view
						.findViewById(R.id.mod_foto_imageView);
				view.setTag(newHolder);
				view.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						// The listener captures the holder, not pos, so it reads the position last
						// written at bind time rather than the position the row was created for.
						mCallback.onSelected(newHolder.pos);
					}
				});
				holder = newHolder;
			} else {
				holder = (ViewHolder) view.getTag();
			}
			try {
				holder.pos = pos;
				holder.name.setText(MENU[pos]);
				// Visibility is reset on every bind because row 7 hides this view, and a recycled
				// row 7 view would otherwise stay hidden at another position.
				holder.eng.setVisibility(View.VISIBLE);
				String icon = "";
				
				// Positions 0 to 7 each map to one icon file, and any other position leaves icon
				// empty; for example, pos 7 gives the blog icon and hides the eng text.
				switch (pos) {
				case 0:
					icon = "ikonos_teams.png";
					break;
				case 1:
					icon = "ikonos_sales.png";
					break;
				case 2:
					icon = "ikonos_daily.png";
					break;
				case 3:
					icon = "ikonos_versions.png";
					break;
				case 4:
					icon = "ikonos_gold.png";
					break;
				case 5:
					icon = "ikonos_cars.png";
					break;
				case 6:
					icon = "ikonos_races.png";
					break;
				case 7:
					icon = "ikonos_blog.png";
					holder.eng.setVisibility(View.INVISIBLE);
					break;
				}

				Bitmap preset = aq.getCachedImage(R.drawable.empty_trans);

				String address = "http://icons.example/RR3/" + icon;

				// Loads the icon with memory caching only, no file cache and no target width,
				// shows the preset bitmap while loading, falls back to empty_trans on failure, and
				// fades the image in.
				aq.id(holder.foto).image(address, true, false, 0,
						R.drawable.empty_trans, preset, AQuery.FADE_IN);
			} catch (Exception e) {
			}

			return view;
		}
	}

	/**
	 * Stored as the row view's tag; pos is rewritten on every bind so the click listener always
	 * sees the current position.
	 */
	private static class ViewHolder {
		public TextView eng;
		int pos;
		TextView name;
		ImageView foto;
	}

}
