/*
 * Hosts a four-tab pager whose first tab changes the game's graphics presets: it copies a chosen
 * .plist from the game's apk/res/eds folder under five fixed names into the sibling .depot/eds
 * folder, or empties that folder to restore defaults. Fragments call back through the listener
 * interfaces. onFragmentInteraction first asks for storage permission and counts an ad step, then
 * runs deleteEds or copyPlistFiles. Those methods either search the r3_row and r3_na data
 * directories, with and without /files, or use a CUSTOM_PATH saved in default SharedPreferences by
 * the path dialog. RR3_PATH is mutable state shared by the searches, and C_COUNT with A_SHOWN make
 * one interstitial load on the first counted action and show on a later one.
 */
package lt.jalvazo.rr3graphicsettings;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Date;

public class MainActivity extends AppCompatActivity
        implements SetFragment.OnFragmentInteractionListener, FaqFragment.OnFaqFragmentInteractionListener, AboutFragment.OnAboutFragmentInteractionListener, TeamFragment.OnTeamFragmentInteractionListener, SalesFragment.OnSalesFragmentInteractionListener, MenuFragment.OnSelectedListener, DialogPath.DialogPathListener {

    /**
     * Default preferences; the only key read or written here is CUSTOM_PATH, where an empty value
     * selects the automatic directory search.
     */
    SharedPreferences sharedPrefs;
    TabLayout tabLayout;
    /**
     * Set by the pager adapter's getItem so the refresh action can reach the FAQ and About tabs;
     * they stay null until the adapter has created those pages, hence the null checks in
     * onOptionsItemSelected.
     */
    private FaqFragment faq_frag;
    private TeamFragment team_frag;
    private SalesFragment sales_frag;
    private AboutFragment about_frag;
    private MenuFragment menu_frag;
    /**
     * Game data directory relative to external storage. It is not final: deleteEds switches it to
     * RR3_PATH_NA during its search and copyPlistFiles resets it to RR3_PATH_ROW before its own,
     * so its value depends on which ran last.
     */
    String RR3_PATH = "/Android/data/com.ea.games.r3_row";
    public final static String RR3_PATH_FILES = "/files";
    /**
     * Display text for the not-found toast, naming both candidate folders at once; it is never
     * opened as a real path.
     */
    public final static String RR3_PATH_NO_FOUND ="/Android/data/com.ea.games.r3_row(or *r3_na)";
    public final static String RR3_PATH_ROW = "/Android/data/com.ea.games.r3_row";
    public final static String RR3_PATH_NA = "/Android/data/com.ea.games.r3_na";

    private MySectionsPagerAdapter mSectionsPagerAdapter;
    private ViewPager mViewPager;

    private InterstitialAd mInterstitialAd;
    private AdRequest.Builder adRequestBuilder;
    /**
     * C_COUNT counts ad-related actions from sAdd and sAdd2 alike; A_SHOWN turns true once an
     * interstitial has been shown, after which both methods only keep counting.
     */
    int C_COUNT=0;
    boolean A_SHOWN =false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        // The two leading spaces put a gap between the logo set on the next line and the title
        // text.
        toolbar.setTitle("  "+getString(R.string.app_name));
        toolbar.setLogo(getResources().getDrawable(R.mipmap.ic_launcher));
        setSupportActionBar(toolbar);

        mViewPager = findViewById(R.id.container);
        tabLayout = findViewById(R.id.tabs);

        // Create the adapter that will return a fragment for each of the
        // primary sections of the activity (it needs mViewPager to be set).
        mSectionsPagerAdapter = new MySectionsPagerAdapter(getSupportFragmentManager());

        // Set up the ViewPager with the sections adapter.
        mViewPager.setAdapter(mSectionsPagerAdapter);

        // Tabs take their labels from the adapter's getPageTitle, so tab positions and pager
        // positions match, 0 to 3.
        tabLayout.setupWithViewPager(mViewPager);

    }
