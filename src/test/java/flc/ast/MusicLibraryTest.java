/*
 * Tests importing picked files into the music library and song list screens and deleting imported
 * songs. pick serves bytes through the shadow content resolver under a content URI, importPicked
 * delivers the picker result the screen asked for and waits for its progress dialog to close, and
 * shown reports the selected tab and the listed names as one string. The import manager is a
 * shared singleton, so it is emptied before each test. Unreadable picks leave the screen and the
 * store unchanged, readable picks switch the screen to tab 4, and a long press followed by
 * confirmation removes a song from both the list and the store.
 */
package flc.ast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.stark.midi.lib.model.MidFileBean;
import com.stark.midi.lib.model.MidImportFileManager;

import flc.ast.activity.MusicLibraryActivity;
import flc.ast.activity.MusicListActivity;
import flc.ast.adapter.MusicTitleAdapter;

import java.io.ByteArrayInputStream;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import ysm.piano.mobile.R;

@RunWith(RobolectricTestRunner.class)
public class MusicLibraryTest {
    /**
     * Hex of file bytes that the screens accept and list; the tests compare only by name and URI.
     */
    private static final String SONG = "4d546864000000060000000100604d54726b0000000c00903c4060803c4000ff2f00";
    /**
     * Imports made in one test stay in this singleton for the next test unless they are removed.
     */
    private static final MidImportFileManager IMPORTS = MidImportFileManager.getInstance();

    @Before
    public void forgetImports() {
        // Runs before each test so each one starts with no imported songs.
        for (MidFileBean bean : IMPORTS.getFileBeanList()) {
            IMPORTS.removeMidFileBean(bean);
        }
    }

