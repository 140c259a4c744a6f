/*
 * Checks how MyChapterPageLoader turns a chapter file on disk into text. A file whose name has the
 * digits, underscore, four digits form is Base64-decoded, and a file with any other name is shown
 * as written. Content that decodes to nothing, or is empty, ends in onLoadError. setUp builds a
 * loader over a PageView with a fixed display size and a listener that records each outcome as a
 * string in events. open writes the file into the cache dir, calls openFile, and waits for the new
 * event or status that ends the load.
 */
package com.prirator.alwaysshow.reader;

import android.util.Base64;

import com.prirator.alwaysshow.TestBackend;
import com.prirator.alwaysshow.localdb.entity.ReaderSetting;
import com.prirator.alwaysshow.reader.loader.ChapterPageLoader;
import com.prirator.alwaysshow.reader.loader.MyChapterPageLoader;
import com.prirator.alwaysshow.reader.widget.PageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** J18's rules for a downloaded chapter file: which names are decoded, and what an unreadable file ends in. */
@RunWith(RobolectricTestRunner.class)
public class ChapterFileTest {

    private static final String TEXT = "They met again on the bridge.";

    private MyChapterPageLoader loader;
    /**
     * Load outcomes in arrival order, as "loaded" or "error: <message>". Tests compare its
     * toString, so both the order and the exact wording matter.
     */
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        loader = new MyChapterPageLoader(new PageView(RuntimeEnvironment.getApplication()), new ReaderSetting());
        loader.setDisplaySize(320, 470);
        loader.setOnPageChangeListener(new ChapterPageLoader.OnPageChangeListener() {
            @Override
            public void onChapterChange() {
            }

            @Override
            public void onLoadError(String errorMessage) {
                events.add("error: " + errorMessage);
            }

            @Override
            public void onLoadChapterFinish() {
                events.add("loaded");
                // as the novel reader does next
                loader.loadChapterContent(0);
            }

            @Override
            public void onPageChange(int pos) {
            }

            @Override
            public void onPageCountChange(int pageSize) {
            }
        });
    }

    @Test
    public void onlyAFileUnderTheEncryptedNameIsDecoded() throws Exception {
        String encoded = Base64.encodeToString(TEXT.getBytes(StandardCharsets.UTF_8), Base64.DEFAULT);
        open("123456789_0001.txt", encoded);
        assertEquals(TEXT, loader.getAllContentText());

        open("c108_1700000000.txt", encoded);
        // The same Base64 text under a name outside the pattern comes back undecoded, so the
        // content is the raw encoded string.
        assertEquals(encoded, loader.getAllContentText());
    }

    @Test
    public void undecodableOrEmptyFileEndsInALoadError() throws Exception {
        // not Base64: the decoder gives nothing, and the load fails instead of showing a page
        open("123456789_0001.txt", TEXT);
        // There is only one event here: the failure comes without any "loaded", unlike the empty
        // plain-name case below.
        assertEquals("[error: Content is Empty]", events.toString());

        events.clear();
        // An empty file under a plain name still finishes the chapter load ("loaded"). The empty
        // content only surfaces when the listener then calls loadChapterContent(0), which gives
        // the second message.
        open("c108_1700000000.txt", "");
        assertEquals("[loaded, error: Content is Empty! please LoadFileFirst]", events.toString());
    }

    private void open(String name, String content) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
        // Counting events from before the open lets the wait ignore events left over from earlier
        // opens in the same test.
        int before = events.size();
        loader.openFile("chapter", file);
        // The wait ends on a fresh error event, or on a fresh event once the status has left
        // STATUS_LOADING. A hang here means neither came.
        TestBackend.await(() -> events.size() > before && (events.get(events.size() - 1).startsWith("error")
                || loader.getPageStatus() != ChapterPageLoader.STATUS_LOADING));
    }
}
