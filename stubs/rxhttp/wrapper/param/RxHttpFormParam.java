// Stand-in for RxHttp's form request (not served by any registry): POSTs a urlencoded form with
// OkHttp on Schedulers.io() and parses the JSON answer with Gson.
package rxhttp.wrapper.param;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.Gson;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class RxHttpFormParam {
    private static final Gson GSON = new Gson();
    private final String path;
    private final List<String[]> fields = new ArrayList<>();

    RxHttpFormParam(String path) {
        this.path = path;
    }

    /** A null value is sent as an empty string. */
    public RxHttpFormParam add(String name, Object value) {
        fields.add(new String[]{name, value == null ? "" : String.valueOf(value)});
        return this;
    }

    public <T> Observable<T> asClass(Class<T> type) {
        return Observable.<T>create(emitter -> {
            FormBody.Builder form = new FormBody.Builder();
            for (String[] f : fields) form.add(f[0], f[1]);
            Request request = new Request.Builder().url(RxHttp.resolve(path)).post(form.build()).build();
            Call call = RxHttp.CLIENT.newCall(request);
            emitter.setCancellable(call::cancel);
            try (Response response = call.execute()) {
                // A non-2xx status fails with a plain IOException here, where RxHttp raises its
                // HttpStatusCodeException carrying the status code.
                if (!response.isSuccessful()) {
                    throw new IOException("HTTP " + response.code() + " for " + request.url());
                }
                ResponseBody body = response.body();
                T value = GSON.fromJson(body == null ? "" : body.string(), type);
                if (value == null) throw new IOException("empty body from " + request.url());
                emitter.onNext(value);
                emitter.onComplete();
            } catch (Exception e) {
                emitter.tryOnError(e);
            }
        }).subscribeOn(Schedulers.io());
    }
}
