/*
 * Drives MainActivity under Robolectric to check the Graphics tab from tap to result. Helpers
 * write fake quality files to the shadowed external storage, start the activity, tap a row and
 * answer its confirmation dialog. Each test then reads back the .depot/eds copies, the
 * SETTING_TYPE preference, the single visible tick icon and the latest toast. Any file or
 * preference a test depends on is written before start(), because the activity reads the saved
 * preset while it starts, as savedPresetShowsItsIconOnStart shows.
 */
package lt.jalvazo.rr3graphicsettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** The Graphics tab: presets, default, saved preset, custom folder, game launch, permissions. */
@RunWith(RobolectricTestRunner.class)
public class GraphicsTabTest {
    /**
     * The five quality file names. assertDepotHolds expects every one of them in the depot to hold
     * the chosen preset's text, so their order plays no part in that check.
     */
    static final String[] PLISTS = {"AndroidLow.plist", "AndroidMid.plist", "AndroidMid2.plist", "AndroidHigh.plist", "AndroidXtraHigh.plist"};
    /**
     * Tick icons in Graphics-row order, default first. A SETTING_TYPE value is the index of its
     * icon here: 2 gives set_img_ave_l, 3 gives set_img_ave_h and 4 gives set_img_high, as the
     * tests below check.
     */
    static final int[] ICONS = {R.id.set_img_def, R.id.set_img_low, R.id.set_img_ave_l, R.id.set_img_ave_h, R.id.set_img_high, R.id.set_img_xhigh};
    /**
     * First place searched, relative to external storage. The not-found toast shows that the
     * second package name and the variant without /files are searched too.
     */
    static final String ROW = "Android/data/com.ea.games.r3_row/files";

    /** The game's quality files under folder/apk/res/eds, each holding its own name. */
    static File game(String folder) throws Exception {
        // mkdirs leaves an existing folder in place and Files.write truncates existing files, so
        // calling game twice for one folder only rewrites the five files.
        File eds = new File(Environment.getExternalStorageDirectory(), folder + "/apk/res/eds");
        eds.mkdirs();
        // Each file holds its own name, so a depot file's text shows which preset file was copied
        // into it. For example, after applying medium every depot file reads AndroidMid.plist.
        for (String name : PLISTS) Files.write(new File(eds, name).toPath(), name.getBytes());
        return eds;
    }

    /**
     * Where applied files land: .depot/eds beside apk, not apk/res/eds itself. Only the path is
     * built here; nothing is created.
     */
    static File depot(String folder) {
        return new File(Environment.getExternalStorageDirectory(), folder + "/.depot/eds");
    }

    /**
     * Fails unless all five depot files exist and each holds the given text. A missing file makes
     * readAllBytes throw.
     */
    static void assertDepotHolds(String folder, String plist) throws Exception {
        for (String name : PLISTS)
            assertEquals(plist, new String(Files.readAllBytes(new File(depot(folder), name).toPath())));
    }

    /**
     * The default shared preferences, where MainActivity keeps SETTING_TYPE and CUSTOM_PATH.
     */
    static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    static MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // setup() takes the activity through create, start and resume. Idling the main looper
        // afterwards runs work posted during startup before the test looks for views.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Taps a row of the Graphics tab and answers its dialog; returns the dialog's message. */
    static String tap(MainActivity activity, int row, int button) {
        activity.findViewById(row).performClick();
        // getLatestDialog returns the most recently shown dialog, so a click that opened none
        // would hand back an earlier one.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        String message = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        dialog.getButton(button).performClick();
        // Idling after the press lets work the button's listener posted run before the caller
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
        return message;
    }

    static void assertOnlyIcon(MainActivity activity, int shown) {
        // Exactly the given icon must be VISIBLE; every other icon must be INVISIBLE rather than
        // GONE.
        for (int icon : ICONS)
            assertEquals(icon == shown ? View.VISIBLE : View.INVISIBLE, activity.findViewById(icon).getVisibility());
    }

    static String text(int id) {
        // Expectations are built from the app's own string resources, so wording changes there do
        // not break these checks.
        return RuntimeEnvironment.getApplication().getString(id);
    }

