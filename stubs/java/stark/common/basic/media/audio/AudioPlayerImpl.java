// Stand-in for the stark base library's audio player: plays a file through the platform's MediaPlayer,
// telling its listener of each play change and, every 500 ms while playing, of the play time.
package stark.common.basic.media.audio;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

public class AudioPlayerImpl implements IAudioPlayer {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private IListener listener;
    private MediaPlayer player;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (isPlaying()) {
                listener.onUpdatePlayTime(player.getCurrentPosition(), player.getDuration());
                handler.postDelayed(this, 500);
            }
        }
    };

    @Override
    public void setListener(IListener listener) {
        this.listener = listener;
    }

    @Override
    public void play(String path) {
        stop();
        player = new MediaPlayer();
        player.setOnCompletionListener(mp -> changed(false));
        try {
            player.setDataSource(path);
            player.prepare();
        } catch (Exception e) {
            e.printStackTrace();
            player.release();
            player = null;
            return;
        }
        player.start();
        changed(true);
    }

    @Override
    public void pause() {
        if (isPlaying()) {
            player.pause();
            changed(false);
        }
    }

    @Override
    public void resume() {
        if (player != null && !player.isPlaying()) {
            player.start();
            changed(true);
        }
    }

    @Override
    public void stop() {
        if (player != null) {
            player.stop();
            player.release();
            player = null;
            changed(false);
        }
    }

    @Override
    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    private void changed(boolean playing) {
        handler.removeCallbacks(tick);
        if (listener != null) {
            listener.onPlayChange(playing);
            if (playing) {
                handler.post(tick);
            }
        }
    }
}
