// Stand-in for the stark base library's audio player interface.
package stark.common.basic.media.audio;

public interface IAudioPlayer {
    void setListener(IListener listener);

    void play(String path);

    void pause();

    void resume();

    void stop();

    boolean isPlaying();

    interface IListener {
        void onPlayChange(boolean isPlaying);

        /** Current position and total duration, in ms. */
        void onUpdatePlayTime(int curTime, int totalTime);
    }
}