    @Test
    public void presetIsCopiedOverAllFiveQualityFilesAndSaved() throws Exception {
        game(ROW);
        MainActivity activity = start();
        // The literal text fixes the medium row's dialog wording; BUTTON_POSITIVE confirms it.
        assertEquals("Apply graphics preset medium?", tap(activity, R.id.set_ll_ave_l, DialogInterface.BUTTON_POSITIVE));
        assertDepotHolds(ROW, "AndroidMid.plist");
        // 2 is medium's SETTING_TYPE and also the index of set_img_ave_l in ICONS, which
        // assertOnlyIcon checks next.
        assertEquals(2, prefs().getInt("SETTING_TYPE", 0));
        assertOnlyIcon(activity, R.id.set_img_ave_l);
        assertEquals(text(R.string.msg_ok), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void gameWithoutFilesFolderIsFoundUnderSecondPackage() throws Exception {
        // Only the second package folder exists, and it has no /files level, so the lookup has to
        // move past the first location to find apk/res/eds here.
        game("Android/data/com.ea.games.r3_na");
        tap(start(), R.id.set_ll_xhigh, DialogInterface.BUTTON_POSITIVE);
        assertDepotHolds("Android/data/com.ea.games.r3_na", "AndroidXtraHigh.plist");
    }

    @Test
    public void missingGameOrFileOrNoAnswerAppliesNothing() throws Exception {
        MainActivity activity = start();
        tap(activity, R.id.set_ll_low, DialogInterface.BUTTON_POSITIVE);
        // With no game folder, the toast lists every searched location as one pattern, and the
        // tick stays on the default row.
        assertEquals(text(R.string.msg_not_found) + " " + Environment.getExternalStorageDirectory().getAbsolutePath()
                + "/Android/data/com.ea.games.r3_row(or *r3_na)(/files)/apk/res/eds", ShadowToast.getTextOfLatestToast());
        assertOnlyIcon(activity, R.id.set_img_def);

        // With AndroidHigh.plist removed, applying High reports msg_not_ok.
        new File(game(ROW), "AndroidHigh.plist").delete();
        tap(activity, R.id.set_ll_high, DialogInterface.BUTTON_POSITIVE);
        assertEquals(text(R.string.msg_not_ok), ShadowToast.getTextOfLatestToast());

        // Cancelling copies nothing and stores no SETTING_TYPE, even though the game folder now
        // exists.
        tap(activity, R.id.set_ll_low, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(new File(depot(ROW), "AndroidLow.plist").exists());
        assertFalse(prefs().contains("SETTING_TYPE"));
        assertOnlyIcon(activity, R.id.set_img_def);
    }

    @Test
    public void defaultClearsEdsFolder() throws Exception {
        MainActivity activity = start();
        // Default with no game folder present reports msg_default_not_ok.
        tap(activity, R.id.set_ll_def, DialogInterface.BUTTON_POSITIVE);
        assertEquals(text(R.string.msg_default_not_ok), ShadowToast.getTextOfLatestToast());

        game(ROW);
        // Applies Low first so the depot holds files. Default then leaves .depot/eds in place but
        // empty; list() returning a length shows the folder still exists.
        tap(activity, R.id.set_ll_low, DialogInterface.BUTTON_POSITIVE);
        assertEquals(text(R.string.dial_msg_default), tap(activity, R.id.set_ll_def, DialogInterface.BUTTON_POSITIVE));
        assertEquals(0, depot(ROW).list().length);
        assertOnlyIcon(activity, R.id.set_img_def);
        assertEquals(text(R.string.msg_default_ok), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void savedPresetShowsItsIconOnStart() {
        // commit() writes synchronously, so the value is stored before MainActivity reads it
        // during start.
        prefs().edit().putInt("SETTING_TYPE", 4).commit();
        assertOnlyIcon(start(), R.id.set_img_high);
    }

    @Test
    public void launchButtonStartsTheGameOrSaysItIsMissing() {
        MainActivity activity = start();
        activity.findViewById(R.id.set_but_launch).performClick();
        // While the game's launcher activity is not installed, the launch button only shows this
        // toast.
        assertEquals("RR3 not found!", ShadowToast.getTextOfLatestToast());

        // Registers a MAIN/LAUNCHER activity under the second package only. The started component
        // being this one shows that the second package name is tried.
        ComponentName game = new ComponentName("com.ea.games.r3_na", "com.ea.games.r3_na.Main");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(game);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(game, launcher);
        activity.findViewById(R.id.set_but_launch).performClick();
        assertEquals(game, shadowOf(activity).getNextStartedActivity().getComponent());
    }

    @Test
    public void applyingAsksForReadThenWritePermission() throws Exception {
        MainActivity activity = start();
        // The shadow grants nothing at first, so READ_EXTERNAL_STORAGE is requested. Once it is
        // granted, the next apply requests WRITE_EXTERNAL_STORAGE, so the two are asked for one
        // after the other.
        tap(activity, R.id.set_ll_low, DialogInterface.BUTTON_POSITIVE);
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        tap(activity, R.id.set_ll_low, DialogInterface.BUTTON_POSITIVE);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
    }

    /** Opens DialogPath from the toolbar menu, types a path and presses the given button. */
    static String setPath(MainActivity activity, String path, int button) {
        // The settings item opens DialogPath, a framework android.app.AlertDialog, not the support
        // AlertDialog that tap() casts to.
        shadowOf(activity).clickMenuItem(R.id.action_settings);
        shadowOf(Looper.getMainLooper()).idle();
        android.app.AlertDialog dialog = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        EditText field = dialog.findViewById(R.id.dial_path_EditText);
        // Captures the prefilled text before overwriting it, so callers can check that the field
        // showed the stored CUSTOM_PATH.
        String shown = field.getText().toString();
        field.setText(path);
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shown;
    }

    @Test
    public void settingsDialogStoresPathOnOkOnly() {
        prefs().edit().putString("CUSTOM_PATH", "/old/apk/res/eds").commit();
        MainActivity activity = start();
        // Cancel returns the prefilled old path and leaves it stored. Only OK saves the new one
        // and toasts the note with the path in quotes.
        assertEquals("/old/apk/res/eds", setPath(activity, "/new/apk/res/eds", DialogInterface.BUTTON_NEGATIVE));
        assertEquals("/old/apk/res/eds", prefs().getString("CUSTOM_PATH", null));
        setPath(activity, "/new/apk/res/eds", DialogInterface.BUTTON_POSITIVE);
        assertEquals("/new/apk/res/eds", prefs().getString("CUSTOM_PATH", null));
        assertEquals(text(R.string.dial_path_note) + " '/new/apk/res/eds'", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void customFolderTakesPresetAndDefault() throws Exception {
        // CUSTOM_PATH points straight at an apk/res/eds folder, and the depot then lands at
        // Games/racing/.depot/eds.
        prefs().edit().putString("CUSTOM_PATH", game("Games/racing").getAbsolutePath()).commit();
        MainActivity activity = start();
        tap(activity, R.id.set_ll_high, DialogInterface.BUTTON_POSITIVE);
        assertDepotHolds("Games/racing", "AndroidHigh.plist");
        assertEquals(text(R.string.msg_ok), ShadowToast.getTextOfLatestToast());
        tap(activity, R.id.set_ll_def, DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, depot("Games/racing").list().length);
        assertOnlyIcon(activity, R.id.set_img_def);
    }

    @Test
    public void customFolderWithoutEdsIsRefused() throws Exception {
        game(ROW);
        // This custom path is the game folder itself, not its apk/res/eds. Both apply and Default
        // are refused with msg_custom_not_ok, and no depot is created.
        prefs().edit().putString("CUSTOM_PATH", Environment.getExternalStorageDirectory() + "/" + ROW).commit();
        MainActivity activity = start();
        tap(activity, R.id.set_ll_low, DialogInterface.BUTTON_POSITIVE);
        assertEquals(text(R.string.msg_custom_not_ok), ShadowToast.getTextOfLatestToast());
        // Clears recorded toasts, so the next assertion can pass only on a toast shown by the
        // Default tap.
        ShadowToast.reset();
        tap(activity, R.id.set_ll_def, DialogInterface.BUTTON_POSITIVE);
        assertEquals(text(R.string.msg_custom_not_ok), ShadowToast.getTextOfLatestToast());
        assertFalse(depot(ROW).exists());
        assertFalse(prefs().contains("SETTING_TYPE"));
    }

    @Test
    public void emptyPathBringsBuiltInSearchBack() throws Exception {
        game(ROW);
        // The stored path does not exist. Saving an empty path replaces it, and the built-in
        // search then finds ROW again.
        prefs().edit().putString("CUSTOM_PATH", "/nowhere/apk/res/eds").commit();
        MainActivity activity = start();
        setPath(activity, "", DialogInterface.BUTTON_POSITIVE);
        tap(activity, R.id.set_ll_ave_h, DialogInterface.BUTTON_POSITIVE);
        assertDepotHolds(ROW, "AndroidMid2.plist");
        assertEquals(3, prefs().getInt("SETTING_TYPE", 0));
    }
}
