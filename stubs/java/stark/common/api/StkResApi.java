// Stand-in for the stark content API: fetches a page of a tag's resources through Retrofit and answers on the main thread.
package stark.common.api;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.google.gson.Gson;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import callback.ResultCallback;
import gsonconverter.GsonConverterFactory;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;
import scalarsconverter.ScalarsConverterFactory;
import stark.common.bean.StkResBean;

public class StkResApi {
    /** System property with the address (e.g. http://127.0.0.1:8080) that takes the requests for a URL's host. */
    public static final String HOST_PROPERTY = "stk.api.host";
    private static final OkHttpClient CLIENT = new OkHttpClient();

    /** The server's reply to a page request; an error comes as a plain text body with an error status. */
    public static class Reply {
        public String msg;
        public List<StkResBean> data;
    }

    interface Service {
        @GET
        Call<Reply> get(@Url String url, @QueryMap Map<String, String> params);
    }

    public static Map<String, String> createParamMap(int page, int pageSize) {
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        params.put("pageSize", String.valueOf(pageSize));
        return params;
    }

    public static void getTagResourceList(LifecycleOwner owner, String url, Map<String, String> params,
                                          ResultCallback<List<StkResBean>> callback) {
        HttpUrl target = HttpUrl.get(url);
        String host = System.getProperty(HOST_PROPERTY);
        Handler main = new Handler(Looper.getMainLooper());
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(host == null ? target.resolve("/") : HttpUrl.get(host))
                .client(CLIENT)
                .callbackExecutor(main::post)
                .addConverterFactory(new ScalarsConverterFactory())
                .addConverterFactory(new GsonConverterFactory(new Gson()))
                .build();
        retrofit.create(Service.class).get(target.encodedPath().substring(1), params).enqueue(new Callback<Reply>() {
            @Override
            public void onResponse(Call<Reply> call, Response<Reply> response) {
                if (response.isSuccessful()) {
                    answer(true, response.body().msg, response.body().data);
                    return;
                }
                String msg;
                try {
                    msg = retrofit.<String>responseBodyConverter(String.class, new Annotation[0]).convert(response.errorBody());
                } catch (IOException e) {
                    msg = e.getMessage();
                }
                answer(false, msg.isEmpty() ? "HTTP " + response.code() : msg, null);
            }

            @Override
            public void onFailure(Call<Reply> call, Throwable t) {
                answer(false, String.valueOf(t.getMessage()), null);
            }

            private void answer(boolean success, String msg, List<StkResBean> data) {
                if (owner.getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED) {
                    callback.onResult(success, msg, data);
                }
            }
        });
    }
}
