package flc.ast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import flc.ast.activity.HomeActivity;
import flc.ast.activity.MineRecordActivity;
import flc.ast.activity.PianoActivity;
import flc.ast.activity.TutorialActivity;
import flc.ast.fragment.MusicFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ysm.piano.mobile.R;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Test
    public void launcherShowsMusicHomeAndOpensEachScreen() {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.flHomeContainer) instanceof MusicFragment);

        assertOpens(activity, R.id.tvHomePiano, PianoActivity.class);
        assertOpens(activity, R.id.tvHomeMine, MineRecordActivity.class);
        assertOpens(activity, R.id.tvHomeNovice, TutorialActivity.class);
        assertEquals(1, TutorialActivity.tutorialType);
        assertOpens(activity, R.id.tvHomeAdvanced, TutorialActivity.class);
        assertEquals(2, TutorialActivity.tutorialType);
    }

    private static void assertOpens(HomeActivity activity, int viewId, Class<?> target) {
        activity.findViewById(viewId).performClick();
        assertEquals(target.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
