/*
 * Fetches a URL and saves its body to a local file in the background, using one OkHttp client
 * shared by every instance. downloadFile only builds and enqueues a GET request and returns at
 * once. The callback later streams a successful body into the file on an OkHttp worker thread and
 * logs any error raised while writing.
 */
package slim.female.fitness.workout;

import com.obbetix.base.LogUtil;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

public class FileDownloader {

    public FileDownloader() {

    }

    /**
     * Holder idiom: the client is created on the first getClient call, exactly once, and class
     * initialization makes that thread-safe.
     */
    private static final class ClientHolder {

        private static OkHttpClient client;
        static {
            client = new OkHttpClient();
        }
    }

    private static OkHttpClient getClient() {
        return ClientHolder.client;
    }

    public void downloadFile(String url, final File file) {
        if (file == null) {
            throw new IllegalArgumentException("file should not be null");
        }

        Request.Builder builder = new Request.Builder();
        builder.url(url);
        builder.get();
        Request request = builder.build();
        getClient().newCall(request).enqueue(new Callback() {

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Statuses outside 200–299 close the response and return before the file is
                // opened, so the file is neither created nor truncated.
                if (!response.isSuccessful()) {
                    response.close();
                    return;
                }
                try {
                    BufferedSource source = response.body().source();
                    BufferedSink sink = Okio.buffer(Okio.sink(file));
                    sink.writeAll(source);
                    sink.close();
                } catch (Throwable e) {
                    LogUtil.log(e.toString());
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {

            }
        });
    }


}
