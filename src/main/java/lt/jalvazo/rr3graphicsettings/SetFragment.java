/*
 * Lets the user pick one of six graphics presets, coded 0 for default and 1 to 5 from low to extra
 * high, and confirm each choice in a yes/no dialog before the host activity applies it. Tapping a
 * preset row stores its code in TYPE and shows the dialog. Choosing yes calls butClick, which
 * passes TYPE to onFragmentInteraction and saves it under SETTING_TYPE only when the host returns
 * a positive value. setIcon then marks the chosen row, and onActivityCreated restores that mark
 * from the saved code. A separate button calls onLaunchRR3 directly, without a dialog.
 */
package lt.jalvazo.rr3graphicsettings;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class SetFragment extends Fragment {

	// ------------------------------------------------------
	// Interface
	public interface OnFragmentInteractionListener {
		/**
		 * Called by the set_but_launch button with no confirmation.
		 */
		public void onLaunchRR3();

		/**
		 * type is the preset code from 0 to 5; a result above zero makes the fragment save that
		 * code and move the mark, while zero or less leaves both unchanged.
		 */
		public int onFragmentInteraction(int type);
	}

	/**
	 * Set in onAttach and cleared in onDetach; every click handler checks it before acting.
	 */
	private OnFragmentInteractionListener mListener;

	// ------------------------------------------------------
	// Pamata metodai
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Uzsikraunam shared prefs
		sharedPrefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
		// With no saved value the key reads as 0, so the default row is marked.
		int profiliukas = sharedPrefs.getInt("SETTING_TYPE", 0);
		// getView() is non-null here because onActivityCreated runs after onCreateView.
		setIcon(profiliukas);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_set, container, false);

		// One listener serves all six preset dialogs; it cannot tell which row opened it and
		// relies on TYPE having been set just before show().
		dialogClickListener = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				switch (which) {
				case DialogInterface.BUTTON_POSITIVE:
					// "Yes" button clicked
					butClick();
					break;
				case DialogInterface.BUTTON_NEGATIVE:
					// "No" button clicked
					break;
				}
			}
		};

		// One builder is reused, and each click overwrites its message and buttons before show()
		// creates a new dialog.
		builder = new AlertDialog.Builder(getActivity());


		view.findViewById(R.id.set_ll_low)
				.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						if (mListener != null) {
							// Low is code 1; the message joins dial_msg, a space, the lowercased
							// row label and a question mark.
							TYPE = 1;
							builder.setMessage(
									getResources().getString(
											R.string.dial_msg)
											+ " "
											+ getResources()
													.getString(
															R.string.set_but_low)
													.toLowerCase() + "?")
									.setPositiveButton(
											getResources().getString(
													R.string.dial_yes),
											dialogClickListener)
									.setNegativeButton(
											getResources().getString(
													R.string.dial_no),
											dialogClickListener).show();
						}
					}
				});
		
		view.findViewById(R.id.set_ll_ave_l)
		.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (mListener != null) {
					// Code 2 for the lower average preset.
					TYPE = 2;
					builder.setMessage(
							getResources().getString(
									R.string.dial_msg)
									+ " "
									+ getResources()
											.getString(
													R.string.set_but_average_l)
											.toLowerCase() + "?")
							.setPositiveButton(
									getResources().getString(
											R.string.dial_yes),
									dialogClickListener)
							.setNegativeButton(
									getResources().getString(
											R.string.dial_no),
									dialogClickListener).show();
				}
			}
		});
		
		view.findViewById(R.id.set_ll_ave_h)
		.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (mListener != null) {
					// Code 3 for the higher average preset.
					TYPE = 3;
					builder.setMessage(
							getResources().getString(
									R.string.dial_msg)
									+ " "
									+ getResources()
											.getString(
													R.string.set_but_average_h)
											.toLowerCase() + "?")
							.setPositiveButton(
									getResources().getString(
											R.string.dial_yes),
									dialogClickListener)
							.setNegativeButton(
									getResources().getString(
											R.string.dial_no),
									dialogClickListener).show();
				}
			}
		});
		
		view.findViewById(R.id.set_ll_high)
		.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (mListener != null) {
					// Code 4 for the high preset.
					TYPE = 4;
					builder.setMessage(
							getResources().getString(
									R.string.dial_msg)
									+ " "
									+ getResources()
											.getString(
													R.string.set_but_high)
											.toLowerCase() + "?")
							.setPositiveButton(
									getResources().getString(
											R.string.dial_yes),
									dialogClickListener)
							.setNegativeButton(
									getResources().getString(
											R.string.dial_no),
									dialogClickListener).show();
				}
			}
		});
		
		view.findViewById(R.id.set_ll_xhigh)
		.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (mListener != null) {
					// Code 5 for the extra high preset.
					TYPE = 5;
					builder.setMessage(
							getResources().getString(
									R.string.dial_msg)
									+ " "
									+ getResources()
											.getString(
													R.string.set_but_extra_high)
											.toLowerCase() + "?")
							.setPositiveButton(
									getResources().getString(
											R.string.dial_yes),
									dialogClickListener)
							.setNegativeButton(
									getResources().getString(
											R.string.dial_no),
									dialogClickListener).show();
				}
			}
		});
		
		view.findViewById(R.id.set_ll_def)
		.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (mListener != null) {
					// Code 0; the default row uses its own message text without a preset label.
					TYPE = 0;
					builder.setMessage(
							getResources().getString(
									R.string.dial_msg_default))
							.setPositiveButton(
									getResources().getString(
											R.string.dial_yes),
									dialogClickListener)
							.setNegativeButton(
									getResources().getString(
											R.string.dial_no),
									dialogClickListener).show();
				}
			}
		});

		view.findViewById(R.id.set_but_launch)
		.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (mListener != null) {
					// Launching skips the dialog and leaves TYPE and the saved value untouched.
					mListener.onLaunchRR3();
				}
			}
		});

		
		
		return view;
	}

	// ------------------------------------------------------
	// Variables
	AlertDialog.Builder builder;
	DialogInterface.OnClickListener dialogClickListener;
	SharedPreferences sharedPrefs;
	/**
	 * Holds the code of the row tapped last; butClick reads it when yes is chosen.
	 */
	int TYPE = 0;

	// ------------------------------------------------------
	// Medziagos
	void butClick() {
		
		// The host decides whether the preset was applied; only its result gates the save below.
		int result = mListener.onFragmentInteraction(TYPE);
				
		if (result > 0){
			// Issaugom nustatymus
			SharedPreferences.Editor editor = sharedPrefs.edit();
			editor.putInt("SETTING_TYPE", TYPE);
			// commit writes synchronously, so the saved code is on disk before the mark moves.
			editor.commit();
			setIcon(TYPE);
		}
	}
	
	void setIcon(int TYPE){
		
		// All six marks are hidden first so that exactly one shows afterwards; a code outside 0 to
		// 5 leaves all of them hidden.
		getView().findViewById(R.id.set_img_low).setVisibility(View.INVISIBLE);
		getView().findViewById(R.id.set_img_ave_l).setVisibility(View.INVISIBLE);
		getView().findViewById(R.id.set_img_ave_h).setVisibility(View.INVISIBLE);
		getView().findViewById(R.id.set_img_high).setVisibility(View.INVISIBLE);
		getView().findViewById(R.id.set_img_xhigh).setVisibility(View.INVISIBLE);
		getView().findViewById(R.id.set_img_def).setVisibility(View.INVISIBLE);
		
		// For example, a saved code of 3 shows only set_img_ave_h.
		switch(TYPE){
		case 0:
			getView().findViewById(R.id.set_img_def).setVisibility(View.VISIBLE);
			break;
		case 1:
			getView().findViewById(R.id.set_img_low).setVisibility(View.VISIBLE);
			break;
		case 2:
			getView().findViewById(R.id.set_img_ave_l).setVisibility(View.VISIBLE);
			break;
		case 3:
			getView().findViewById(R.id.set_img_ave_h).setVisibility(View.VISIBLE);
			break;
		case 4:
			getView().findViewById(R.id.set_img_high).setVisibility(View.VISIBLE);
			break;
		case 5:
			getView().findViewById(R.id.set_img_xhigh).setVisibility(View.VISIBLE);
			break;
		}
		
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// A host that does not implement the interface is rejected here with a RuntimeException
		// naming the context.
		if (context instanceof OnFragmentInteractionListener) {
			mListener = (OnFragmentInteractionListener) context;
		} else {
			throw new RuntimeException(context.toString()
					+ " must implement OnFragmentInteractionListener");
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// After detaching, the null listener makes every row and launch tap do nothing.
		mListener = null;
	}

}
