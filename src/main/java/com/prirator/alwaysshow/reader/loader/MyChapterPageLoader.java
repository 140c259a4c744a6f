/*
 * Loads a chapter file into the reader's text buffer. openFile decides the charset and whether to
 * decrypt, then the asynchronous openBook reads the stream inside an RxJava Single. The
 * synchronous openBook overload decodes the bytes into mContent. The outcome goes to
 * mPageChangeListener as onLoadChapterFinish or onLoadError. The getters expose the loaded text as
 * plain text or as an HTML Spanned, countTextNum tallies characters and words, and deleteCacheFile
 * acts on the file last opened.
 */
package com.prirator.alwaysshow.reader.loader;

import android.text.Html;
import android.text.Spanned;
import android.widget.TextView;

import com.prirator.alwaysshow.localdb.entity.ReaderSetting;
import com.prirator.alwaysshow.reader.util.RxUtils;
import com.prirator.alwaysshow.reader.widget.PageView;
import com.prirator.base.util.Decryptor;
import com.prirator.base.util.ImageSaveUtils;
import com.prirator.base.util.Logger;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleObserver;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.ByteBuffer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MyChapterPageLoader extends ChapterPageLoader {
    public MyChapterPageLoader() {
    }

    /**
     * The whole file name must match: nine or more digits, '_', four digits, any one character
     * (the '.' is unescaped), "txt", then anything. So 123456789_0001.txt and
     * 123456789_0001.txt.tmp match, but 12345678_0001.txt does not.
     */
    private static final String EMCRYPTED_FILE_NAME_PATTERN = "^[0-9]{9,}_[0-9]{4}.txt.{0,}";
    /**
     * Last loaded bytes and their charset, both replaced on every openBook(ByteBuffer) call; "GBK"
     * only holds until the first load.
     */
    private ByteBuffer m_mbBuf = null;
    private String m_strCharsetName = "GBK";
    private String mOriginalContent;
    /**
     * Set only by openFile and null until then, so deleteCacheFile must not run before openFile.
     */
    private File mCurrentFile;

    public MyChapterPageLoader(PageView pageView, TextView tvTitle, ReaderSetting readerSetting) {
        super(pageView, tvTitle, readerSetting);
    }

    public MyChapterPageLoader(PageView pageView, ReaderSetting readerSetting) {
        super(pageView, readerSetting);
    }

    /**
     * Returns before any text is loaded; the result arrives later through mPageChangeListener. The
     * charset is whatever default an InputStreamReader reports, and decryption is chosen by the
     * file name alone.
     */
    public void openFile(String strFilePath, File f) throws IOException {
        mCurrentFile = f;
        isBookOpen = false;
        mTitle = strFilePath;
        FileInputStream fs = new FileInputStream(f);
        InputStreamReader inputStreamReader = new InputStreamReader(fs);
        boolean isNeedEncrpt = checkIsEncryptor(f);
        openBook(fs, inputStreamReader.getEncoding(), isNeedEncrpt);
    }

    /**
     * Sets mStatus to 1 and redraws before loading. An exception thrown inside the Single,
     * including "Content is Empty", becomes onError and reaches onLoadError with its message.
     */
    private void openBook(final InputStream inputStream, final String charset, final boolean isNeedEncrypted) {
        isBookOpen = false;
        mStatus = 1;
        if (mPageView != null) {
            mPageView.refreshPage();
        }
        Single.create(new SingleOnSubscribe<Void>() {
            @Override
            public void subscribe(@NonNull SingleEmitter<Void> e) throws Exception {
                ByteBuffer buf = ImageSaveUtils.readStream(inputStream);
                openBook(buf, charset, isNeedEncrypted);
                // If isBookOpen is true once decoding returns, the load is reported as the error
                // "Has New" rather than as success.
                if (isBookOpen){
                    e.onError(new Throwable("Has New"));
                }else {
                    e.onSuccess(new Void());
                }
            }
        }).compose(RxUtils::toSimpleSingle).subscribe(new SingleObserver<Void>() {
            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onSuccess(Void aVoid) {
                if (!isBookOpen && mPageChangeListener != null) {
                    mPageChangeListener.onLoadChapterFinish();
                }
            }

            @Override
            public void onError(Throwable throwable) {
                if (mPageChangeListener != null) mPageChangeListener.onLoadError(throwable.getMessage());
            }
        });
    }

    /**
     * Runs synchronously and lays out no pages. It empties both page lists, decodes the whole
     * backing array of mbBuf with charset into mContent, then decrypts when asked.
     */
    protected void openBook(ByteBuffer mbBuf, String charset, boolean isNeedEncrypted) throws Exception {
        isBookOpen = false;
        if (mCurPageList != null) {
            mCurPageList.clear();
        }
        if (mNextPageList != null) {
            mNextPageList.clear();
        }
        m_mbBuf = mbBuf;
        m_strCharsetName = charset;
        byte[] buf = m_mbBuf.array();
        mContent = new String(buf, m_strCharsetName);
        if (isNeedEncrypted) {
            mContent = toDecrypt(mContent);
        }
        // A null result, as from decryption, is thrown so the asynchronous caller sees it as
        // onError.
        if (mContent == null) {
            throw new Exception("Content is Empty");
        }
        mOriginalContent = mContent;
        Logger.log("mContent = " + mContent);
    }

    /**
     * Newlines become <br/> and spaces become &nbsp; so fromHtml keeps line breaks and runs of
     * spaces that HTML would collapse. The result holds U+00A0 where spaces were.
     */
    private String removeHTML(String content) {
        content = content.replace("\n", "<br/>").replace(" ", "&nbsp;");
        return Html.fromHtml(content).toString();
    }

    public String getAllContentText() {
        return mContent;
    }

    public Spanned getContentHTMLSpanned(){
        // CRLF pairs become paragraph tags because fromHtml folds raw line breaks into spaces; a
        // lone \n is left as it is.
        String content = mContent.replace("\r\n", "<p/>");
        Spanned spanned = Html.fromHtml(content);
        return spanned;
    }

    public void setTitle(final String title) {
        mTitle = title;
    }

    public void setTextColor(final int textColor) {
        mTextColor = textColor;
    }

    private String toDecrypt(String s) {
        return Decryptor.decrypt(s);
    }

    protected boolean checkIsEncryptor(File f) {
        final String fileName = f.getName();
        return fileName.matches(EMCRYPTED_FILE_NAME_PATTERN);
    }

    /**
     * Counts each CJK ideograph (U+4E00–U+9FA5) or fullwidth form (U+FF00–U+FFEF) as one, and each
     * run of printable non-space ASCII as one; spaces count zero. For example, "你好 hello, world!"
     * gives 2 + 1 + 1 = 4.
     */
    public static int countTextNum(String str) {
        String regEx = "[\\u4E00-\\u9FA5\\uFF00-\\uFFEF]|[\\x21-\\x7E]+";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        int count = 0;
        while (m.find()) {
            count++;
        }
        return count;
    }

    public void deleteCacheFile(){
        // deleteOnExit only marks the file for removal when the VM ends normally; nothing is
        // deleted at this point.
        if (mCurrentFile.exists()) mCurrentFile.deleteOnExit();
    }
}
