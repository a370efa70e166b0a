// Stand-in for the stark base library's result callback: one answer, success or failure, with a message and the data.
package callback;

import androidx.annotation.Nullable;

public interface ResultCallback<T> {
    void onResult(boolean success, String msg, @Nullable T data);
}
