/*
 * Plain JUnit tests, with no Android runtime, of FileDownloader against a MockWebServer, writing
 * into a temporary folder that is new for each test. A 200 answer's body must end up in the target
 * file, and a 404 must leave no file. Both tests wait or poll after downloadFile, so they hold
 * whether the write happens on the calling thread or later.
 */
package slim.female.fitness.workout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.File;
import java.nio.file.Files;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileDownloaderTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void downloadsTheMusicFileFromTheGivenAddress() throws Exception {
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setBody("bgm-bytes"));
        server.start();
        File file = new File(folder.getRoot(), "workout_bgm.mp3");

        new FileDownloader().downloadFile(server.url("/workout_bgm.mp3").toString(), file);

        long end = System.currentTimeMillis() + 5000;
        // Polls for up to 5 seconds until the file holds all 9 bytes of "bgm-bytes", so a partly
        // written file is never read.
        while ((!file.exists() || file.length() < 9) && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        assertEquals("bgm-bytes", new String(Files.readAllBytes(file.toPath()), "UTF-8"));
        assertEquals("/workout_bgm.mp3", server.takeRequest().getPath());
        server.shutdown();
    }

    @Test
    public void anErrorAnswerWritesNoFile() throws Exception {
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setResponseCode(404).setBody("not found"));
        server.start();
        File file = new File(folder.getRoot(), "workout_bgm.mp3");

        new FileDownloader().downloadFile(server.url("/workout_bgm.mp3").toString(), file);

        // Waiting for the request first proves the download ran. The extra second then gives any
        // late write time to happen before the file's absence is checked.
        server.takeRequest();
        Thread.sleep(1000);
        assertFalse(file.exists());
        server.shutdown();
    }
}
