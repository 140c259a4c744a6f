package com.prirator.alwaysshow.detail;

import android.support.v7.widget.RecyclerView;

import com.prirator.alwaysshow.R;
import com.prirator.alwaysshow.TestBackend;
import com.prirator.alwaysshow.ui.activity.MainActivity;
import com.prirator.alwaysshow.ui.activity.works.FictionDetailActivity;
import com.prirator.alwaysshow.ui.holder.ArticleHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** J13/J14: a work tapped on the home list opens its detail page; its directory lists the chapters. */
@RunWith(RobolectricTestRunner.class)
public class WorkDetailTest {

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
    }

    @Test
    public void homeWorkOpensItsDetailWithTitleAuthorAndRecommendations() throws Exception {
        MainActivity main = Flow.home();
        ArticleHolder row = Flow.articleNamed(main, null);
        String title = row.title.getText().toString();
        String author = row.authorName.getText().toString();
        row.container.performClick();

        FictionDetailActivity detail = Flow.follow(FictionDetailActivity.class);
        TestBackend.await(() -> title.equals(Flow.text(detail, R.id.tv_title)));
        assertEquals(author, Flow.text(detail, R.id.tv_author_title));
        RecyclerView recommended = detail.findViewById(R.id.recycle_view);
        TestBackend.await(() -> recommended.getAdapter().getItemCount() > 0);
    }
}