    private static Uri pick(String name, byte[] data) {
        // Uri.encode turns "Picked Song.mid" into "Picked%20Song.mid", which is the stored URI
        // checked later.
        Uri uri = Uri.parse("content://picker.test/doc/" + Uri.encode(name));
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(data));
        return uri;
    }

    private static byte[] hex(String hex) {
        // toByteArray returns the hex bytes unchanged only when the first byte is nonzero and
        // below 80; the constants used here start with 4d.
        return new BigInteger(hex, 16).toByteArray();
    }

    /** Hands the pick to the screen and idles until its import closes the progress dialog. */
    private static void importPicked(Activity activity, Intent result) throws InterruptedException {
        // The import button must already have been clicked, because this expects the next started
        // intent to be an ACTION_OPEN_DOCUMENT request.
        Intent request = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, request.getAction());
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, result);
        // The latest dialog is the progress dialog that the screen shows for the import.
        Dialog progress = ShadowDialog.getLatestDialog();
        // Waits up to 100 rounds of 30 ms while the import runs off the main thread, running the
        // looper in each round so its results reach the screen.
        for (int i = 0; i < 100 && progress.isShowing(); i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static RecyclerView list(Activity activity, int id) {
        RecyclerView view = activity.findViewById(id);
        // A height of 4000 makes the list tall enough to bind all its rows.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 4000);
        return view;
    }

    /** The selected tab and the song names that the screen lists. */
    private static String shown(Activity activity, int titles, int songs) {
        List<String> names = new ArrayList<>();
        for (Object bean : ((BaseQuickAdapter<?, ?>) list(activity, songs).getAdapter()).getData()) {
            names.add(((MidFileBean) bean).getFileName());
        }
        // Gives strings such as "0 [Amazing Grace, Auld Lang Syne, Jingle Bells, Ode to Joy]": the
        // selected tab's position, a space and the listed names.
        return ((MusicTitleAdapter) list(activity, titles).getAdapter()).selectedPosition + " " + names;
    }

    @Test
    public void libraryImportsAPickedFileAndKeepsItsTabWhenNothingIsReadable() throws Exception {
        MusicLibraryActivity activity = Robolectric.buildActivity(MusicLibraryActivity.class).setup().get();
        String before = shown(activity, R.id.rvMusicLibraryTitle, R.id.rvMusicLibrary);
        // The library opens on tab 0 with its four songs in alphabetical order.
        assertEquals("0 [Amazing Grace, Auld Lang Syne, Jingle Bells, Ode to Joy]", before);
        activity.findViewById(R.id.ivMusicLibraryImport).performClick();
        importPicked(activity, new Intent().setData(pick("Notes.mid", "plain text".getBytes())));
        // A text file under a .mid name imports nothing, so the tab and the list stay as they
        // were.
        assertEquals(before, shown(activity, R.id.rvMusicLibraryTitle, R.id.rvMusicLibrary));
        assertTrue(IMPORTS.getFileBeanList().isEmpty());

        activity.findViewById(R.id.ivMusicLibraryImport).performClick();
        importPicked(activity, new Intent().setData(pick("Picked Song.mid", hex(SONG))));
        // A readable file switches the screen to tab 4, which lists only the imported song.
        assertEquals("4 [Picked Song.mid]", shown(activity, R.id.rvMusicLibraryTitle, R.id.rvMusicLibrary));
        assertEquals("content://picker.test/doc/Picked%20Song.mid", IMPORTS.getFileBeanList().get(0).getFileUriStr());
    }

    @Test
    public void severalPickedFilesSkipTextAndTracklessFiles() throws Exception {
        MusicListActivity activity = Robolectric.buildActivity(MusicListActivity.class).setup().get();
        activity.findViewById(R.id.ivMusicListImport).performClick();
        // The first URI creates the clip and each further pick is added after it, so the screen
        // receives four files in this order.
        ClipData clip = ClipData.newRawUri("songs", pick("One.mid", hex(SONG)));
        clip.addItem(new ClipData.Item(pick("Notes.mid", "plain text".getBytes())));
        clip.addItem(new ClipData.Item(pick("Empty.mid", hex("4d54686400000006000100000060"))));
        clip.addItem(new ClipData.Item(pick("Two.mid", hex(SONG))));
        Intent result = new Intent();
        result.setClipData(clip);
        importPicked(activity, result);

        // Only the two readable files are listed, in the order they were picked; the text file and
        // the file without tracks are skipped.
        assertEquals("4 [One.mid, Two.mid]", shown(activity, R.id.rvMusicListTitle, R.id.rvMusicList));
    }

    @Test
    public void songListDeletesAnImportedSongAfterConfirmation() {
        List<MidFileBean> imported = new ArrayList<>();
        for (String name : new String[]{"First", "Second"}) {
            MidFileBean bean = new MidFileBean();
            bean.setFileName(name);
            bean.setFileUriStr("content://picker.test/doc/" + name);
            imported.add(bean);
        }
        // The songs are stored before the screen is built, so it finds them when it loads tab 4.
        IMPORTS.addMidFileBeans(imported);
        MusicListActivity activity = Robolectric.buildActivity(MusicListActivity.class).setup().get();
        // Tab 4 is selected by clicking its title row.
        list(activity, R.id.rvMusicListTitle).findViewHolderForAdapterPosition(4).itemView.performClick();
        assertEquals("4 [First, Second]", shown(activity, R.id.rvMusicListTitle, R.id.rvMusicList));

        // Each pass removes the first row, leaving "[Second]" and then an empty list.
        for (String left : new String[]{"[Second]", "[]"}) {
            list(activity, R.id.rvMusicList).findViewHolderForAdapterPosition(0).itemView.performLongClick();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("4 " + left, shown(activity, R.id.rvMusicListTitle, R.id.rvMusicList));
            // The store shrinks with the list, from one entry to zero.
            assertEquals(left.equals("[]") ? 0 : 1, IMPORTS.getFileBeanList().size());
        }
        // Once the last song is deleted the screen shows its no-data image.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ivNoData).getVisibility());
    }
}