//--- back button double click handling
    long back_time=0;
    /**
     * Time of the last back press that showed the exit toast, in milliseconds since the epoch; 0
     * means none yet.
     */
    Toast back_toast;
    @Override
    public void onBackPressed() {
        // A second press less than 2000 ms after the first ends the process outright. For example,
        // presses at t and t+1500 exit, while a press at t+2500 just restarts the window and shows
        // the toast again.
        long t = new Date().getTime();
        if (t - back_time < 2000) {
            if(back_toast!=null){
                // The pending toast is cancelled before the kill, and any failure there is ignored
                // so the exit still happens.
                try {back_toast.cancel();}catch (Exception e){}
            }
            android.os.Process.killProcess(android.os.Process.myPid());
            return;
        } else {
            back_time = t;
            back_toast = Toast.makeText(this, getResources().getString(R.string.exit), Toast.LENGTH_SHORT);
            back_toast.show();
        }
        return;
    }


    /**
     * Builds a new interstitial on each call and starts loading it asynchronously, with the
     * emulator registered as a test device. sAdd checks isLoaded before showing, so a load that
     * has not finished simply means no ad that time.
     */
    public void createIsAdd(){
        // create interstitial ad
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.ad_unit_id_IS));
        adRequestBuilder = new AdRequest.Builder();
        adRequestBuilder.addTestDevice(AdRequest.DEVICE_ID_EMULATOR);
        mInterstitialAd.loadAd(adRequestBuilder.build());

    }
    /**
     * Requests read access first and returns; write access is asked for only on a later call once
     * read is granted, so two calls are needed to prompt for both. It does not wait for the
     * answer, and below API 23 it does nothing, as runtime requests exist only from that level.
     */
    public void checkPerm(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int hasReadPermission = checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
            if (hasReadPermission != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
                return;
            }
            int hasWritePermission = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (hasWritePermission != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                return;
            }
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        switch (requestCode) {
            case 1: {
                // If request is cancelled, the result arrays are empty. The result is not used further.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                }
                break;
            }
        }
    }


    /**
     * Replaces dst with a byte copy of src in 1 KB chunks and returns 1 if dst exists afterwards,
     * or 0 if any step throws; callers add these results up. The streams close through
     * try-with-resources even when a read or write fails.
     */
    private int copyFile(File src, File dst){
        int ret = 0;
        try {
            // Any existing destination is deleted and recreated empty first, so the copy replaces
            // it completely.
            if (dst.exists()) dst.delete();
            dst.createNewFile();
            try (InputStream in = new FileInputStream(src);
                 OutputStream out = new FileOutputStream(dst)) {
                // Transfer bytes from in to out
                byte[] buf = new byte[1024];
                int len;
                while ((len = in.read(buf)) != -1) {
                    out.write(buf, 0, len);
                }
                out.flush();
            }
            ret = dst.exists() ? 1 : 0;
        } catch (Exception e) {
            Log.e("RR3", e.toString());
        }
        return ret;
    }
    /**
     * Restores default graphics by deleting the entries directly inside .depot/eds. With
     * CUSTOM_PATH set it hands off to deleteEds_cust. Otherwise it tries four folders in order:
     * r3_row with /files, r3_row without, r3_na with /files, r3_na without, each only if the
     * previous one does not exist. Returns 1 after the deletion loop and 0 when no folder is found
     * or listing fails, reporting either case with a toast.
     */
    private int deleteEds(){
        int ret = 0;
        File d;
        String path;
        // An empty or absent CUSTOM_PATH means no custom folder was saved.
        String custom_path = sharedPrefs.getString("CUSTOM_PATH", ""); // def=""
        if(custom_path!=null && custom_path.length()>0) {
            ret = deleteEds_cust();
        }
        else {
            // try path --> RR3_PATH/files
            path = Environment.getExternalStorageDirectory().getAbsolutePath() + RR3_PATH + RR3_PATH_FILES + "/.depot/eds";
            d = new File(path);

            if (!d.exists()) {
                // try path --> RR3_PATH without /files
                path = Environment.getExternalStorageDirectory().getAbsolutePath() + RR3_PATH + "/.depot/eds";
                d = new File(path);
            }
            if (!d.exists()) {
                // try RR3_PATH_NA --> RR3_PATH_FILES
                RR3_PATH = RR3_PATH_NA; // "/Android/data/com.ea.games.r3_na"
                path = Environment.getExternalStorageDirectory().getAbsolutePath() + RR3_PATH + RR3_PATH_FILES + "/.depot/eds";
                d = new File(path);
            }
            if (!d.exists()) {
                // try RR3_PATH_NA without /files
                path = Environment.getExternalStorageDirectory().getAbsolutePath() + RR3_PATH + "/.depot/eds";
                d = new File(path);
            }

            if (d.exists()) {
                try {
                    // File.delete results are ignored, so a file that cannot be removed still
                    // leaves ret at 1, and a subdirectory with contents is not removed by delete.
                    // A null listing throws inside the try and is reported as failure.
                    File[] flist = d.listFiles();
                    for (int i = 0; i < flist.length; i++) {
                        flist[i].delete();
                    }
                    ret = 1;
                    Toast.makeText(this, getResources().getString(R.string.msg_default_ok), Toast.LENGTH_LONG).show();
                } catch (Exception e) {
                    ret = 0;
                    Toast.makeText(this, getResources().getString(R.string.msg_default_not_ok), Toast.LENGTH_LONG).show();
                    Log.e("RR3", e.getMessage());
                }
            } else {
                Toast.makeText(this, getResources().getString(R.string.msg_default_not_ok), Toast.LENGTH_LONG).show();
            }
        }
        return ret;
    }
    /**
     * Installs one preset. It finds the source folder apk/res/eds through the same four-way search
     * as deleteEds, starting by resetting RR3_PATH to r3_row, creates .depot and .depot/eds if
     * missing, and copies the file whose name matches _file_name, ignoring case, onto all five
     * preset names. Returns the number of successful copies, so 5 means success; a missing source
     * folder returns 0 after naming the searched path.
     */
    public int copyPlistFiles(String _file_name) {
        int ret = 0;
        String path_src, path_dst, path_depot;
        File src;
        File[] list;
        String custom_path = sharedPrefs.getString("CUSTOM_PATH", ""); // def=""
        if(custom_path!=null && custom_path.length()>0) {
            ret = copyPlistFiles_cust(_file_name);
        }
        else {
            RR3_PATH = RR3_PATH_ROW; // "/Android/data/com.ea.games.r3_row"
            // First candidate is r3_row with /files; src, dst and depot are always rebuilt
            // together so all three stay within the same base folder.
            path_src = Environment.getExternalStorageDirectory().getAbsolutePath() + RR3_PATH + RR3_PATH_FILES + "/apk/res/eds";
            path_dst = Environment.getExternalStorageDirectory().getAbsolutePath() + RR3_PATH + RR3_PATH_FILES + "/.depot/eds";
            path_depot = Environment.getExternalStorageDirectory().getAbsolutePath() + RR3_PATH + RR3_PATH_FILES + "/.depot";

            try {
                src = new File(path_src);
                list = src.listFiles();
                // A folder counts as missing when it cannot be listed or is empty; listFiles gives
                // null for a non-existent path, so the null test already covers the exists test.
                if (list == null || !src.exists() || list.length == 0) {
                    // without /files
                    path_src = Environment.getExternalStorageDirectory().getAbsolutePath() + RR3_PATH + "/apk/res/eds";
                    path_dst = Environment.getExternalStorageDirectory().getAbsolutePath() + RR3_PATH + "/.depot/eds";
                    path_depot = Environment.getExternalStorageDirectory().getAbsolutePath() + RR3_PATH + "/.depot";

                    src = new File(path_src);
                    list = src.listFiles();
                    if (list == null || !src.exists() || list.length == 0) {
                        RR3_PATH = RR3_PATH_NA; // "/Android/data/com.ea.games.r3_na"
                        path_src = Environment.getExternalStorageDirectory().getAbsolutePath() + RR3_PATH + RR3_PATH_FILES + "/apk/res/eds";
                        path_dst = Environment.getExternalStorageDirectory().getAbsolutePath() + RR3_PATH + RR3_PATH_FILES + "/.depot/eds";
                        path_depot = Environment.getExternalStorageDirectory().getAbsolutePath() + RR3_PATH + RR3_PATH_FILES + "/.depot";

                        src = new File(path_src);
                        list = src.listFiles();
                        if (list == null || !src.exists() || list.length == 0) {
                            RR3_PATH = RR3_PATH_NA; // "/Android/data/com.ea.games.r3_na"
                            path_src = Environment.getExternalStorageDirectory().getAbsolutePath() + RR3_PATH + "/apk/res/eds";
                            path_dst = Environment.getExternalStorageDirectory().getAbsolutePath() + RR3_PATH + "/.depot/eds";
                            path_depot = Environment.getExternalStorageDirectory().getAbsolutePath() + RR3_PATH + "/.depot";

                            src = new File(path_src);
                            list = src.listFiles();
                            if (list == null || !src.exists() || list.length == 0) {
                                // The message path merges both package names and the optional
                                // /files, since all four candidates failed.
                                String _path = Environment.getExternalStorageDirectory().getAbsolutePath() + RR3_PATH_NO_FOUND + "(/files)/apk/res/eds";
                                Toast.makeText(this, getResources().getString(R.string.msg_not_found) + " " + _path, Toast.LENGTH_LONG).show();
                                return ret;
                            }
                        }
                    }
                }
                File dst = new File(path_dst);
                File depot = new File(path_depot);
                // depot is created before dst because mkdir makes only the last path element, so
                // .depot/eds cannot be made while .depot is absent.
                if (!depot.exists()) depot.mkdir();
                if (!dst.exists()) dst.mkdir();
                int i = 0;
                while (i < list.length) {
                    if (list[i].getName().equalsIgnoreCase(_file_name)) {
                        // found and matched file
                        int r = 0; // result
                        // The one source overwrites all five preset files, so the chosen settings
                        // apply whichever level file is read. Each copy adds 1; for example, a
                        // failure on AndroidMid2 alone gives r = 4 and the failure toast.
                        r += copyFile(list[i], new File(path_dst + "/AndroidXtraHigh.plist"));
                        r += copyFile(list[i], new File(path_dst + "/AndroidHigh.plist"));
                        r += copyFile(list[i], new File(path_dst + "/AndroidMid.plist"));
                        r += copyFile(list[i], new File(path_dst + "/AndroidMid2.plist"));
                        r += copyFile(list[i], new File(path_dst + "/AndroidLow.plist"));
                        ret = r;
                        break;
                    }
                    i++;
                }
                // ret stays 0 when no file in the folder matches _file_name, which also leads to
                // the failure toast.
                if (ret == 5) {
                    // 5 is ok!
                    Toast.makeText(this, getResources().getString(R.string.msg_ok), Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(this, getResources().getString(R.string.msg_not_ok), Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                // Exceptions here are only logged: ret keeps its value at the time of the throw
                // and no toast is shown.
                Log.e("RR3", e.getMessage());
            }

        }
        return ret;
    }

    /**
     * Same deletion as deleteEds, for a user-given folder. CUSTOM_PATH must name the apk/res/eds
     * folder, and its .depot/eds sibling is derived by text replacement, e.g.
     * /sdcard/x/files/apk/res/eds becomes /sdcard/x/files/.depot/eds. A value without /apk/res/eds
     * gets the custom-path error toast and returns 0.
     */
    private int deleteEds_cust(){
        int ret = 0;
        File d;
        String path;
        String custom_path = sharedPrefs.getString("CUSTOM_PATH", ""); // def=""
        if (custom_path != null && custom_path.length() > 0 && custom_path.contains("/apk/res/eds")) {
            path = custom_path.replace("apk/res/eds", ".depot/eds"); // "/Android/data/com.ea.games.r3_row/files/.depot/eds"
            d = new File(path);
            if (d.exists()) {
                try {
                    File[] flist = d.listFiles();
                    for (int i = 0; i < flist.length; i++) {
                        flist[i].delete();
                    }
                    ret = 1;
                    Toast.makeText(this, getResources().getString(R.string.msg_default_ok), Toast.LENGTH_LONG).show();
                } catch (Exception e) {
                    ret = 0;
                    Toast.makeText(this, getResources().getString(R.string.msg_default_not_ok), Toast.LENGTH_LONG).show();
                    Log.e("RR3", e.getMessage());
                }
            } else {
                Toast.makeText(this, getResources().getString(R.string.msg_default_not_ok), Toast.LENGTH_LONG).show();
            }
        }
        else {
            Toast.makeText(this, getResources().getString(R.string.msg_custom_not_ok), Toast.LENGTH_LONG).show();
        }
        return ret;
    }
    /**
     * Custom-path variant of copyPlistFiles. There is no search: the saved folder is the source,
     * and .depot plus .depot/eds are derived from it by replacing apk/res/eds. Matching, copying
     * and the count of 5 for success follow copyPlistFiles; a path without /apk/res/eds, or an
     * empty or unlistable source folder, returns 0 with a toast.
     */
    public int copyPlistFiles_cust(String _file_name) {
        int ret = 0;
        String path_src, path_dst, path_depot;
        File src;
        File[] list;
        String custom_path = sharedPrefs.getString("CUSTOM_PATH", ""); // def=""
        if (custom_path != null && custom_path.length() > 0 && custom_path.contains("/apk/res/eds")) {
            path_src = custom_path; // "/Android/data/com.ea.games.r3_row/files/apk/res/eds";
            path_dst = custom_path.replace("apk/res/eds", ".depot/eds"); //"/Android/data/com.ea.games.r3_row/files/.depot/eds";
            path_depot = custom_path.replace("apk/res/eds", ".depot");
            try {
                src = new File(path_src);
                list = src.listFiles();
                if (list == null || !src.exists() || list.length == 0) {
                    Toast.makeText(this, getResources().getString(R.string.msg_not_found) + " " + path_src, Toast.LENGTH_LONG).show();
                    return ret;
                }
                File dst = new File(path_dst);
                File depot = new File(path_depot);
                if (!depot.exists()) depot.mkdir();
                if (!dst.exists()) dst.mkdir();
                int i = 0;
                while (i < list.length) {
                    if (list[i].getName().equalsIgnoreCase(_file_name)) {
                        // found and matched file
                        int r = 0; // result
                        r += copyFile(list[i], new File(path_dst + "/AndroidXtraHigh.plist"));
                        r += copyFile(list[i], new File(path_dst + "/AndroidHigh.plist"));
                        r += copyFile(list[i], new File(path_dst + "/AndroidMid.plist"));
                        r += copyFile(list[i], new File(path_dst + "/AndroidMid2.plist"));
                        r += copyFile(list[i], new File(path_dst + "/AndroidLow.plist"));
                        ret = r;
                        break;
                    }
                    i++;
                }
                if (ret == 5) {
                    // 5 is ok!
                    Toast.makeText(this, getResources().getString(R.string.msg_ok), Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(this, getResources().getString(R.string.msg_not_ok), Toast.LENGTH_LONG).show();
                }

            } catch (Exception e) {
                Log.e("RR3", e.getMessage());
            }
        }
        else {
            Toast.makeText(this, getResources().getString(R.string.msg_custom_not_ok), Toast.LENGTH_LONG).show();
        }
        return ret;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        // The settings item opens the dialog that edits CUSTOM_PATH.
        if(id== R.id.action_settings){
            showDialogPath();
            return true;
        }
        if(id== R.id.action_refresh){
            // Refresh applies only on tab 2 (FAQ) and tab 3 (About); on other tabs it falls
            // through to the superclass. The toast shows even when the fragment reference is still
            // null.
            switch (tabLayout.getSelectedTabPosition()){
                case 2:
                    if(faq_frag!=null)faq_frag.updateWV();
                    Toast.makeText(this, getResources().getString(R.string.msg_refresh), Toast.LENGTH_SHORT).show();
                    return true;
                case 3:
                    if(about_frag!=null)about_frag.updateWV();
                    Toast.makeText(this, getResources().getString(R.string.msg_refresh), Toast.LENGTH_SHORT).show();
                    return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public int onFragmentInteraction(int n) {
        int ret = 0;
        // checkPerm only starts a request; the file operation below runs in this same call, before
        // any answer arrives.
        checkPerm();
        sAdd();

        switch (n) {
            case 0:
                ret = deleteEds();
                break;
            case 1:
                ret = copyPlistFiles("AndroidLow.plist");
                break;
            case 2:
                ret = copyPlistFiles("AndroidMid.plist");
                break;
            case 3:
                ret = copyPlistFiles("AndroidMid2.plist");
                break;
            case 4:
                ret = copyPlistFiles("AndroidHigh.plist");
                break;
            case 5:
                ret = copyPlistFiles("AndroidXtraHigh.plist");
                break;
        }
        return ret;
    }
    @Override
    public void onSelected(int n) {
        Intent intent;
        sAdd();

        intent = new Intent(getBaseContext(), WebActivity.class);
        Bundle b = new Bundle();
        b.putInt("NO", n);
        switch (n)        {
            case 0: // Teams
                b.putString("LINK", getResources().getString(R.string.link_teams));
                break;
            case 1: // Sales
                b.putString("LINK", getResources().getString(R.string.link_sales));
                break;
            case 2: // Daily
                b.putString("LINK", getResources().getString(R.string.link_daily));
                break;
            case 3: // Versions
                b.putString("LINK", getResources().getString(R.string.link_versions));
                break;
            case 4: // Upgrades
                b.putString("LINK", getResources().getString(R.string.link_upgrades));
                break;
            case 5: // Cars
                b.putString("LINK", getResources().getString(R.string.link_cars));
                break;
            case 6: // Races
                b.putString("LINK", getResources().getString(R.string.link_races));
                break;
            case 7: // Game News
                b.putString("LINK", getResources().getString(R.string.link_news));
                break;
        }
        intent.putExtras(b);
        startActivity(intent);
    }
    @Override
    public void onLaunchRR3() {
        Intent rr3Intent;
        rr3Intent = getPackageManager().getLaunchIntentForPackage("com.ea.games.r3_row");
        if(rr3Intent!=null)
            startActivity(rr3Intent);
        else {
            rr3Intent = getPackageManager().getLaunchIntentForPackage("com.ea.games.r3_na");
            if(rr3Intent!=null)
                startActivity(rr3Intent);
            else
                Toast.makeText(this, "RR3 not found!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Supplies the four tab fragments. Its constructor registers the page listener that counts
     * visits to tabs 1 to 3 toward the ad logic through sAdd2; tab 0 is not counted.
     */
    public class MySectionsPagerAdapter extends FragmentPagerAdapter {

        public MySectionsPagerAdapter(FragmentManager fm) {
            super(fm);

            // setOnPageChangeListener replaces any earlier listener, so this is the single
            // listener set on the pager.
            mViewPager.setOnPageChangeListener( new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    Log.d("RR3", "onPageSel=" + String.valueOf(position));
                    switch (position) {
                        case 0: // sets fragment
                        break;
                        case 1: // menu list
                            sAdd2();
                            break;
                        case 2: // FAQ
                            sAdd2();
                            break;
                        case 3: // About
                            sAdd2();
                            break;
                        default:
                            break;
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });

        }

        @Override
        public Fragment getItem(int position) {
            // getItem is called to instantiate the fragment for the given page.
            switch (position) {
                case 0: // sets fragment
                    return new SetFragment();
                case 1: // menu list
                    menu_frag = new MenuFragment();
                    return menu_frag;
                case 2: // FAQ
                    faq_frag = new FaqFragment();
                    return faq_frag;
                case 3: // About
                    about_frag = new AboutFragment();
                    return about_frag;
                default:
                    return PlaceholderFragment.newInstance(position + 1);
            }
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    return MainActivity.this.getResources().getString(R.string.tab_graphics);
                case 1:
                    return MainActivity.this.getResources().getString(R.string.tab_useful);
                case 2:
                    return MainActivity.this.getResources().getString(R.string.tab_faq);
                case 3:
                    return MainActivity.this.getResources().getString(R.string.tab_about);
            }
            return null;
        }

        /**
         * Must match the cases in getItem and getPageTitle, since the tabs are built from this
         * count.
         */
        @Override
        public int getCount() {
            // Show 4 total pages.
            return 4;
        }

    }

    /**
     * The first counted action, from either sAdd or sAdd2, loads the interstitial, and the first
     * later sAdd call that finds it loaded shows it and sets A_SHOWN. For example, swipe to tab 1
     * (count 1, load), then press a preset (count 2, show if loaded); if it is not loaded yet, the
     * next press tries again.
     */
    public void sAdd(){ //Main ads
        C_COUNT++;
        if(!A_SHOWN){
            //first call sets interstitial ad
            if(C_COUNT==1){
                createIsAdd();
            }
            //second+ call shows interstitial ad
            else if(C_COUNT>1){
                if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                    A_SHOWN =true;
                    mInterstitialAd.show();
                }
            }
        }
    }
    /**
     * Never shows an ad; it only creates one when it is the very first counted action.
     */
    public void sAdd2(){    // page change ads: only prepares the interstitial ad
        C_COUNT++;
        if(!A_SHOWN && C_COUNT==1) {
            createIsAdd();
        }
    }

    public void showDialogPath(){
        DialogFragment newFragment = new DialogPath();
        newFragment.show(getSupportFragmentManager(), "DialogPath");
    }

    @Override
    public void onDialogPositiveClick(DialogFragment dialog) {
        // Saves the dialog's text as CUSTOM_PATH, blank included; a blank value sends later
        // operations back to the automatic search. commit writes synchronously, so the value is in
        // place before the toast.
        EditText field = dialog.getDialog().findViewById(R.id.dial_path_EditText);
        SharedPreferences.Editor editor = sharedPrefs.edit();
        editor.putString("CUSTOM_PATH", field.getText().toString()); //def=""
        editor.commit();
        Toast.makeText(this, getResources().getString(R.string.dial_path_note)+" '"+field.getText().toString()+"'", Toast.LENGTH_LONG).show();
    }

    /**
     * A placeholder fragment containing a simple view.
     */
    public static class PlaceholderFragment extends Fragment {
        /**
         * The fragment argument representing the section number for a
         * fragment.
         */
        private static final String ARG_SECTION_NUMBER = "section_number";

        /**
         * An empty public constructor lets the system recreate the fragment; the section number
         * travels in the arguments bundle instead.
         */
        public PlaceholderFragment() {
        }

        /**
         * Returns a new instance of this fragment for the given section
         * number.
         */
        public static PlaceholderFragment newInstance(int sectionNumber) {
            PlaceholderFragment fragment = new PlaceholderFragment();
            Bundle args = new Bundle();
            args.putInt(ARG_SECTION_NUMBER, sectionNumber);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.fragment_main, container, false);
            TextView textView = rootView.findViewById(R.id.section_label);
            // Requires the arguments bundle set by newInstance; the number is formatted into the
            // section_format string.
            textView.setText(getString(R.string.section_format, getArguments().getInt(ARG_SECTION_NUMBER)));
            return rootView;
        }
    }
}
