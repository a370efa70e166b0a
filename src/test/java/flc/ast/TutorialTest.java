/*
 * Checks TutorialActivity's paged list against a local HTTP server started from a JSON file, with
 * StkResApi pointed at it through a system property. The test loads the first page, stops the
 * server so a load-more fails, restarts it to load the rest, refreshes back to the first page and
 * opens an item. await advances the main looper while requests complete on other threads.
 */
package flc.ast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import flc.ast.activity.TutorialActivity;
import flc.ast.adapter.TutorialAdapter;
import stark.common.api.ContentServer;
import stark.common.api.StkResApi;
import stark.common.basic.base.BaseWebviewActivity;

@RunWith(RobolectricTestRunner.class)
public class TutorialTest {
    private HttpServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, which is read back for the host property.
        server = ContentServer.start(0, new File("stubs/server/resources.json"));
        System.setProperty(StkResApi.HOST_PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void stopServer() {
        server.stop(0);
        // Cleared so later tests do not keep a host that points at a stopped server.
        System.clearProperty(StkResApi.HOST_PROPERTY);
    }

    /**
     * Polls for up to 10 s of wall time, sleeping 20 ms and advancing the main looper by 100 ms
     * each round, so network threads get real time and delayed main-thread work also runs.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    @Test
    public void novicePagesRetryAFailedPageRefreshAndOpenItems() throws Exception {
        // Set before the activity is built; type 1 gives the novice list the assertions below
        // expect.
        TutorialActivity.tutorialType = 1;
        TutorialActivity activity = Robolectric.buildActivity(TutorialActivity.class).setup().get();
        SmartRefreshLayout refresh = activity.mDataBinding.refreshLayout;
        TutorialAdapter adapter = (TutorialAdapter) activity.mDataBinding.tutorialList.getAdapter();

        // The first page has 10 items; the state check also waits for the refresh layout to
        // settle.
        await(() -> adapter.getData().size() == 10 && refresh.getState() == RefreshState.None);
        assertEquals("Sitting at the piano", adapter.getItem(0).getName());

        // With the server stopped the load fails, the toast names the connection failure, and the
        // 10 loaded items stay.
        server.stop(0);
        refresh.autoLoadMore();
        await(() -> ShadowToast.getLatestToast() != null && refresh.getState() == RefreshState.None);
        TextView message = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
        assertTrue(message.getText().toString(), message.getText().toString().contains("Failed to connect"));
        assertEquals(10, adapter.getData().size());

        // startServer starts a new server on a new free port and resets the host property, so the
        // next requests reach it.
        startServer();
        refresh.autoLoadMore();
        // The second page adds 3 items, for 13 in all.
        await(() -> adapter.getData().size() == 13 && refresh.getState() == RefreshState.None);
        assertEquals("Both hands together", adapter.getItem(10).getName());

        // A refresh replaces the list with the first page, back to 10 items.
        refresh.autoRefresh();
        await(() -> adapter.getData().size() == 10 && refresh.getState() == RefreshState.None);

        // Clicking the second row is expected to open BaseWebviewActivity with that item's url and
        // title as extras.
        activity.mDataBinding.tutorialList.getLayoutManager().findViewByPosition(1).performClick();
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(BaseWebviewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://content.example/novice/2.html", web.getStringExtra(BaseWebviewActivity.EXTRA_URL));
        assertEquals("Finding middle C", web.getStringExtra(BaseWebviewActivity.EXTRA_TITLE));
    }
}
