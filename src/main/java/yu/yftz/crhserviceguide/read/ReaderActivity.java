/*
 * initViews reads the whole file named by the extra into text, titles the screen with the file
 * name minus its extension, and opens the page that holds the saved position. The previous and
 * next buttons go through turnTo, which checks the index against the page range. showPage cuts out
 * the slice, updates the page counter and writes the page's start offset back to the database, so
 * every page shown is saved.
 */
package yu.yftz.crhserviceguide.read;

import android.widget.ScrollView;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import unnamed.BookyDatabase;
import unnamed.ToastUtils;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.base.SimpleActivity;

/**
 * Reads a downloaded book: the extra "filename" is the path of a UTF-8 text file. The text is
 * shown a page of PAGE_SIZE characters at a time, and the start of the page on screen is kept in
 * BookyDatabase, so the book opens again where reading stopped.
 */
public class ReaderActivity extends SimpleActivity {

    private static final int PAGE_SIZE = 500;

    private TextView contentView;
    private TextView pageView;
    private ScrollView scrollView;
    private BookyDatabase database;
    private String path;
    private String text = "";
    private int page;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reader;
    }

    @Override
    protected void initViews() {
        contentView = findViewById(R.id.reader_content);
        pageView = findViewById(R.id.reader_page);
        scrollView = findViewById(R.id.reader_scroll);
        TextView titleView = findViewById(R.id.reader_title);
        findViewById(R.id.reader_back).setOnClickListener(v -> finish());
        findViewById(R.id.reader_prev).setOnClickListener(v -> turnTo(page - 1));
        findViewById(R.id.reader_next).setOnClickListener(v -> turnTo(page + 1));

        database = new BookyDatabase(this);
        path = getIntent().getStringExtra("filename");
        try {
            text = readText(new File(path));
        } catch (IOException | RuntimeException e) {
            ToastUtils.showToast("无法打开该书");
            finish();
            return;
        }
        String name = new File(path).getName();
        int dot = name.lastIndexOf('.');
        // Example: "book.txt" becomes "book", while ".hidden" keeps its whole name because its dot
        // is at index 0.
        titleView.setText(dot > 0 ? name.substring(0, dot) : name);
        // The saved offset divided by the page size gives the page, clamped to the last page.
        // Example: offset 1200 opens page index 2.
        showPage(Math.min(database.getReadPosition(path) / PAGE_SIZE, pageCount() - 1));
    }

    private int pageCount() {
        // Ceiling division with at least one page: 1001 characters give 3 pages, and an empty text
        // gives 1.
        return Math.max(1, (text.length() + PAGE_SIZE - 1) / PAGE_SIZE);
    }

    private void turnTo(int index) {
        if (index < 0) {
            ToastUtils.showToast("已经是第一页了");
        } else if (index >= pageCount()) {
            ToastUtils.showToast("已经是最后一页了");
        } else {
            showPage(index);
        }
    }

    private void showPage(int index) {
        page = index;
        int start = index * PAGE_SIZE;
        // The last page may be shorter. For 1001 characters, page index 2 holds only the final
        // character.
        contentView.setText(text.substring(start, Math.min(text.length(), start + PAGE_SIZE)));
        // Each new page starts scrolled to the top.
        scrollView.scrollTo(0, 0);
        pageView.setText((page + 1) + "/" + pageCount());
        // Saved on every page change, so the stored position is always the start of the page last
        // shown.
        database.saveReadPosition(path, start);
    }

    private static String readText(File file) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    @Override
    public void onDestroy() {
        // database is set partway through initViews; the check covers a destroy that happens
        // before that point.
        if (database != null) database.close();
        super.onDestroy();
    }
}
