/*
 * A Robolectric test that takes a free book from the reading menu to its details and then into
 * ReaderActivity. It checks that the downloaded file holds the book's text, that the reader shows
 * it in pages, and that the page reached is stored in BookyDatabase and used on reopening. Its
 * local tap idles the main looper before each click.
 */
package yu.yftz.crhserviceguide.read;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static yu.yftz.crhserviceguide.trainservice.Screens.text;

import android.app.Activity;

import java.io.File;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import standin.DataFiles;
import standin.StandInServer;
import unnamed.BookyDatabase;
import yu.yftz.crhserviceguide.Host;
import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.trainservice.Screens;

@RunWith(RobolectricTestRunner.class)
public class ReaderActivityTest {

    @BeforeClass
    public static void server() {
        // Started once before any test, so the book list and the download are answered.
        StandInServer.start();
    }

    /**
     * Runs pending main-thread work first, so the click acts on a screen that has finished its
     * posted updates.
     */
    static void tap(Activity a, int id) {
        ShadowLooper.idleMainLooper();
        a.findViewById(id).performClick();
    }

    /** A free book is downloaded from the server, read page by page, and opens again where reading stopped. */
    @Test
    public void downloadedBookOpensInTheReaderAndKeepsItsPlace() {
        // The book's full text, used to check both the downloaded file and each page.
        String book = DataFiles.text("service/books/1.txt");
        Activity home = Screens.menu(R.id.train_service_read);
        Host.waitUntil(() -> "车窗外的风景".equals(text(home.findViewById(R.id.book2), R.id.item_book_name)));
        home.findViewById(R.id.book2).performClick();
        Activity details = Host.follow(home);
        Host.waitUntil(() -> "车窗外的风景".equals(text(details, R.id.book_details_name)));
        // Shown as ¥0.00, so the book is free and reading starts without payment.
        assertEquals("¥0.00", text(details, R.id.book_details_price));
        tap(details, R.id.book_details_read);
        Activity reader = Host.follow(details);
        assertTrue(reader instanceof ReaderActivity);
        String path = reader.getIntent().getStringExtra("filename");
        // The file named in the "filename" extra holds exactly the book's text when read as UTF-8.
        assertEquals(book, new String(readAll(new File(path)), java.nio.charset.StandardCharsets.UTF_8));
        // Pages are 500 characters each: page 1 is 0 to 500, page 2 is 500 to 1000, and the third
        // page holds the rest.
        assertEquals(book.substring(0, 500), text(reader, R.id.reader_content));
        assertEquals("1/3", text(reader, R.id.reader_page));
        // Going back from the first page only raises a toast; the page does not change.
        tap(reader, R.id.reader_prev);
        assertEquals("已经是第一页了", ShadowToast.getTextOfLatestToast());
        tap(reader, R.id.reader_next);
        assertEquals("2/3", text(reader, R.id.reader_page));
        assertEquals(book.substring(500, 1000), text(reader, R.id.reader_content));
        BookyDatabase db = new BookyDatabase(reader);
        // The stored position is the character offset where the current page starts, so 500 for
        // page 2.
        assertEquals(500, db.getReadPosition(path));
        db.close();
        reader.finish();

        // the file is kept, so reading again opens it at once, on the page where reading stopped
        tap(details, R.id.book_details_read);
        Activity again = Host.follow(details);
        // The same file is opened again, without a new download, and reading resumes on page 2.
        assertEquals(path, again.getIntent().getStringExtra("filename"));
        assertEquals("2/3", text(again, R.id.reader_page));
        tap(again, R.id.reader_next);
        // The first tap reaches page 3; the second only raises the last-page toast and leaves page
        // 3 shown.
        tap(again, R.id.reader_next);
        assertEquals("已经是最后一页了", ShadowToast.getTextOfLatestToast());
        assertEquals(book.substring(1000), text(again, R.id.reader_content));
    }

    /**
     * An IOException becomes an AssertionError, so an unreadable file fails the test.
     */
    static byte[] readAll(File f) {
        try {
            return java.nio.file.Files.readAllBytes(f.toPath());
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
